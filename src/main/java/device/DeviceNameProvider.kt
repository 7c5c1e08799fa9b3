package device

import android.os.Build

/**
 * The name a new device gets: its maker and model, as the system reports them.
 */
object DeviceNameProvider {
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }
}
