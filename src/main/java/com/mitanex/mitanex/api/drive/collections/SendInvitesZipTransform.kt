/*
 * Serves as a zip combiner that casts each zipped value to T, then returns Unit cast to R.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.functions.Function

class SendInvitesZipTransform<T, R> : Function<Array<Any>, R> {
    override fun apply(it: Array<Any>): R {
        it.asList().map {
            @Suppress("UNCHECKED_CAST")
            it as T
        }
        return Unit as R
    }
}
