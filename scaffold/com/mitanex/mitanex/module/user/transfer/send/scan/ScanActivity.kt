package com.mitanex.mitanex.module.user.transfer.send.scan

// TEMPORARY compile-only scaffold (removed before landing)
class ScanActivity : android.app.Activity()
