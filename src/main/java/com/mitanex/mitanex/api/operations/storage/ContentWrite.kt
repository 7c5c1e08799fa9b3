/*
 * Writes a byte array to a content URI, then emits one Unit and completes after the stream is
 * closed.
 */
package com.mitanex.mitanex.api.operations.storage

import android.content.ContentResolver
import android.net.Uri

import com.mitanex.mitanex.api.APIError

import io.reactivex.Observable

class ContentWrite(
        val uri: Uri,
        val contentResolver: ContentResolver,
        val data: ByteArray
) {
    fun operation() = Observable.create<Unit> { o ->
        val outputStream = contentResolver.openOutputStream(uri)
                ?: return@create o.onError(APIError(APIError.Type.INVALID_RESULT))
        outputStream.use { it.write(data) }

        o.onNext(Unit)
        o.onComplete()
    }
}
