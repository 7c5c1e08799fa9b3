/*
 * Resolves the API base URI and three websocket URIs once, when the object is first accessed. The
 * mitanex.baseUri system property overrides the production URI, and each socket URI is built from
 * that same resolved base.
 */
package com.mitanex.mitanex.api

import java.net.URI
import java.net.URISyntaxException

object BaseURI {
    private val production = uri("https://collections.app.example")
    private val staging = uri("https://collections.staging.app.example")
    private val debug = uri("http://10.0.2.2:2121")
    private val test = uri("http://localhost:3003")

    val integrationTest = uri("http://192.168.99.100/")

    /**
     * Initializers run top to bottom, and current() reads production, which must already be set
     * above this line.
     */
    val API: URI = current()
    val relaySocket = socket(SocketType.RELAY)
    val collectionsSocket = socket(SocketType.COLLECTION)
    val notificationSocket = socket(SocketType.NOTIFICATION)

    private fun current(): URI {
        return System.getProperty("mitanex.baseUri")?.let { uri(it) } ?: production
    }

    private fun socket(type: SocketType): URI {
        val current = current()
        val secure = current.scheme == "https"
        val scheme = if (secure) "wss" else "ws"
        // Only plain ws URIs carry an explicit port
        val port = current.port.let {
            // URI.port is -1 when no port is written, so that case adds nothing.
            if (secure || it < 0) "" else ":$it"
        }
        return uri("$scheme://${current.host}$port/${type.raw}_ws")
    }

    /**
     * Wraps the checked exception, so a malformed property value fails object initialization.
     */
    private fun uri(uri: String): URI {
        try {
            return URI(uri)
        } catch (e: URISyntaxException) {
            throw RuntimeException(e)
        }

    }

    enum class SocketType(val raw: String) {
        RELAY("relay"),
        COLLECTION("collection"),
        NOTIFICATION("notify")
    }
}
