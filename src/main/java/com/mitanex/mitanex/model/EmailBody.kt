/*
 * Holds one message body in plain, HTML and snippet form and renders it as HTML.
 */
package com.mitanex.mitanex.model

import android.text.TextUtils
import app.util.parseHtml

class EmailBody(
    val plain: String,
    val html: String,
    val snippet: String,
    val loaded: Boolean
): BaseModel()
{
    fun htmlBody(): String { return parseHtml(htmlString())?.body()?.html() ?: "" }

    /**
     * Empty html falls back to escaped plain text, with each newline becoming <br />.
     */
    fun htmlString(): String { return if (html.isEmpty()) TextUtils.htmlEncode(plain).replace("\n", "<br />") else html }
}
