// Stand-in for Couchbase Lite's ResultSet: the rows of one run, read once.
package com.couchbase.lite;

import java.util.Iterator;
import java.util.List;

public final class ResultSet implements Iterable<Result> {
    private final Iterator<Result> rows;

    ResultSet(List<Result> rows) {
        this.rows = rows.iterator();
    }

    @Override
    public Iterator<Result> iterator() {
        return rows;
    }
}
