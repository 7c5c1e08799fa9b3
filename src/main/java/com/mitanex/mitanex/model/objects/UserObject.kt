/*
 * Stores a user record in Realm with its account fields and a list of versioned keys. The key sets
 * it exposes come from whichever entry in keys matches keyVersion. The companion functions look a
 * user up in a given Realm. When nothing matches, they build a new UserObject, pass it through
 * ObjectFactory.safeCopyToRealm and return the result, so callers always get a user back. The
 * local user is told apart by the isLocalUser flag.
 */
package com.mitanex.mitanex.model.objects

import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.managers.util.ObjectFactory
import io.realm.Case
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class UserObject : RealmObject() {

    /**
     * Each new instance gets a fresh random UUID string, including instances built below before
     * they are copied into Realm.
     */
    var identifier = UUID.randomUUID().toString()
    var userID = ""
    var email = ""
    var externalEmail: String? = null
    var displayName: String? = null
    var inboxID: String? = null
    var mailCollectionID: String? = null
    var pushToken: String? = null
    var keys = RealmList<UserKeyObject>()

    /**
     * Only module code can set this flag; localUserInRealm sets it on the user it creates.
     */
    var isLocalUser = false
        internal set
    var keyVersion = 0

    /**
     * Picks the first key whose keyVersion equals this user's keyVersion. If keyVersion is 2 but
     * only a version-1 key is stored, this is null, and so are both key sets below.
     */
    private val currentKey: UserKeyObject?
        get() = keys.find { it.keyVersion == keyVersion }

    val privateKeySet: EncryptorType.PrivateKeySet?
        get() = currentKey?.getPrivateKeySet()

    val publicKeySet: EncryptorType.PublicKeySet?
        get() = currentKey?.getPublicKeySet()

    /**
     * True for the local user once a userID is set but before any inboxID has been assigned.
     */
    val isPendingVerification: Boolean
        get() = isLocalUser && inboxID == null && userID.isNotEmpty()

    companion object {

        fun localUserExistsInRealm(realm: Realm): Boolean {
            val localUsers = realm.where(UserObject::class.java)
                    .equalTo("isLocalUser", true)
                    .findAll()

            return localUsers.isNotEmpty()
        }

        // Returns the first stored user flagged as local, or creates one with only that flag set,
        // so an empty Realm still yields a user.
        fun localUserInRealm(realm: Realm): UserObject {
            var user = realm.where(UserObject::class.java)
                    .equalTo("isLocalUser", true)
                    .findFirst()

            if (user == null) {
                user = UserObject()
                user.isLocalUser = true
                user = ObjectFactory.safeCopyToRealm(user, realm) as UserObject
            }

            return user!!
        }

        // Both email and externalEmail must match, ignoring case. A stored user with the same
        // email but a different externalEmail does not match, so a new record is created for it,
        // with email also used as its userID.
        fun userWithEmail(email: String, externalEmail: String?, realm: Realm): UserObject {

            var user = realm.where(UserObject::class.java)
                    .equalTo("email", email, Case.INSENSITIVE)
                    .and()
                    .equalTo("externalEmail", externalEmail, Case.INSENSITIVE)
                    .findFirst()

            if (user == null) {
                user = UserObject()
                user.email = email
                user.userID = email
                user.externalEmail = externalEmail
                user = ObjectFactory.safeCopyToRealm(user, realm) as UserObject
            }

            return user!!
        }
    }
}
