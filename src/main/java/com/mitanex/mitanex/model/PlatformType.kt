/*
 * Lists the platforms a device can run on and turns platform strings into them.
 */
package com.mitanex.mitanex.model

enum class PlatformType {
    MAC_OS,
    WINDOWS,
    LINUX,
    IOS,
    ANDROID,
    WEB,
    OTHER;

    companion object {
        /**
         * Matching ignores case, and both "session" and "web" give WEB. Unknown strings fall back
         * to OTHER, so this never throws.
         */
        fun from(type: String): PlatformType {
            return when (type.lowercase()) {
                "macos" -> MAC_OS
                "windows" -> WINDOWS
                "linux" -> LINUX
                "ios" -> IOS
                "android" -> ANDROID
                "session" -> WEB
                "web" -> WEB
                else -> OTHER
            }
        }
    }
}
