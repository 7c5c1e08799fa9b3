/*
 * Wraps an invite-metadata listing as a NetworkOperation yielding a list of responses, where the
 * sealed Mode selects whether the lookup is keyed by inviter or by invitee.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Lists invite metadata for an inviter or an invitee.
 */
class InviteMetadataList(private val mode: Mode): NetworkOperation<List<Responses.InviteMetadataResponse>>
{
    override fun networkOperation(): Observable<List<Responses.InviteMetadataResponse>> {
        return inviteMetadataList(mode)
    }

    /**
     * Each Mode subclass carries exactly one string, the inviter or the invitee.
     */
    sealed class Mode {
        class Inviter(val inviter: String): Mode()
        class Invitee(val invitee: String): Mode()
    }
}
