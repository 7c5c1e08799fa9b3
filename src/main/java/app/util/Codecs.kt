/*
 * Every member delegates straight to the static it names, so results, nulls and exceptions are
 * those of the underlying statics; only decodeBase64OrNull, the chunk cast and UUID.toBytes add
 * logic of their own.
 */
package app.util

import java.nio.ByteBuffer
import java.util.UUID

// Kotlin forms of the codec statics in StringCodecKt, DigestKt, ByteChunksKt and ByteConcatKt,
// as the Kotlin callers use them: extension functions, extension properties and plain functions.

val String.utf8Bytes: ByteArray get() = StringCodecKt.utf8Bytes(this)

/**
 * A property and a function can share this name because the property's getter compiles to
 * getUtf8Bytes.
 */
fun String.utf8Bytes(): ByteArray = StringCodecKt.utf8Bytes(this)

/**
 * This and the extension above would both compile to a static utf8Bytes(String), so the JVM name
 * keeps them apart; the same holds for every other Of name here.
 */
@JvmName("utf8BytesOf")
fun utf8Bytes(text: String): ByteArray = StringCodecKt.utf8Bytes(text)

val ByteArray.utf8String: String get() = DigestKt.utf8String(this)

fun ByteArray.utf8String(): String = DigestKt.utf8String(this)

@JvmName("utf8StringOf")
fun utf8String(bytes: ByteArray): String = DigestKt.utf8String(bytes)

fun String.decodeBase64(): ByteArray = StringCodecKt.decodeBase64(this)

@JvmName("decodeBase64Of")
fun decodeBase64(text: String): ByteArray = StringCodecKt.decodeBase64(text)

// Text that is not base64 gives null instead of an exception.
fun decodeBase64OrNull(text: String): ByteArray? = try {
    // Only IllegalArgumentException becomes null; any other exception still propagates.
    StringCodecKt.decodeBase64(text)
} catch (e: IllegalArgumentException) {
    null
}

val ByteArray.toBase64String: String get() = DigestKt.toBase64String(this)

fun ByteArray.toBase64String(): String = DigestKt.toBase64String(this)

@JvmName("toBase64StringOf")
fun toBase64String(bytes: ByteArray): String = DigestKt.toBase64String(bytes)

fun String.toUrlSafe(): String = StringCodecKt.toUrlSafe(this)

fun String.decodeKeyString(): String = StringCodecKt.decodeKeyString(this)

@JvmName("decodeKeyStringOf")
fun decodeKeyString(text: String): String = StringCodecKt.decodeKeyString(text)

fun ByteArray.encodeBytes(): String = DigestKt.encodeBytes(this)

@JvmName("encodeBytesOf")
fun encodeBytes(bytes: ByteArray): String = DigestKt.encodeBytes(bytes)

fun String.decodeBytesLenient(): ByteArray = StringCodecKt.decodeBytesLenient(this)

@JvmName("decodeBytesLenientOf")
fun decodeBytesLenient(text: String): ByteArray = StringCodecKt.decodeBytesLenient(text)

fun ByteArray.sha256(): ByteArray? = DigestKt.sha256(this)

@JvmName("sha256Of")
fun sha256(bytes: ByteArray): ByteArray? = DigestKt.sha256(bytes)

fun ByteArray.sha512(): ByteArray? = DigestKt.sha512(this)

fun concatBytes(list: List<ByteArray>): ByteArray? = ByteConcatKt.concatBytes(list)

/**
 * The cast is unchecked: a list holding anything but byte arrays fails only when an element is
 * read.
 */
@Suppress("UNCHECKED_CAST")
fun ByteArray.chunk(chunkSize: Int): List<ByteArray> = ByteChunksKt.chunk(this, chunkSize) as List<ByteArray>

@JvmName("chunkOf")
fun chunk(bytes: ByteArray, chunkSize: Int): List<ByteArray> = bytes.chunk(chunkSize)

// The 16 bytes of a UUID, most significant half first.
fun UUID.toBytes(): ByteArray =
    ByteBuffer.allocate(16).putLong(mostSignificantBits).putLong(leastSignificantBits).array()

/**
 * Gives callers a plain call for the UUID extension; ByteBuffer is big-endian by default, so UUID
 * 00000000-0000-0001-0000-000000000002 gives seven zero bytes, 01, seven zero bytes, then 02.
 */
object UuidConverter {
    fun toBytes(uuid: UUID): ByteArray = uuid.toBytes()
}
