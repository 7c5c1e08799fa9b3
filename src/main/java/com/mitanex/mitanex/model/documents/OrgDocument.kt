/*
 * Wraps a Couchbase Lite dictionary holding an organisation id and two policy flags, either
 * adopting an existing dictionary or building a fresh one; unlike the Documentable classes it
 * wraps a dictionary, not a document.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableDictionary

class OrgDocument {
    val dictionary: MutableDictionary

    constructor(dictionary: MutableDictionary) {
        this.dictionary = dictionary
    }

    constructor(id: String, authenticationRequired: Boolean, fileExportDisabled: Boolean) {
        dictionary = MutableDictionary()
        this.id = id
        this.authenticationRequired = authenticationRequired
        this.fileExportDisabled = fileExportDisabled
    }
    var id: String
        get() = dictionary.getString("id")!!
        set(value) {
            dictionary.setString("id", value)
        }
    /**
     * getBoolean yields false for an absent key, so an adopted dictionary lacking these flags
     * reads as not required and not disabled.
     */
    var authenticationRequired: Boolean
        get() = dictionary.getBoolean("authenticationRequired")
        set(value) {
            dictionary.setBoolean("authenticationRequired", value)
        }
    var fileExportDisabled: Boolean
        get() = dictionary.getBoolean("fileExportDisabled")
        set(value) {
            dictionary.setBoolean("fileExportDisabled", value)
        }
}
