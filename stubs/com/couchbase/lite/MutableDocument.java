// Stand-in for Couchbase Lite's MutableDocument: chainable setters over a MutableDictionary.
package com.couchbase.lite;

import java.util.Date;

public class MutableDocument extends Document implements MutableDictionaryInterface {
    /**
     * Each document here must be given an ID; the library also offers MutableDocument() with a
     * generated ID, and constructors taking initial data as a Map.
     */
    public MutableDocument(String id) {
        this(id, new MutableDictionary());
    }

    MutableDocument(String id, MutableDictionary content) {
        super(id, content);
    }

    private MutableDictionary dictionary() {
        return (MutableDictionary) content;
    }

    public MutableArray getArray(String key) {
        return dictionary().getArray(key);
    }

    public MutableDictionary getDictionary(String key) {
        return dictionary().getDictionary(key);
    }

    @Override
    public MutableDocument setString(String key, String value) {
        dictionary().setString(key, value);
        return this;
    }

    public MutableDocument setInt(String key, int value) {
        dictionary().setInt(key, value);
        return this;
    }

    public MutableDocument setBoolean(String key, boolean value) {
        dictionary().setBoolean(key, value);
        return this;
    }

    public MutableDocument setDate(String key, Date value) {
        dictionary().setDate(key, value);
        return this;
    }

    public MutableDocument setArray(String key, Array value) {
        dictionary().setArray(key, value);
        return this;
    }

    public MutableDocument setDictionary(String key, Dictionary value) {
        dictionary().setDictionary(key, value);
        return this;
    }

    public MutableDocument setBlob(String key, Blob value) {
        dictionary().setBlob(key, value);
        return this;
    }

    @Override
    public MutableDocument remove(String key) {
        dictionary().remove(key);
        return this;
    }
}
