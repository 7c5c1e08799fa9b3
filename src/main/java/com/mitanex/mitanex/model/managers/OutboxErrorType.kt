/*
 * Kinds of outbox failure that an OutboxError can carry.
 */
package com.mitanex.mitanex.model.managers

enum class OutboxErrorType {
    INVALID_MESSAGES,
    INVALID_OUTBOX_MESSAGE,
    INVALID_LOCAL_USER,
    NO_VALID_RECIPIENTS,
    FAILED,
}
