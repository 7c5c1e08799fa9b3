/*
 * Exception carrying an OutboxErrorType; its message includes the type name.
 */
package com.mitanex.mitanex.model.managers

class OutboxError(val type: OutboxErrorType) : Exception("OutboxError: ${type}")
