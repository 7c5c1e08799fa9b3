/*
 * Runs the attachment screen: construction shows the name and starts the exporter's load, which
 * reports back through showProgress, showAttachment or onLoadFailed. The loaded Attachment is kept
 * in a field and its data is written to the view's content cache directory for display.
 * saveAttachment writes a given attachment there so another app can open it through FileProvider.
 * The kept attachment also feeds saves to a document URI the user picks, while drive saves go
 * through an AttachmentSaver and the module's folder picker; failures end in dialogs.
 */
package attachment

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.drive.save.AttachmentSaver
import app.util.FileCleaner
import app.util.contentCacheDir
import app.util.subscribeIoObserveMain
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.AccountsManager
import java.io.File
import java.io.IOException

public class AttachmentPresenter(
    val view: AttachmentView,
    val module: AttachmentModule,
    emailAttachment: EmailAttachment
) : AttachmentContract {
    private var attachment: Attachment? = null

    override fun getActivity(): AttachmentView = view

    private val exportDisabled = AccountsManager.fileExportDisabled(LocalUser.instance().userID)
    /**
     * Declared before init, so the exporter exists when init starts the load; it reports back to
     * this presenter.
     */
    private val exporter = AttachmentExporter(emailAttachment, this)

    init {
        view.showAttachmentName(emailAttachment.name)
        exporter.loadAttachment()
    }

    override fun showProgress(d: Double): Unit = view.showProgress(d)

    override fun showAttachment(attachment: Attachment) {
        // Kept for launchSaveDialog and saveToUri, which show "File not loaded" while it is still
        // null.
        this.attachment = attachment

        // Write a decrypted copy to the cache directory so the view can display it
        val target = try {
            cacheFile(attachment.filename)
        } catch (e: IOException) {
            showDisplayFailure()
            return
        }
        // The in-app view gets a plain file URI; a failed write shows the same dialog as a
        // rejected name.
        exporter.writeFile(target, attachment.data)
            .subscribeIoObserveMain()
            .doOnNext { file: File ->
                view.showAttachment(attachment, Uri.fromFile(file))
            }.subscribe({}, {
                showDisplayFailure()
            })
    }

    private fun showDisplayFailure() {
        AlertDialog.Builder(view)
            .setTitle("Uh Oh")
            .setMessage("Something went wrong while trying to display the attachment.")
            .setPositiveButton("OK", null)
            .show()
    }

    private fun cacheFile(name: String): File {
        val dir = view.contentCacheDir
        // Only the last path part of the name is used, so "a/b/report.pdf" becomes dir/report.pdf;
        // the canonical check then rejects names such as "..", whose canonical parent is not the
        // cache directory.
        val file = File(dir, File(name).name)
        if (file.canonicalFile.parentFile != dir.canonicalFile) {
            throw IOException("Invalid attachment file name")
        }
        return file
    }

    public fun onDestroy() {
        FileCleaner.clean(view.contentCacheDir)
    }

    fun saveAttachment(attachment: Attachment) {
        val file = try {
            cacheFile(attachment.filename)
        } catch (e: IOException) {
            AlertDialog.Builder(view)
                .setTitle("Uh Oh")
                .setMessage("Something went wrong.")
                .setPositiveButton("OK", null)
                .show()
            return
        }
        exporter.writeFile(file, attachment.data)
            .subscribeIoObserveMain()
            .doOnNext { file: File ->
                val uri = FileProvider.getUriForFile(
                    view, "com.mitanex.mitanex.fileprovider", file
                )

                // Another app reads the cache file through the FileProvider content URI built
                // above; if no app handles the type, startActivity throws
                // ActivityNotFoundException, which the error handler reports with its own message.
                module.launchViewer(uri, attachment.mimeType)
            }.subscribe({}, { t ->
                val builder = AlertDialog.Builder(view)
                builder.setTitle("Uh Oh")

                if (t is ActivityNotFoundException) {
                    builder.setMessage("You don't have an app installed which can display this type of file.")
                } else {
                    builder.setMessage("Something went wrong.")
                }

                builder.setPositiveButton("OK", null).show()
            })
    }

    override fun onLoadFailed() {
        val builder = AlertDialog.Builder(view)
        builder.setTitle("Uh Oh")
        builder.setMessage("Attachment load failed.")
        // Confirming finishes the activity, since there is no attachment to show.
        builder.setPositiveButton("OK") { _: DialogInterface?, _: Int -> module.finishActivity(view) }
        builder.show()
    }

    private fun showError(message: String) {
        AlertDialog.Builder(view)
            .setTitle("Attachment Save Failed")
            .setMessage(message)
            .setNegativeButton("OK", null)
            .show()
    }

    /**
     * Saves the decrypted copy into a drive folder the user picks, starting at the drive's default
     * folder; says "<name> saved", or "Failed To Save" with the drive's error, as the drive screens do.
     */
    fun saveToDrive(saver: AttachmentSaver, name: String) {
        // The default directory must arrive before the picker can open at it; an error here or
        // from the save itself goes to showDriveSaveFailure.
        saver.getDefaultDirectory()
            .subscribeIoObserveMain()
            .subscribe({ start ->
                module.chooseDriveFolder(start) { folder ->
                    saver.saveAttachment(view.contentResolver, folder)
                        .subscribeIoObserveMain()
                        .subscribe({ Toast.makeText(appContext, "$name saved", Toast.LENGTH_SHORT).show() }, { showDriveSaveFailure(it) })
                }
            }, { showDriveSaveFailure(it) })
    }

    private fun showDriveSaveFailure(error: Throwable) {
        AlertDialog.Builder(view)
            .setTitle("Failed To Save")
            .setMessage(error.localizedMessage)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Read once at construction for the current local user, so this presenter never sees later
     * changes to the setting.
     */
    public fun isExportDisabled(): Boolean = exportDisabled
    /**
     * Only the Save button goes on to the save dialog; Cancel just closes it.
     */
    public fun confirmUnencryptedSave() {
        AlertDialog.Builder(view)
            .setMessage("Do you want to save an unencrypted copy of this file to your device?")
            .setPositiveButton("Save") { _: DialogInterface?, _: Int -> launchSaveDialog() }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun launchSaveDialog() {
        val current = attachment ?: run {
            showError("File not loaded")
            return
        }
        // The loaded attachment's mime type and file name are handed to the view's
        // openSaveDocument.
        view.openSaveDocument(current.mimeType, current.filename)
    }

    fun saveToUri(uri: Uri) {
        val buffer = attachment ?: run {
            showError("File not loaded")
            return
        }
        // Writes the in-memory data, not the cache copy, to the chosen URI through the content
        // resolver; an error shows its localized message.
        exporter.writeContent(uri, view.contentResolver, buffer.data)
            .subscribeIoObserveMain()
            .subscribe({
                Toast.makeText(appContext, buffer.filename + " saved", Toast.LENGTH_SHORT).show()
            }, { e ->
                showError(e.localizedMessage)
            })
    }
}
