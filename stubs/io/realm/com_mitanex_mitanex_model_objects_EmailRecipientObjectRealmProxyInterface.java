// Stand-in for the Realm annotation processor's output: the field accessors of EmailRecipientObject.
package io.realm;

public interface com_mitanex_mitanex_model_objects_EmailRecipientObjectRealmProxyInterface {
    public String realmGet$recipientTypeValue();
    public void realmSet$recipientTypeValue(String value);
    public com.mitanex.mitanex.model.objects.UserObject realmGet$user();
    public void realmSet$user(com.mitanex.mitanex.model.objects.UserObject value);
}
