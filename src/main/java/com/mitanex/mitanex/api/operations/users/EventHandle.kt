/*
 * Wraps a handleEvent call and returns Observable<Boolean> from operation() rather than
 * implementing NetworkOperation.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable

/*
 * Marks an event as handled
 */
class EventHandle(private val eventID: String,
                  private val userID: String,
                  private val request: Map<String, Any>)
{
    fun operation(): Observable<Boolean>
    {
        // The constructor takes eventID before userID, but handleEvent receives userID first.
        return handleEvent(userID, eventID, request)
    }
}
