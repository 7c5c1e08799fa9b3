// Stand-in for Realm's RealmList: a list field of a model; managed when its owner is.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();
    private RealmStore store;

    public RealmList() {
    }

    synchronized void manageBy(RealmStore store) {
        this.store = store;
        for (E e : items) if (e instanceof RealmObject) store.manage((RealmObject) e);
    }

    public boolean isManaged() {
        return store != null;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Adding to a managed list makes the element managed too. */
    @Override
    public void add(int index, E element) {
        // No write transaction is needed here, while Realm throws IllegalStateException when a
        // managed list is changed outside one.
        if (store != null && element instanceof RealmObject) store.manage((RealmObject) element);
        items.add(index, element);
    }

    @Override
    public E set(int index, E element) {
        if (store != null && element instanceof RealmObject) store.manage((RealmObject) element);
        return items.set(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    /** Sorted results by a field; only managed lists can be sorted. Nulls sort first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        if (store == null) throw new UnsupportedOperationException("Only managed lists can be sorted.");
        Comparator<E> order = Comparator.comparing(e -> (Comparable) RealmStore.fieldValue(e, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return new RealmResults<>(sorted);
    }

    /** Deletes every element from the Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        if (store == null) throw new UnsupportedOperationException("Only managed lists can delete their objects.");
        boolean any = !items.isEmpty();
        for (E e : items) if (e instanceof RealmObject && ((RealmObject) e).isManaged()) ((RealmObject) e).deleteFromRealm();
        items.clear();
        return any;
    }
}
