/*
 * Short aliases forward to the named methods, such as d to debug and logError to error. Every
 * method reaches write, which appends any error's stack trace, prints under one tag and copies the
 * same text to each tree.
 */
package logging

import android.util.Log
import logtree.FileLogTree
import java.util.concurrent.CopyOnWriteArrayList

// The app's logger: every line goes to logcat and to each planted tree.
object Logger {
    private const val TAG = "MitaNex"
    /**
     * Copy-on-write, so a tree planted from another thread does not disturb a forEach that is
     * already running.
     */
    private val trees = CopyOnWriteArrayList<FileLogTree>()

    @JvmStatic
    fun plant(tree: FileLogTree) {
        trees.add(tree)
    }

    @JvmStatic
    fun debug(message: String) = write(Log.DEBUG, message, null)

    @JvmStatic
    fun d(message: String) = debug(message)

    @JvmStatic
    fun log(message: String) = write(Log.INFO, message, null)

    @JvmStatic
    fun error(error: Throwable?, message: String) = write(Log.ERROR, message, error)

    @JvmStatic
    fun logError(error: Throwable?, message: String) = error(error, message)

    private fun write(priority: Int, message: String, error: Throwable?) {
        val text = if (error == null) message else message + "\n" + Log.getStackTraceString(error)
        Log.println(priority, TAG, text)
        trees.forEach { it.log(priority, text) }
    }
}
