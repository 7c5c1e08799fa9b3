// Stand-in for Couchbase Lite's query steps (Select, From, Joins, Where, GroupBy, OrderBy) in one class.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Evaluates SELECT ... FROM ... [JOIN ... ON ...] [WHERE ...] [GROUP BY ...] [ORDER BY ...]:
 * joins are nested loops, a row passes a condition only when it is TRUE, a group is represented by
 * its first row, and rows without ORDER BY come in the order documents were first saved.
 */
public class AbstractQuery implements Query {
    /**
     * Unlike the library's typed From, Where, GroupBy and OrderBy steps, each step here may be
     * called in any order and more than once: join appends to the earlier joins, while where,
     * groupBy and orderBy replace the earlier value. There is also no having or limit step.
     */
    private final SelectResult[] select;
    private DataSource from;
    private List<Join> joins = new ArrayList<>();
    private Expression where;
    private Expression[] groupBy;
    private Ordering[] orderBy;

    AbstractQuery(SelectResult[] select) {
        this.select = select;
    }

    private AbstractQuery copy() {
        AbstractQuery q = new AbstractQuery(select);
        q.from = from;
        q.joins = new ArrayList<>(joins);
        q.where = where;
        q.groupBy = groupBy;
        q.orderBy = orderBy;
        return q;
    }

    public AbstractQuery from(DataSource source) {
        AbstractQuery q = copy();
        q.from = source;
        return q;
    }

    public AbstractQuery join(Join... joins) {
        AbstractQuery q = copy();
        q.joins.addAll(Arrays.asList(joins));
        return q;
    }

    public AbstractQuery where(Expression condition) {
        AbstractQuery q = copy();
        q.where = condition;
        return q;
    }

    public AbstractQuery groupBy(Expression... expressions) {
        AbstractQuery q = copy();
        q.groupBy = expressions;
        return q;
    }

    public AbstractQuery orderBy(Ordering... orderings) {
        AbstractQuery q = copy();
        q.orderBy = orderings;
        return q;
    }

    Database database() {
        return from.database;
    }

    /**
     * Here this never throws CouchbaseLiteException, because evaluate declares no checked
     * exception; the library's execute throws one for a query it cannot run.
     */
    @Override
    public ResultSet execute() throws CouchbaseLiteException {
        return new ResultSet(evaluate());
    }

    /**
     * Only the form with an executor exists in this stub; the library also offers
     * addChangeListener(QueryChangeListener) without one.
     */
    @Override
    public ListenerToken addChangeListener(Executor executor, QueryChangeListener listener) {
        LiveQuery live = new LiveQuery(this, listener, executor);
        from.database.store().liveQueries.add(live);
        live.refresh(true);
        return live.token;
    }

    @Override
    public void removeChangeListener(ListenerToken token) {
        from.database.store().liveQueries.remove(token.liveQuery);
    }

    /** Runs under the database's lock, so a batch on another thread is seen whole or not at all. */
    List<Result> evaluate() {
        Store store = from.database.store();
        store.lock.lock();
        try {
            return evaluateLocked();
        } finally {
            store.lock.unlock();
        }
    }

    private List<Result> evaluateLocked() {
        List<Row> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : from.database.store().entries()) rows.add(Row.of(from.alias, doc));
        for (Join join : joins) {
            List<Map.Entry<String, Map<String, Object>>> docs = join.source.database.store().entries();
            List<Row> joined = new ArrayList<>();
            for (Row row : rows) {
                for (Map.Entry<String, Map<String, Object>> doc : docs) {
                    Row candidate = row.join(join.source.alias, doc);
                    if (Expression.holds(join.condition, candidate)) joined.add(candidate);
                }
            }
            rows = joined;
        }
        if (where != null) rows.removeIf(row -> !Expression.holds(where, row));
        if (groupBy != null) {
            Map<List<Object>, Row> groups = new LinkedHashMap<>();
            for (Row row : rows) {
                List<Object> key = new ArrayList<>();
                for (Expression e : groupBy) key.add(e.eval(row));
                groups.putIfAbsent(key, row);
            }
            rows = new ArrayList<>(groups.values());
        }
        if (orderBy != null) {
            Comparator<Row> order = (a, b) -> 0;
            for (Ordering o : orderBy) {
                Comparator<Row> by = (a, b) -> Values.compare(o.expression.eval(a), o.expression.eval(b));
                order = order.thenComparing(o.ascending ? by : by.reversed());
            }
            rows.sort(order);
        }
        return project(rows);
    }

    private List<Result> project(List<Row> rows) {
        List<String> keys = new ArrayList<>();
        int unnamed = 0;
        for (SelectResult s : select) {
            if (s.expression == null) keys.add(from.alias);
            else if (s.expression instanceof PropertyExpression) keys.add(((PropertyExpression) s.expression).columnName());
            else if (s.expression instanceof MetaExpression) keys.add("id");
            else keys.add("$" + (++unnamed));
        }
        List<Result> results = new ArrayList<>();
        for (Row row : rows) {
            List<Object> values = new ArrayList<>();
            for (SelectResult s : select) values.add(s.expression == null ? row.source(null).getValue() : s.expression.eval(row));
            results.add(new Result(keys, values));
        }
        return results;
    }
}
