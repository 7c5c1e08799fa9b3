/*
 * Takes the user, device name and optional org from the previous step, lists the mailboxes of the
 * user's mail collection with the request credentials, and hands the response to
 * FetchReconstructedVerifyDataInbox, which builds the VerifyData.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.mail.MailboxList
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.User

/** Fetches the mailboxes of the user's mail collection. */
internal class FetchReconstructedVerifyDataMailboxes(
    private val requestCredentials: ServiceFactory.RequestCredentials?,
    private val userID: String
) : (Triple<User, String, com.google.common.base.Optional<Org>>) -> io.reactivex.ObservableSource<RegistrationManager.VerifyData> {
    /**
     * An empty optional becomes a null org, which later steps read as "no org".
     */
    override fun invoke(
        triple: Triple<User, String, com.google.common.base.Optional<Org>>
    ): io.reactivex.ObservableSource<RegistrationManager.VerifyData> {
        val (user, deviceName, orgOptional) = triple
        // Guava's Optional is unwrapped here because VerifyData takes a nullable org.
        val org = if (orgOptional.isPresent()) orgOptional.get() else null

        // The mailbox list is read from the user's mail collection.
        return MailboxList(user.mailCollectionID, requestCredentials)
            .operation(userID)
            .map(FetchReconstructedVerifyDataInbox(user, deviceName, org))
    }
}
