/*
 * Gives Kotlin callers extension and plain-function forms of the AuthPreferencesKt statics; each
 * call passes the Context straight through.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

// Kotlin forms of AuthPreferencesKt.

fun Context.isAuthRequired(): Boolean = AuthPreferencesKt.isAuthRequired(this)

fun Context.setAuthEnabled(enabled: Boolean) {
    AuthPreferencesKt.setAuthEnabled(this, enabled)
}

fun authPreferences(context: Context): SharedPreferences = AuthPreferencesKt.authPreferences(context)
