// Stand-in for Couchbase Lite's MetaExpression: the document ID of a row.
package com.couchbase.lite;

public final class MetaExpression extends Expression {
    MetaExpression() {}

    @Override
    Object eval(Row row) {
        // This always reads the ID of the FROM source, whereas Couchbase Lite's MetaExpression can
        // be pointed at a joined source with from(alias).
        return row.source(null).getKey();
    }
}
