/*
 * Holds a version identifier as raw bytes that are compared by content. It can be built from a
 * protobuf ByteString or from bytes, or created as 32 random bytes, and converted back to a
 * ByteString.
 */
package com.mitanex.mitanex.model.drive

import org.libsodium.jni.crypto.Random

import com.google.protobuf.ByteString

import com.mitanex.mitanex.model.BaseModel

/**
 * Version identifier backed by a byte array; the no-argument constructor generates 32 random bytes.
 */
data class Version(private val value: ByteArray) : BaseModel() {
    constructor(value: ByteString) : this(value.toByteArray())

    constructor() : this(Random().randomBytes(32))

    /**
     * Compares by array contents, since a data class would otherwise compare the arrays by
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        (other as? Version ?: return false).also {
            return value.contentEquals(it.value)
        }
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    fun toByteString(): ByteString = ByteString.copyFrom(value)
}
