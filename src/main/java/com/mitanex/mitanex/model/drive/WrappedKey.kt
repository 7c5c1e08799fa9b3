/*
 * Describes a versioned wrapped key, recording which user key version it belongs to. The nested
 * Key compares its bytes by content and can be built straight from a byte array.
 */
package com.mitanex.mitanex.model.drive

import com.google.protobuf.ByteString

import com.mitanex.mitanex.model.BaseModel

data class WrappedKey(
    val version: Long,
    val key: Key,
    val userKeyVersion: Long
) : BaseModel() {
    constructor(
        version: Long,
        key: ByteArray,
        userKeyVersion: Long
    ) : this(
        version,
        Key(key),
        userKeyVersion
    )

    data class Key(private val value: ByteArray) :
        BaseModel() {
        override fun equals(other: Any?): Boolean {
            (other as? Key ?: return false).also {
                return value.contentEquals(it.value)
            }
        }

        override fun hashCode(): Int {
            return value.contentHashCode()
        }

        // Returns the backing array itself rather than a copy, so any write through the result
        // changes this key.
        fun toByteArray(): ByteArray {
            return value
        }

        fun toByteString(): ByteString {
            return ByteString.copyFrom(value)
        }
    }
}
