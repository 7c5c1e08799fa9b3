/*
 * Moves an email thread between mailboxes: networkOperation passes the collection, thread, current
 * and destination mailbox IDs, in that order, to moveEmailThread and returns its Boolean result.
 */
package com.mitanex.mitanex.api.operations.mail

import com.mitanex.mitanex.api.operations.NetworkOperation

class EmailThreadMoveMailbox(private val mailCollectionID: String,
                             private val emailThreadID: String,
                             private val currentMailboxID: String,
                             private val destinationMailboxID: String)
    : NetworkOperation<Boolean> {
    override fun networkOperation() = moveEmailThread(mailCollectionID, emailThreadID, currentMailboxID, destinationMailboxID)
}
