package com.mitanex.mitanex.model.migrations.accounts

import io.realm.DynamicRealm

// Add proposedKey to Account, linking a UserKeyObject
fun migrateAccountsTo7(realm: DynamicRealm) {
    // UserKeyObject must already be in the schema; the assertion throws otherwise. There is no
    // version guard here.
    val userKeySchema = realm.schema.get("UserKeyObject")!!
    realm.schema.get("AccountObject")!!
        .addRealmObjectField("proposedKey", userKeySchema)
}
