package com.mitanex.mitanex.module.user.restore

// TEMPORARY compile-only scaffold (removed before landing)
class UserRestoreActivity : android.app.Activity()
