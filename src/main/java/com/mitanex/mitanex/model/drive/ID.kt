/*
 * Identifies drive entities by raw bytes compared by content, with conversions to protobuf
 * ByteString and UUID.
 */
package com.mitanex.mitanex.model.drive

import org.libsodium.jni.crypto.Random
import com.google.protobuf.ByteString
import com.mitanex.mitanex.model.BaseModel
import java.nio.ByteBuffer
import java.util.UUID

data class ID(private val value: ByteArray): BaseModel() {
    /**
     * A new ID is 16 random bytes.
     */
    constructor(): this(Random().randomBytes(16))
    constructor(value: ByteString): this(value.toByteArray())

    override fun equals(other: Any?): Boolean {
        val otherID = other as? ID ?: return false
        return otherID.value.contentEquals(value)
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    fun toByteArray(): ByteArray {
        return value
    }
    fun toByteString(): ByteString {
        return ByteString.copyFrom(value)
    }
    fun toUUID(): UUID {
        // Reads the first 16 bytes as two big-endian longs, so shorter values throw and longer
        // ones are truncated.
        val bb = ByteBuffer.wrap(value)
        val mostSigBits = bb.long
        val leastSigBits = bb.long
        return UUID(mostSigBits, leastSigBits)
    }
}
