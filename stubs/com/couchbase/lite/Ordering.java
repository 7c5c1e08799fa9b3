// Stand-in for Couchbase Lite's Ordering: a sort key, ascending unless descending() is called.
package com.couchbase.lite;

public final class Ordering {
    final Expression expression;
    final boolean ascending;

    private Ordering(Expression expression, boolean ascending) {
        this.expression = expression;
        this.ascending = ascending;
    }

    public static Ordering property(String property) {
        return expression(Expression.property(property));
    }

    public static Ordering expression(Expression expression) {
        return new Ordering(expression, true);
    }

    public Ordering ascending() {
        return new Ordering(expression, true);
    }

    public Ordering descending() {
        return new Ordering(expression, false);
    }
}
