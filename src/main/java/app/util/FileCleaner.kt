/*
 * listFiles gives null for a missing or non-directory path, so nothing happens then.
 */
package app.util

import java.io.File

object FileCleaner {
    // Deletes everything inside the directory and keeps the directory itself.
    @JvmStatic
    fun clean(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
