/*
 * Persists one account per email, with the email as primary key, and links to its org, current and
 * proposed device, and current and proposed key records. account() returns the stored row for an
 * email, or builds a new object with id and email set and passes it to
 * ObjectFactory.safeCopyToRealm. accountExists() counts rows on the same id field, and
 * pendingAccount() finds rows whose inboxID is null. The account state is stored as the name of an
 * enum constant.
 */
package com.mitanex.mitanex.model.objects

import com.mitanex.mitanex.model.AccountState
import com.mitanex.mitanex.model.managers.util.ObjectFactory
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AccountObject : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var email: String = ""
    var displayName: String = ""

    var org: OrgObject? = null

    var device: DeviceObject? = null
    var proposedDevice: DeviceObject? = null

    var key: UserKeyObject? = null
    var proposedKey: UserKeyObject? = null

    var inboxID: String? = null
    var mailCollectionID: String? = null

    /**
     * Must hold the name of an AccountState constant, because the getter's valueOf throws
     * IllegalArgumentException on any other string.
     */
    var accountStateValue: String = "UNLOCKED"
    var accountState: AccountState
        get() { return AccountState.valueOf(accountStateValue) }
        set(value) {accountStateValue = value.name}

    companion object {
        fun account(email: String, accountsRealm: Realm): AccountObject {
            return accountsRealm.where(AccountObject::class.java).equalTo("id", email).findFirst()
                ?: AccountObject().also {
                    it.id = email
                    it.email = email
                }.let {
                    ObjectFactory.safeCopyToRealm(it, accountsRealm)
                }
        }

        fun accountExists(email: String, accountsRealm: Realm): Boolean {
            return accountsRealm.where(AccountObject::class.java).equalTo("id", email).count() > 0
        }

        // An account without an inbox ID has not finished setup yet
        fun pendingAccount(accountsRealm: Realm): AccountObject? {
            // Returns the first match when several accounts lack an inbox ID, and null when every
            // account has one.
            return accountsRealm
                .where(AccountObject::class.java)
                .isNull("inboxID")
                .findFirst()
        }
    }
}
