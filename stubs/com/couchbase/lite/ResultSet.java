// Stand-in for Couchbase Lite's ResultSet: the rows of one run, read once.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultSet implements Iterable<Result> {
    private final Iterator<Result> rows;

    ResultSet(List<Result> rows) {
        this.rows = rows.iterator();
    }

    public Result next() {
        return rows.hasNext() ? rows.next() : null;
    }

    public List<Result> allResults() {
        List<Result> rest = new ArrayList<>();
        rows.forEachRemaining(rest::add);
        return rest;
    }

    @Override
    public Iterator<Result> iterator() {
        return rows;
    }
}
