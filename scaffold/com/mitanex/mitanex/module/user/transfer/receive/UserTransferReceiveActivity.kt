package com.mitanex.mitanex.module.user.transfer.receive

// TEMPORARY compile-only scaffold (removed before landing)
class UserTransferReceiveActivity : android.app.Activity()
