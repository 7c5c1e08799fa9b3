/*
 * Turns an EmailMessage and the sending user's document into the pieces a send needs: metadata
 * maps, a JSON-encoded body and a short plain-text snippet. The first metadata overload describes
 * a message whose body and attachments were already uploaded as blocks, splitting resolved
 * recipients into individuals and groups. The second builds the metadata for one given recipient,
 * carrying a signature and signing key version. Every getter reads through to the wrapped message
 * on each call.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.api.operations.mail.EmailBlocksUpload
import com.mitanex.mitanex.api.operations.mail.EmailBodyLoad
import com.mitanex.mitanex.api.operations.mail.EmailSingleSend
import com.mitanex.mitanex.model.documents.UserDocument
import app.util.defaultConfig as Json
import app.util.utf8Bytes

class MessageBuilder(private val emailMessage: EmailMessage, localUser: UserDocument) {

    val from = Recipient(localUser.displayName, localUser.email, null)

    val inReplyTo: String?
        get() = emailMessage.inReplyTo

    /**
     * The stored ID is wrapped in angle brackets, the form Message-ID headers use.
     */
    val messageID: String
        get() = "<${emailMessage.messageID}>"

    val references: List<String>
        get() = emailMessage.references

    val subject: String
        get() = emailMessage.subject

    fun metadata(uploadData: EmailBlocksUpload.UploadData, recipients: Map<RecipientType, List<EmailSingleSend.Recipient>>, ): Map<String, Any?> {
        // Only Individual entries are kept here; Group entries go to the groups lists, so a mixed
        // TO list is split between "tos" and "tos_groups".
        val toRecipients = recipients[RecipientType.TO]?.mapNotNull { (it as? EmailSingleSend.Recipient.Individual)?.let { individual -> getJson(individual.recipient) } } ?: emptyList()
        val ccRecipients = recipients[RecipientType.CC]?.mapNotNull { (it as? EmailSingleSend.Recipient.Individual)?.let { individual -> getJson(individual.recipient) } } ?: emptyList()
        // Each group becomes its alias plus the JSON of every member.
        val toGroups = recipients[RecipientType.TO]?.mapNotNull { (it as? EmailSingleSend.Recipient.Group)?.let { group -> mapOf("alias" to group.alias, "users" to group.recipients.map { getJson(it) }) } } ?: emptyList()
        val ccGroups = recipients[RecipientType.CC]?.mapNotNull { (it as? EmailSingleSend.Recipient.Group)?.let { group -> mapOf("alias" to group.alias, "users" to group.recipients.map { getJson(it) }) } } ?: emptyList()

        // The body size is the character count of the plain text only; the HTML part is not
        // counted.
        return mapOf<String, Any?>(
            "subject" to subject,
            "sender" to from.email,
            "tos" to toRecipients,
            "ccs" to ccRecipients,
            "body" to mapOf(
                "snippet" to snippet(),
                "block_ids" to uploadData.bodyBlockIDs,
                "size" to emailMessage.body.plain.length
            ),
            "attachments" to uploadData.attachmentsSendData.map {
                mapOf(
                    "name" to it.name,
                    "block_ids" to it.blockIDs,
                    "size" to it.size,
                    "metadata" to it.metadata
                )
            },
            "other_headers" to emptyMap<String, String>(),
            "ccs_groups" to ccGroups,
            "tos_groups" to toGroups
        )
    }

    /**
     * BCC addresses are hidden per recipient: the sender's copy lists every BCC, and anyone else
     * sees only their own address. For example, with bccs [a, b], recipient b gets ["b"] and
     * recipient c gets [].
     */
    fun metadata(recipientEmail: String, signature: String, signingKeyVersion: Int): Map<String, Any?> {
        return mapOf<String, Any?>(
            "subject" to subject,
            "tos" to (emailMessage.recipients[RecipientType.TO]?.map { recipient -> recipient.displayEmail } ?: emptyList()),
            "ccs" to (emailMessage.recipients[RecipientType.CC]?.map { recipient -> recipient.displayEmail } ?: emptyList()),
            "bccs" to (emailMessage.recipients[RecipientType.BCC]?.map { recipient -> recipient.displayEmail } ?: emptyList()).let { bccs -> if (recipientEmail == from.email) bccs else bccs.filter { it == recipientEmail} },
            "sender" to from.email,
            "signature" to signature,
            "signing_key_version" to signingKeyVersion
        )
    }

    /**
     * A Pending recipient has no key version yet, so null is sent and no external_email key is
     * added.
     */
    private fun getJson(state: EmailSingleSend.RecipientState): Map<String, Any?> {
        return when (state) {
            is EmailSingleSend.RecipientState.User -> mapOf(
                "user_id" to state.user.userID,
                "key_version" to state.user.keyVersion,
                "external_email" to state.externalEmail
            )
            is EmailSingleSend.RecipientState.Pending -> mapOf(
                "user_id" to state.userID,
                "key_version" to null
            )
        }
    }

    /**
     * The plain and HTML bodies are encoded as JSON with the defaultConfig encoder and returned as
     * UTF-8 bytes.
     */
    fun jsonMessageData(): ByteArray =
        Json.toJson(EmailBodyLoad.NetworkBody(emailMessage.body.plain, emailMessage.body.html)).utf8Bytes

    fun snippet(): String {
        val plainTrimmed = emailMessage.body.plain.trim()
        // The range is inclusive, so up to 1025 characters are kept. A 10-character body gives
        // 0..9, the whole text, and an empty trimmed body gives 0..-1, an empty string.
        return plainTrimmed.substring(0..1024.coerceAtMost(plainTrimmed.length - 1))
    }
}
