/*
 * Turns an organisation's metadata into the admin group's public key by base64-decoding one field
 * and parsing the bytes as a PublicUserKey.
 */
package com.mitanex.mitanex.api.drive.collections

import app.util.decodeBase64
import app.proto2.PublicUserKey
import com.mitanex.mitanex.api.operations.users.Responses

/**
 * As an object implementing Function1, one shared instance serves wherever a function from org
 * metadata to key is expected.
 */
object CollectionsGroupPublicKeyParse: Function1<Responses.OrgMetadataResponse, PublicUserKey> {
    /**
     * Admin group key arrives base64-encoded and is parsed into a public user key.
     */
    override fun invoke(orgMetadata: Responses.OrgMetadataResponse): PublicUserKey {
        // Nothing here catches a failure of the decode or of parseFrom.
        return PublicUserKey.parseFrom(decodeBase64(orgMetadata.adminGroupKey))
    }
}
