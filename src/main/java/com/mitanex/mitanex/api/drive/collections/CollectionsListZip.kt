package com.mitanex.mitanex.api.drive.collections

import C0.b_2
import T5.h_2
import com.mitanex.mitanex.model.drive.Collection

/**
 * Each element must be a b_2 of Collection or the cast throws; the result is cast to R without a
 * check.
 */
class CollectionsListZip<T, R> : h_2<Array<Any?>, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Array<Any?>): R {
        return (it.toList().map { b ->
            return@map b as b_2<Collection>
        }.mapNotNull { b ->
            return@mapNotNull if (b.c()) b.b() else null
        } as R)
    }
}
