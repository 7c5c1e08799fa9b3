package com.mitanex.mitanex.api.operations.users

import N5.m_2
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation

class LogKeysList(private val userID: String,
                  private val requestCredentials: ServiceFactory.RequestCredentials? = null) : NetworkOperation<Responses.LogKeysResponse>
{
    /**
     * requestCredentials defaults to null and is forwarded as is.
     */
    override fun networkOperation(): m_2<Responses.LogKeysResponse> {
        return getLogKeys(userID, requestCredentials);
    }
}
