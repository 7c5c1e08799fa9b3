/*
 * The display name, full byte content and MIME type of one loaded item.
 */
package com.mitanex.mitanex.api.operations.storage

class ContentLoadResult(
        val displayName: String,
        val data: ByteArray,
        val mimeType: String
)
