/*
 * dropMailCache empties the mail classes, outbox included, and resets each CursorObject to a null
 * date and a revisionID of -1. migrateTo18 runs it first, then adds an isSendable flag to
 * OutboxMessageObject.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm

fun DynamicRealm.dropMailCache() {
    this.delete("EmailThreadObject")
    this.delete("EmailMessageObject")
    this.delete("MessageIDObject")
    this.delete("FlagObject")
    this.delete("EmailAttachmentObject")
    this.delete("BlockObject")
    this.delete("OutboxMessageObject")

    this.schema.get("CursorObject")!!.apply {
        transform { obj ->
            obj.setDate("date", null)
            obj.setInt("revisionID", -1)
        }
    }
}

fun migrateTo18(realm: DynamicRealm) {
    realm.dropMailCache()
    realm.schema.get("OutboxMessageObject")!!.apply {
        addField("isSendable", Boolean::class.java)
            .transform { obj -> obj.setBoolean("isSendable", true) }
    }
}
