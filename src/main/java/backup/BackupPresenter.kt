/*
 * Drives a backup screen. On resume it loads the current backup ID and passes a BackupFile, or
 * null when there is no ID, to the view. Generating first asks the module for a recovery email,
 * then builds a PDF from the returned bytes and ID, keeps it in pdfDoc and asks the view to share
 * it. saveRecoveryFile writes that same document to a URI, so a generation must succeed first.
 * Every repository call goes through resolveRequest() before subscribing, and each failure is
 * shown in an alert dialog.
 */
package backup

import android.app.AlertDialog
import android.net.Uri
import android.widget.Toast
import app.util.BackupPdfKt
import com.soldebex.pdf.PDFDoc
import com.mitanex.mitanex.model.LocalUser

class BackupPresenter (private val view: BackupView,
                       private val module: BackupModule) : BaseView {
    private val repository = BackupRepository(this)
    /**
     * Null until a generation builds a document, and set back to null when a build fails;
     * onDestroy closes whatever is held.
     */
    private var pdfDoc: PDFDoc? = null

    override fun getView(): BackupView { return view }


    fun onResume() {
        fetchBackup()
    }

    fun onDestroy() {
        pdfDoc?.close()
    }

    fun onGenerateClicked() {
        module.requestEmail { email ->
            generateBackup(email)
        }
    }

    fun saveRecoveryFile(uri: Uri) {
        // Requires an earlier successful generateBackup, because the !! throws while pdfDoc is
        // null.
        repository.saveRecovery(pdfDoc!!, uri)
            .compose(resolveRequest())
            .subscribe({
                Toast.makeText(getContext(), "Recovery file saved", Toast.LENGTH_SHORT).show()
            }, { showAlert("Recovery File Save Failed", it.localizedMessage) })
    }

    fun deleteBackup(backup: BackupFile) {
        // Only the error branch below clears this flag.
        view.setLoading(true)
        repository.delete(backup)
            .compose(resolveRequest())
            .subscribe({
                // Reload the backup state after a successful delete
                fetchBackup()
            }, {
                view.setLoading(false)
                // The view serves as the dialog's context, and dismissing the dialog hands control
                // back to the module.
                AlertDialog.Builder(view)
                    .setTitle("Error Deleting Backup")
                    .setPositiveButton("OK", null)
                    .setOnDismissListener { module.onErrorDialogDismissed(view) }
                    .create()
                    .show()
            })
    }

    private fun fetchBackup() {
        repository.fetchBackup()
                .compose(resolveRequest())
                .subscribe ({
                    val fileId = it.backupID
                    // A null backupID yields a null BackupFile, which is passed on to the view
                    // unchanged.
                    val backupFile = fileId?.let { BackupFile(it) }
                    view.setBackup(backupFile)
                },  {
                    AlertDialog.Builder(view)
                        .setTitle("Error Loading Backup")
                        .setPositiveButton("OK", null)
                        .setOnDismissListener { module.onErrorDialogDismissed(view) }
                        .create()
                        .show()
                })
    }

    fun generateBackup(recoveryEmail: String) {
        repository.generate(recoveryEmail)
            .compose(resolveRequest())
            .subscribe ({ response ->
                val pdfBytes = response.first
                val backupId = response.second
                val fileName = BackupFile(backupId).fileName()

                // The result is assigned before the null check, so a failed build leaves pdfDoc
                // null for saveRecoveryFile.
                pdfDoc = BackupPdfKt.createBackupPdf(view.applicationContext, pdfBytes, fileName, LocalUser.instance().email)
                if (pdfDoc == null) {
                    showAlert("Backup Generation Failed", "Error occurred while creating the backup file")
                    return@subscribe
                }

                view.shareFile("application/pdf", "Account Backup - $fileName")
            },  {
                // Unlike saveRecoveryFile, this shows a fixed message rather than the error's own
                // text.
                showAlert("Backup Generation Failed", "Something went wrong")
            })
    }

    /**
     * Shows a titled message with a single OK button and no dismiss callback.
     */
    private fun showAlert(title: String, message: String) {
        val builder = AlertDialog.Builder(view)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", null)

        builder.show()
    }
}
