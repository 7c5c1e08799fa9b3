/*
 * Zip combiner that casts every element of the zipped array to T and yields Unit as R.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.functions.Function

class ShareZipTransform1<T, R> : Function<Array<Any>, R> {
    override fun apply(it: Array<Any>): R {
        it.asList().map {
            @Suppress("UNCHECKED_CAST")
            it as T
        }
        return Unit as R
    }
}
