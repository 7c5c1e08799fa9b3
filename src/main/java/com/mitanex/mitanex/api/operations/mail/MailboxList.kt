/*
 * Wraps the mailbox-listing call as a NetworkOperation, so a collection ID and optional
 * credentials become a deferred Observable of the mailbox list.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation

class MailboxList(
    private val mailCollectionID: String,
    private val requestCredentials: ServiceFactory.RequestCredentials? = null,
) : NetworkOperation<Responses.MailboxListResponse> {
    override fun networkOperation(): Observable<Responses.MailboxListResponse> =
        getMailboxes(mailCollectionID, requestCredentials)
}
