/*
 * Holds a user record that Gson deserializes from snake_case JSON fields. The key getters decode
 * the Base64 public_key into a PublicUserKey protobuf on every access and do not cache the result.
 * They return null when the key is absent or when decodeBase64 returns null.
 */
package com.mitanex.mitanex.model

import app.util.decodeBase64
import app.proto2.PublicUserKey
import com.google.gson.annotations.SerializedName

class User (
    @SerializedName(value = "user_id") val userID: String,
    @SerializedName(value = "display_name") val displayName: String,
    @SerializedName(value = "mail_collection_id") val mailCollectionID: String,
    @SerializedName(value = "public_key") private val encodedPublicKey: String?,
    @SerializedName(value = "entity_id") val entityID: String?,
    @SerializedName(value = "entity_metadata") val entityMetadata: Map<String, Any>?
): BaseModel() {
    private fun getPublicUserKey(): PublicUserKey? {
        encodedPublicKey?.let { encodedPublicKey ->
            decodeBase64(encodedPublicKey)?.let {
                return PublicUserKey.parseFrom(it)
            }
        }
        return null
    }

    val keyVersion: Int?
        get() = getPublicUserKey()?.version?.toInt()

    val publicKeySet: EncryptorType.PublicKeySet?
        get() = getPublicUserKey()?.publicKeySet

    val verifyKeySet: SignerType.VerifyKeySet?
        get() = getPublicUserKey()?.verifyKeySet

    val isAdmin: Boolean
        get() {
            // A missing metadata map, a missing role, or a role that is not a String all make
            // isAdmin false.
            val role = entityMetadata?.get("role") as? String
            return role != null && role == "admin"
        }
}
