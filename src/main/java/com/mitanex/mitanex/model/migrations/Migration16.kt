/*
 * Gives OutboxMessageObject a list of UserObject links named invitedRecipients and a lastTried
 * date, and removes its errored field.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm
import java.util.Date

fun migrateTo16(realm: DynamicRealm) {
    val userSchema = realm.schema.get("UserObject")!!
    realm.schema.get("OutboxMessageObject")!!.apply {
        addRealmListField("invitedRecipients", userSchema)
        addField("lastTried", Date::class.java)
        removeField("errored")
    }
}
