package com.mitanex.mitanex.api.drive.collections

import com.google.common.base.Optional
import io.reactivex.functions.Function
import com.mitanex.mitanex.model.drive.Collection

/**
 * Each element must be a Optional of Collection or the cast throws; the result is cast to R without a
 * check.
 */
class CollectionsListZip<T, R> : Function<Array<Any?>, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Array<Any?>): R {
        return (it.toList().map { b ->
            return@map b as Optional<Collection>
        }.mapNotNull { b ->
            return@mapNotNull if (b.isPresent()) b.get() else null
        } as R)
    }
}
