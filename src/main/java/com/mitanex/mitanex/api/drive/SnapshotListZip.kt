/*
 * BiFunction that pairs a Snapshot with a list by casting both arguments. A first argument that is
 * not a Snapshot throws ClassCastException when apply runs.
 */
package com.mitanex.mitanex.api.drive

import io.reactivex.functions.BiFunction

class SnapshotListZip<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R =
        (t1 as Snapshot to t2 as List<*>) as R
}
