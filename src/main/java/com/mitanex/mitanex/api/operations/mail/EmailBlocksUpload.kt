package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.concatAll
import io.reactivex.rxkotlin.merge
import io.reactivex.rxkotlin.zip
import com.mitanex.mitanex.api.operations.storage.StorageEncrypt
import com.mitanex.mitanex.api.operations.storage.StorageUpload
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.AttachmentBuilder
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.MessageBuilder
import app.util.toObservable as wrap

// Upload operations to store the body and attachments as blocks
class EmailBlocksUpload(val messageBuilder: MessageBuilder,
                        val encryptor: EncryptorType,
                        val publicKeySet: EncryptorType.PublicKeySet,
                        val keyVersion: Int,
                        val mailCollectionID: String,
                        val attachments: List<Attachment>) {

    // Carries the encrypted body and its snippet to the upload step
    class EncryptedBodyData(
            val encryptedBody: ByteArray,
            val encryptedBodySnippet: ByteArray
    )

    // The block IDs for the body and the send data of the attachments
    class UploadData(val bodyBlockIDs: List<String>, val attachmentsSendData: List<AttachmentSendData>)

    // Encrypt the attachments
    private fun attachmentsEncryptOperation(attachmentsBuilders: List<AttachmentBuilder>, encryptor: EncryptorType): Observable<List<AttachmentBuilder>> {
        /**
         * Each attachment's chunks are zipped, so the encrypted chunks keep their original order.
         * The finished builders are merged, so the result list follows completion order. An empty
         * attachment list reduces to an empty list, which still emits.
         */
        return attachmentsBuilders.map { attachmentBuilder ->

            attachmentBuilder.dataChunks!!.map {
                // dataChunks must be non-null for every builder here, or this throws.
                StorageEncrypt(encryptor, it).operation().wrap()
            }.zip { it }.map { encryptedChunks ->
                attachmentBuilder.updatedBuilder(encryptedChunks)
            }
        }.merge().reduce(mutableListOf<AttachmentBuilder>()) { list, builder -> list.add(builder); list }
                .map { list -> list.toList() }.toObservable()
    }

    // Upload the encrypted attachments
    private fun attachmentsUploadOperation(encryptor: EncryptorType, keysOnlyDocumentKey: ByteArray, attachmentBuilders: List<AttachmentBuilder>): Observable<List<AttachmentSendData>> {
        // Chunk uploads are concatenated, so the block ID lists are collected in chunk order.
        // Attachments are gathered in completion order, not in the order of the input list.
        return attachmentBuilders.map { attachmentBuilder ->
            attachmentBuilder.encryptedChunks.map { encryptedChunk ->
                StorageUpload(mailCollectionID, keyVersion, encryptedChunk.first, keysOnlyDocumentKey).operation()
            }.concatAll().reduce(mutableListOf<List<String>>()) { list, uploadList -> list.add(uploadList); list }
                    .map { uploads ->
                        AttachmentSendData(attachmentBuilder.filename,
                                encryptor.encrypt(attachmentBuilder.filename)!!,
                                uploads.flatten(), attachmentBuilder.size, attachmentBuilder.mimeType)
                    }.toObservable()
        }.merge().reduce(mutableListOf<AttachmentSendData>()) { list, attachmentData -> list.add(attachmentData); list }
                .map { list -> list.toList() }.toObservable()
    }

    // Encrypt the body and its snippet
    private fun bodyEncryptOperation(encryptor: EncryptorType): Observable<EncryptedBodyData> {
        // The snippet is encrypted eagerly, when the operation is built rather than on
        // subscription. A null result only throws later, inside the map.
        val snippetEncrypted = encryptor.encrypt(messageBuilder.snippet())

        // Only the first element of the encryption result, the ciphertext, is kept for upload.
        return StorageEncrypt(encryptor, messageBuilder.jsonMessageData())
                .operation().map { EncryptedBodyData(it.first, snippetEncrypted!!) }.wrap()
    }

    // Upload the body data of the message
    private fun bodyUploadOperation(encryptedData: ByteArray, encryptedDocumentKey: ByteArray): Observable<List<String>> {
        return StorageUpload(mailCollectionID, keyVersion, encryptedData, encryptedDocumentKey).operation()
    }

    // Upload the body and attachment data of the message
    private fun uploadOperation(encryptedData: ByteArray, encryptor: EncryptorType, attachmentBuilders: List<AttachmentBuilder>): Observable<UploadData> {
        // One wrapped document key is shared by the body and every attachment chunk upload.
        val keysOnlyDocumentKey = encryptor.wrappedKey(publicKeySet)!!
        val bodyOperation = bodyUploadOperation(encryptedData, keysOnlyDocumentKey)
        val attachmentsOperation =
                attachmentsUploadOperation(encryptor, keysOnlyDocumentKey, attachmentBuilders)

        // combineLatest emits only once both sources have emitted; each source emits a single
        // value here, so this yields one UploadData. An error in either upload fails the whole
        // result.
        return Observables.combineLatest(bodyOperation, attachmentsOperation) { bodyUploadedId, attachmentData ->
            UploadData(bodyUploadedId, attachmentData)
        }
    }

    // Run the body and attachment encryption and upload operations
    fun operation(): Observable<Pair<UploadData, EncryptedBodyData>> {
        // Block upload: Encrypt, then upload in blocks via Storage api
        return bodyEncryptOperation(encryptor)
                .flatMap { encryptionData ->
                    attachmentsEncryptOperation(
                            attachments.map { AttachmentBuilder(it) },
                            encryptor).map { Pair(it, encryptionData) }
                }
                .flatMap { (attachmentBuilders, encryptedBodyData) ->
                    uploadOperation(encryptedBodyData.encryptedBody,
                            encryptor, attachmentBuilders).map {
                        // The encrypted body data is passed on alongside the upload result, so the
                        // caller gets both the block IDs and the ciphertext and snippet.
                        Pair(it, encryptedBodyData)
                    }
                }
    }
}
