/*
 * Reads a content URI fully into memory as an Observable that emits one ContentLoadResult and then
 * completes. Display name and MIME type are resolved first, so a URI missing either errors with
 * INVALID_RESULT before its stream is opened.
 */
package com.mitanex.mitanex.api.operations.storage

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

import com.mitanex.mitanex.api.APIError

import io.reactivex.Observable

class ContentLoad(
        val uri: Uri,
        val contentResolver: ContentResolver
) {
    fun operation() = Observable.create<ContentLoadResult> { o ->
        val filename = contentResolver.query(
                uri,
                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                null,
                null,
                null
        ).use {
            // A null cursor or a query with no rows leaves the name null.
            if (it != null && it.moveToFirst()) {
                it.getString(it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
            } else {
                null
            }
        }

        val mimeType = contentResolver.getType(uri)

        if (filename == null || mimeType == null) {
            return@create o.onError(APIError(APIError.Type.INVALID_RESULT))
        }

        val bytes = try {
            contentResolver
                    .openInputStream(uri)
                    .use { it?.readBytes() ?: throw APIError(APIError.Type.FAILED) }
        } catch (e: Throwable) {
            // A null stream's FAILED error and any read exception both reach the subscriber here,
            // so nothing is emitted.
            return@create o.onError(e)
        }

        o.onNext(ContentLoadResult(filename, bytes, mimeType))
        o.onComplete()
    }
}
