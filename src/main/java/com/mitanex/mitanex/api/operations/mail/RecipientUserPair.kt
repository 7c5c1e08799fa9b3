/*
 * Holds a Recipient and a User together as one read-only value.
 */
package com.mitanex.mitanex.api.operations.mail

import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.User

class RecipientUserPair(
    val recipient: Recipient,
    val user: User,
)
