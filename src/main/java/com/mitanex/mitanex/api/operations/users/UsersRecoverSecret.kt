/*
 * Wraps approversSecret for the given user as a network operation and emits its Boolean result
 * unchanged.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class UsersRecoverSecret(private val userID: String): NetworkOperation<Boolean> {
    override fun networkOperation(): Observable<Boolean> = approversSecret(userID)
}
