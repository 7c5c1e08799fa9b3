/*
 * Runs a Couchbase Lite live query and passes each change result to a callback until close is
 * called.
 */
package com.mitanex.mitanex.model

import com.couchbase.lite.ListenerToken
import com.couchbase.lite.Query
import com.couchbase.lite.QueryChange
import java.util.concurrent.Executor

class QueryListener(
    queryGenerator: () -> Query,
    private val changeListener: (QueryChange) -> Unit,
    queryExecutor: Executor? = null
) {
    /**
     * The generator runs exactly once, at construction, and is not kept.
     */
    private val query: Query = queryGenerator()

    // Forwards every query change to the change listener
    private val token: ListenerToken = query.addChangeListener(queryExecutor) { changeListener(it) }

    /**
     * Call this once when done; nothing else removes the listener.
     */
    fun close() {
        query.removeChangeListener(token)
    }

    /**
     * Invokes the private callback directly with a given change, bypassing the query.
     */
    companion object { @JvmStatic fun dispatchChange(listener: QueryListener, change: QueryChange) = listener.changeListener(change) }
}
