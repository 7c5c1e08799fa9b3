/*
 * Sends one email to a single recipient. It builds an encryptor from the local user's own key pair
 * and uploads the body and attachment blocks through EmailBlocksUpload, using the recipient's
 * public keys, key version and mail collection. It then signs the uploaded block IDs, encrypts
 * metadata that carries that signature, and hands everything to send. The returned Observable
 * emits the recipient's address for each item that send emits.
 */
package com.mitanex.mitanex.api.operations.mail

import app.util.defaultConfig
import app.util.toBase64String
import app.util.utf8Bytes
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.MessageBuilder
import io.reactivex.Observable

class EmailSend(
	val localUser: LocalUser,
	val recipientEmail: String,
	val recipientPublicKeySet: EncryptorType.PublicKeySet,
	val recipientKeyVersion: Int,
	val recipientMailCollectionID: String,
	val messageBuilder: MessageBuilder,
	val attachments: List<Attachment>,
	val mailboxID: String?,
) : NetworkOperation<String> {
	override fun networkOperation(): Observable<String> {
		// These non-null assertions throw before anything is uploaded if the local user has no
		// public, private or signing key set, or if EncryptorType.from returns null.
		val publicKeySet = localUser.publicKeySet!!
		val privateKeySet = localUser.privateKeySet!!
		val encryptor = EncryptorType.from(
			publicKeySet = publicKeySet,
			privateKeySet = privateKeySet,
			mode = EncryptorType.Mode.EMAIL
		)!!
		val signer = localUser.signKeySet!!.signer()

		val send = EmailBlocksUpload(
			messageBuilder = messageBuilder,
			encryptor = encryptor,
			publicKeySet = recipientPublicKeySet,
			keyVersion = recipientKeyVersion,
			mailCollectionID = recipientMailCollectionID,
			attachments = attachments
		).operation()

		// This runs only after the upload emits. Each emission yields a pair of the uploaded block
		// IDs and the encrypted preview data.
		return send.flatMap { (finalEmail, emailPreviewData) ->
			val data = listOf(
				finalEmail.bodyBlockIDs,
				finalEmail.attachmentsSendData.fold(
					initial = mutableListOf<String>(),
					operation = { acc, data ->
						acc.addAll(data.blockIDs)
						acc
					}
				)
			)
				.flatten().filterNotNull().joinToString(separator = "").utf8Bytes()

			// The signed bytes are all body block IDs followed by each attachment's block IDs in
			// list order, with nulls dropped, joined with no separator and UTF-8 encoded. For
			// example, body ["a","b"] and one attachment ["c"] sign "abc".
			val signature = signer.signature(data)!!

			val metadata = messageBuilder.metadata(
				recipientEmail = recipientEmail,
				signature = signature.toBase64String(),
				signingKeyVersion = localUser.keyVersion
			)

			// The metadata is encrypted below with the sender's own encryptor, not with the
			// recipient's keys.
			val json = defaultConfig().toJson(metadata)

			val mailCollectionID = recipientMailCollectionID

			send(
				/* recipientMailCollectionID = */ mailCollectionID,
				/* messageID = */ messageBuilder.messageID,
				/* senderMailboxID = */ mailboxID,
				/* emailPreview = */ emailPreviewData.encryptedBodySnippet,
				/* encryptedFullBlockIDs = */ finalEmail.bodyBlockIDs,
				/* numberOfBlocks = */ emailPreviewData.encryptedBody.size,
				/* emailMetadata = */ encryptor.encrypt(json!!)!!,
				/* inReplyTo = */ messageBuilder.inReplyTo,
				/* references = */ messageBuilder.references,
				/* encryptedAttachmentBlockIDs = */ finalEmail.attachmentsSendData
			)
				.map {
					// The server response is discarded. Callers receive the recipient address,
					// which tells them which send finished.
					recipientEmail
				}
		}
	}
}
