// Stand-in for Couchbase Lite's Document: a saved revision, read-only.
package com.couchbase.lite;

import java.util.Date;
import java.util.Map;

/**
 * Only these reads exist on a saved Document here, without getArray or getDictionary; the
 * library's Document has those, along with getValue, getLong, getKeys and toMap.
 */
public class Document implements DictionaryInterface {
    private final String id;
    final Dictionary content;

    Document(String id, Dictionary content) {
        this.id = id;
        this.content = content;
    }

    @SuppressWarnings("unchecked")
    static Document fromTree(String id, Map<String, Object> tree) {
        return new Document(id, (Dictionary) Values.toLive(tree, false));
    }

    public String getId() {
        return id;
    }

    /** A mutable copy; changes reach the database only when it is saved. */
    public MutableDocument toMutable() {
        return new MutableDocument(id, (MutableDictionary) Values.toLive(Values.toTree(content), true));
    }

    @Override
    public String getString(String key) {
        return content.getString(key);
    }

    public int getInt(String key) {
        return content.getInt(key);
    }

    public boolean getBoolean(String key) {
        return content.getBoolean(key);
    }

    public Date getDate(String key) {
        return content.getDate(key);
    }

    public Blob getBlob(String key) {
        return content.getBlob(key);
    }
}
