/*
 * Wraps a log-keys request for one user as a NetworkOperation yielding Responses.LogKeysResponse.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation

class LogKeysList(private val userID: String,
                  private val requestCredentials: ServiceFactory.RequestCredentials? = null) : NetworkOperation<Responses.LogKeysResponse>
{
    /**
     * requestCredentials defaults to null and is passed on as stored.
     */
    override fun networkOperation(): Observable<Responses.LogKeysResponse> {
        return getLogKeys(userID, requestCredentials);
    }
}
