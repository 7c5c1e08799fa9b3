/*
 * Wraps a MutableDictionary as one message recipient, storing the recipient type by its enum name
 * and the user ID; recipient resolves that ID to a UserDocument in a given database.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Database
import com.couchbase.lite.MutableDictionary
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.RecipientType

class EmailRecipientDocument(val dictionary: MutableDictionary) {
    constructor(
        recipientType: RecipientType,
        userID: String
    ) : this(MutableDictionary()) {
        this.recipientType = recipientType
        this.userID = userID
    }

    var recipientType: RecipientType
        get() = RecipientType.valueOf(dictionary.getString("recipientType")!!)
        set(value) { dictionary.setString("recipientType", value.toString()) }

    var userID: String
        get() = dictionary.getString("userID")!!
        set(value) { dictionary.setString("userID", value) }

    /**
     * Throws NullPointerException if no UserDocument exists for userID.
     */
    fun recipient(database: Database): Recipient {
        return database
            .document(userID, UserDocument::class)!!
            .let { Recipient(it) }
    }
}
