/*
 * Wraps a MutableDictionary holding a block's id, wrapped key and key version, either building a
 * new dictionary or wrapping one passed in from within the module.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableDictionary

class BlockDocument {
    val dictionary: MutableDictionary

    /**
     * keyVersion defaults to 0 when the caller omits it.
     */
    constructor(id: String, wrappedKey: String, keyVersion: Int = 0) {
        this.dictionary = MutableDictionary()
        this.id = id
        this.wrappedKey = wrappedKey
        this.keyVersion = keyVersion
    }

    internal constructor(entryBlock: MutableDictionary) {
        this.dictionary = entryBlock
    }

    /**
     * The !! getters for id and wrappedKey throw if the wrapped dictionary lacks them.
     */
    var id: String
        get() = dictionary.getString("id")!!
        set(value) {
            dictionary.setString("id", value)
        }

    var keyVersion: Int
        get() = dictionary.getInt("keyVersion")
        set(value) {
            dictionary.setInt("keyVersion", value)
        }

    var wrappedKey: String
        get() = dictionary.getString("wrappedKey")!!
        set(value) {
            dictionary.setString("wrappedKey", value)
        }
}
