// Stand-in for Couchbase Lite's VariableExpression: a variable of ANY ... SATISFIES, with an optional key path.
package com.couchbase.lite;

public final class VariableExpression extends Expression {
    private final String[] path;

    VariableExpression(String name) {
        this.path = name.split("\\.");
    }

    String name() {
        return path[0];
    }

    @Override
    Object eval(Row row) {
        if (!row.variables.containsKey(path[0])) return Values.MISSING;
        return Row.path(row.variables.get(path[0]), path, 1);
    }
}
