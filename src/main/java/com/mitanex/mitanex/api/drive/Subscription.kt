/*
 * Pairs an event callback with an ID that defaults to a fresh random UUID string.
 */
package com.mitanex.mitanex.api.drive

import app.proto.Document as Event
import java.util.UUID

data class Subscription(
    val id: String = UUID.randomUUID().toString(),
    val updater: (Event) -> Unit
)
