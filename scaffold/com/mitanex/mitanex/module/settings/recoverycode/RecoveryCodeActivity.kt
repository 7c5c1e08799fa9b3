package com.mitanex.mitanex.module.settings.recoverycode

// TEMPORARY compile-only scaffold (removed before landing): restore11 brings in the recovery-code screen
class RecoveryCodeActivity : android.app.Activity()
