package com.mitanex.mitanex.module.email.search

// TEMPORARY compile-only scaffold (removed before landing)
class EmailSearchActivity : android.app.Activity()
