/*
 * Marks composeActionValue on OutboxMessageObject as required, so it no longer accepts null.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm

fun migrateTo11(realm:DynamicRealm) {
    realm.schema.get("OutboxMessageObject")!!.apply {
        setRequired("composeActionValue", true)
    }
}
