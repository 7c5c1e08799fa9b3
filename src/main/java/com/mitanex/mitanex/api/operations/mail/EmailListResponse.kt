/*
 * Holds the result of a mail list request: decrypted messages with their matched sender or null,
 * known recipients, and paging state.
 */
package com.mitanex.mitanex.api.operations.mail

import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.api.NetworkEmailMessage

class EmailListResponse(
    val messageSenderPairs: List<Pair<NetworkEmailMessage, User?>>,
    val recipients: List<Recipient>,
    val lastRevisionID: Int?,
    val nextOffset: Int?,
    val hasMore: Boolean?
    )
