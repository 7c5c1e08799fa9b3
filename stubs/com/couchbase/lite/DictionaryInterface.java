// Stand-in for Couchbase Lite's DictionaryInterface: the typed reads of a document or dictionary.
package com.couchbase.lite;

public interface DictionaryInterface {
    String getString(String key);
}
