/*
 * Loads every message whose threadID equals the receiver string, ordered by date from oldest to
 * newest, through Database.documents.
 */
@file:JvmName("EmailMessageDocumentKt")

package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.Ordering

fun String.sortedMessages(database: Database): List<EmailMessageDocument> {
    return database.documents(
        EmailMessageDocument::class,
        whereExpression = Expression.property("threadID").equalTo(Expression.string(this)),
        ordering = Ordering.property("date").ascending()
    )
}
