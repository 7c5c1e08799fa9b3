// Stand-in for Couchbase Lite's MutableDictionaryInterface: the writes of a mutable document or dictionary.
package com.couchbase.lite;

import java.util.Date;

public interface MutableDictionaryInterface extends DictionaryInterface {
    @Override
    MutableArray getArray(String key);

    @Override
    MutableDictionary getDictionary(String key);

    MutableDictionaryInterface setString(String key, String value);

    MutableDictionaryInterface setInt(String key, int value);

    MutableDictionaryInterface setBoolean(String key, boolean value);

    MutableDictionaryInterface setDate(String key, Date value);

    MutableDictionaryInterface setArray(String key, Array value);

    MutableDictionaryInterface setDictionary(String key, Dictionary value);

    MutableDictionaryInterface setBlob(String key, Blob value);

    MutableDictionaryInterface remove(String key);
}
