/*
 * Adds the contentDisposition and contentID string fields to EmailAttachmentObject when upgrading
 * from a schema version below 10.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm

fun migrateTo10(realm: DynamicRealm, oldSchemaVersion: Long) {
    if (oldSchemaVersion < 10) {
        realm.schema.get("EmailAttachmentObject")!!.apply {
            // Each field is added only if it is absent.
            if (!hasField("contentDisposition")) {
                addField("contentDisposition", String::class.java)
            }
            if (!hasField("contentID")) {
                addField("contentID", String::class.java)
            }
        }
    }
}
