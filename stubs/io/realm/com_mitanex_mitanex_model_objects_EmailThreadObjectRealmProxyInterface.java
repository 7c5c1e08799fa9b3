// Stand-in for the Realm annotation processor's output: the field accessors of EmailThreadObject.
package io.realm;

public interface com_mitanex_mitanex_model_objects_EmailThreadObjectRealmProxyInterface {
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
    public String realmGet$identifier();
    public void realmSet$identifier(String value);
    public RealmList<com.mitanex.mitanex.model.objects.EmailMessageObject> realmGet$messages();
    public void realmSet$messages(RealmList<com.mitanex.mitanex.model.objects.EmailMessageObject> value);
}
