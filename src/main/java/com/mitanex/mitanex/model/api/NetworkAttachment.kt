/*
 * Holds an attachment's encrypted name, size, key blocks and metadata map. decrypt gets a
 * cryptographic core through KeyUnwrapper, Base64-decodes and decrypts the name, then overwrites
 * name with the UTF-8 result and returns this same object.
 */
package com.mitanex.mitanex.model.api

import app.util.decodeBase64 as decodeToBytes
import app.util.utf8String
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser

class NetworkAttachment(
  var name: String,
  val size: Int = 0,
  override val blocks: List<NetworkBlock>,
  val metadata: Map<String, Any>
) : KeyUnwrapper {

  /**
   * content_id could be present but set to null, so we need to check on that
   */
  fun getContentID(): String? {
    return metadata["content_id"] as? String
  }

  fun getContentDisposition(): String? {
    return metadata["content_disposition"] as? String
  }

  fun getMimeType(): String? {
    return metadata["content_type"] as? String
  }

  fun decrypt(localUser: LocalUser): NetworkAttachment? {
    // This is null when blocks is empty or the user has no stored public and private key sets for
    // the last block's key version.
    val cryptographicCore = unwrapWithKeys(localUser) ?: return null
    val decodedName = name.decodeToBytes()
    val clearName = cryptographicCore.decrypt(decodedName) ?: return null

    name = clearName.utf8String()
    return this
  }
}
