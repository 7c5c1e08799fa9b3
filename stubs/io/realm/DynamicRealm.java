// Stand-in for Realm's DynamicRealm: objects by class name, as a migration sees them.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DynamicRealm {
    private final RealmSchema schema = new RealmSchema(this);
    final Map<String, List<DynamicRealmObject>> objects = new HashMap<>();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }

    List<DynamicRealmObject> objectsOf(String className) {
        return objects.computeIfAbsent(className, c -> new ArrayList<>());
    }

    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema classSchema = schema.get(className);
        if (classSchema == null) throw new IllegalArgumentException("Class not found in the schema: " + className);
        DynamicRealmObject object = new DynamicRealmObject(classSchema.defaults());
        objectsOf(className).add(object);
        return object;
    }

    public void delete(String className) {
        objectsOf(className).clear();
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(new ArrayList<>(objectsOf(className)));
    }
}
