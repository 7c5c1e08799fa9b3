/*
 * Sends a composed email and emits a stream of DispatchResult values, one for each send or invite
 * that completes. operation looks up user records for every distinct lowercased recipient address,
 * then picks one of two paths. The single-send path makes one EmailSingleSend call with recipients
 * grouped by type and group aliases expanded. The legacy path makes one EmailSend call per
 * recipient plus one for the sender's own copy. Addresses with no user record are invited through
 * UsersInvite, where an HTTP 400 reply still counts as an invite.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.api.operations.users.UsersInvite
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.MessageBuilder
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.RecipientType
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.managers.DispatchResult
import com.mitanex.mitanex.model.managers.SendAction
import mail.proto.MailLabelMessage
import mail.proto.MailMetadataMessage

/**
 * recipients, keyed by type, shapes the single-send request, while pendingSender and
 * pendingRecipients decide which path runs and who gets a DispatchResult.
 */
class EmailCompose(
    val recipients: Map<RecipientType, List<Recipient>>,
    val messageBuilder: MessageBuilder,
    val localUser: LocalUser,
    val sentMailboxID: String,
    val pendingSender: Recipient?,
    val pendingRecipients: List<Recipient>,
    val attachments: List<Attachment>
) {

    /**
     * FULL runs one EmailSingleSend call; PARTIAL falls back to legacySend.
     */
    private enum class SendType {
        FULL,
        PARTIAL
    }

    /**
     * Passing true skips sendType and always takes the legacy path. retry(3L) resubscribes to
     * UsersFetch up to three more times, so a lookup can fail four times before the error reaches
     * the caller.
     */
    fun operation(singleSendDisabled: Boolean = false) : Observable<DispatchResult> {
        return UsersFetch(recipients.values.flatten().map { it.email.lowercase() }.distinct())
            .operation()
            .retry(3L)
            .flatMap { users ->
                if (singleSendDisabled) {
                    legacySend(users.users)
                } else {
                    // A recipient whose address matches a group alias, ignoring case, becomes a
                    // Group whose members are each resolved on their own. Only the first matching
                    // group is used. Any other recipient becomes an Individual.
                    val groupedRecipients = recipients.mapValues { (_, newRecipients) ->
                        newRecipients.map { newRecipient ->
                            val userGroup = users.groups.firstOrNull { it.alias.lowercase() == newRecipient.email.lowercase() }
                            if (userGroup == null) {
                                EmailSingleSend.Recipient.Individual(recipientState(newRecipient.email, newRecipient.externalEmail, users.users))
                            } else {
                                EmailSingleSend.Recipient.Group(
                                    alias = userGroup.alias,
                                    recipients = userGroup.users.map { recipientState(it, null, users.users) }
                                )
                            }
                        }
                    }
                    // IDs from all recipient types are flattened into one list, with groups
                    // replaced by their members. For example, To a@x plus group g holding b@x and
                    // c@x gives [a@x, b@x, c@x], which is FULL only if pendingRecipients is
                    // exactly those three.
                    when (sendType(groupedRecipients.values.map {
                        it.flatMap { recipient ->
                            when (recipient) {
                                is EmailSingleSend.Recipient.Group -> recipient.recipients.map { getUserID(it) }
                                is EmailSingleSend.Recipient.Individual -> listOf(getUserID(recipient.recipient))
                            }
                        }
                    }.flatten())) {
                        SendType.FULL -> singleSend(users.users, groupedRecipients)
                        SendType.PARTIAL -> legacySend(users.users)
                    }
                }
            }
    }

    /**
     * A Pending state gives its own userID; a resolved User gives its record's userID.
     */
    private fun getUserID(recipient: EmailSingleSend.RecipientState): String {
        return when (recipient) {
            is EmailSingleSend.RecipientState.Pending -> recipient.userID
            is EmailSingleSend.RecipientState.User -> recipient.user.userID
        }
    }

    /**
     * The address is compared with each user's userID, ignoring case. With no match, the recipient
     * stays Pending.
     */
    private fun recipientState(email: String, externalEmail: String?, users: List<User>): EmailSingleSend.RecipientState {
        val user = users.firstOrNull { it.userID.lowercase() == email.lowercase() }

        return if (user == null) {
            EmailSingleSend.RecipientState.Pending(email)
        } else {
            EmailSingleSend.RecipientState.User(
                user = user,
                externalEmail = externalEmail
            )
        }
    }

    /**
     * Without a pending sender the result is always PARTIAL. Both sides become lowercased sets, so
     * order and duplicates don't matter: [A@x, a@x] against [a@x] is FULL.
     */
    private fun sendType(recipientEmails: List<String>): SendType {
        if (pendingSender == null) return SendType.PARTIAL

        return if (recipientEmails.map { it.lowercase() }.toSet() == pendingRecipients.map { it.email.lowercase() }.toSet())
            SendType.FULL
        else
            SendType.PARTIAL
    }

    private fun singleSend(
        users: List<User>,
        recipients: Map<RecipientType, List<EmailSingleSend.Recipient>>
    ): Observable<DispatchResult> {
        // The !! relies on sendType returning FULL only when pendingSender is non-null. The sender
        // is added here so it can also receive a SEND result.
        val validRecipients = pendingRecipients + pendingSender!!

        return EmailSingleSend(recipients, localUser, messageBuilder, attachments)
            .operation()
            .flatMap { response ->
                val userIDs = users.filter { it.publicKeySet != null }.map { it.userID.lowercase() } + localUser.userID.lowercase()
                // Recipients whose email appears in failedDeliveries get no SEND result. The match
                // ignores case.
                val failedDeliveries = response.failedDeliveries.map { it.lowercase() }
                val sentRecipients = validRecipients.filter { it.email.lowercase() !in failedDeliveries }
                // SEND results for sent recipients that have a public key set, or are the local
                // user, are merged with the invite chain, so the two can interleave. Recipients
                // without a key set get invited, not SEND.
                Observable.merge(
                    sentRecipients.filter { it.email.lowercase() in userIDs }.toObservable().map { DispatchResult(it, SendAction.SEND) },
                    Observable.concat(
                        pendingRecipients.filter { it.email.lowercase() !in userIDs }
                            .map {
                                // The label uses the id from the server response, so the invite
                                // points at the message that was just stored.
                                inviteOperation(
                                    it,
                                    MailMetadataMessage.newBuilder()
                                        .setEmail(it.email)
                                        .setKind(MailMetadataMessage.MetadataKind.MAIL)
                                        .setLabel(MailLabelMessage.newBuilder()
                                            .setMessageId(response.id)
                                        )
                                        .build()
                                )
                            }
                    )
                )
            }
    }

    /**
     * A 400 response becomes Unit and still yields an INVITE result. Any other error passes on,
     * and inside a concat it stops all later invites.
     */
    private fun inviteOperation(inviteRecipient: Recipient, metadata: MailMetadataMessage): Observable<DispatchResult> {
        return UsersInvite(localUser, inviteRecipient.email, metadata)
            .operation()
            .onErrorResumeNext { error: Throwable ->
                when (error) {
                    is HTTPError -> {
                        if (error.responseCode == 400)
                            Observable.just(Unit)
                        else
                            Observable.error(error)
                    }
                    else -> {
                        Observable.error(error)
                    }
                }
            }
            .map { DispatchResult(inviteRecipient, SendAction.INVITE) }
    }

    /**
     * Each pending recipient either pairs with the user record that matches its address, ignoring
     * case, or is queued for an invite.
     */
    private fun legacySend(users: List<User>) : Observable<DispatchResult> {
        val sendingRecipients = mutableListOf<RecipientUserPair>()
        val invitingRecipients = mutableListOf<Recipient>()

        pendingRecipients.forEach { pendingRecipient ->
            val user = users.firstOrNull { it.userID.lowercase() == pendingRecipient.email.lowercase() }

            if (user == null)
                invitingRecipients.add(pendingRecipient)
            else
                sendingRecipients.add(RecipientUserPair(pendingRecipient, user))
        }

        // Publish
        val inFlightOperations = mutableListOf<Observable<DispatchResult>>()

        // The sender's copy is encrypted to the local user's own key and filed in sentMailboxID.
        // The !! calls assume the local user has a key set and a mail collection ID.
        if (pendingSender != null) {
            inFlightOperations.add(
                sendOperation(
                    Recipient(localUser.displayName, localUser.email, true, null),
                    localUser.publicKeySet!!,
                    localUser.keyVersion,
                    localUser.mailCollectionID!!,
                    sentMailboxID
                )
            )
        }

        inFlightOperations.addAll(
            sendingRecipients.mapNotNull { pair ->
                val publicKeySet = pair.user.publicKeySet ?: return@mapNotNull null
                // A recipient whose user lacks a key set or key version is dropped here and gets
                // neither a SEND nor an INVITE result.
                val keyVersion = pair.user.keyVersion ?: return@mapNotNull null

                sendOperation(
                    pair.recipient,
                    publicKeySet,
                    keyVersion,
                    pair.user.mailCollectionID
                )
            }
        )

        // No server response exists on this path, so invites label the message with
        // messageBuilder's own messageID.
        inFlightOperations.addAll(
            invitingRecipients.map { recipient ->
                inviteOperation(
                    recipient,
                    MailMetadataMessage.newBuilder()
                        .setEmail(recipient.email)
                        .setKind(MailMetadataMessage.MetadataKind.MAIL)
                        .setLabel(MailLabelMessage.newBuilder()
                            .setMessageId(messageBuilder.messageID)
                        )
                        .build()
                )
            }
        )

        // concat runs the operations one at a time, in order: sender copy, sends, then invites.
        // The first error ends the stream, and the remaining operations never start.
        return Observable.concat(inFlightOperations)
    }

    /**
     * mailboxID defaults to null, so only the sender's copy in legacySend is filed in a mailbox.
     */
    private fun sendOperation(
        recipient: Recipient,
        recipientPublicKeySet: EncryptorType.PublicKeySet,
        recipientKeyVersion: Int,
        recipientMailCollectionID: String,
        mailboxID: String? = null
    ): Observable<DispatchResult> {
        return EmailSend(
            localUser,
            recipient.email,
            recipientPublicKeySet,
            recipientKeyVersion,
            recipientMailCollectionID,
            messageBuilder,
            attachments,
            mailboxID
        )
            .operation()
            .map { DispatchResult(recipient, SendAction.SEND) }
    }
}
