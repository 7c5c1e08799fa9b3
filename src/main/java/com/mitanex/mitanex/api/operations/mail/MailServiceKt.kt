/*
 * Top-level functions that call the mail service and return RxJava Observables. Every function
 * builds a fresh MailService through ServiceFactory.createService, then passes its arguments
 * through or packs them into a request body. Functions that take a userID authenticate as that
 * user. getMailboxes uses caller credentials when they are given. The rest use the factory's
 * default mode. Mutating calls discard the server's reply and emit true. send and singleSend build
 * loosely typed maps in which byte arrays are Base64 text.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.model.Flag

import app.util.toBase64String

/**
 * The service's response is replaced by true for each emission, so callers learn only that the
 * delete succeeded; errors still reach onError.
 */
fun deleteEmail(
    mailCollectionID: String,
    mailboxID: String,
    messageServerID: String,
) = ServiceFactory.createService(MailService::class.java)
    .deleteEmail(mailCollectionID, mailboxID, messageServerID)
    .map { true }

fun deleteEmailThread(
    mailCollectionID: String,
    emailThreadID: String,
) = ServiceFactory.createService(MailService::class.java)
    .deleteEmailThread(mailCollectionID, emailThreadID)
    .map { true }

/**
 * Authenticates as userID rather than the default user; null limit and offset are handed to the
 * service unchanged.
 */
fun getEmails(
    userID: String,
    mailCollectionID: String,
    mailboxID: String,
    limit: Int?,
    offset: Int?,
) = ServiceFactory.createService(
    MailService::class.java,
    mode = ServiceFactory.AuthenticationMode.SpecifiedUser(userID),
).getEmails(mailCollectionID, mailboxID, limit, offset)

fun getEmailsSince(
    userID: String,
    mailCollectionID: String,
    sinceID: Int?,
) = ServiceFactory.createService(
    MailService::class.java,
    mode = ServiceFactory.AuthenticationMode.SpecifiedUser(userID),
).getEmailsSince(mailCollectionID, sinceID)

fun getMailboxes(
    mailCollectionID: String,
    requestCredentials: ServiceFactory.RequestCredentials?,
) = ServiceFactory.createService(
    MailService::class.java,
    mode = when (requestCredentials) {
        // With no credentials the default authentication mode is used, otherwise the request is
        // signed with the supplied credentials.
        null -> ServiceFactory.AuthenticationMode.Default()
        else -> ServiceFactory.AuthenticationMode.Credentialed(requestCredentials)
    },
).getMailboxes(mailCollectionID, false)

fun getMessage(
    mailCollectionID: String,
    messageID: String,
) = ServiceFactory.createService(MailService::class.java).getMessage(mailCollectionID, messageID)

fun getThread(
    userID: String,
    mailCollectionID: String,
    threadID: String,
    sinceID: Int?,
) = ServiceFactory.createService(
    MailService::class.java,
    mode = ServiceFactory.AuthenticationMode.SpecifiedUser(userID),
).getThread(mailCollectionID, threadID, sinceID)

/**
 * Source and destination mailboxes travel in the body as source_mailbox and dest_mailbox, not in
 * the path.
 */
fun moveEmailThread(
    mailCollectionID: String,
    emailThreadID: String,
    currentMailboxID: String,
    destinationMailboxID: String,
) = ServiceFactory.createService(MailService::class.java)
    .moveEmailThread(
        mailCollectionID,
        emailThreadID,
        Requests.MoveEmailRequest(
            currentMailboxID = currentMailboxID,
            destinationMailboxID = destinationMailboxID,
        ),
    ).map { true }

/**
 * Recipients are serialized with the JSON keys annotated on ResendData.Recipient.
 */
fun resend(resendData: ResendData) = ServiceFactory.createService(MailService::class.java).resend(mutableMapOf(
    "message_id" to resendData.messageID,
    "recipients" to resendData.recipients,
))

fun send(
    mailCollectionID: String,
    messageID: String,
    mailboxID: String?,
    bodySnippet: ByteArray,
    bodyBlockIDs: List<String>,
    bodySize: Int,
    privateMetadata: ByteArray,
    inReplyTo: String?,
    references: List<String>,
    attachments: List<AttachmentSendData>,
): Observable<Boolean> {
    // Only a message filed into a mailbox starts flagged SEEN; for example, mailboxID "sent" gives
    // a one-element list, while null gives an empty list.
    val flags = if (mailboxID == null) emptyList() else listOf(Flag.SEEN.toString())
    // Snippet, attachment names and private metadata are Base64-encoded, and the protocol version
    // is fixed at 4 here, unlike singleSend.
    val message = mutableMapOf<String, Any>(
        "message_id" to messageID,
        "flags" to flags,
        "body" to mapOf("snippet" to bodySnippet.toBase64String(), "block_ids" to bodyBlockIDs, "size" to bodySize),
        "attachments" to attachments.map {
            mapOf(
                "name" to it.encryptedName.toBase64String(),
                "block_ids" to it.blockIDs,
                "size" to it.size,
                "metadata" to it.metadata,
            )
        },
        "private_metadata" to privateMetadata.toBase64String(),
        "references" to references,
        "protocol_version" to 4,
    )
    // The key is left out entirely rather than sent as null when there is no reply target.
    if (inReplyTo != null) {
        message["in_reply_to"] = inReplyTo
    }
    val service = ServiceFactory.createService(MailService::class.java)
    // With a mailbox the message is wrapped and sent to that mailbox
    val request = if (mailboxID != null) {
        service.send(mailCollectionID, mailboxID, mutableMapOf("message" to message))
    } else {
        // Without a mailbox the message map is sent bare to the collection-level endpoint.
        service.send(mailCollectionID, message)
    }
    return request.map { true }
}

/**
 * The caller chooses the protocol version, and the service's SingleSendResponse is returned as is
 * rather than mapped to true.
 */
fun singleSend(
    messageID: String,
    inReplyTo: String?,
    references: List<String>,
    privateMetadata: ByteArray,
    signature: ByteArray,
    wrappedKey: ByteArray,
    blockIDs: List<String>,
    bccs: List<SingleSendRecipient>,
    recipients: List<SingleSendRecipient>,
    protocolVersion: Int,
): Observable<Responses.SingleSendResponse> {
    val message = mutableMapOf<String, Any>(
        "protocol_version" to protocolVersion,
        "message_id" to messageID,
        "references" to references,
        "private_metadata" to privateMetadata.toBase64String(),
        "signature" to signature.toBase64String(),
        "wrapped_key" to wrappedKey.toBase64String(),
        "block_ids" to blockIDs,
    )
    if (inReplyTo != null) {
        message["in_reply_to"] = inReplyTo
    }
    return ServiceFactory.createService(MailService::class.java)
        .singleSend(
            mutableMapOf(
                "message" to message,
                "bccs" to bccs,
                "recipients" to recipients,
            ),
        )
}

/**
 * Flags are sent as their toString values together with the last known version, and the observable
 * emits the version from the response.
 */
fun update(
    mailCollectionID: String,
    mailboxID: String,
    messageServerID: String,
    flags: List<Flag>,
    version: String,
) = ServiceFactory.createService(MailService::class.java)
    .update(
        mailCollectionID,
        mailboxID,
        messageServerID,
        Requests.EmailUpdateRequest(
            flags = flags.map { it.toString() },
            lastVersion = version,
        ),
    ).map { it.version }
