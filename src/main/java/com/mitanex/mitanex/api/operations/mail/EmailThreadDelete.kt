/*
 * Deletes one email thread: networkOperation passes both IDs to deleteEmailThread and returns its
 * Boolean result.
 */
package com.mitanex.mitanex.api.operations.mail

import com.mitanex.mitanex.api.operations.NetworkOperation

class EmailThreadDelete(private val mailCollectionID: String,
                        private val emailThreadID: String)
    : NetworkOperation<Boolean> {
    override fun networkOperation() = deleteEmailThread(mailCollectionID, emailThreadID)
}
