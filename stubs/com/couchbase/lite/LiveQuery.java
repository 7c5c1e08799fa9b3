// Stand-in for Couchbase Lite's live query: reruns after each change and reports changed results.
package com.couchbase.lite;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Listeners get the first results at once and then each time a save or purge changes them. */
final class LiveQuery {
    final AbstractQuery query;
    final Database database;
    final ListenerToken token = new ListenerToken(this);
    private final QueryChangeListener listener;
    private final Executor executor;
    private List<List<Object>> lastRows;

    LiveQuery(AbstractQuery query, QueryChangeListener listener, Executor executor) {
        this.query = query;
        this.database = query.database();
        this.listener = listener;
        // Without an executor the listener runs on the main thread, as on Android.
        this.executor = executor != null ? executor : new Handler(Looper.getMainLooper())::post;
    }

    synchronized void refresh(boolean first) {
        // The query is rerun right away on the calling thread; Couchbase Lite reruns live queries
        // on its own background thread.
        List<Result> results = query.evaluate();
        List<List<Object>> rows = new ArrayList<>();
        for (Result r : results) rows.add(r.values);
        if (!first && rows.equals(lastRows)) return;
        lastRows = rows;
        QueryChange change = new QueryChange(new ResultSet(results));
        executor.execute(() -> listener.changed(change));
    }
}
