// Stand-in for Realm's RealmObjectSchema: the fields of one class; changes apply to its objects.
package io.realm;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final DynamicRealm realm;
    private final String className;
    private final Map<String, EnumSet<FieldAttribute>> attributes = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    /** Field values of a new object: 0 or false for primitive fields, an empty list for lists, else null. */
    Map<String, Object> defaults() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            values.put(e.getKey(), e.getValue() instanceof RealmList ? new RealmList<DynamicRealmObject>() : e.getValue());
        }
        return values;
    }

    private RealmObjectSchema add(String fieldName, Object defaultValue, FieldAttribute... attrs) {
        if (attributes.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        EnumSet<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        for (FieldAttribute a : attrs) set.add(a);
        attributes.put(fieldName, set);
        defaults.put(fieldName, defaultValue);
        for (DynamicRealmObject o : realm.objectsOf(className)) {
            o.values.put(fieldName, defaultValue instanceof RealmList ? new RealmList<DynamicRealmObject>() : defaultValue);
        }
        return this;
    }

    private void requireField(String fieldName) {
        if (!attributes.containsKey(fieldName)) throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attrs) {
        Object zero = null;
        if (fieldType == int.class || fieldType == long.class || fieldType == short.class || fieldType == byte.class) zero = 0;
        if (fieldType == boolean.class) zero = false;
        if (fieldType == float.class || fieldType == double.class) zero = 0.0;
        return add(fieldName, zero, attrs);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, null);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new RealmList<DynamicRealmObject>());
    }

    public RealmObjectSchema removeField(String fieldName) {
        requireField(fieldName);
        attributes.remove(fieldName);
        defaults.remove(fieldName);
        for (DynamicRealmObject o : realm.objectsOf(className)) o.values.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        requireField(currentFieldName);
        if (attributes.containsKey(newFieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        attributes.put(newFieldName, attributes.remove(currentFieldName));
        defaults.put(newFieldName, defaults.remove(currentFieldName));
        for (DynamicRealmObject o : realm.objectsOf(className)) o.values.put(newFieldName, o.values.remove(currentFieldName));
        return this;
    }

    public boolean hasField(String fieldName) {
        return attributes.containsKey(fieldName);
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        requireField(fieldName);
        if (required) attributes.get(fieldName).add(FieldAttribute.REQUIRED);
        else attributes.get(fieldName).remove(FieldAttribute.REQUIRED);
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    public RealmObjectSchema removePrimaryKey() {
        for (EnumSet<FieldAttribute> set : attributes.values()) set.remove(FieldAttribute.PRIMARY_KEY);
        return this;
    }

    /** Applies the function to every object of this class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject o : realm.objectsOf(className)) function.apply(o);
        return this;
    }
}
