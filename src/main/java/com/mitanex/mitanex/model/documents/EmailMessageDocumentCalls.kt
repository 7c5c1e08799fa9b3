package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Database

// String.sortedMessages in the form its callers use, with the thread id as the first argument.
fun sortedMessages(threadID: String, database: Database): List<EmailMessageDocument> =
    threadID.sortedMessages(database)
