/*
 * Refills collectionID on every EmailMessageObject with the local user's mailCollectionID, as
 * migrateTo15 does, but without adding the field; with no local user the value is null.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm

fun migrateTo17(realm: DynamicRealm) {
    val user = realm.where("UserObject").equalTo("isLocalUser", true).findFirst()
    val mailCollection = user?.getString("mailCollectionID")
    realm.schema.get("EmailMessageObject")!!.apply {
        transform { obj ->
            obj.setString("collectionID", mailCollection)
        }
    }
}
