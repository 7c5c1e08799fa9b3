package com.mitanex.mitanex.model.migrations.accounts

import io.realm.DynamicRealm

// Remove the primary key of DeviceObject and add proposedDevice to Account
fun migrateAccountsTo4(realm: DynamicRealm, oldSchemaVersion: Long) {
    // removePrimaryKey returns the same schema, so DeviceObject loses its key before
    // proposedDevice links to it.
    if (oldSchemaVersion < 4) {
        realm.schema.get("AccountObject")!!
            .addRealmObjectField("proposedDevice", realm.schema.get("DeviceObject")!!.removePrimaryKey())
    }
}
