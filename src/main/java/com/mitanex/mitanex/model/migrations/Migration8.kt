/*
 * Removes both recovery classes and their stored objects from any store older than version 8.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm

// remove the recovery models
fun migrateTo8(realm: DynamicRealm, oldSchemaVersion: Long) {

    if (oldSchemaVersion < 8) {
        realm.schema.remove("RecoveryObject")
        realm.schema.remove("RecoveryApproverObject")
    }
}
