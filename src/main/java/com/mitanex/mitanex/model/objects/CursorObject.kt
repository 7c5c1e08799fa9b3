/*
 * instance() returns the first stored cursor, or a new managed one made through ObjectFactory when
 * none exists.
 */
package com.mitanex.mitanex.model.objects

import com.mitanex.mitanex.model.managers.util.ObjectFactory
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

// Single-row store of the last revision ID and its date.
open class CursorObject : RealmObject() {
    @PrimaryKey
    var id: String = "CursorObject"
    var date: Date? = null
    /**
     * A new cursor starts at -1 with a null date until a caller assigns values.
     */
    var revisionID: Int = -1

    companion object {
        fun instance(realm : Realm) : CursorObject {
            return realm.where(CursorObject::class.java).findFirst()
                    ?: ObjectFactory.createManagedObject(CursorObject::class.java, realm)
        }
    }
}
