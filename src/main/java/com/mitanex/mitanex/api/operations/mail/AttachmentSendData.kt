/*
 * Describes an outgoing attachment, with fixed metadata that marks its MIME type and attachment
 * disposition.
 */
package com.mitanex.mitanex.api.operations.mail

class AttachmentSendData(val name: String, val encryptedName: ByteArray, val blockIDs: List<String>, val size: Int, mimeType: String) {

    val metadata: Map<String, String> = mapOf("content_type" to mimeType, "content_disposition" to "attachment")

}
