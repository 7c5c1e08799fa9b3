/*
 * Maps the extension of a drive file's name to a MIME type through Android's MimeTypeMap.
 */
package storage

import android.webkit.MimeTypeMap
import com.mitanex.mitanex.model.drive.LoadedFile

/** The MIME type of a drive file, from its name's extension. */
object MimeTypes {
    @JvmStatic
    fun mimeTypeOf(loadedFile: LoadedFile): String? {
        // Example: "Notes.tar.GZ" gives "gz". A name with no dot, or one ending in a dot, gives ""
        // and so returns null.
        val extension = loadedFile.file.entity.name.substringAfterLast('.', "").lowercase()
        if (extension.isEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
