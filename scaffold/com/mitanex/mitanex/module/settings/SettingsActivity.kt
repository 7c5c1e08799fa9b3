package com.mitanex.mitanex.module.settings

// TEMPORARY compile-only scaffold (removed before landing)
class SettingsActivity : android.app.Activity()
