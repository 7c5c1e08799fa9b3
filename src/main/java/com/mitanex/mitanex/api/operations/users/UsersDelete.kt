/*
 * Wraps deleteUser as a NetworkOperation that emits Unit for the given user ID.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class UsersDelete(private val userID: String) : NetworkOperation<Unit> {
    override fun networkOperation(): Observable<Unit> {
        return deleteUser(userID)
    }
}
