/*
 * Builds a read-only view of the local user from either a stored object or a Couchbase document,
 * and selects the key entry that matches the user's current key version. The companion opens the
 * user's Couchbase database through DatabaseManager and reads the local user document from it.
 * instanceIfExists returns null when the database cannot be opened or holds no local user
 * document.
 */
package com.mitanex.mitanex.model

import com.couchbase.lite.Database
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.objects.UserObject

class LocalUser(val identifier: String, val userID: String, val email: String, val displayName: String?, val mailCollectionID: String?, val inboxID: String?, val keys: List<UserKeys>, val keyVersion: Int) {

    /**
     * A null entry in the stored key list makes this constructor throw NullPointerException
     * through the !!.
     */
    constructor(localUserObject: UserObject): this(localUserObject.identifier, localUserObject.userID, localUserObject.email, localUserObject.displayName, localUserObject.mailCollectionID, localUserObject.inboxID, localUserObject.keys.map { UserKeys(it!!) }, localUserObject.keyVersion)
    constructor(localUserDocument: UserDocument): this(localUserDocument.id, localUserDocument.userID, localUserDocument.email, localUserDocument.displayName, localUserDocument.mailCollectionID, localUserDocument.inboxID, localUserDocument.keys.map { UserKeys(it) }, localUserDocument.keyVersion)

    companion object {
        fun instance(userID: String? = null): LocalUser {
            return instance(DatabaseManager.userCouchbase(userID))
        }

        fun instance(database: Database): LocalUser {
            return LocalUser(UserDocument.localUser(database))
        }

        fun instanceIfExists(userID: String? = null): LocalUser? {
            // Any exception while opening the database is caught and turned into a null result
            // instead of being thrown.
            val couchbase = try {
                DatabaseManager.userCouchbase(userID)
            } catch (_: Exception) {
                return null
            }

            if (!UserDocument.localUserExists(couchbase)) return null

            return instance(couchbase)
        }
    }

    /**
     * The first entry whose version equals keyVersion wins; when none matches, currentKey is null
     * and so are the four key properties below.
     */
    val currentKey = keys.firstOrNull { it.keyVersion == keyVersion }

    val publicKeySet = currentKey?.publicKeySet
    val private25519Key = currentKey?.private25519Key
    val privateKeySet = currentKey?.privateKeySet
    val signKeySet = currentKey?.signKeySet

    fun keysForVersion(keyVersion: Int): UserKeys? {
        return keys.firstOrNull { it.keyVersion == keyVersion }
    }
}
