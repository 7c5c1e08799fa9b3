/*
 * An exception carrying an EventErrorType, whose name appears in its message.
 */
package com.mitanex.mitanex.model.managers

class EventError(val type: EventErrorType) : Exception("EventError: $type")
