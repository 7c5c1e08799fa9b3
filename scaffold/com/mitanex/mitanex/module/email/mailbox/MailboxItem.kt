package com.mitanex.mitanex.module.email.mailbox

// TEMPORARY compile-only scaffold (removed before landing)
class MailboxItem(mailbox: com.mitanex.mitanex.model.Mailbox, isSelected: Boolean) {
    val name: String get() = TODO()
}
