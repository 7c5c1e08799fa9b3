/*
 * Turns a drive file into plain bytes for the file screen, and saves bytes to a local file or to a
 * picked document. start() pushes one result to the view and then drops its DriveManager
 * connection. The two write methods return cold Observables: they do their work on the IO
 * scheduler only once subscribed, and they report on the main thread.
 */
package storage

import android.content.ContentResolver
import android.net.Uri
import com.mitanex.mitanex.api.drive.DriveManager
import com.mitanex.mitanex.model.drive.File
import com.mitanex.mitanex.model.drive.FileData
import com.mitanex.mitanex.model.drive.LoadedFile
import com.mitanex.mitanex.module.drive.file.FileView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * Loads a drive file's blocks and decrypts them for the file screen, and writes the plain bytes
 * where the screen asks: the cache copy it shows or opens elsewhere, or a document the user picked.
 */
class FileCrypto(private val file: File, private val view: FileView) {
    private val driveManager = DriveManager()

    /** Reports the decrypted file, or the failure, to the view once; the load ends with the screen. */
    fun start() {
        // take(1) keeps only the first pair, and its Double half is ignored. Both callbacks
        // disconnect before they tell the view.
        driveManager.files.dataForFile(file)
            .take(1)
            .compose(view.bindLifecycle<kotlin.Pair<ByteArray, Double>>())
            .subscribe({ (data, _) ->
                driveManager.disconnect()
                view.onFileLoaded(LoadedFile(file, FileData(data)))
            }) { error ->
                Logger.logError(error, "Failed to load the drive file")
                driveManager.disconnect()
                view.onLoadFailed()
            }
    }

    /** Writes the bytes to the file (off the main thread) and emits it. */
    fun writeTo(target: java.io.File, data: ByteArray): Observable<java.io.File> = Observable.fromCallable {
        // A null parent, as with a bare relative name, skips mkdirs; writeBytes replaces any
        // existing content.
        target.parentFile?.mkdirs()
        target.writeBytes(data)
        target
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Writes the bytes to the document behind the URI (off the main thread). */
    fun writeToUri(uri: Uri, contentResolver: ContentResolver, data: ByteArray): Observable<Unit> = Observable.fromCallable {
        // A null stream becomes an IOException, which reaches the subscriber's onError; use()
        // closes the stream even when the write throws.
        val stream = contentResolver.openOutputStream(uri) ?: throw java.io.IOException("Cannot write to $uri")
        stream.use { it.write(data) }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
