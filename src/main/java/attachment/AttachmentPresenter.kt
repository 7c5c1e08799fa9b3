package attachment

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.util.FileCleaner
import app.util.contentCacheDir
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.AccountsManager
import java.io.File
import java.io.IOException

public class AttachmentPresenter(
    override val view: AttachmentView,
    val module: AttachmentModule,
    emailAttachment: EmailAttachment
) : AttachmentContract {
    private var attachment: Attachment? = null

    private val exportDisabled = AccountsManager.fileExportDisabled(LocalUser.instance().userID)
    private val exporter = AttachmentExporter(emailAttachment, this)

    init {
        view.showAttachmentName(emailAttachment.name)
        exporter.load()
    }

    override fun setProgress(d: Double): Unit = view.showProgress(d)

    override fun displayAttachment(attachment: Attachment) {
        // Kept so launchSaveDialog and saveToUri can reuse the loaded data; both report "File not
        // loaded" while it is still null.
        this.attachment = attachment

        // Write a decrypted copy to the cache directory so the view can display it
        val target = try {
            cacheFile(attachment.filename)
        } catch (e: IOException) {
            showDisplayFailure()
            return
        }
        exporter.writeToFile(target, attachment.data)
            .r(applySchedulers())
            .F { file: File ->
                view.showAttachment(attachment, Uri.fromFile(file))
            }.q0({}, {
                showDisplayFailure()
            })
    }

    private fun showDisplayFailure() {
        AlertDialog.Builder(view)
            .m("Uh Oh")
            .g("Something went wrong while trying to display the attachment.")
            .k("OK", null)
            .o()
    }

    private fun cacheFile(name: String): File {
        val dir = view.contentCacheDir
        // Only the last path segment of the attachment name is kept, so a name like "../../x"
        // becomes "x" inside the cache directory.
        val file = File(dir, File(name).name)
        // Comparing canonical parents rejects names that still resolve outside the cache
        // directory, such as "..", which callers turn into a failure dialog.
        if (file.canonicalFile.parentFile != dir.canonicalFile) {
            throw IOException("Invalid attachment file name")
        }
        return file
    }

    /**
     * Removes the decrypted copies written to the cache directory by displayAttachment and
     * saveAttachment.
     */
    public fun onDestroy() {
        FileCleaner.clean(view.contentCacheDir)
    }

    fun saveAttachment(attachment: Attachment) {
        val file = try {
            cacheFile(attachment.filename)
        } catch (e: IOException) {
            AlertDialog.Builder(view)
                .m("Uh Oh")
                .g("Something went wrong.")
                .k("OK", null)
                .o()
            return
        }
        exporter.writeToFile(file, attachment.data)
            .r(applySchedulers())
            .F { file: File ->
                val uri = FileProvider.getUriForFile(
                    view, "com.mitanex.mitanex.fileprovider", file
                )

                module.launchViewer(uri, attachment.mimeType)
            }.q0({}, { t ->
                val builder = AlertDialog.Builder(view)
                builder.m("Uh Oh")

                // A missing viewer app gets its own message; every other failure shows the generic
                // one.
                if (t is ActivityNotFoundException) {
                    builder.g("You don't have an app installed which can display this type of file.")
                } else {
                    builder.g("Something went wrong.")
                }

                builder.k("OK", null).o()
            })
    }

    override fun showLoadFailure() {
        val builder = AlertDialog.Builder(view)
        builder.m("Uh Oh")
        builder.g("Attachment load failed.")
        // Load failure is terminal: confirming the dialog closes the activity, since there is
        // nothing to show.
        builder.k("OK") { _: DialogInterface?, _: Int -> module.finishActivity(view) }
        builder.o()
    }

    private fun showError(message: String) {
        AlertDialog.Builder(view)
            .m("Attachment Save Failed")
            .g(message)
            .h("OK", null)
            .o()
    }

    public fun isExportDisabled(): Boolean = exportDisabled
    /**
     * Asks first because the document-picker path writes the decrypted bytes outside the app.
     */
    public fun confirmUnencryptedSave() {
        AlertDialog.Builder(view)
            .g("Do you want to save an unencrypted copy of this file to your device?")
            .k("Save") { _: DialogInterface?, _: Int -> launchSaveDialog() }
            .h("Cancel", null)
            .o()
    }

    private fun launchSaveDialog() {
        val current = attachment ?: run {
            showError("File not loaded")
            return
        }
        view.openSaveDocument(mimeType = current.mimeType, fileName = current.filename)
    }

    fun saveToUri(uri: Uri) {
        // The URI comes back from openSaveDocument, but the attachment may still be unset if
        // loading never finished.
        val buffer = attachment ?: run {
            showError("File not loaded")
            return
        }
        exporter.writeToUri(uri, view.contentResolver, buffer.data)
            .r(applySchedulers())
            .q0({
                Toast.makeText(context, buffer.filename + " saved", Toast.LENGTH_SHORT).show()
            }, { e ->
                showError(e.localizedMessage)
            })
    }
}
