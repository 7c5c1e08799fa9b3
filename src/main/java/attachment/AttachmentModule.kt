/*
 * Builds the attachment screen's presenter from the attachment stored in the launching intent's
 * extras and hands it to the view. It also opens other activities for the presenter: an external
 * viewer for a URI, and the drive folder picker, whose choice comes back through a receiver
 * registered under a completion key. The presenter is created in a property initializer declared
 * above init, so it already exists when init passes it to setPresenter.
 */
package attachment

import android.content.Intent
import android.net.Uri
import app.drive.directory.DirectoryNavigator
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.drive.select.DriveSelectActivity
import com.mitanex.mitanex.module.drive.select.DriveSelectModule

public class AttachmentModule(view: AttachmentView) : ContextModule(view) {

    private val presenter: AttachmentPresenter = run {
        val intent = view.intent
        val attachment = AttachmentArgs(intent).attachment
        AttachmentPresenter(
            view = view, module = this, emailAttachment = attachment)
    }

    init {
        view.setPresenter(presenter)
    }

    fun launchViewer(uri: Uri, mimeType: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_VIEW
        // Assigning replaces any other flags; the read grant lets the receiving app open a content
        // URI it does not own.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.setDataAndType(uri, mimeType)
        context.startActivity(shareIntent)
    }

    /**
     * Opens the drive's folder pick at the start folder (folders and links open, files do not), as
     * a move picks its destination; the folder the user takes reaches the handler.
     */
    fun chooseDriveFolder(start: Entity, handler: (Entity) -> Unit) {
        // The receiver is registered before the picker starts, and the picker is given the same
        // key, so its completion result reaches this handler.
        val key = broadcastKeyFor(BroadcastType.COMPLETION)
        registerReceiver(key) { handler(DriveSelectModule.SelectResultArgs(it).entity) }
        startActivityWith(DriveSelectActivity::class.java) {
            DriveSelectModule.SelectArgs(it).setArgs(start, key,
                DirectoryNavigator.Selectability.TypeSelectability(Entity.Type.FILE), DriveSelectModule.Mode.SAVE)
        }
    }

    class AttachmentArgs(intent: Intent) :
        BundleArguments(IntentExtrasStore(intent)) {

        /**
         * The `as` cast throws if element 0 is not an EmailAttachment.
         */
        val attachment: EmailAttachment
            get() = getElement(0) as EmailAttachment

        fun setAttachment(emailAttachment: EmailAttachment) {
            putElements(emailAttachment)
        }
    }
}
