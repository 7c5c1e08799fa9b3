// Stand-in for the Realm annotation processor's output: the field accessors of MailboxObject.
package io.realm;

public interface com_mitanex_mitanex_model_objects_MailboxObjectRealmProxyInterface {
    public String realmGet$identifier();
    public void realmSet$identifier(String value);
    public String realmGet$mailboxTypeValue();
    public void realmSet$mailboxTypeValue(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
