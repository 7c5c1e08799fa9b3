/*
 * Stores a user record in a Couchbase Lite document: identity strings, push token, inbox and
 * collection ids, a versioned list of key sets and a local-user flag. The key set in use is the
 * one whose keyVersion matches the document's keyVersion, so changing keyVersion switches
 * privateKeySet and publicKeySet without touching keys. The companion functions find or create
 * users in a Database, saving any new document before returning it.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.MutableArray
import com.couchbase.lite.MutableDictionary
import com.couchbase.lite.MutableDocument
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.EncryptorType
import java.util.UUID

class UserDocument : Documentable {

    constructor(document: MutableDocument) : super(document)

    /**
     * New users start with no keys at key version 0, so both key sets are null until a matching
     * key is added.
     */
    constructor(userID: String, email: String, externalEmail: String? = null, id: String = UUID.randomUUID().toString()) : this(
        newDocument(id, UserDocument::class)
    ) {
        this.id = id
        this.userID = userID
        this.email = email
        this.externalEmail = externalEmail
        this.keys = listOf()
        this.keyVersion = 0
    }

    var displayName: String?
        get() = document.getString("displayName")
        set(value) {
            document.setString("displayName", value)
        }

    var email: String
        get() = document.getString("email")!!
        set(value) {
            document.setString("email", value)
        }

    var externalEmail: String?
        get() = document.getString("externalEmail")
        set(value) {
            document.setString("externalEmail", value)
        }

    override var id: String
        get() = document.getString("id")!!
        set(value) {
            document.setString("id", value)
        }

    var inboxID: String?
        get() = document.getString("inboxID")
        set(value) {
            document.setString("inboxID", value)
        }

    var keyVersion: Int
        get() = document.getInt("keyVersion")
        set(value) {
            document.setInt("keyVersion", value)
        }

    var keys: List<UserKeyDocument>
        get() = document.getArray("keys")!!.filterIsInstance<MutableDictionary>().map { UserKeyDocument(it) }
        set(value) {
            document.setArray("keys", MutableArray(value.map { it.dictionary }))
        }

    var mailCollectionID: String?
        get() = document.getString("mailCollectionID")
        set(value) {
            document.setString("mailCollectionID", value)
        }

    // The key whose version matches the user's current key version
    private val currentKey: UserKeyDocument?
        get(){
            // Keys are rebuilt on each access; if several share the version the first in list
            // order wins, and with keyVersion 2 and keys at versions 0 and 1 the result is null.
            return keys.firstOrNull { it.keyVersion == keyVersion }
        }

    val privateKeySet: EncryptorType.PrivateKeySet?
        get() = currentKey?.privateKeySet

    val publicKeySet: EncryptorType.PublicKeySet?
        get() = currentKey?.publicKeySet

    var pushToken: String?
        get() = document.getString("pushToken")
        set(value) {
            document.setString("pushToken", value)
        }

    var userID: String
        get() = document.getString("userID")!!
        set(value) {
            document.setString("userID", value)
        }

    var isLocalUser: Boolean
        get() = document.getBoolean("isLocalUser")
        set(value) {
            document.setBoolean("isLocalUser", value)
        }

    /**
     * True only for the local user that has no inbox yet but a non-empty userID; the placeholder
     * from localUser reads false until a userID is set.
     */
    fun isPendingVerification(): Boolean {
        return isLocalUser && inboxID == null && userID.isNotEmpty()
    }

    companion object {
        /**
         * Resolves the database through DatabaseManager for the given userID, then delegates to
         * the Database overload.
         */
        fun localUser(userID: String? = null): UserDocument = localUser(DatabaseManager.userCouchbase(userID))
        fun localUser(database: Database): UserDocument {
            // Returns the document flagged isLocalUser; if none exists, a placeholder with empty
            // userID and email is flagged and saved, so a later call finds it.
            return (document(
                database,
                Expression.property(UserDocument::isLocalUser.name).equalTo(Expression.booleanValue(true)),
                UserDocument::class
            ))
                ?: UserDocument("", "").apply {
                    isLocalUser = true
                    save(database, this)
                }
        }

        fun localUserExists(database: Database): Boolean {
            return document(
                database,
                Expression.property(UserDocument::isLocalUser.name).equalTo(Expression.booleanValue(true)),
                UserDocument::class
            ) != null
        }

        fun user(userID: String, externalEmail: String?, database: Database): UserDocument {
            val lUserID = userID.lowercase()
            val lExternalEmail = externalEmail?.lowercase()
            // Both inputs are lowercased before matching; with no external email the query
            // requires externalEmail to be null or missing, so a user holding one never matches.
            val predicate = Expression.property(UserDocument::userID.name).equalTo(Expression.string(lUserID))
                .and(lExternalEmail?.let { Expression.property(UserDocument::externalEmail.name).equalTo(Expression.string(it)) }
                    ?: Expression.property(UserDocument::externalEmail.name).isNullOrMissing())
            // A miss creates and saves a user whose userID and email are both the lowercased
            // userID, so "ABC" becomes "abc" in both.
            return (document(database, predicate, UserDocument::class)) ?: UserDocument(lUserID, lUserID, lExternalEmail)
                .apply {
                    save(database, this)
                }
        }
    }
}
