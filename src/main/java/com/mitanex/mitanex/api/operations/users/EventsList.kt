/*
 * Wraps an events request for one user as a NetworkOperation yielding Responses.GetEventsResponse.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

class EventsList(private val userID: String,
                 private val sinceRevID: Int?) : NetworkOperation<Responses.GetEventsResponse>
{
    /**
     * sinceRevID may be null and is passed to getEvents as is.
     */
    override fun networkOperation(): Observable<Responses.GetEventsResponse> {
        return getEvents(userID, sinceRevID)
    }
}
