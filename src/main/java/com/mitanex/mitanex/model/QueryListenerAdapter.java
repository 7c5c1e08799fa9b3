package com.mitanex.mitanex.model;

import H0.A0_2;
import H0.z0_2;

/**
 * Adapts the listener to the A0_2 callback, casting the untyped argument to a change set.
 */
public final class QueryListenerAdapter implements A0_2 {
    public final QueryListener listener;

    public QueryListenerAdapter(QueryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object other) {
        this.dispatch((z0_2)other);
    }

    public final void dispatch(z0_2 changeSet) {
        QueryListener.dispatchChange(this.listener, changeSet);
    }
}
