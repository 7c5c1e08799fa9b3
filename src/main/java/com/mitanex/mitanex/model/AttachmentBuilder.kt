/*
 * Holds an attachment's metadata and its plaintext chunks until encrypted chunks replace them.
 */
package com.mitanex.mitanex.model

import kotlin.Pair
import app.util.chunk

class AttachmentBuilder(attachment: Attachment) {

    val filename = attachment.filename
    val size = attachment.data.size
    val mimeType = attachment.mimeType

    lateinit var encryptedChunks: List<Pair<ByteArray, String>>
    // Split into 2 MiB chunks
    var dataChunks: List<ByteArray>? = attachment.data.chunk(2097152)

    /**
     * Drops the plaintext chunks and stores the encrypted ones; reading encryptedChunks before
     * this call throws UninitializedPropertyAccessException.
     */
    fun updatedBuilder(encryptedChunks: List<Pair<ByteArray, String>>): AttachmentBuilder {
        dataChunks = null
        this.encryptedChunks = encryptedChunks
        return this
    }
}
