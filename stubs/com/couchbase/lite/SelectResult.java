// Stand-in for Couchbase Lite's SelectResult: one column of a query's result rows.
package com.couchbase.lite;

public final class SelectResult {
    /** Null for all(): the whole document, keyed by the data source's alias. */
    final Expression expression;

    private SelectResult(Expression expression) {
        this.expression = expression;
    }

    public static SelectResult expression(Expression expression) {
        return new SelectResult(expression);
    }

    public static SelectResult property(String property) {
        return new SelectResult(Expression.property(property));
    }

    public static SelectResult all() {
        return new SelectResult(null);
    }
}
