package com.mitanex.mitanex.api.operations.users

import N5.m_2

/*
 * Marks an event as handled
 */
class EventHandle(private val eventID: String,
                  private val userID: String,
                  private val request: Map<String, Any>)
{
    fun operation(): m_2<Boolean>
    {
        // handleEvent takes userID before eventID, the reverse of the constructor order.
        return handleEvent(userID, eventID, request)
    }
}
