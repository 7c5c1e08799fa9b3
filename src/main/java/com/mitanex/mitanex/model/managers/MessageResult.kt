/*
 * Immutable pair of an id and a messageID, with value equality.
 */
package com.mitanex.mitanex.model.managers

data class MessageResult(val id: String, val messageID: String)
