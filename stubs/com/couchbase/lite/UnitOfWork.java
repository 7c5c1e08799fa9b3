// Stand-in for Couchbase Lite's UnitOfWork: the body of Database.inBatch.
package com.couchbase.lite;

public interface UnitOfWork {
    void run() throws CouchbaseLiteException;
}
