/*
 * Holds no state; encode passes the hash bytes to DigestKt.toBase64String and returns its text
 * unchanged.
 */
package encoding

import app.util.DigestKt

/**
 * Text form of a key hash for the device transfer: standard Base64 without line breaks, so both
 * devices compare the same string and read the same PIN from its first characters.
 */
class HashEncoder {
    fun encode(hash: ByteArray): String = DigestKt.toBase64String(hash)
}
