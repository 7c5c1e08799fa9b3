// Stand-in for Couchbase Lite's MutableDictionaryInterface: the writes of a mutable document or dictionary.
package com.couchbase.lite;

public interface MutableDictionaryInterface extends DictionaryInterface {
    MutableDictionaryInterface setString(String key, String value);

    MutableDictionaryInterface remove(String key);
}
