/*
 * Deletes the APIObject class and its stored objects from stores below accounts version 2.
 */
package com.mitanex.mitanex.model.migrations.accounts

import io.realm.DynamicRealm

// Remove APIObject
fun migrateAccountsTo2(realm: DynamicRealm, oldSchemaVersion: Long) {
    if (oldSchemaVersion < 2) {
        // Removing
        realm.schema.remove("APIObject")
    }
}
