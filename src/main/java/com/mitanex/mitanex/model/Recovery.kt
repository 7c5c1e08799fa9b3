/*
 * Holds a read-only copy of an account recovery: its approvers, how many shards are needed, an
 * optional proposed device and serialized data. It is built from either a RecoveryObject or a
 * RecoveryDocument, turning each approver into a Recoverer and the device into a LocalDevice
 * through LocalDevice.from. completed and isComplete are recomputed from approvers on every read,
 * not stored.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.RecoveryDocument
import com.mitanex.mitanex.model.objects.RecoveryObject

/**
 * An immutable struct representation of [RecoveryDocument].
 */
class Recovery(
    val email: String?,
    val approvers: List<Recoverer>,
    val optionalsRequired: Int,
    val proposedDevice: LocalDevice?,
    val serializedRecoveryData: String?
): BaseModel() {
    /**
     * Throws a NullPointerException if any entry in the object's approver list is null.
     */
    constructor(recoveryObject: RecoveryObject) : this(
        email = recoveryObject.email,
        approvers = recoveryObject.approvers.map { recovererObject -> Recoverer(recovererObject!!) },
        optionalsRequired = recoveryObject.optionalsRequired,
        proposedDevice = recoveryObject.proposedDevice?.let { proposedDeviceObject -> LocalDevice.from(proposedDeviceObject) },
        serializedRecoveryData =  recoveryObject.serializedRecoveryData
    )

    constructor(recoveryDocument: RecoveryDocument) : this(
        email = recoveryDocument.email,
        approvers = recoveryDocument.approvers.map { recovererDocument -> Recoverer(recovererDocument) },
        optionalsRequired = recoveryDocument.optionalsRequired,
        proposedDevice = recoveryDocument.proposedDevice?.let { proposedDeviceDocument -> LocalDevice.from(proposedDeviceDocument) },
        serializedRecoveryData = recoveryDocument.serializedRecoveryData
    )

    /**
     * Counts distinct shard values, leaving out approvers without a shard; for example shards
     * [null, "s1", "s1"] give 1.
     */
    val completed: Int
        get() {
            return approvers.mapNotNull { recoverer -> recoverer.shard }.distinct().size
        }

    val isComplete: Boolean
        get() {
            val completedSize = completed
            // Requires at least one shard even when optionalsRequired is zero or negative. For
            // example, 2 distinct shards with optionalsRequired 3 is not complete; with
            // optionalsRequired 2 it is.
            return completedSize > 0 && completedSize >= optionalsRequired
        }
}
