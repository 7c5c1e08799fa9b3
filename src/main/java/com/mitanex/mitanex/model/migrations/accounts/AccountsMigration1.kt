/*
 * Brings the accounts store to version 1. It creates DeviceObject and APIObject, links a device to
 * each AccountObject, and extends both recovery classes. AccountObject, RecoveryObject and
 * RecoveryApproverObject must already exist, or the `!!` lookups throw. All fields are added
 * without defaults, so existing rows get null links and strings and 0 for ints.
 */
package com.mitanex.mitanex.model.migrations.accounts

import io.realm.DynamicRealm
import io.realm.FieldAttribute

// Adds the device and API models and extends the recovery models
fun migrateAccountsTo1(realm: DynamicRealm, oldSchemaVersion: Long) {
    if (oldSchemaVersion < 1) {
        // Add new models
        val device = realm.schema.create("DeviceObject")
            .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            .addField("name", String::class.java)
            .addField("publicKey", ByteArray::class.java)
            .addField("privateKey", ByteArray::class.java)
            .addField("verifyKey", ByteArray::class.java)
            .addField("signKey", ByteArray::class.java)
            .addField("signKeySeed", ByteArray::class.java)
            .addField("keyVersion", Int::class.javaPrimitiveType)

        // DeviceObject has to be created above before accounts and recoveries can link to it.
        // Existing accounts start with a null device.
        realm.schema.get("AccountObject")!!
            .addRealmObjectField("device", device)

        // Each version field is a primitive int, so it is non-null and starts at 0.
        realm.schema.create("APIObject")
            .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            .addField("currentVersion", Int::class.javaPrimitiveType)
            .addField("maxSupportedVersion", Int::class.javaPrimitiveType)
            .addField("currentDriveVersion", Int::class.javaPrimitiveType)
            .addField("maxSupportedDriveVersion", Int::class.javaPrimitiveType)

        // add fields to Recovery
        realm.schema.get("RecoveryObject")!!
            .addRealmObjectField("proposedDevice", device)
            .addField("serializedRecoveryData", String::class.java)

        // Add fields to Approver
        realm.schema.get("RecoveryApproverObject")!!
            .addField("keyVersion", Int::class.javaPrimitiveType)
            .addField("signature", String::class.java)
    }
}
