package com.mitanex.mitanex.model;

import com.couchbase.lite.QueryChange;
import com.couchbase.lite.QueryChangeListener;

/**
 * Adapts the listener to the QueryChangeListener callback, casting the untyped argument to a change set.
 */
public final class QueryListenerAdapter implements QueryChangeListener {
    public final QueryListener listener;

    public QueryListenerAdapter(QueryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void changed(QueryChange other) {
        this.dispatch((QueryChange)other);
    }

    public final void dispatch(QueryChange changeSet) {
        QueryListener.dispatchChange(this.listener, changeSet);
    }
}
