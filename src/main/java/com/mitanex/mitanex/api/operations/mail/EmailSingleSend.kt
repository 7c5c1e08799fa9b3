/*
 * Sends one message to many recipients under a fresh per-message key. It generates a FIPS key set,
 * uploads the blocks into the sender's own mail collection, serializes the metadata to JSON,
 * encrypts it, and signs the SHA-256 digest of that plaintext JSON. The message key is wrapped for
 * the sender and for each recipient that has a public key set. Groups are expanded into their
 * members, and TO and CC are merged into one list while BCC stays separate. Before the singleSend
 * call, the code derives an external-email case code from the recipient list.
 */
package com.mitanex.mitanex.api.operations.mail

import app.util.sha256
import app.util.defaultConfig
import app.util.toBase64String
import app.util.utf8Bytes
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.FipsEncryptor
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.MessageBuilder
import com.mitanex.mitanex.model.RecipientType
import io.reactivex.Observable

class EmailSingleSend(
    val recipients: Map<RecipientType, List<Recipient>>,
    val localUser: LocalUser,
    val messageBuilder: MessageBuilder,
    val attachments: List<Attachment>
) : NetworkOperation<Responses.SingleSendResponse> {

	/**
	 * Converts a recipient state into its wire form and always lowercases the user ID. Pending
	 * users, and users without a public key set, get no key version and no wrapped key. Only users
	 * with a key set get the message key wrapped to their public key. That wrapped key can still
	 * be null if wrappedKey returns null.
	 */
	private fun singleSendRecipient(recipient: RecipientState, encryptor: EncryptorType): SingleSendRecipient {
		return when (recipient) {
			is RecipientState.Pending -> SingleSendRecipient(
				userID = recipient.userID.lowercase(),
				keyVersion = null,
				wrappedEmailKey = null,
				externalEmail = null
			)
			is RecipientState.User -> {
				when (val publicKeySet = recipient.user.publicKeySet) {
					null -> SingleSendRecipient(
						userID = recipient.user.userID.lowercase(),
						keyVersion = null,
						wrappedEmailKey = null,
						externalEmail = recipient.externalEmail
					)
					else -> {
						val wrappedEmailKey =
							encryptor.wrappedKey(publicKeySet)?.toBase64String()
						val recipient = SingleSendRecipient(
							userID = recipient.user.userID.lowercase(),
							keyVersion = recipient.user.keyVersion,
							wrappedEmailKey = wrappedEmailKey,
							externalEmail = recipient.externalEmail
						)
						recipient
					}
				}
			}
		}
	}

	override fun networkOperation(): Observable<Responses.SingleSendResponse> {
		// A new key set is created on every call, so each message is encrypted under its own key.
		val emailKeySet = FipsEncryptor.KeySet.create()!!
		val encryptor = FipsEncryptor.create(
			keySet = emailKeySet,
			mode = EncryptorType.Mode.EMAIL
		)

		val signer = localUser.signKeySet!!.signer()

		val send = EmailBlocksUpload(
			messageBuilder = messageBuilder,
			encryptor = encryptor,
			publicKeySet = localUser.publicKeySet!!,
			keyVersion = localUser.keyVersion,
			mailCollectionID = localUser.mailCollectionID!!,
			attachments = attachments
		).operation()

		return send.flatMap { (finalEmail, _) ->
			val json = defaultConfig().toJson(
				messageBuilder.metadata(
					finalEmail,
					recipients
				)
			)
			// Throwing inside the flatMap lambda makes RxJava end the stream with an onError
			// carrying the APIError.
			val encryptedJson = encryptor.encrypt(
				json!!
			) ?: throw APIError(APIError.Type.FAILED_ENCRYPTION)

			val jsonBytes = json.utf8Bytes()
			// The signature covers the hash of the plaintext JSON, not the encrypted payload.
			val signatureBytes = jsonBytes.sha256()!!

			val signature = signer.signature(
				signatureBytes
			) ?: throw APIError(APIError.Type.FAILED_SIGNING)

			// The key is wrapped to the sender's own public key so the sender can unwrap it later.
			val wrappedKey = encryptor.wrappedKey(
				publicKeySet = localUser.publicKeySet
			) ?: throw APIError(APIError.Type.FAILED_ENCRYPTION)

			// This local map shadows the constructor property. From here on, the originals are
			// reached only through this@EmailSingleSend.
			val recipients: Map<RecipientType, List<SingleSendRecipient>> =
				recipients.mapValues { mapEntry ->
					mapEntry.value.flatMap { recipient ->
						when (recipient) {
							is Recipient.Individual -> listOf(
								singleSendRecipient(
									recipient = recipient.recipient,
									encryptor = encryptor
								)
							)
							is Recipient.Group -> {
								recipient.recipients.map {
									singleSendRecipient(it, encryptor)
								}
							}
						}
					}
				}

			val hasGroup = this@EmailSingleSend.recipients.values.flatten().filterIsInstance<Recipient.Group>().isNotEmpty()

			// Only Individual entries are collected here. Members of a Group are not checked for
			// an external email.
			val allRecipients = (this@EmailSingleSend.recipients.values.flatten().filterIsInstance<Recipient.Individual>())

			// 7: a recipient has an external email, 6: a group recipient is present, 5: neither
			val externalEmailCase = when {
				// The cases are checked in order, so 7 takes precedence over 6. For example, a
				// group plus one individual user with an external email gives 7.
				allRecipients
					.filter { it.recipient is RecipientState.User }
					.map { it.recipient as RecipientState.User }
					.any { it.externalEmail != null } -> 7

				hasGroup -> 6
				else -> 5
			}

			// The block ID argument lists the body block IDs first, then every attachment's block
			// IDs. distinct() removes equal entries, so a recipient listed in both TO and CC
			// appears once.
			singleSend(
				/* messageID = */ messageBuilder.messageID,
				/* inReplyTo = */ messageBuilder.inReplyTo,
				/* references = */ messageBuilder.references,
				/* encryptedEmailMetadata = */ encryptedJson!!,
				/* emailMetadataSignature = */ signature!!,
				/* emailMetadataWrappedEmailKey = */ wrappedKey!!,
				/* encryptedAttachmentBlockIDs = */ finalEmail.bodyBlockIDs + finalEmail.attachmentsSendData.flatMap { it.blockIDs },
				/* bccRecipients = */ (recipients[RecipientType.BCC] ?: emptyList()).distinct(),
				/* recipients = */ ((
					recipients[RecipientType.TO]
						?: emptyList()
					) + (recipients[RecipientType.CC] ?: emptyList())).distinct(),
				/* externalEmailCase = */ externalEmailCase
			)
		}
	}

	/**
	 * An entry in the recipients map: either a named group whose members are expanded one by one,
	 * or a single recipient.
	 */
	sealed class Recipient {
		class Group(
			val alias: String,
			val recipients: List<RecipientState>
		) : Recipient()

		class Individual(
			val recipient: RecipientState
		) : Recipient()
	}

	/**
	 * Pending carries only a user ID. User carries the resolved user and an optional external
	 * address, and it decides whether a key gets wrapped.
	 */
	sealed class RecipientState {
		class Pending(
			val userID: String
		) : RecipientState()

		class User(
			val user: com.mitanex.mitanex.model.User,
			val externalEmail: String?
		) : RecipientState()
	}
}
