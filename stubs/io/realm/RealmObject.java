// Stand-in for Realm's RealmObject: the base of model classes; managed once copied into a Realm.
package io.realm;

public abstract class RealmObject {
    transient RealmStore store;

    public final boolean isManaged() {
        return store != null;
    }

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        // No write transaction is needed here, unlike Realm.
        store.remove(this);
    }
}
