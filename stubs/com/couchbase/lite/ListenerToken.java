// Stand-in for Couchbase Lite's ListenerToken: identifies a registered change listener.
package com.couchbase.lite;

public final class ListenerToken {
    final LiveQuery liveQuery;

    ListenerToken(LiveQuery liveQuery) {
        this.liveQuery = liveQuery;
    }
}
