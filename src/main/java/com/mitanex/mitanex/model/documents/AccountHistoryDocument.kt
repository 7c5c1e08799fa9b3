/*
 * Keeps one record per database holding the last used account ID; instance() returns the stored
 * record or, when the lookup finds none, builds and saves a fresh one.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Database
import com.couchbase.lite.MutableDocument

const val ACCOUNT_HISTORY_ID = ""

class AccountHistoryDocument(document: MutableDocument): Documentable(document) {
    constructor(): this(Documentable.newDocument(ACCOUNT_HISTORY_ID, AccountHistoryDocument::class)) {
        this.id = ACCOUNT_HISTORY_ID
    }

    override var id: String
        get() = document.getString("id")!!
        set(value) {
            document.setString("id", value)
        }

    /**
     * The constructor never sets this, so a freshly created record has no account ID until one is
     * stored.
     */
    var lastUsedAccountID: String?
        get() = document.getString("lastUsedAccountID")
        set(value) {
            document.setString("lastUsedAccountID", value)
        }

    companion object {
        fun instance(database: Database): AccountHistoryDocument {
            var document = document(database, null, AccountHistoryDocument::class)
            if (document != null)
                return document

            document = AccountHistoryDocument()
            save(database, document)
            return document
        }
    }
}
