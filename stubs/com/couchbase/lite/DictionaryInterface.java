// Stand-in for Couchbase Lite's DictionaryInterface: the typed reads of a document or dictionary.
package com.couchbase.lite;

import java.util.Date;

public interface DictionaryInterface {
    String getString(String key);

    int getInt(String key);

    boolean getBoolean(String key);

    Date getDate(String key);

    Array getArray(String key);

    Dictionary getDictionary(String key);

    Blob getBlob(String key);
}
