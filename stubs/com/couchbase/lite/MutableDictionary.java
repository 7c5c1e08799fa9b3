// Stand-in for Couchbase Lite's MutableDictionary: nested values stay live, so edits reach the owner.
package com.couchbase.lite;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only these setters exist here; the library's MutableDictionary also has setValue, setLong,
 * setDouble, setFloat, setNumber, setData and a constructor taking a Map.
 */
public class MutableDictionary extends Dictionary implements MutableDictionaryInterface {
    public MutableDictionary() {
        super(new LinkedHashMap<>());
    }

    MutableDictionary(Map<String, Object> liveValues) {
        super(liveValues);
    }

    public MutableArray getArray(String key) {
        return (MutableArray) super.getArray(key);
    }

    public MutableDictionary getDictionary(String key) {
        return (MutableDictionary) super.getDictionary(key);
    }

    private MutableDictionary set(String key, Object value) {
        map.put(key, Values.toMutableValue(value));
        return this;
    }

    @Override
    public MutableDictionary setString(String key, String value) {
        return set(key, value);
    }

    public MutableDictionary setInt(String key, int value) {
        return set(key, value);
    }

    public MutableDictionary setBoolean(String key, boolean value) {
        return set(key, value);
    }

    public MutableDictionary setDate(String key, Date value) {
        return set(key, value);
    }

    public MutableDictionary setArray(String key, Array value) {
        return set(key, value);
    }

    public MutableDictionary setDictionary(String key, Dictionary value) {
        return set(key, value);
    }

    public MutableDictionary setBlob(String key, Blob value) {
        return set(key, value);
    }

    @Override
    public MutableDictionary remove(String key) {
        map.remove(key);
        return this;
    }
}
