/*
 * The error kinds for events, used as EventError's type.
 */
package com.mitanex.mitanex.model.managers

enum class EventErrorType {
    UNSUPPORTED_EVENT_TYPE,
    UNSPECIFIED_EVENT_TYPE,
    EXPIRED_EVENT,
    INVALID_PAYLOAD,
}
