/*
 * instance() returns the first row found, or a new managed one made through ObjectFactory when
 * none exists.
 */
package com.mitanex.mitanex.model.objects

import com.mitanex.mitanex.model.managers.util.ObjectFactory
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

// Single-row store of the most recently used account
open class AccountHistoryObject : RealmObject() {
    @PrimaryKey
    var id: String = "AccountHistoryObject"
    /**
     * A link to an AccountObject row; null until one is assigned.
     */
    var lastUsedAccount : AccountObject? = null

    companion object {
        fun instance(realm : Realm) : AccountHistoryObject {
            return realm.where(AccountHistoryObject::class.java).findFirst()
                    ?: ObjectFactory.createManagedObject(AccountHistoryObject::class.java, realm)
        }
    }
}
