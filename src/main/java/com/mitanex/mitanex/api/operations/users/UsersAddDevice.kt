/*
 * Adapts addDevice into a NetworkOperation, forwarding the user ID and token and returning its
 * Boolean Observable.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class UsersAddDevice(private val userID: String, private val token: String): NetworkOperation<Boolean> {
    override fun networkOperation(): Observable<Boolean> {
        return addDevice(userID, token)
    }
}
