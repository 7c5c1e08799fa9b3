// Stand-in for Realm's RealmSchema: the classes of a DynamicRealm; as a type only, as DynamicRealm is.
package io.realm;

public abstract class RealmSchema {
    public abstract RealmObjectSchema create(String className);

    public abstract RealmObjectSchema get(String className);

    public abstract void remove(String className);
}
