package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Marks an invite as resolved on the server.
 */
class InviteResolve(private val inviteID: String): NetworkOperation<Unit>
{
    /**
     * Only the invite ID is sent; completes with no payload.
     */
    override fun networkOperation(): Observable<Unit> {
        return resolveInvite(inviteID)
    }
}
