// Stand-in for Realm's RealmQuery: conditions on fields, all joined by AND.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class RealmQuery<E> {
    /**
     * The query sees only the objects present when where() was called. Realm evaluates a query
     * against the data as it stands at findAll.
     */
    private final List<E> source;
    private final List<Predicate<E>> conditions = new ArrayList<>();

    RealmQuery(List<E> source) {
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        conditions.add(e -> {
            Object v = RealmStore.fieldValue(e, fieldName);
            if (v == null || value == null) return v == value;
            return casing == Case.INSENSITIVE ? value.equalsIgnoreCase((String) v) : value.equals(v);
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.add(e -> Objects.equals(RealmStore.fieldValue(e, fieldName), value));
        return this;
    }

    public RealmQuery<E> isNull(String fieldName) {
        conditions.add(e -> RealmStore.fieldValue(e, fieldName) == null);
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E e : source) if (conditions.stream().allMatch(c -> c.test(e))) found.add(e);
        return new RealmResults<>(found);
    }

    public E findFirst() {
        return findAll().first(null);
    }

    public long count() {
        return findAll().size();
    }
}
