// Stand-in for the Realm annotation processor's output: the field accessors of MessageIDObject.
package io.realm;

public interface com_mitanex_mitanex_model_objects_MessageIDObjectRealmProxyInterface {
    public String realmGet$messageID();
    public void realmSet$messageID(String value);
}
