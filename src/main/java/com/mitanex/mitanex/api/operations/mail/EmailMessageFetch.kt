/*
 * Fetches a single message by its ID within a mail collection.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.api.NetworkEmailMessage

class EmailMessageFetch(
    private val mailCollectionID: String,
    private val messageID: String,
) : NetworkOperation<NetworkEmailMessage> {
    /**
     * No decryption or sender lookup happens here, unlike EmailListOperation.
     */
    override fun networkOperation(): Observable<NetworkEmailMessage> = getMessage(mailCollectionID, messageID)
}
