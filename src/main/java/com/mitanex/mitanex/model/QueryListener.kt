package com.mitanex.mitanex.model

import H0.a0_2
import H0.x0_2
import H0.z0_2
import java.util.concurrent.Executor

/**
 * Subscribes to the generated query on construction; call close to stop change callbacks.
 */
class QueryListener(
    queryGenerator: () -> x0_2,
    private val changeListener: (z0_2) -> Unit,
    queryExecutor: Executor? = null
) {
    /**
     * The generator runs once, so the same query object is used to register and to unregister the
     * listener.
     */
    private val query: x0_2 = queryGenerator()

    // Forwards every query change to the change listener
    private val token: a0_2 = query.h(queryExecutor) { changeListener(it) }

    /**
     * Removes the listener registered at construction using the token it returned.
     */
    fun close() {
        query.i(token)
    }
}
