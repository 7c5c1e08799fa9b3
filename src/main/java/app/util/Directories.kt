/*
 * Each wrapper hands its Context, plus the ID for attachments, directly to AppDirectoriesKt and
 * returns that File.
 */
package app.util

import android.content.Context
import java.io.File

// Kotlin forms of AppDirectoriesKt.

fun Context.logsDir(): File = AppDirectoriesKt.logsDir(this)

fun Context.exportedLogsDir(): File = AppDirectoriesKt.exportedLogsDir(this)

/**
 * The getter runs on every read, so each access calls AppDirectoriesKt again rather than caching a
 * File.
 */
val Context.contentCacheDir: File get() = AppDirectoriesKt.contentCacheDir(this)

fun attachmentDir(context: Context, attachmentID: String): File = AppDirectoriesKt.attachmentDir(context, attachmentID)
