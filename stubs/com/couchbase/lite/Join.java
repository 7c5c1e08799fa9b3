// Stand-in for Couchbase Lite's Join: an inner join with its ON condition.
package com.couchbase.lite;

public final class Join {
    final DataSource source;
    final Expression condition;

    private Join(DataSource source, Expression condition) {
        this.source = source;
        this.condition = condition;
    }

    public static Join innerJoin(DataSource source) {
        return new Join(source, null);
    }

    public Join on(Expression condition) {
        return new Join(source, condition);
    }
}
