// Stand-in for Couchbase Lite's QueryBuilder: the start of a SELECT.
package com.couchbase.lite;

public final class QueryBuilder {
    private QueryBuilder() {}

    public static AbstractQuery select(SelectResult... results) {
        return new AbstractQuery(results);
    }
}
