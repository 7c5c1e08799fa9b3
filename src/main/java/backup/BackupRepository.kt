/*
 * Wraps BackupManager's fetch, generate and delete calls as observables and adds the step that
 * writes a built recovery document to a URI the user picked.
 */
package backup

import android.net.Uri
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.managers.BackupManager
import com.soldebex.pdf.PDFDoc
import io.reactivex.Observable

/** The current user's backup on the server (BackupManager), and the recovery file written to a document. */
class BackupRepository(private val owner: BaseView) {
    private val backups = BackupManager()

    /**
     * Passes BackupManager's observable on without change.
     */
    fun fetchBackup(): Observable<Responses.BackupFetchResponse> = backups.fetchBackup()

    /** Emits the encoded backup and its ID; the password is optional, and none gives an unprotected backup. */
    fun generate(passphrase: String): Observable<Pair<String, String>> =
        backups.generateEncodedBackup(passphrase.ifEmpty { null })

    /**
     * Only the backup's ID is sent.
     */
    fun delete(backup: BackupFile): Observable<Unit> = backups.deleteBackup(backup.id)

    /** Writes the document's bytes to the document the user picked. */
    fun saveRecovery(document: PDFDoc, uri: Uri): Observable<Unit> = Observable.fromCallable {
        // fromCallable defers the write until subscription, so it runs on whatever scheduler the
        // caller chooses. If openOutputStream returns null, the !! makes the observable fail with
        // NullPointerException. use closes the stream even when writing throws.
        owner.getContext().contentResolver.openOutputStream(uri)!!.use { it.write(document.save()) }
    }
}
