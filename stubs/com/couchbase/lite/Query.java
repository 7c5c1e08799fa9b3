// Stand-in for Couchbase Lite's Query: run once, or live with change listeners.
package com.couchbase.lite;

import java.util.concurrent.Executor;

public interface Query {
    ResultSet execute() throws CouchbaseLiteException;

    ListenerToken addChangeListener(Executor executor, QueryChangeListener listener);

    void removeChangeListener(ListenerToken token);
}
