/*
 * Each instance gets a fresh random UUID, so picking the same file twice still gives two distinct
 * identifiers.
 */
package composer

import android.net.Uri
import java.util.UUID

/** A file the user picked to attach, with its own identifier for removing it again. */
class PickedAttachment(val name: String, val uri: Uri, val size: Int, val mimeType: String) {
    val identifier: String = UUID.randomUUID().toString()
}
