/*
 * Adds collectionID to EmailMessageObject and fills every message with the local user's
 * mailCollectionID, which is null when no local user exists.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm

fun migrateTo15(realm: DynamicRealm) {
    val user = realm.where("UserObject").equalTo("isLocalUser", true).findFirst()
    val mailCollection = user?.getString("mailCollectionID")
    realm.schema.get("EmailMessageObject")!!.apply {
        addField("collectionID", String::class.java)
        transform { obj ->
            obj.setString("collectionID", mailCollection)
        }
    }
}
