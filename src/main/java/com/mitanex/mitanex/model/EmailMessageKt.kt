/*
 * Shortcut turning a stored message document into an EmailMessage.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.EmailMessageDocument

fun EmailMessageDocument.message(userID: String? = null): EmailMessage
{
    return EmailMessage(this, userID)
}
