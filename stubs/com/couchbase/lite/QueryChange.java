// Stand-in for Couchbase Lite's QueryChange: the new results of a live query.
package com.couchbase.lite;

public final class QueryChange {
    private final Query query;
    private final ResultSet results;
    private final Throwable error;

    QueryChange(Query query, ResultSet results, Throwable error) {
        this.query = query;
        this.results = results;
        this.error = error;
    }

    public Query getQuery() {
        return query;
    }

    public ResultSet getResults() {
        return results;
    }

    public Throwable getError() {
        return error;
    }
}
