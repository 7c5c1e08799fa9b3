package com.mitanex.mitanex.module.user.transfer.send

// TEMPORARY compile-only scaffold (removed before landing)
class UserTransferSendActivity : android.app.Activity()
