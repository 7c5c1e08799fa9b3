/*
 * Calls create with the email and turns the response's expiry string and status into a
 * RegisterResult.
 */
package com.mitanex.mitanex.api.operations.users

import app.util.parseDate
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class UsersRegister(val email: String): NetworkOperation<RegisterResult> {
    override fun networkOperation(): Observable<RegisterResult> = create(email).map {

        // An unparsable expiry or an unknown status throws INVALID_RESULT inside map, so the
        // observable emits an error.
        val expires = it.expires.parseDate() ?: throw APIError(APIError.Type.INVALID_RESULT)
        val status = RegisterResult.Status.from(it.status) ?: throw APIError(APIError.Type.INVALID_RESULT)

        RegisterResult(expires, status)
    }
}
