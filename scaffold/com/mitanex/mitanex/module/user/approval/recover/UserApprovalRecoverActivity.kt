package com.mitanex.mitanex.module.user.approval.recover

// TEMPORARY compile-only scaffold (removed before landing)
class UserApprovalRecoverActivity : android.app.Activity()
