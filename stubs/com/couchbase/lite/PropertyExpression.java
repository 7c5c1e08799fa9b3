// Stand-in for Couchbase Lite's PropertyExpression: a (dotted) property of a data source's documents.
package com.couchbase.lite;

public final class PropertyExpression extends Expression {
    private final String path;
    private final String alias;

    PropertyExpression(String path, String alias) {
        this.path = path;
        this.alias = alias;
    }

    public Expression from(String alias) {
        return new PropertyExpression(path, alias);
    }

    /** The key of this property in a result row: its last path component. */
    String columnName() {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    @Override
    Object eval(Row row) {
        java.util.Map.Entry<String, java.util.Map<String, Object>> doc = row.source(alias);
        if (doc == null) return Values.MISSING;
        return Row.path(doc.getValue(), path.split("\\."), 0);
    }
}
