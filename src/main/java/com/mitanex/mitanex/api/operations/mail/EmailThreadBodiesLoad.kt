/*
 * Loads the bodies of several email messages in one bulk storage request and pairs each body with
 * its message ID. joinableBlocksList first builds an encryptor for each message from the local
 * user's keys. networkOperation passes these to StorageBulkLoad and reads each returned plaintext
 * according to that message's encoding. Messages that get no encryptor, and returned IDs that are
 * not known, are left out.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import app.util.decodeBase64
import app.util.defaultConfig
import app.util.utf8String
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.api.operations.storage.StorageBulkLoad
import com.mitanex.mitanex.model.Block
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.documents.Encoding

class EmailThreadBodiesLoad(private val messagesData: List<MessageData>,
                            private val userID: String? = null)
    : NetworkOperation<List<Pair<String, EmailBodyLoad.NetworkBody>>> {
    /**
     * Input for one message: its blocks go into the bulk load, and its encoding decides how the
     * returned plaintext is read.
     */
    class MessageData(val id: String,
                      val collectionID: String,
                      val blocks: List<Block>,
                      val encoding: Encoding)

    /**
     * Skips a message rather than failing when it has no blocks, its first block has no wrapped
     * key, the user has no keys for that block's keyVersion, either key set is missing, or
     * EncryptorType.from returns null.
     */
    private fun joinableBlocksList(messagesData: List<MessageData>,
                                   localUser: LocalUser): List<StorageBulkLoad.JoinableBlocks> {
        return messagesData.mapNotNull { messageData ->
            messageData.blocks.firstOrNull()?.wrappedKey?.decodeBase64()?.let { encodedWrappedKey ->
                val localKeys = messageData.blocks.firstOrNull()?.let { localUser.keysForVersion(it.keyVersion) }

                // TODO: Test key pair lookup?
                val keySet = localKeys?.publicKeySet ?: return@mapNotNull null
                val privateKeySet = localKeys.privateKeySet ?: return@mapNotNull null
                // Only the first block's wrapped key and key version are used, so every block of
                // the message goes through this one encryptor.
                val encryptorType = EncryptorType.from(keySet, privateKeySet, EncryptorType.Mode.EMAIL, encodedWrappedKey)
                encryptorType?.let { StorageBulkLoad.JoinableBlocks(messageData.id, messageData.collectionID, messageData.blocks, encryptorType) }
            }
        }
    }

    override fun networkOperation(): Observable<List<Pair<String, EmailBodyLoad.NetworkBody>>> {
        val localUser = LocalUser.instance(userID)
        val joinableDataList = joinableBlocksList(messagesData, localUser)
        // Keyed by message ID, so a later duplicate ID overwrites the earlier encoding; built from
        // all messagesData, including messages skipped above.
        val messageEncodings = messagesData.associateByTo(LinkedHashMap(), { it.id }, { it.encoding })

        // Plaintexts are matched back to messages by ID alone; an ID missing from messageEncodings
        // is dropped from the list.
        return StorageBulkLoad(joinableDataList, localUser.userID).operation(localUser.userID).map { data ->
            data.mapNotNull { (messageID, plaintext) ->
                val encoding = messageEncodings[messageID] ?: return@mapNotNull null
                // The when has no else branch, so a new Encoding value will not compile until it
                // is handled here.
                val body = when (encoding) {
                    // The plaintext is not read; the body comes from unsupportedResponse().
                    Encoding.MIME -> EmailBodyLoad.NetworkBody.unsupportedResponse()
                    // The plaintext must be a ByteArray; it is decoded as UTF-8 and parsed into
                    // NetworkBody, and a failed cast or parse turns into an error on the
                    // Observable.
                    Encoding.JSON -> defaultConfig().fromJson((plaintext as ByteArray).utf8String(), EmailBodyLoad.NetworkBody::class.java)
                }
                Pair(messageID, body)
            }
        }
    }
}
