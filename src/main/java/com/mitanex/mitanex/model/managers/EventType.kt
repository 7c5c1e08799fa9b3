/*
 * The kinds of events the app recognizes, parsed from their string names.
 */
package com.mitanex.mitanex.model.managers

enum class EventType {
    SET_APPROVAL_GROUP,
    REKEY_AND_SET_APPROVAL_GROUP,
    SUBMIT_EXPORT_SHARDS
    ;
    companion object {
        fun from(value: String): EventType? {
            // The match is case-insensitive, so "SET_APPROVAL_GROUP" also works; unknown names
            // return null.
            return when (value.lowercase()) {
                "set_approval_group" -> SET_APPROVAL_GROUP
                "rekey_and_set_approval_group" -> REKEY_AND_SET_APPROVAL_GROUP
                "submit_shards_to_export_group" -> SUBMIT_EXPORT_SHARDS
                else -> null
            }
        }
    }
}
