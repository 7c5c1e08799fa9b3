/*
 * Casts each value from the zipped array to T, discards that list, and returns Unit cast to R.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.functions.Function

class ShareZipTransform2<T, R> : Function<Array<Any>, R> {
    override fun apply(it: Array<Any>): R {
        it.asList().map {
            @Suppress("UNCHECKED_CAST")
            it as T
        }
        return Unit as R
    }
}
