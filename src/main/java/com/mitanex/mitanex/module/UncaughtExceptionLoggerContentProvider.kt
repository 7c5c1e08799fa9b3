/*
 * Installs a process-wide uncaught exception handler in onCreate. The handler logs each crash with
 * its thread name, then passes it to the handler that was the default before. The provider serves
 * no data: query, getType and insert return null, and delete and update return 0.
 */
package com.mitanex.mitanex.module

import logging.Logger
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class UncaughtExceptionLoggerContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // The previous default handler is captured first, so each crash still reaches it after
        // logging.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            logUncaughtCrash(defaultUncaughtExceptionHandler, thread, e)
        }

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    companion object {
        private fun logUncaughtCrash(
            handler: Thread.UncaughtExceptionHandler,
            thread: Thread,
            e: Throwable
        ) {
            // Logging comes before delegating because the previous handler may end the process.
            Logger.error(e, "Uncaught crash on the thread '${thread.name}'")
            handler.uncaughtException(thread, e)
        }
    }
}
