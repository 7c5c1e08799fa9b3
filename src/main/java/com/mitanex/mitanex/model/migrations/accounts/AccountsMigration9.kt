/*
 * Creates OrgObject and gives AccountObject a nullable org link. There is no version check, so the
 * change applies on every call.
 */
package com.mitanex.mitanex.model.migrations.accounts

import io.realm.DynamicRealm
import io.realm.FieldAttribute

// Adds OrgObject and links it to Account
fun migrateAccountsTo9(realm: DynamicRealm) {
    // id is required but is not a primary key, so duplicate ids are allowed. Both flags are
    // non-null booleans that default to false.
    val orgSchema = realm.schema.create("OrgObject")
        .addField("id", String::class.java, FieldAttribute.REQUIRED)
        .addField("authenticationRequired", Boolean::class.java)
        .addField("fileExportDisabled", Boolean::class.java)

    realm.schema.get("AccountObject")!!
        .addRealmObjectField("org", orgSchema)
}
