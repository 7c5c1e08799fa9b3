/*
 * Lists the states an account can be in; every state except UNLOCKED counts as locked.
 */
package com.mitanex.mitanex.model

enum class AccountState {
    UNLOCKED,
    DEVICE_LOCKED,
    DEVICE_ADMIN_LOCKED,
    DEVICE_DELETED,
    OUTDATED_USER_KEY,
    OUTDATED_APPLICATION;

    fun isLocked(): Boolean {
        return this != UNLOCKED
    }
}
