/*
 * Lists the three send actions a caller can pick: SEND, INVITE or SAVE.
 */
package com.mitanex.mitanex.model.managers

enum class SendAction {
    SEND,
    INVITE,
    SAVE
}
