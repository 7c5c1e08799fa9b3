// Stand-in for Couchbase Lite's Database: named, in a directory the caller gives, kept on disk as JSON.
package com.couchbase.lite;

import java.io.File;
import java.util.Map;

public final class Database {
    private final String name;
    private final Store store;
    private volatile boolean closed;

    public Database(String name, DatabaseConfiguration config) throws CouchbaseLiteException {
        // This stub throws when no directory was set, while Couchbase Lite falls back to its
        // default database directory.
        if (config.getDirectory() == null) throw new IllegalArgumentException("The configuration has no directory");
        this.name = name;
        this.store = Store.open(new File(config.getDirectory(), name + ".cblite2"));
    }

    public static boolean exists(String name, File directory) {
        return new File(directory, name + ".cblite2").exists();
    }

    public String getName() {
        return name;
    }

    Store store() {
        if (closed) throw new IllegalStateException("Database " + name + " is closed");
        return store;
    }

    public Document getDocument(String id) {
        Map<String, Object> body = store().get(id);
        return body == null ? null : Document.fromTree(id, body);
    }

    @SuppressWarnings("unchecked")
    public void save(MutableDocument document) throws CouchbaseLiteException {
        Map<String, Object> body = (Map<String, Object>) Values.toTree(document.content);
        store().inTransaction(() -> store.put(document.getId(), body));
    }

    public void purge(String id) throws CouchbaseLiteException {
        store().inTransaction(() -> {
            if (!store.remove(id)) {
                throw new CouchbaseLiteException("Document not found", CouchbaseLiteException.NOT_FOUND);
            }
        });
    }

    /** Runs the work as one transaction: live queries see all of its changes at once, or none if it throws. */
    public void inBatch(UnitOfWork work) throws CouchbaseLiteException {
        store().inTransaction(work);
    }

    /** Stops this database's live queries; the data stays for the next open. */
    public void close() {
        if (closed) return;
        closed = true;
        store.liveQueries.removeIf(q -> q.database == this);
    }

    /** Closes the database and removes its files. */
    public void delete() throws CouchbaseLiteException {
        store();
        close();
        store.delete();
    }
}
