/*
 * Splits a plain-text message body at the first "\n>" quote marker into the new text and the
 * quoted reply, and builds quoted reply bodies in HTML and in plain text. Both reply builders
 * share one private header builder, which escapes the angle brackets around the sender address
 * only for the HTML form. Extracting the quote from HTML bodies relies on parseHtml and
 * firstQuoteText.
 */
package com.mitanex.mitanex.model.managers.util

import app.util.firstQuoteText
import app.util.parseHtml
import app.util.toPlainText
import com.mitanex.mitanex.model.EmailMessage
import java.text.SimpleDateFormat
import java.util.Locale

fun EmailMessage.bodyTextStrippingReply(): String {
    if (body.plain.startsWith("\n>")) return ""
    val firstSegment = body.plain.split("\n>").firstOrNull()
    if (firstSegment != null && firstSegment.isNotEmpty()) {
        return firstSegment
    }
    // An empty plain body reaches this point and falls back to the HTML body turned into trimmed
    // plain text, or an empty string when parsing yields nothing.
    val text = parseHtml(body.htmlString())?.let { it.toPlainText()?.trim() } ?: ""
    return text
}

fun EmailMessage.constructedReplyHTML(): String {
    return "<blockquote type=\"cite\">${constructedReplyHeader(true)}<br>${body.htmlBody()}</blockquote>"
}

private fun EmailMessage.constructedReplyHeader(encoded: Boolean): String {
    val formatter = SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault())
    val date = formatter.format(date)
    val email = sender.email
    val displayName = sender.displayName

    val displayInfo = if (!encoded) {
        "<$email>"
    } else {
        "&lt;${email}&gt;"
    }

    val sender = if (displayName != null) {
        "$displayName $displayInfo"
    } else {
        displayInfo
    }

    return "On $date, $sender wrote:"
}

fun EmailMessage.constructedReplyText(): String {
    val header = constructedReplyHeader(false)

    // Lines already quoted get one more ">" with no space, so "> hi" becomes ">> hi" while "hi"
    // becomes "> hi".
    val modifiedLines = body.plain.split("\n").map { line ->
        if (line.startsWith(">")) {
            ">$line"
        } else {
            "> $line"
        }
    }

    val modifiedBody = modifiedLines.joinToString("\n")

    return "> $header\n$modifiedBody"
}

fun EmailMessage.replyHTML(wrappedInBlockQuotes: Boolean): String? {
    parseHtml(body.htmlString())?.let { parsed ->
        firstQuoteText(parsed)?.let { quote ->
            if(wrappedInBlockQuotes) {
                return "<blockquote>${quote}</blockquote>"
            } else {
                return quote
            }
        }
    }
    return null
}

fun EmailMessage.replyText(): String? {
    if (body.plain.startsWith("\n>")) return body.plain.substring(2)
    val firstSegment = body.plain.split("\n>")
    if (firstSegment.size > 1)
        // Segments after the first are rejoined with the marker, so "Hi\n>a\n>b" returns "a\n>b".
        return firstSegment.drop(1).joinToString("\n>")
    return null
}
