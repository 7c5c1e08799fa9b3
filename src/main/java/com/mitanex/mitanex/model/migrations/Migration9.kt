/*
 * For stores older than version 9, adds CursorObject with a required id primary key, a non-null
 * int revisionID that defaults to 0, and a nullable date.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.Date

// add the cursor model
fun migrateTo9(realm: DynamicRealm, oldSchemaVersion: Long) {

    if (oldSchemaVersion < 9) {
        realm.schema.create("CursorObject")
            .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            .addField("revisionID", Int::class.javaPrimitiveType)
            .addField("date", Date::class.java)
    }
}
