// Stand-in for Couchbase Lite's ArrayFunction: array length and contains.
package com.couchbase.lite;

import java.util.List;

public final class ArrayFunction {
    private ArrayFunction() {}

    public static Expression length(Expression expression) {
        return new Expression() {
            @Override
            Object eval(Row row) {
                Object v = expression.eval(row);
                if (v == Values.MISSING) return v;
                return v instanceof List ? (Object) (long) ((List<?>) v).size() : null;
            }
        };
    }

    public static Expression contains(Expression expression, Expression value) {
        return new Expression() {
            @Override
            Object eval(Row row) {
                Object a = expression.eval(row), v = value.eval(row);
                if (a == Values.MISSING || v == Values.MISSING) return Values.MISSING;
                if (!(a instanceof List) || v == null) return null;
                for (Object element : (List<?>) a) if (Values.same(element, v)) return true;
                return false;
            }
        };
    }
}
