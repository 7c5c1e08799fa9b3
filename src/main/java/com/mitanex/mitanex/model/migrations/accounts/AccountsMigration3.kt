package com.mitanex.mitanex.model.migrations.accounts

import io.realm.DynamicRealm

// Add accountStateValue to Account, existing accounts start as UNLOCKED
fun migrateAccountsTo3(realm: DynamicRealm, oldSchemaVersion: Long) {
    // The transform sets the new field on every existing account, so no account that existed
    // before this step holds a null state.
    if (oldSchemaVersion < 3) {
        realm.schema.get("AccountObject")!!
            .addField("accountStateValue", String::class.java)
            .transform {
                it.set("accountStateValue", "UNLOCKED")
            }
    }
}
