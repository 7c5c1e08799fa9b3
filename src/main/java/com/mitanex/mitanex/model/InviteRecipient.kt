/*
 * Pairs an invitee's email with the share type offered to them.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.api.drive.collections.ShareType

class InviteRecipient(val email: String, val shareType: ShareType) : BaseModel()
