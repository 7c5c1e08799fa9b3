/*
 * Deletes one server message from a mailbox. Calling operation() adds NetworkOperation's lock,
 * version and key-repair handling.
 */
package com.mitanex.mitanex.api.operations.mail

import com.mitanex.mitanex.api.operations.NetworkOperation

class EmailDelete(private val mailCollectionID: String, private val mailboxID:String, private val messageServerID: String) : NetworkOperation<Boolean> {
    override fun networkOperation() = deleteEmail(mailCollectionID, mailboxID, messageServerID)
}
