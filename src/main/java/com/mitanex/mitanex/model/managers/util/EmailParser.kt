/*
 * Merges a NetworkEmailMessage into the local Couchbase Lite database, and keeps a recipient's
 * stored display name current. The message parse loads the stored EmailMessageDocument by
 * identifier or builds a new one, and resolves the sender and every recipient to UserDocuments. It
 * then takes one of two paths. When the message is not deleted, passes the signature check for its
 * protocol version and carries a newer version, its fields are copied onto the document and the
 * document is saved. Deleted or unverifiable messages are purged instead. The logic lives in
 * default interface methods, so every implementer shares it.
 */
package com.mitanex.mitanex.model.managers.util

import com.couchbase.lite.Database
import app.util.sha256
import app.util.utf8Bytes
import com.mitanex.mitanex.model.Flag
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.api.NetworkEmailMessage
import com.mitanex.mitanex.model.documents.BlockDocument
import com.mitanex.mitanex.model.documents.EmailAttachmentDocument
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.EmailRecipientDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.purge
import com.mitanex.mitanex.model.documents.save

interface EmailParser {
    fun parse(networkEmailMessage: NetworkEmailMessage, sender: User?, database: Database) {
        // A newly built document takes its signature from the network copy; an existing one keeps
        // the signature it was stored with, since nothing below assigns it again.
        var emailMessageDocument = document<EmailMessageDocument>(database, networkEmailMessage.identifier)
        if (emailMessageDocument == null) {
            emailMessageDocument = EmailMessageDocument(
                networkEmailMessage.identifier,
                networkEmailMessage.messageID,
                networkEmailMessage.threadID
            ).also { it.signature = networkEmailMessage.signatureData }
        }
        
        // A message without a sender throws here, before anything is saved or purged.
        val networkSender = networkEmailMessage.sender!!
        val senderDocument = UserDocument.user(networkSender.email, networkSender.externalEmail, database)
        
        if (!networkEmailMessage.isDeleted() && verify(networkEmailMessage, sender)) {
            // A version that is not newer returns without writing, so repeated or out-of-order
            // copies leave the stored document unchanged; a new document is compared against the
            // version it starts with.
            if (!newer(networkEmailMessage.version, emailMessageDocument.version)) return
            
            emailMessageDocument.collectionID = collectionID(networkEmailMessage, sender)
            emailMessageDocument.encoding = networkEmailMessage.encoding()
            emailMessageDocument.date = networkEmailMessage.date()
            
            // Attachments are stored sorted by name, so their stored order does not follow the
            // network order that the version 4 signature check uses.
            emailMessageDocument.attachments = networkEmailMessage.attachments
                .sortedWith { a1, a2 -> compareValues(a1.name, a2.name) }
                .map {
                    EmailAttachmentDocument(
                        it.name, it.size, it.blocks.map { b ->
                            BlockDocument(b.identifier, b.wrappedKey, b.keyVersion)
                        }
                    ).also { emailAttachmentDocument ->
                        emailAttachmentDocument.mimeType = it.getMimeType()
                        emailAttachmentDocument.contentDisposition = it.getContentDisposition()
                        emailAttachmentDocument.contentID = it.getContentID()
                    }
                }
            
            // Flag strings that flagForString maps to null are dropped.
            emailMessageDocument.flags = networkEmailMessage.flags.mapNotNull { Flag.flagForString(it) }
            
            emailMessageDocument.senderID = senderDocument.id
            emailMessageDocument.subject = networkEmailMessage.subject ?: ""
            
            // When recipients is null, the stored recipient list is left as it was. Otherwise the
            // list is replaced with one entry per participant, tagged with its recipient type, so
            // two To and one Cc give three entries.
            networkEmailMessage.recipients?.let { recipientMap ->
                val emailRecipients = mutableListOf<EmailRecipientDocument>()
                recipientMap.forEach { (type, participants) ->
                    emailRecipients.addAll(
                        participants.map { participant ->
                            val recipientDocument = UserDocument.user(participant.email, participant.externalEmail, database)
                            EmailRecipientDocument(type, recipientDocument.id)
                        }
                    )
                }
                emailMessageDocument.recipients = emailRecipients
            }
            
            emailMessageDocument.version = networkEmailMessage.version
            emailMessageDocument.bodyBlocks = networkEmailMessage.body.blocks.map { b->
                BlockDocument(b.identifier, b.wrappedKey, b.keyVersion) 
            }
            
            emailMessageDocument.bodySnippet = networkEmailMessage.body.snippet
            emailMessageDocument.mailboxID = networkEmailMessage.mailboxID
            
            emailMessageDocument.inReplyTo = networkEmailMessage.inReplyTo
            emailMessageDocument.references = networkEmailMessage.references
            
            database.save(emailMessageDocument)
        } else {
            // The document may be one just built above and never stored; any exception from purge
            // is swallowed so that parse returns normally.
            try {
                database.purge(emailMessageDocument)
            } catch (e: Exception) {
                // purge failures are ignored
            }
        }
    }
    
    fun parse(recipient: Recipient, database: Database) {
        val recipientDocument = UserDocument.user(recipient.email, recipient.externalEmail, database)
        // A write happens only when the names differ, so unchanged recipients cost nothing; a null
        // incoming display name also replaces a stored one.
        if (recipient.displayName != recipientDocument.displayName) {
            recipientDocument.displayName = recipient.displayName
            database.save(recipientDocument)
        }
    }
    
    /**
     * Versions are revision numbers: a copy that a slow reload brings back, older than the one a
     * patch stored, changes nothing. Versions that are not numbers only differ or not.
     */
    private fun newer(version: String, than: String): Boolean {
        val number = version.toLongOrNull()
        val stored = than.toLongOrNull()
        // As numbers, "12" is newer than "9", although it would not be as a string. When either
        // side is not a number, any difference counts as newer, so "b" against "c" returns true.
        return if (number != null && stored != null) number > stored else version != than
    }

    private fun collectionID(networkEmailMessage: NetworkEmailMessage, sender: User?): String? {
        return when (networkEmailMessage.protocolVersion) {
            // With no protocol version, or version 0 to 4, the message goes to the local user's
            // mail collection. Versions 5 to 7 use the sender's collection. With no sender, or any
            // other version, the result is null.
            null, in 0..4 -> LocalUser.instance().mailCollectionID
            5, 6, 7 -> if (sender != null) sender.mailCollectionID else null
            else -> null
        }
    }
    
    private fun verify(networkEmailMessage: NetworkEmailMessage, sender: User?): Boolean {
        return when (networkEmailMessage.protocolVersion) {
            // With no protocol version, or version 0 to 3, the message passes without any
            // signature check.
            null, in 0..3 -> true
            // version 4 signs the body and attachment block identifiers
            4 -> {
                val bodyHash = networkEmailMessage.body.blocks.map { it.identifier }
                val attachmentsHashes = networkEmailMessage.attachments
                    .flatMap { it.blocks.map { b -> b.identifier }}
                // Body identifiers come first, then attachment identifiers in network order.
                // Duplicates keep their first position, and everything is concatenated with no
                // separator, so the signed string depends on this order.
                val allHashes = listOf(bodyHash, attachmentsHashes)
                    .flatten()
                    .distinct()
                    .joinToString("")
                
                networkEmailMessage.signatureData?.let {
                    SignerType.verify(
                        it,
                        allHashes.utf8Bytes(),
                        sender?.verifyKeySet ?: return false
                    )
                } ?: false
            }
            // versions 5 to 7 sign a hash of the private metadata
            5, 6, 7 -> {
                // Missing private metadata fails verification before the signature is looked at.
                val metadataHash = networkEmailMessage.privateMetadata?.let { it.sha256() } ?: return false
                networkEmailMessage.signatureData?.let {
                    SignerType.verify(
                        it,
                        metadataHash,
                        sender?.verifyKeySet ?: return false
                )
                } ?: false
            }
            else -> false
        }
    }
}
