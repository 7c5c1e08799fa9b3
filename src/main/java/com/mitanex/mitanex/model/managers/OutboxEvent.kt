/*
 * Stages of an outbox dispatch: started, then failed or finished.
 */
package com.mitanex.mitanex.model.managers

enum class OutboxEvent {
    DISPATCH_STARTED,
    DISPATCH_FAILED,
    DISPATCH_FINISHED,
}
