// Stand-in for Couchbase Lite's Expression: the query expressions the app builds, evaluated with SQL++ rules.
package com.couchbase.lite;

import java.util.Date;
import java.util.function.Function;
import java.util.regex.Pattern;

import static com.couchbase.lite.Values.MISSING;

/**
 * Comparisons give MISSING when a side is missing and NULL when a side is null, so "x = NULL" is
 * never true; AND/OR/NOT follow the SQL++ truth tables and a condition holds only when TRUE.
 */
public abstract class Expression {
    /**
     * Only the operators below exist here; the library's Expression also has notEqualTo,
     * greaterThanOrEqualTo, lessThanOrEqualTo, between, isNot, regex, the arithmetic operators,
     * value, longValue, doubleValue and parameter.
     */
    Expression() {}

    abstract Object eval(Row row);

    private static Expression of(Function<Row, Object> f) {
        return new Expression() {
            @Override
            Object eval(Row row) {
                return f.apply(row);
            }
        };
    }

    private static Expression value(Object v) {
        return of(row -> v);
    }

    public static PropertyExpression property(String path) {
        return new PropertyExpression(path, null);
    }

    public static Expression string(String value) {
        return value(value);
    }

    public static Expression booleanValue(boolean value) {
        return value(value);
    }

    public static Expression intValue(int value) {
        return value((long) value);
    }

    public static Expression date(Date value) {
        return value(Values.dateString(value));
    }

    public static Expression not(Expression expression) {
        return of(row -> {
            Object t = Values.truth(expression.eval(row));
            return t instanceof Boolean ? !(Boolean) t : t;
        });
    }

    static boolean holds(Expression condition, Row row) {
        return Boolean.TRUE.equals(Values.truth(condition.eval(row)));
    }

    public Expression and(Expression expression) {
        return of(row -> {
            Object a = Values.truth(eval(row)), b = Values.truth(expression.eval(row));
            if (Boolean.FALSE.equals(a) || Boolean.FALSE.equals(b)) return false;
            if (a == MISSING || b == MISSING) return MISSING;
            if (a == null || b == null) return null;
            return true;
        });
    }

    public Expression or(Expression expression) {
        return of(row -> {
            Object a = Values.truth(eval(row)), b = Values.truth(expression.eval(row));
            if (Boolean.TRUE.equals(a) || Boolean.TRUE.equals(b)) return true;
            if (a == MISSING || b == MISSING) return MISSING;
            if (a == null || b == null) return null;
            return false;
        });
    }

    public Expression equalTo(Expression expression) {
        return of(row -> Values.equal(eval(row), expression.eval(row)));
    }

    public Expression greaterThan(Expression expression) {
        return compared(expression, 1);
    }

    public Expression lessThan(Expression expression) {
        return compared(expression, -1);
    }

    private Expression compared(Expression expression, int sign) {
        return of(row -> {
            Object a = eval(row), b = expression.eval(row);
            if (a == MISSING || b == MISSING) return MISSING;
            if (a == null || b == null) return null;
            return Integer.signum(Values.compare(a, b)) == sign;
        });
    }

    /** SQL++ LIKE: '%' matches any run of characters, '_' one character; case-sensitive. */
    public Expression like(Expression pattern) {
        return of(row -> {
            Object a = eval(row), p = pattern.eval(row);
            if (a == MISSING || p == MISSING) return MISSING;
            if (!(a instanceof String) || !(p instanceof String)) return null;
            StringBuilder regex = new StringBuilder();
            for (char c : ((String) p).toCharArray()) {
                if (c == '%') regex.append(".*");
                else if (c == '_') regex.append('.');
                else regex.append(Pattern.quote(String.valueOf(c)));
            }
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher((String) a).matches();
        });
    }

    public Expression in(Expression... expressions) {
        return of(row -> {
            Object a = eval(row);
            if (a == MISSING || a == null) return a;
            for (Expression e : expressions) if (Values.same(a, e.eval(row))) return true;
            return false;
        });
    }

    /** IS: like equalTo, but NULL IS NULL and MISSING IS MISSING are true. */
    public Expression is(Expression expression) {
        return of(row -> {
            Object a = eval(row), b = expression.eval(row);
            if (a == MISSING || b == MISSING) return a == b;
            if (a == null || b == null) return a == b;
            return Values.same(a, b);
        });
    }

    public Expression isValued() {
        return of(row -> !Values.isNullOrMissing(eval(row)));
    }

    public Expression isNullOrMissing() {
        return of(row -> Values.isNullOrMissing(eval(row)));
    }
}
