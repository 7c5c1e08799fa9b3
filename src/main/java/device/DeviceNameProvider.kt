/*
 * Reads the maker and model from Build, treating null as empty, and drops the maker when the model
 * already begins with it. trim removes the trailing space when the model is empty.
 */
package device

import android.os.Build

/**
 * The name a new device is registered under: the maker and model of the phone, e.g. "Google Pixel 8".
 */
object DeviceNameProvider {
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // Many models already start with the maker's name ("Pixel" does not, "SM-G991B" does not,
        // "Nokia 7" does), so it is not repeated.
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }
}
