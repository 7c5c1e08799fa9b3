/*
 * Sends a small user lookup for one ID and discards the result, so subscribers learn only whether
 * the request succeeded.
 */
package com.mitanex.mitanex.api.operations

import io.reactivex.Observable
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.getUsers
import com.mitanex.mitanex.model.LocalUser

class Ping(private val requestCredentials: ServiceFactory.RequestCredentials?) {

    fun operation(): Observable<Unit> {
        // Without credentials, the local user's email stands in as the ID.
        val userID = requestCredentials?.userID ?:LocalUser.instance().email
        return getUsers(listOf(userID), requestCredentials).map {  }
    }
}
