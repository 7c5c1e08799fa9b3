// Stand-in for Couchbase Lite's Function: the string function the app uses.
package com.couchbase.lite;

import java.util.Locale;

public final class Function {
    private Function() {}

    public static Expression lower(Expression expression) {
        return new Expression() {
            @Override
            Object eval(Row row) {
                Object v = expression.eval(row);
                if (v == Values.MISSING) return v;
                return v instanceof String ? ((String) v).toLowerCase(Locale.ROOT) : null;
            }
        };
    }
}
