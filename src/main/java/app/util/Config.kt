/*
 * Each call or property read asks ConfigDefaultsKt anew, so whether callers share one Gson depends
 * on that static.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

// Kotlin forms of ConfigDefaultsKt; callers read the Gson both as a call and as a property.

fun defaultConfig(): Gson = ConfigDefaultsKt.defaultConfig()

val defaultConfig: Gson get() = ConfigDefaultsKt.defaultConfig()

fun newConfigBuilder(): GsonBuilder = ConfigDefaultsKt.newConfigBuilder()
