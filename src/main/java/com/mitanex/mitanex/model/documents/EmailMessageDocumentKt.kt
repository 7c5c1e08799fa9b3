@file:JvmName("EmailMessageDocumentKt")

package com.mitanex.mitanex.model.documents

import H0.Database
import H0.Expression
import H0.Ordering

/**
 * The receiver is a thread id; returns that thread's messages ordered by date.
 */
fun String.sortedMessages(database: Database): List<EmailMessageDocument> {
    return database.documents(
        EmailMessageDocument::class,
        whereExpression = Expression.q("threadID").equalTo(Expression.r(this)),
        ordering = Ordering.property("date").e()
    )
}
