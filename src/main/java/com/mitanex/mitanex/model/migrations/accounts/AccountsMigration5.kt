/*
 * Makes four existing string fields nullable. The function takes no version and checks none, so
 * every call applies the changes.
 */
package com.mitanex.mitanex.model.migrations.accounts

import io.realm.DynamicRealm

// Make fields nullable
fun migrateAccountsTo5(realm: DynamicRealm) {
    // displayName and accountStateValue must already exist on AccountObject.
    realm.schema.get("AccountObject")!!
        .setNullable("displayName", true)
        .setNullable("accountStateValue", true)

    realm.schema.get("DeviceObject")!!
        .setNullable("name", true)

    realm.schema.get("RecoveryApproverObject")!!
        .setNullable("email", true)
}
