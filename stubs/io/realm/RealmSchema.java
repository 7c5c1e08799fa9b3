// Stand-in for Realm's RealmSchema: the classes of a DynamicRealm.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public final class RealmSchema {
    private final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(realm, className);
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /** Removes the class and its objects. */
    public void remove(String className) {
        if (classes.remove(className) == null) throw new IllegalArgumentException("Class not found: " + className);
        realm.objects.remove(className);
    }
}
