/*
 * Adds an externalEmail string field to UserObject.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm

fun migrateTo19(realm: DynamicRealm) {
    realm.schema.get("UserObject")!!.apply {
        addField("externalEmail", String::class.java)
    }
}
