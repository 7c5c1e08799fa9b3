// Stand-in for Couchbase Lite's ArrayExpressionSatisfies: TRUE when some element satisfies the condition.
package com.couchbase.lite;

import java.util.List;

public final class ArrayExpressionSatisfies {
    private final VariableExpression variable;
    private final Expression array;

    ArrayExpressionSatisfies(VariableExpression variable, Expression array) {
        this.variable = variable;
        this.array = array;
    }

    public Expression satisfies(Expression condition) {
        return new Expression() {
            @Override
            Object eval(Row row) {
                Object a = array.eval(row);
                if (a == Values.MISSING) return a;
                if (!(a instanceof List)) return null;
                for (Object element : (List<?>) a) {
                    if (holds(condition, row.bind(variable.name(), element))) return true;
                }
                return false;
            }
        };
    }
}
