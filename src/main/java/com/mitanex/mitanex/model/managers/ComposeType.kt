/*
 * Sets the compose starting point: an existing draft, a reply to an email in a given mode, or a
 * new message.
 */
package com.mitanex.mitanex.model.managers

import com.mitanex.mitanex.model.Email
import email.thread.data.ComposeMode

sealed class ComposeType {
    class Draft(val draft: Email) : ComposeType()
    class Reply(val email: Email, val replyAction: ComposeMode) : ComposeType()
    class New : ComposeType()
}
