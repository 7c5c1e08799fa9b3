/*
 * Provides a coroutine dispatcher for the main looper that prefers an asynchronous Handler and
 * falls back to a plain one.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.MainCoroutineDispatcher as MainDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val instance: MainDispatcher? = runCatching {
        val handler: Handler = runCatching { createHandler(Looper.getMainLooper(), true) }
            .getOrElse { Handler(Looper.getMainLooper()) }
        handler.asCoroutineDispatcher()
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            // createAsync is a static method reached by reflection, hence the null receiver.
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        }
        return Handler(looper)
    }
}
