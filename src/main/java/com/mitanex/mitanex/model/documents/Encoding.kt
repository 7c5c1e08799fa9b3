package com.mitanex.mitanex.model.documents

enum class Encoding {
    MIME, JSON;

    companion object {
        // Only these protocol versions use JSON; anything else, including none, is MIME
        fun fromProtocolVersion(protocolVersion: Int?): Encoding {
            // A null version falls through to MIME just like any unlisted number, so 1 and 3
            // decode as MIME.
            return when (protocolVersion) {
                2, 4, 5, 6, 7 -> JSON
                null -> MIME
                else -> MIME
            }
        }
    }
}
