// Stand-in for Couchbase Lite's Dictionary: a read-only map of live values.
package com.couchbase.lite;

import java.util.Date;
import java.util.Map;

/**
 * Only these typed reads exist here; the library's Dictionary also has getValue, getLong,
 * getDouble, getKeys, count, contains and toMap.
 */
public class Dictionary implements DictionaryInterface {
    final Map<String, Object> map;

    Dictionary(Map<String, Object> map) {
        this.map = map;
    }

    @Override
    public String getString(String key) {
        return Values.asString(map.get(key));
    }

    public int getInt(String key) {
        return Values.asInt(map.get(key));
    }

    public boolean getBoolean(String key) {
        return Values.asBoolean(map.get(key));
    }

    public Date getDate(String key) {
        return Values.asDate(map.get(key));
    }

    public Array getArray(String key) {
        Object v = map.get(key);
        return v instanceof Array ? (Array) v : null;
    }

    public Dictionary getDictionary(String key) {
        Object v = map.get(key);
        return v instanceof Dictionary ? (Dictionary) v : null;
    }

    public Blob getBlob(String key) {
        Object v = map.get(key);
        return v instanceof Blob ? (Blob) v : null;
    }
}
