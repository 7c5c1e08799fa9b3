// Stand-in for Realm's DynamicRealmObject: an object's fields by name.
package io.realm;

import java.util.Date;
import java.util.Map;

public final class DynamicRealmObject {
    final Map<String, Object> values;

    DynamicRealmObject(Map<String, Object> values) {
        this.values = values;
    }

    public byte[] getBlob(String fieldName) {
        return (byte[]) values.get(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) values.get(fieldName)).intValue();
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) values.computeIfAbsent(fieldName, f -> new RealmList<DynamicRealmObject>());
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        values.put(fieldName, value);
    }

    public void setBlob(String fieldName, byte[] value) {
        values.put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        values.put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        values.put(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        values.put(fieldName, value);
    }
}
