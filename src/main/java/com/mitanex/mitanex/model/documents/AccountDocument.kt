/*
 * Maps an account record onto a Couchbase Lite MutableDocument, keeping scalar fields as string
 * properties and nested device, key and org values as dictionaries read through wrapper classes.
 * The secondary constructor builds a fresh document through Documentable.newDocument and marks it
 * UNLOCKED. The primary constructor wraps a document that already exists. The companion helpers
 * find accounts in an accounts database.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.MutableDocument

import com.mitanex.mitanex.model.AccountState

class AccountDocument(document: MutableDocument): Documentable(document) {
    constructor(
        id: String,
        email: String,
        displayName: String
    ): this(Documentable.newDocument(id, AccountDocument::class)) {
        // The stored id keeps its original case, but the document ID from newDocument is
        // lowercased, so IDs differing only in case map to one document.
        this.id = id
        this.email = email
        this.displayName = displayName
        this.accountState = AccountState.UNLOCKED
    }

    /**
     * valueOf throws if the stored name matches no AccountState constant, and the !! throws when
     * the property is absent.
     */
    var accountState: AccountState
        get() = AccountState.valueOf(document.getString("accountState")!!)
        set(value) {
            document.setString("accountState", value.name)
        }

    /**
     * Each read wraps the dictionary under "device" in a new DeviceDocument, or gives null when no
     * dictionary is stored there.
     */
    var device: DeviceDocument?
        get() {
            val dictionary = document.getDictionary("device")
            return if (dictionary != null) DeviceDocument(dictionary) else null
        }
        set(value) {
            // When value is null, value?.dictionary is null too, so clearing the device passes
            // null to setDictionary.
            document.setDictionary("device", value?.dictionary)
        }

    var displayName: String
        get() = document.getString("displayName")!!
        set(value) {
            document.setString("displayName", value)
        }

    var email: String
        get() = document.getString("email")!!
        set(value) {
            document.setString("email", value)
        }

    override var id: String
        get() = document.getString("id")!!
        set(value) {
            document.setString("id", value)
        }

    /**
     * Nullable, unlike id, email and displayName, whose getters throw when unset; pendingAccount
     * selects accounts by whether this property is valued.
     */
    var inboxID: String?
        get() = document.getString("inboxID")
        set(value) {
            document.setString("inboxID", value)
        }

    var key: UserKeyDocument?
        get() {
            val dictionary = document.getDictionary("key")
            return if (dictionary != null) UserKeyDocument(dictionary) else null
        }
        set(value) {
            document.setDictionary("key", value?.dictionary)
        }

    var mailCollectionID: String?
        get() = document.getString("mailCollectionID")
        set(value) {
            document.setString("mailCollectionID", value)
        }

    var org: OrgDocument?
        get() {
            val dictionary = document.getDictionary("org")
            return if (dictionary != null) OrgDocument(dictionary) else null
        }
        set(value) {
            document.setDictionary("org", value?.dictionary)
        }

    var proposedDevice: DeviceDocument?
        get() {
            val dictionary = document.getDictionary("proposedDevice")
            return if (dictionary != null) DeviceDocument(dictionary) else null
        }
        set(value) {
            document.setDictionary("proposedDevice", value?.dictionary)
        }

    var proposedKey: UserKeyDocument?
        get() {
            val dictionary = document.getDictionary("proposedKey")
            return if (dictionary != null) UserKeyDocument(dictionary) else null
        }
        set(value) {
            document.setDictionary("proposedKey", value?.dictionary)
        }

    companion object {
        fun account(userID: String, accountsDatabase: Database): AccountDocument {
            var document = document(accountsDatabase, userID, AccountDocument::class)
            if (document != null)
                return document

            // With no stored account, a new one uses userID as both id and email, so the non-null
            // email getter holds for it.
            document = AccountDocument(userID, userID, "")
            save(accountsDatabase, document)
            return document
        }

        // Checks whether an account with the given userID exists.
        fun accountExists(
            userID: String, accountsDatabase: Database
        ): Boolean = document(accountsDatabase, userID, AccountDocument::class) != null

        /**
         * The filter keeps accounts whose inboxID is valued, meaning neither null nor missing.
         */
        fun pendingAccount(accountsDatabase: Database): AccountDocument? {
            return document(
                accountsDatabase,
                Expression.property("inboxID").isValued(),
                AccountDocument::class
            )
        }
    }
}
