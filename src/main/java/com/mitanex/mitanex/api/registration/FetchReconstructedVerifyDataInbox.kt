/*
 * Maps the mailbox list response into VerifyData, combining the inbox ID found there with the
 * user's display name and mail collection ID, the device name and the org handed in by
 * FetchReconstructedVerifyDataMailboxes.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.api.operations.mail.Responses
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.User

/** Builds the verify data from the user's inbox. */
internal class FetchReconstructedVerifyDataInbox(
    private val user: User,
    private val deviceName: String,
    private val org: Org?
) : (Responses.MailboxListResponse) -> RegistrationManager.VerifyData {
    /**
     * The first mailbox whose role maps to INBOX supplies the inbox ID; with no inbox,
     * verification fails.
     */
    override fun invoke(mailboxResponse: Responses.MailboxListResponse): RegistrationManager.VerifyData {
        // Example: mailboxes whose roles map to SENT, INBOX and INBOX give the identifier of the
        // first INBOX one; the throw inside map reaches subscribers as a stream error.
        val inboxID = mailboxResponse.mailboxes
            .firstOrNull { MailboxType.mailboxTypeForRole(it.role) == MailboxType.INBOX }
            ?.identifier
            ?: throw RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.FAILED_VERIFY)

        return RegistrationManager.VerifyData(
            user.displayName,
            user.mailCollectionID,
            inboxID,
            deviceName,
            org,
        )
    }
}
