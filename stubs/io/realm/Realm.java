// Stand-in for Realm (realm-android-library 10.x): an in-memory object store per configuration path.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.IdentityHashMap;

/**
 * Realms live in memory for the life of the process; no Realm file is read or written. Opening a
 * path that holds a Realm file made by the real library fails, since that format cannot be read
 * here. A Realm starts empty at its configured schema version, so no migration ever runs.
 * Transactions serialise writers but do not roll back.
 */
public final class Realm implements Closeable {
    private static File defaultDirectory;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (defaultDirectory != null) return;
        defaultDirectory = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File defaultDirectory() {
        if (defaultDirectory == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        return defaultDirectory;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        RealmStore store = RealmStore.forPath(path, false);
        if (store == null && !configuration.inMemory && new File(path).exists()) {
            throw new IllegalStateException("The in-memory Realm stand-in cannot read the Realm file " + path);
        }
        return new Realm(RealmStore.forPath(path, true));
    }

    /** Drops the Realm's objects and deletes any Realm files at its path. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Open instances at this path are not checked. Realm throws IllegalStateException when a
        // Realm that still has open instances is deleted; here those instances keep the dropped
        // store.
        String path = configuration.getPath();
        RealmStore.forget(path);
        boolean deleted = new File(path).delete();
        new File(path + ".lock").delete();
        File management = new File(path + ".management");
        File[] files = management.listFiles();
        if (files != null) for (File f : files) f.delete();
        management.delete();
        return deleted;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    public void beginTransaction() {
        checkOpen();
        store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) throw new IllegalStateException("Not in a transaction.");
        inTransaction = false;
        store.writeLock.unlock();
    }

    /** Ends the transaction and frees the write lock; this store writes at once, so nothing is rolled back. */
    public void cancelTransaction() {
        commitTransaction();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        // No write transaction is required, and the same instance comes back managed. Realm throws
        // outside a transaction and returns a managed copy, not the object passed in.
        checkOpen();
        store.manage(object);
        return object;
    }

    /** An unmanaged deep copy of a managed object. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        if (!object.isManaged()) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return RealmStore.detachedCopy(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> modelClass) {
        checkOpen();
        return new RealmQuery<>(store.all(modelClass));
    }

    public void deleteAll() {
        // Realm requires a write transaction here; this store clears at once without one.
        checkOpen();
        store.clear();
    }

    /** Copies the objects to the Realm at the destination path (in memory as well). */
    public void writeCopyTo(File destination) {
        checkOpen();
        store.copyTo(RealmStore.forPath(destination.getAbsolutePath(), true));
    }

    @Override
    public void close() {
        if (inTransaction) commitTransaction();
        closed = true;
    }
}
