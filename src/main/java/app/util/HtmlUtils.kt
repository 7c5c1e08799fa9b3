/*
 * Builds HTML strings by plain concatenation; neither method escapes or checks its inputs.
 */
package app.util

object HtmlUtils {
    // Puts a body's HTML back into a whole document under the given head HTML.
    @JvmStatic
    fun wrapWithTitle(body: String, head: String): String = "<html><head>$head</head><body>$body</body></html>"

    @JvmStatic
    fun appendStyle(html: String, style: String): String = html + style
}
