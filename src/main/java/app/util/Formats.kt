/*
 * The date and size helpers delegate to their statics; only toIsoString and parseDate hold logic,
 * and both convert through Instant, so a Date round-trips by its epoch milliseconds.
 */
package app.util

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date

// Kotlin forms of DateFormattingKt and SizeFormatKt, and the server's ISO-8601 timestamps.

fun Date.formatDate(): String = DateFormattingKt.formatDate(this)

/**
 * The JVM name avoids a clash with the extension's static formatDate(Date).
 */
@JvmName("formatDateOf")
fun formatDate(date: Date): String = DateFormattingKt.formatDate(date)

fun Date.formatDateTime(): String = DateFormattingKt.formatDateTime(this)

// ISO-8601 in UTC, e.g. "2023-04-07T15:05:00Z"; milliseconds are written only when not zero.
fun Date.toIsoString(): String = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(time))

// Reads an ISO-8601 date-time with an offset or "Z"; anything else gives null.
fun String.parseDate(): Date? = try {
    // A text with an offset such as +02:00 is shifted to UTC; a text with no offset at all fails
    // to parse and gives null.
    Date.from(OffsetDateTime.parse(this).toInstant())
} catch (e: DateTimeParseException) {
    null
}

@JvmName("parseDateOf")
fun parseDate(text: String): Date? = text.parseDate()

fun weeksAgo(weeks: Int): Date = SizeFormatKt.weeksAgo(weeks)

val Int.megabytesToBytes: Int get() = SizeFormatKt.megabytesToBytes(this)

fun Int.formatSize(): String = SizeFormatKt.formatSize(this)
