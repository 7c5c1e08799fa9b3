/*
 * Keeps recovery state in one Couchbase Lite document: approvers, a count of required optionals,
 * an optional email, serialized recovery data and a proposed device. The no-argument constructor
 * always uses RECOVERY_ID, so every document it creates shares one id, and it starts with no
 * approvers and a count of 0.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableArray
import com.couchbase.lite.MutableDictionary
import com.couchbase.lite.MutableDocument

class RecoveryDocument : Documentable {

    constructor(document: MutableDocument) : super(document)

    constructor() : this(newDocument(RECOVERY_ID, RecoveryDocument::class)) {
        id = RECOVERY_ID
        approvers = listOf()
        optionalsRequired = 0
    }

    override var id: String
        get() = document.getString("id")!!
        set(value) {
            document.setString("id", value)
        }

    var serializedRecoveryData: String?
        get() = document.getString("serializedRecoveryData")
        set(value) {
            document.setString("serializedRecoveryData", value)
        }

    var email: String?
        get() = document.getString("email")
        set(value) {
            document.setString("email", value)
        }

    var optionalsRequired: Int
        get() = document.getInt("optionalsRequired")
        set(value) {
            document.setInt("optionalsRequired", value)
        }

    /**
     * Each read wraps the array's dictionaries in new RecoveryApproverDocument objects, skipping
     * non-dictionary entries and throwing if the array is missing; the setter replaces the whole
     * array.
     */
    var approvers: List<RecoveryApproverDocument>
        get() = document.getArray("approvers")!!.filterIsInstance<MutableDictionary>()
            .map { RecoveryApproverDocument(it) }
        set(value) {
            document.setArray("approvers", MutableArray(value.map { it.dictionary }))
        }

    /**
     * Null when no proposedDevice dictionary is stored.
     */
    var proposedDevice: DeviceDocument?
        get() = document.getDictionary("proposedDevice")?.let { DeviceDocument(it) }
        set(value) {
            document.setDictionary("proposedDevice", value?.dictionary)
        }
}
