/*
 * Wraps a Couchbase Lite dictionary describing one recovery approver by email, with optional shard
 * and signature strings and a key version; the email constructor starts a new dictionary at key
 * version 0, while the other adopts an existing one, such as those in RecoveryDocument's approvers
 * array.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableDictionary

class RecoveryApproverDocument {
    val dictionary: MutableDictionary

    constructor(email: String) {
        dictionary = MutableDictionary()
        this.email = email
        this.keyVersion = 0
    }

    constructor(dictionary: MutableDictionary) {
        this.dictionary = dictionary
    }

    var email: String
        get() = dictionary.getString("email")!!
        set(value) {
            dictionary.setString("email", value)
        }

    var shard: String?
        get() = dictionary.getString("shard")
        set(value) {
            dictionary.setString("shard", value)
        }

    var signature: String?
        get() = dictionary.getString("signature")
        set(value) {
            dictionary.setString("signature", value)
        }

    var keyVersion: Int
        get() = dictionary.getInt("keyVersion")
        set(value) {
            dictionary.setInt("keyVersion", value)
        }

}
