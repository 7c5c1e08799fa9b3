// Stand-in for Realm's DynamicRealm: objects by class name, as a migration sees them. As a type only: a Realm here starts at its schema version, so no migration runs and nothing makes one.
package io.realm;

public abstract class DynamicRealm {
    public abstract RealmSchema getSchema();

    public abstract DynamicRealmObject createObject(String className);

    public abstract void delete(String className);

    public abstract RealmQuery<DynamicRealmObject> where(String className);
}
