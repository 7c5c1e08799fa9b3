/*
 * loadAttachments defers every read until subscription and emits one list in URI order; load does
 * the per-document work.
 */
package composer

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.mitanex.mitanex.model.Attachment
import io.reactivex.Observable

/** Reads picked documents into attachments (name, bytes, MIME type). */
object AttachmentLoader {
    fun loadAttachments(contentResolver: ContentResolver, uris: List<Uri>): Observable<List<Attachment>> =
        Observable.fromCallable { uris.map { load(contentResolver, it) } }

    private fun load(contentResolver: ContentResolver, uri: Uri): Attachment {
        // The name falls back from the provider's display name to the URI's last path segment,
        // then to a fixed default.
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "attachment"
        // A null stream from the resolver throws here, which fails the whole list.
        val data = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        return Attachment(name, data, contentResolver.getType(uri) ?: "application/octet-stream")
    }
}
