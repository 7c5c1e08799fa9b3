package com.mitanex.mitanex.model

internal class Signer(private val signKey: ByteArray) : SignerType {

  override fun signature(data: ByteArray): ByteArray? {
    // A key of the wrong length returns null before the native signing call is made.
    if (signKey.size != F8.b_2.w()) return null

    val sig = ByteArray(F8.b_2.t())
    // Any non-zero result from the native call counts as failure and yields null.
    if (F8.b_2.u(sig, IntArray(0), data, data.size.toLong(), signKey) != SUCCESS) return null
    return sig
  }

  internal class KeyPair(
      val verifyKey: ByteArray,
      val signKey: ByteArray,
      val seed: ByteArray,
  ) : BaseModel() {
    companion object {
      /**
       * With no seed given, a random seed of the required length is generated.
       */
      fun create(seed: ByteArray = G8.a_2().a(F8.b_2.y())): KeyPair? {
        // The seed length is checked first so the native call never sees a short buffer.
        if (seed.size != F8.b_2.y()) return null

        val verify = ByteArray(F8.b_2.v())
        val sign = ByteArray(F8.b_2.w())
        if (F8.b_2.x(verify, sign, seed) != SUCCESS) return null
        return KeyPair(verify, sign, seed)
      }
    }
  }

  companion object {
    fun verify(signature: ByteArray, data: ByteArray, verifyKey: ByteArray): Boolean {
      // A wrong-length key reports failure instead of being passed to the native call.
      if (verifyKey.size != F8.b_2.v()) return false
      return F8.b_2.z(signature, data, data.size.toLong(), verifyKey) == SUCCESS
    }

    private const val SUCCESS = 0
  }
}
