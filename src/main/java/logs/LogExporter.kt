/*
 * Builds the zip lazily: nothing is written until the returned Observable is subscribed, and the
 * work runs on the subscriber's scheduler, emitting the zip file once or else the I/O error.
 */
package logs

import io.reactivex.Observable
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// Packs the day files of the logs directory into one zip in the export directory, for sharing.
object LogExporter {
    fun export(logDirectory: File, outputDirectory: File): Observable<File> = Observable.fromCallable {
        outputDirectory.mkdirs()
        val zip = File(outputDirectory, "logs-${System.currentTimeMillis()}.zip")
        // If the logs directory is missing or unreadable, listFiles gives null and the zip has no
        // entries; subdirectories are skipped, and sorting by name puts yyyy-MM-dd day files in
        // date order.
        ZipOutputStream(zip.outputStream()).use { out ->
            logDirectory.listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.forEach { log ->
                out.putNextEntry(ZipEntry(log.name))
                log.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        zip
    }
}
