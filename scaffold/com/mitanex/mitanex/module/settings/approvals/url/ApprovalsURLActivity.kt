package com.mitanex.mitanex.module.settings.approvals.url

// TEMPORARY compile-only scaffold (removed before landing)
class ApprovalsURLActivity : android.app.Activity()
