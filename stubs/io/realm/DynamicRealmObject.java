// Stand-in for Realm's DynamicRealmObject: an object's fields by name; as a type only, as DynamicRealm is.
package io.realm;

import java.util.Date;

public abstract class DynamicRealmObject {
    public abstract byte[] getBlob(String fieldName);

    public abstract int getInt(String fieldName);

    public abstract String getString(String fieldName);

    public abstract RealmList<DynamicRealmObject> getList(String fieldName);

    public abstract void set(String fieldName, Object value);

    public abstract void setObject(String fieldName, DynamicRealmObject value);

    public abstract void setBlob(String fieldName, byte[] value);

    public abstract void setInt(String fieldName, int value);

    public abstract void setString(String fieldName, String value);

    public abstract void setDate(String fieldName, Date value);

    public abstract void setBoolean(String fieldName, boolean value);
}
