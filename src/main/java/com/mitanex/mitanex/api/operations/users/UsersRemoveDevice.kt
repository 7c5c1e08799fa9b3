/*
 * Wraps removeDevice as a network operation, passing userID and token and emitting its Boolean
 * result.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class UsersRemoveDevice(private val userID: String, private val token: String): NetworkOperation<Boolean> {
    override fun networkOperation(): Observable<Boolean> = removeDevice(userID, token)
}
