package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.EmailMessageDocument

// EmailMessageDocument.message in the form its callers use, with the document as the first argument.
fun message(messageDocument: EmailMessageDocument, userID: String? = null): EmailMessage =
    messageDocument.message(userID)
