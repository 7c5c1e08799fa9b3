package com.mitanex.mitanex.api.operations.users

import N5.m_2
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Marks an invite as resolved on the server.
 */
class InviteResolve(private val inviteID: String): NetworkOperation<Unit>
{
    /**
     * Only the invite ID is sent; completes with no payload.
     */
    override fun networkOperation(): m_2<Unit> {
        return resolveInvite(inviteID)
    }
}
