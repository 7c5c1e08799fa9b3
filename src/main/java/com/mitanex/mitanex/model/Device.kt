/*
 * Read-only model of one device from the server's device list; platformType is not stored but
 * worked out from the platform string on each read through PlatformType.from.
 */
package com.mitanex.mitanex.model

/**
 * One of the user's devices as the server lists it; [isLocalDevice] marks the device the app runs
 * on.
 */
class Device(
    val id: String,
    val name: String,
    val platform: String,
    val metadata: Map<String, Any>,
    val status: Status,
    val isLocalDevice: Boolean
) : BaseModel() {
    enum class Status {
        ACTIVE,
        LOCKED,
        ADMIN_LOCKED
    }

    val platformType: PlatformType
        get() = PlatformType.from(platform)

    companion object {
        /** The app's version, sent to the server as the device's client_version. */
        const val versionString = "1.0"
    }
}
