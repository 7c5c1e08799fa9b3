package com.mitanex.mitanex.module.email.mailbox

// TEMPORARY compile-only scaffold (removed before landing)
class MailboxListActivity : android.app.Activity()
