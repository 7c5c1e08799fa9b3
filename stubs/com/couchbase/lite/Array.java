// Stand-in for Couchbase Lite's Array: a read-only list of live values.
package com.couchbase.lite;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Array implements Iterable<Object> {
    final List<Object> list;

    Array(List<Object> list) {
        this.list = list;
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.unmodifiableList(list).iterator();
    }
}
