/*
 * Models a stored content block identified by an id, carrying its wrapped key, a basic or pointer
 * type, its size and a hash byte array. Equality is written by hand so that the hash is compared
 * by content rather than by array reference.
 */
package com.mitanex.mitanex.model.drive

import app.proto.Kind

import com.mitanex.mitanex.model.BaseModel

/**
 * A block of stored content with its wrapped key, type, size and hash.
 */
data class Block(
    val id: String,
    val wrappedKey: WrappedKey,
    val type: Type,
    val size: Long,
    val hash: ByteArray)
    : BaseModel()
{
    /**
     * Pointer blocks carry a sealed ID; Basic holds no data, so any two Basic instances compare
     * equal.
     */
    sealed class Type : BaseModel() {
        class Basic : Type() {
            override fun equals(other: Any?): Boolean {
                return other is Basic
            }
        }
        data class Pointer(
            val sealedID: String
        ) : Type()

        fun toFSBlockType(): Kind = when (this) {
            is Block.Type.Basic -> Kind.BASIC
            is Block.Type.Pointer -> Kind.POINTER
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Block -> this.id == other.id
                    && this.wrappedKey == other.wrappedKey
                    && this.type == other.type
                    && this.size == other.size
                    && this.hash.contentEquals(other.hash)
            else -> false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
