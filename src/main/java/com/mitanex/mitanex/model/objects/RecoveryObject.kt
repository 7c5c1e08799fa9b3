/*
 * Realm record keyed by a random UUID, holding serialized recovery data, its approvers, a required
 * count, a proposed device and an email.
 */
package com.mitanex.mitanex.model.objects

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class RecoveryObject: RealmObject() {

    @PrimaryKey
    var identifier = UUID.randomUUID().toString()
    var serializedRecoveryData: String? = null
    var optionalsRequired = 0
    var approvers = RealmList<RecoveryApproverObject>()
    var proposedDevice: DeviceObject? = null
    var email: String? = null
}
