/*
 * Writes each call as one line, "HH:mm:ss.SSS L message", to the file named for the current day.
 */
package logtree

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Appends log lines to one file per day in the logs directory, e.g. Logs/2023-04-07.log.
class FileLogTree(private val directory: File) {

    /**
     * Serialises callers so lines from different threads never interleave within the file.
     */
    @Synchronized
    fun log(priority: Int, message: String) {
        val now = Date()
        // Both strings come from the same Date, so a line written at midnight goes to the file of
        // the day its time belongs to.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
        directory.mkdirs()
        // A priority of 4 gives "I"; a priority outside 0..7 falls back to "?".
        File(directory, "$day.log").appendText("$time ${LEVELS.getOrElse(priority) { "?" }} $message\n")
    }

    private companion object {
        // Indexed by android.util.Log priority: 2 VERBOSE to 7 ASSERT.
        val LEVELS = listOf("?", "?", "V", "D", "I", "W", "E", "A")
    }
}
