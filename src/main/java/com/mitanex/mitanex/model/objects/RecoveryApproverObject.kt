/*
 * Realm record of one approver: email, key version, optional shard and signature.
 */
package com.mitanex.mitanex.model.objects

import io.realm.RealmObject

open class RecoveryApproverObject: RealmObject() {

    var email  = ""
    var keyVersion = 0
    var shard: String? = null
    var signature: String? = null
}
