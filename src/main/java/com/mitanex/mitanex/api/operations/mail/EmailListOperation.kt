/*
 * Loads a page of a mailbox, the changes since a revision, or a thread, and turns it into messages
 * paired with their senders plus a list of recipients. One of three public constructors picks the
 * Type, and the Type picks which request runs. Each reply is decrypted for the local user, and
 * messages whose decrypt returns null are dropped. Then one UsersVersionFetch looks up every
 * address, and the resulting users and aliases are matched back onto the messages.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.api.operations.users.UsersVersionFetch
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Recipient

class EmailListOperation private constructor(
    private val type: Type,
    private val mailCollectionID: String,
    private val mailboxID: String?,
    private val limit: Int?,
    private val cursor: Int?,
    private val threadID: String?,
    private val sinceID: Int?,
    private val localUser: LocalUser,
) : NetworkOperation<EmailListResponse> {
    /**
     * Fields a Type does not use are passed as null by its constructor.
     */
    private enum class Type {
        LIST,
        LIST_SINCE,
        THREAD,
    }

    constructor(mailCollectionID: String, mailboxID: String, limit: Int?, cursor: Int?, localUser: LocalUser) :
        this(Type.LIST, mailCollectionID, mailboxID, limit, cursor, null, null, localUser)

    constructor(mailCollectionID: String, sinceID: Int?, localUser: LocalUser) :
        this(Type.LIST_SINCE, mailCollectionID, null, null, null, null, sinceID, localUser)

    constructor(mailCollectionID: String, threadID: String, sinceID: Int?, localUser: LocalUser) :
        this(Type.THREAD, mailCollectionID, null, null, null, threadID, sinceID, localUser)

    override fun networkOperation(): Observable<EmailListResponse> =
        when (type) {
            // The LIST constructor only accepts a non-null mailboxID, so this assertion cannot
            // fail on this branch.
            Type.LIST -> getEmails(localUser.userID, mailCollectionID, mailboxID!!, limit, cursor)
            // A null sinceID is sent without the since_rev_id parameter.
            Type.LIST_SINCE -> getEmailsSince(localUser.userID, mailCollectionID, sinceID)
            // The THREAD constructor only accepts a non-null threadID.
            Type.THREAD -> getThread(localUser.userID, mailCollectionID, threadID!!, sinceID)
        }.map { response ->
            val decryptedMessages = response.messages.mapNotNull { message -> message.decrypt(localUser) }
            // lastOffset is carried here but is not passed into the final EmailListResponse.
            Responses.EmailListResponse(
                decryptedMessages,
                response.lastOffset,
                response.nextOffset,
                response.hasMore,
                response.lastRevisionID,
            )
        }.flatMap { response ->
            // Every sender and recipient address, so their users and key versions can be fetched
            val lookupKeys = mutableListOf<Pair<String, Int?>>()
            response.messages.forEach { message ->
                message.sender?.let { senderInfo ->
                    lookupKeys += senderInfo.email to message.signingKeyVersion
                    // An external address is looked up without a key version, because only the
                    // internal sender address is tied to signingKeyVersion.
                    senderInfo.externalEmail?.let { externalEmail -> lookupKeys += externalEmail to null }
                }
                // Each recipient contributes its external address if it has one, otherwise its
                // internal address, always with a null version.
                message.recipients?.let { recipients ->
                    lookupKeys += recipients
                        .entries.asSequence()
                        .flatMap { it.value.asSequence() }
                        .map { it.externalEmail ?: it.email }
                        .map { it to null }
                        .toList()
                }
            }

            // Duplicate addresses are not removed before this single batched lookup.
            UsersVersionFetch(lookupKeys.toList(), localUser.userID).operation(localUser.userID).map { usersAndAliases ->
                val senderMapByEmailAndKeyVersion =
                    usersAndAliases.users
                        .associateBy { user -> user.userID.lowercase() to user.keyVersion }
                // Keys are lowercased so that matching ignores case; if two aliases share an
                // address, associateBy keeps the last one.
                val senderMapByExternalEmail =
                    usersAndAliases.aliases
                        .associateBy { alias -> alias.externalEmail.lowercase() }

                // A sender is only matched when both the sender and its signing key version are known
                val messageSenderPairs =
                    response.messages.asSequence().map { message ->
                        message to
                            message.sender?.let { sender -> message.signingKeyVersion?.let { senderMapByEmailAndKeyVersion[sender.email.lowercase() to it] } }
                    }.toList()
                // Recipients are built from the map values, so duplicate keys collapse to one
                // entry. For example, 2 users and 1 alias give 3 recipients, and only the alias
                // ones carry an external email.
                val recipients =
                    (
                        senderMapByEmailAndKeyVersion
                            .values
                            .asSequence()
                            .map { user -> Recipient(user.displayName, user.userID, null) } +
                            senderMapByExternalEmail
                                .values
                                .asSequence()
                                .map { alias -> Recipient(alias.user.displayName, alias.user.userID, alias.externalEmail) }
                    ).toList()
                // nextOffset and hasMore come from the server reply unchanged.
                EmailListResponse(messageSenderPairs, recipients, response.lastRevisionID, response.nextOffset, response.hasMore)
            }
        }
}
