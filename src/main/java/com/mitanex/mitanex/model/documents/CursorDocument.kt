/*
 * Stores a per-database cursor made of a date and an integer revision; instance() returns the
 * stored cursor or creates and saves a new one when none is found.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Database
import com.couchbase.lite.MutableDocument

import java.util.Date

internal const val CURSOR_ID = ""

class CursorDocument(document: MutableDocument): Documentable(document) {
    constructor(): this(Documentable.newDocument(CURSOR_ID, CursorDocument::class)) {
        this.id = CURSOR_ID
        // A fresh cursor starts at -1, distinct from the 0 that getInt gives for a missing
        // property.
        this.revisionID = -1
    }

    /**
     * Null until set; the constructor leaves it unset.
     */
    var date: Date?
        get() = document.getDate("date")
        set(value) {
            document.setDate("date", value)
        }

    override var id: String
        get() = document.getString("id")!!
        set(value) {
            document.setString("id", value)
        }

    var revisionID: Int
        get() = document.getInt("revisionID")
        set(value) {
            document.setInt("revisionID", value)
        }

    companion object {
        fun instance(database: Database): CursorDocument {
            var document = document(database, null, CursorDocument::class)
            if (document != null)
                return document

            document = CursorDocument()
            save(database, document)
            return document
        }
    }
}
