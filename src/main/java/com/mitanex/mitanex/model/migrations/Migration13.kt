/*
 * Deletes every cached mail object and resets each CursorObject to a null date and a revisionID of
 * -1. It then adds a required keyVersion to BlockObject, whose rows are already gone by then.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm
import io.realm.FieldAttribute

fun migrateTo13(realm: DynamicRealm) {
    realm.delete("EmailThreadObject")
    realm.delete("EmailMessageObject")
    realm.delete("MessageIDObject")
    realm.delete("FlagObject")
    realm.delete("EmailAttachmentObject")
    realm.delete("BlockObject")
    realm.schema.get("CursorObject")!!.apply {
        transform { obj ->
            obj.setDate("date", null)
            obj.setInt("revisionID", -1)
        }
    }
    realm.schema.get("BlockObject")!!.apply {
        addField("keyVersion", Int::class.java, FieldAttribute.REQUIRED)
    }
}
