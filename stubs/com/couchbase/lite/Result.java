// Stand-in for Couchbase Lite's Result: one row of a result set, by column key.
package com.couchbase.lite;

import java.util.List;

public final class Result {
    private final List<String> keys;
    final List<Object> values;

    Result(List<String> keys, List<Object> values) {
        this.keys = keys;
        this.values = values;
    }

    public String getString(String key) {
        int i = keys.indexOf(key);
        return i < 0 ? null : Values.asString(values.get(i));
    }
}
