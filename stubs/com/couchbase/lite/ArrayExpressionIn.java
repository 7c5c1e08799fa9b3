// Stand-in for Couchbase Lite's ArrayExpressionIn: the IN part of ANY ... IN ... SATISFIES.
package com.couchbase.lite;

public final class ArrayExpressionIn {
    private final VariableExpression variable;

    ArrayExpressionIn(VariableExpression variable) {
        this.variable = variable;
    }

    public ArrayExpressionSatisfies in(Expression array) {
        return new ArrayExpressionSatisfies(variable, array);
    }
}
