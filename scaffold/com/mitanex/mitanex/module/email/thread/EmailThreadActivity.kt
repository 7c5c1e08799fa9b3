package com.mitanex.mitanex.module.email.thread

// TEMPORARY compile-only scaffold (removed before landing)
class EmailThreadActivity : android.app.Activity()
