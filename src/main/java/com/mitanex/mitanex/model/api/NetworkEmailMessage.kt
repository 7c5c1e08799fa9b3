/*
 * Holds one email message as the server sends it, and decrypt turns it into readable form.
 * encryptor picks how to unwrap the message key from the protocol version. decrypt then opens the
 * private metadata and checks the external sender and recipients against copies the server wrapped
 * separately. It then fills the mutable properties declared below. Messages with protocolVersion
 * above 4 carry their body and attachment descriptions inside the metadata; older messages must
 * already have body and attachments set, and only their snippet and attachments are decrypted.
 */
package com.mitanex.mitanex.model.api

import app.util.decodeBase64
import app.util.defaultConfig
import app.util.parseDate
import app.util.utf8String
import com.google.gson.annotations.SerializedName
import com.mitanex.mitanex.model.BlockInterface
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.Flag
import com.mitanex.mitanex.model.Group
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.RecipientType
import com.mitanex.mitanex.model.documents.Encoding
import java.util.Date

class NetworkEmailMessage(
    @SerializedName("id")
    val identifier: String,
    @SerializedName("message_id")
    val messageID: String,
    @SerializedName("thread_id")
    val threadID: String,
    val version: String,
    val flags: List<String>,
    val timestamp: String,
    @SerializedName("mailbox_id")
    val mailboxID: String,
    @SerializedName("is_deleted")
    val deleted: Boolean,
    @SerializedName("in_reply_to")
    val inReplyTo: String?,
    val references: List<String>,
    @SerializedName("private_metadata")
    val privateMetadataEncoded: String,
    @SerializedName("protocol_version")
    val protocolVersion: Int?,
    @SerializedName("signature")
    val encodedSignature: String?,
    @SerializedName("wrapped_key")
    val wrappedKey: String?,
    @SerializedName("wrapped_recipients")
    val wrappedRecipients: String?,
    @SerializedName("wrapped_bccs")
    val wrappedBccs: String?,
    @SerializedName("recipient_key_version")
    val recipientKeyVersion: Int?,
    @SerializedName("sender_key_version")
    val senderKeyVersion: Int?,
    @SerializedName("wrapped_external_sender")
    val wrappedExternalSender: String?,
) : KeyUnwrapper {

    /**
     * Throws a plain Exception instead of returning null when parseDate cannot read the timestamp,
     * so callers that need a date must handle it.
     */
    fun date(): Date =
        parseDate(timestamp) ?: throw Exception("Invalid timestamp format")

    fun encoding(): Encoding =
        Encoding.fromProtocolVersion(protocolVersion)

    /**
     * Builds the encryptor for version 5 and up from the public and private key sets for the
     * chosen key version plus the decoded wrappedKey. It returns null if that version has no keys,
     * either set is missing, or wrappedKey is absent. Version 4 and below, and a null version, go
     * to unwrapWithKeys instead. For example, protocolVersion 4 skips the key-set lookup entirely.
     */
    fun encryptor(localUser: LocalUser): EncryptorType? {
        val version = protocolVersion
        if (version != null && version > 4) {
            // Pick the key set matching the version the envelopes were wrapped
            // with. Fall back to the current version when the recipient's
            // version is missing.
            val keyVersion = recipientKeyVersion ?: localUser.keyVersion
            val keys = localUser.keysForVersion(keyVersion) ?: return null
            val encryptionAlg = keys.publicKeySet ?: return null
            val signingAlg = keys.privateKeySet ?: return null
            val wrapped = run { val s = wrappedKey; if (s == null) null else decodeBase64(s) } ?: return null
            return EncryptorType.from(
                encryptionAlg,
                signingAlg,
                EncryptorType.Mode.EMAIL,
                wrapped,
            )
        }
        return unwrapWithKeys(localUser)
    }

    /**
     * True if either the DELETED flag string appears in flags or the deleted field is set.
     */
    fun isDeleted(): Boolean {
        return if (flags.contains(Flag.DELETED.toString())) {
             true
        } else {
            deleted
        }
    }

    /**
     * Not a constructor property; the legacy branch of decrypt and the blocks getter read it, so
     * it must be assigned before either runs or the access throws.
     */
    lateinit var body: NetworkBody
    lateinit var attachments: List<NetworkAttachment>
    var subject: String? = null

    var privateMetadata: ByteArray? = null

    var recipients: MutableMap<RecipientType, List<NetworkParticipant>>? = null

    var sender: NetworkParticipant? = null

    var externalSender: String? = null

    var signatureData: ByteArray? = null

    var signingKeyVersion: Int? = null

    /**
     * Returns this after filling the properties, or null at the first failed step. Properties set
     * before that step, such as privateMetadata, subject and externalSender, keep their new values
     * even when null is returned.
     */
    fun decrypt(localUser: LocalUser): NetworkEmailMessage? {
        val encryptor = encryptor(localUser) ?: return null
        val metadataBytes = encryptor.decrypt(decodeBase64(privateMetadataEncoded)) ?: return null
        privateMetadata = metadataBytes

        // The metadata is read as a generic map, so numbers arrive as Number and nested objects as
        // maps; that is why the reads below use safe casts and toInt.
        @Suppress("UNCHECKED_CAST")
        val metadata = defaultConfig().fromJson(String(metadataBytes), MutableMap::class.java) as Map<String, Any?>
        subject = metadata["subject"] as? String
        // A missing sender aborts the whole decrypt, while a missing subject just leaves it null.
        val senderAddress = metadata["sender"] as? String ?: return null
        val inlineExternalSender = metadata["external_sender"] as? String

        // Authenticate the external sender.
        val serverExternal = serverExternalSender(wrappedExternalSender, encryptor)
        externalSender = serverExternal
        val lhsExt = serverExternal?.lowercase()
        val rhsExt = inlineExternalSender?.lowercase()
        if (lhsExt != rhsExt) return null

        sender = NetworkParticipant(senderAddress, inlineExternalSender)

        val version = protocolVersion
        // Uses the same threshold as encryptor, so this branch always runs with an encryptor built
        // from the message's own wrapped key.
        val isV5 = version != null && version > 4

        if (isV5) {
            signatureData = encodedSignature?.let { decodeBase64(it) }
            signingKeyVersion = senderKeyVersion

            // v5 inline body / attachments.
            val bodyMap = metadata["body"] as? Map<*, *> ?: return null
            val snippet = bodyMap["snippet"] as? String ?: return null
            val blockIds = bodyMap["block_ids"] as? List<*> ?: return null
            val size = bodyMap["size"] as? Number ?: return null
            // Every block of the body and of each attachment shares this one wrapped key and key
            // version.
            val wrapped = wrappedKey ?: return null
            val keyVersion = recipientKeyVersion ?: localUser.keyVersion

            body = NetworkBody(
                snippet,
                blockIds.map { NetworkBlock(it as String, keyVersion, wrapped) },
                size.toInt()
            )

            val attachmentList = metadata["attachments"] as? List<*> ?: return null
            // An attachment entry lacking name, block_ids, size or metadata is dropped instead of
            // failing the message.
            val decryptedAttachments = attachmentList.mapNotNull { rawAtt ->
                val attachMap = rawAtt as Map<*, *>
                val name = attachMap["name"] as? String ?: return@mapNotNull null
                val rawBlockIds = attachMap["block_ids"] as? List<*> ?: return@mapNotNull null
                val attSize = attachMap["size"] as? Number ?: return@mapNotNull null
                val attMetaEnvelope = attachMap["metadata"] as? Map<*, *> ?: return@mapNotNull null
                NetworkAttachment(
                    name = name,
                    size = attSize.toInt(),
                    blocks = rawBlockIds.map {
                        NetworkBlock(it as String, keyVersion, wrapped)
                    },
                    metadata = attMetaEnvelope as Map<String, Any>
                )
            }
            attachments = decryptedAttachments

            // Build recipient lists: the server envelope must match the inline
            // to/cc recipients, group members included.
            val serverAllRecipients = serverRecipients(wrappedRecipients, encryptor) ?: return null
            // Missing to or cc lists count as empty, unlike a missing body or attachments list,
            // which fails the decrypt.
            val tos = metadata["tos"] as? List<*> ?: emptyList<Any>()
            val ccs = metadata["ccs"] as? List<*> ?: emptyList<Any>()
            fun parseParts(list: List<*>): List<NetworkParticipant> {
                return list.mapNotNull { rawAny -> val raw = rawAny as Map<*, *>
                    val userId = raw["user_id"] as? String ?: return@mapNotNull null
                    NetworkParticipant(userId, raw["external_email"] as? String)
                }
            }
            val toPartics = parseParts(tos)
            val ccPartics = parseParts(ccs)

            // Groups: extract from inline metadata and include members in the
            // inline recipient union for authentication.
            val tosGroups = groups(metadata, "tos_groups")
            val ccsGroups = groups(metadata, "ccs_groups")
            val inlineAllRecipientIds = toPartics + ccPartics +
                    tosGroups.flatMap { g -> g.users.map { NetworkParticipant(it, null) } } +
                    ccsGroups.flatMap { g -> g.users.map { NetworkParticipant(it, null) } }
            // Compared as sets, so order and repeated entries don't matter, but a recipient
            // present on only one side rejects the message. For example, server {a, b} against
            // inline to [a] plus a group holding b passes.
            if (serverAllRecipients.toSet() != inlineAllRecipientIds.toSet()) return null

            // The lists shown to the user name each group by its alias, not by its members.
            val allTo = toPartics + tosGroups.map { NetworkParticipant(it.alias, null) }
            val allCc = ccPartics + ccsGroups.map { NetworkParticipant(it.alias, null) }
            val serverBccs = serverRecipients(wrappedBccs, encryptor) ?: emptyList()
            val localUserId = localUser.userID.lowercase()
            val isSender = localUserId == senderAddress.lowercase()
            // The sender, or anyone in to or cc including group members, sees the server's bcc
            // list. Anyone else can only be a bcc recipient and sees just themselves. A missing or
            // unopenable bcc envelope gives an empty list.
            val authedBccs =
                if (isSender || inlineAllRecipientIds.contains(NetworkParticipant(localUserId, null))) serverBccs
                else listOf(NetworkParticipant(localUserId, null))

            recipients = HashMap<RecipientType, List<NetworkParticipant>>().apply {
                put(RecipientType.TO, allTo)
            }
            recipients?.put(RecipientType.CC, allCc)
            recipients?.put(RecipientType.BCC, authedBccs)
        } else {
            // Legacy path: recipients come from the private metadata.
            signatureData = (metadata["signature"] as? String)?.let { decodeBase64(it) }
            signingKeyVersion = (metadata["signing_key_version"] as? Number)?.toInt()

            // Starts empty; a recipient type whose list is absent is left out of the map rather
            // than stored as empty.
            recipients = HashMap<RecipientType, List<NetworkParticipant>>()
            parseRecipients(this, metadata["tos"] as? List<*>, RecipientType.TO)
            parseRecipients(this, metadata["ccs"] as? List<*>, RecipientType.CC)
            parseRecipients(this, metadata["bccs"] as? List<*>, RecipientType.BCC)

            // Legacy messages carry the snippet encrypted.
            val decryptedSnippet = encryptor.decrypt(decodeBase64(body.snippet))
            body.snippet = decryptedSnippet?.let { utf8String(it) } ?: ""
            attachments = attachments.mapNotNull { it.decrypt(localUser) }
        }

        return this
    }

    private fun serverExternalSender(wrapped: String?, encryptor: EncryptorType): String? {
        // Returns null when the envelope is absent or cannot be opened; decrypt then accepts the
        // message only if it has no inline external sender.
        val bytes = wrapped?.let { decodeBase64(it) } ?: return null
        val decrypted = encryptor.open(bytes) ?: return null
        return utf8String(decrypted)
    }

    /**
     * Null means the envelope is absent, cannot be opened, or is not valid UTF-8 text; entries
     * without a user_id are skipped.
     */
    private fun serverRecipients(wrapped: String?, encryptor: EncryptorType): List<NetworkParticipant>? {
        val bytes = wrapped?.let { decodeBase64(it) } ?: return null
        val blob = encryptor.open(bytes) ?: return null
        val json = utf8String(blob) ?: return null
        @Suppress("UNCHECKED_CAST")
        val list = defaultConfig().fromJson(json, MutableList::class.java) as Iterable<Any?>
        return list.mapNotNull { raw ->
            val map = raw as? Map<*, *> ?: return@mapNotNull null
            val userId = map["user_id"] as? String ?: return@mapNotNull null
            NetworkParticipant(userId, map["external_email"] as? String)
        }
    }

    /**
     * A missing key gives no groups; groups lacking alias or users are dropped, and so are members
     * without a user_id.
     */
    private fun groups(metadata: Map<String, Any?>, key: String): List<Group> {
        val raw = metadata[key] as? List<*> ?: return emptyList()
        return raw.mapNotNull { any ->
            val entry = any as Map<*, *>
            val alias = entry["alias"] as? String ?: return@mapNotNull null
            val users = entry["users"] as? List<*> ?: return@mapNotNull null
            val userIds = users.mapNotNull { u -> (u as Map<*, *>)["user_id"] as? String }
            Group(alias, userIds)
        }
    }

    private fun parseRecipients(message: NetworkEmailMessage, rawRecipientsList: List<*>?, recipientType: RecipientType) {
        // Null and non-string entries are dropped; a missing list returns without touching the
        // map.
        val mapped = rawRecipientsList?.mapNotNull { it?.let { it as? String } } ?: return
        message.recipients?.put(recipientType, mapped.map { NetworkParticipant(it, null) })
    }

    /**
     * Reads body, so body must be assigned before anything asks for blocks.
     */
    override val blocks: List<BlockInterface>
        get() = body.blocks
}
