package com.mitanex.mitanex.model.objects

import io.realm.RealmObject

//Block objects represent wrapped keys which are used to unlock data blocks
open class BlockObject : RealmObject() {
    var identifier: String = ""
    var wrappedKey: String = ""
    /**
     * Defaults to zero until a key version is assigned.
     */
    var keyVersion: Int = 0
}
