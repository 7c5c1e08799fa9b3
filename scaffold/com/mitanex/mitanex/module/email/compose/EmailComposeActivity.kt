package com.mitanex.mitanex.module.email.compose

// TEMPORARY compile-only scaffold (removed before landing)
class EmailComposeActivity : android.app.Activity()
