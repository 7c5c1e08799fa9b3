/*
 * Wraps raw file bytes with equality and hashing by content, because arrays otherwise compare by
 * reference.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel

data class FileData(
    private val data: ByteArray
): BaseModel() {
    fun toByteArray(): ByteArray {
        // Returns the backing array itself, not a copy.
        return data
    }

    override fun equals(other: Any?): Boolean {
        val otherData = other as? FileData ?: return false
        return otherData.data.contentEquals(data)
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }
}
