package com.mitanex.mitanex.model.api

import app.util.decodeBase64
import com.mitanex.mitanex.model.BlockInterface
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser

/**
 * Interface for objects that can unwrap their own keys using the blocks
 */
interface KeyUnwrapper {

  /**
   * List of cryptographic blocks
   */
  val blocks: List<BlockInterface>

  /**
   * Create cryptographic core by unwrapping the keys with the provided local user object
   */
  fun unwrapWithKeys(localUser: LocalUser): EncryptorType? {
    // With no blocks there is no wrapped key or version to unwrap, so no encryptor is produced.
    if (blocks.isEmpty()) {
      return null
    }

    // The wrapped key comes from the first block but the key version from the last; a missing
    // stored key or either key set yields null.
    val wrappedKey = blocks[0].wrappedKey.decodeBase64()
    val keyVersion = blocks.last().keyVersion
    val storedKey = localUser.keysForVersion(keyVersion) ?: return null
    val publicKeySet = storedKey.publicKeySet ?: return null
    val privateKeySet = storedKey.privateKeySet ?: return null
    return EncryptorType.from(publicKeySet, privateKeySet, EncryptorType.Mode.EMAIL, wrappedKey)
  }
}
