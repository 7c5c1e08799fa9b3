// Stand-in for the Realm annotation processor's output: the field accessors of FlagObject.
package io.realm;

public interface com_mitanex_mitanex_model_objects_FlagObjectRealmProxyInterface {
    public String realmGet$flagValue();
    public void realmSet$flagValue(String value);
}
