package com.mitanex.mitanex.model.managers

// TEMPORARY compile-only scaffold (removed before landing)
class UserNotificationManager {
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}
}
