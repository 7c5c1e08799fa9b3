package flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun DataStore<Preferences>.collectWith(transform: suspend (MutablePreferences)->Unit): Preferences
    = this.updateData { r->

    // Pass the converted value to transform and return it as the new value
    val c = r.toMutablePreferences()

    // transform only sees the converted value, and that same value, not r, becomes the new value.
    transform(c)

    c
}
