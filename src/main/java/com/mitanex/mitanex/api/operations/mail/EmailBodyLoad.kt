/*
 * Loads an email body. For JSON encoding it unwraps the key with the local user's keys, fetches
 * the blocks through StorageLoad, and parses the UTF-8 text as JSON into NetworkBody. Any other
 * encoding returns a placeholder body with no network call.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import app.util.defaultConfig
import app.util.utf8String
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.storage.StorageLoad
import com.mitanex.mitanex.model.Block
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.api.KeyUnwrapper
import com.mitanex.mitanex.model.documents.Encoding

class EmailBodyLoad(
  private val mailCollectionID: String,
  override val blocks: List<Block>,
  private val encoding: Encoding
) : KeyUnwrapper {

  fun operation(): Observable<NetworkBody> {

    // This check comes before key unwrapping, so unsupported encodings never touch keys or storage
    // and never fail.
    if (encoding != Encoding.JSON) {
      return Observable.just(NetworkBody.unsupportedResponse())
    }

    val key =
        unwrapWithKeys(LocalUser.instance())
            ?: return Observable.error(APIError(APIError.Type.FAILED_DECRYPTION))

    return StorageLoad(mailCollectionID, blocks, key).operation().map {
      // The decoded bytes must be JSON with text and html fields.
      defaultConfig().fromJson(it.utf8String(), NetworkBody::class.java) as NetworkBody
    }
  }

  class NetworkBody(val text: String, val html: String) {
    companion object {
      internal fun unsupportedResponse(): NetworkBody {
        val message =
            "Sorry, this message format is unsupported on Android. You can view this MitaNex message on your computer or iOS device."
        // The same notice fills both fields, so it shows whichever view the caller renders.
        return NetworkBody(message, message)
      }
    }
  }
}
