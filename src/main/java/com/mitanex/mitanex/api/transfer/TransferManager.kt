/*
 * Runs a key exchange between two devices over a WebSocket relay and derives a short PIN both
 * sides can compare. The socket is created at construction, and beginKeyExchange connects it.
 * Every socket callback is posted to the main looper: connecting calls startMessages, and each
 * text frame goes through processText into the subclass's processMessage. The subclass drives the
 * steps. completeHandshake must run before sendPublicKeyHash, sharedKey or pin, because it sets
 * protocol and ephemeralKeys, which those calls read. After finished or cancel, transferFinished
 * makes handleError do nothing.
 */
package com.mitanex.mitanex.api.transfer

import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory

import logging.Logger

import encoding.HashEncoder

import app.proto2.PublicUserKey

import android.os.Handler
import android.os.Looper

import app.util.decodeBase64
import app.util.defaultConfig
import app.util.sha512
import app.util.toBase64String
import app.util.utf8Bytes

import com.mitanex.mitanex.api.BaseURI
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.Encryptor
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.FipsEncryptor
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.publicKeySet

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

abstract class TransferManager {
    private var ephemeralKeys: UserKeys? = null
    /**
     * Built when the object is constructed but not connected until beginKeyExchange. An
     * IOException is rethrown as RuntimeException, so constructing a subclass throws instead of
     * producing a manager without a socket.
     */
    protected val socket: WebSocket = try {
        var factory = WebSocketFactory()
        factory.createSocket(BaseURI.relaySocket)
    } catch (error: IOException) {
        throw RuntimeException(error)
    }

    /**
     * Stays null until completeHandshake, and sharedKey returns null while it is null.
     */
    protected var protocol: Protocol? = null

    /**
     * processPublicKey compares this with the encoded SHA-512 of the received key. While it is
     * null, handlePin is never reached.
     */
    internal var otherPublicKeyHash: String? = null
    private var otherPublicKey: String? = null
    private var publicKeySent = false
    /**
     * finished and cancel set this before disconnecting, so errors caused by that disconnect are
     * not reported through errorHandler.
     */
    private var transferFinished = false

    enum class TransferError {
        SOCKET_ERROR,
        INVALID_JSON_ERROR,
        CRYPTO_ERROR,
        INVALID_ACTION_ERROR,
        NULL_PIN_ERROR,
        INVALID_SHARED_KEY_ERROR,
        INCORRECT_PIN_ERROR,
        FAILED_VERIFICATION,
        FAILED_HANDSHAKE,
    }

    protected enum class Protocol(val protocolVersion: Int) {
        LEGACY(1),
        PARTIAL_FIPS(2),
        FULL_FIPS(3);

        companion object {
            fun from(protocolVersion: Int): Protocol? = when (protocolVersion) {
                1 -> LEGACY
                2 -> PARTIAL_FIPS
                3 -> FULL_FIPS
                else -> null
            }

            /**
             * The order of protocol numbers in the handshake message comes from this list. The
             * choice of protocol follows the peer's list (see completeHandshake).
             */
            fun getSupportedProtocols(): List<Protocol> = listOf(LEGACY, PARTIAL_FIPS, FULL_FIPS)
        }
    }

    abstract val email: String
    abstract val errorHandler: (TransferError) -> Unit
    abstract val type: String
    internal abstract fun processMessage(message: JSONObject)
    internal abstract fun handlePin()
    protected fun finished(finishHandler: () -> Unit) {
        transferFinished = true
        socket.disconnect()
        finishHandler()
    }

    abstract val initialAction: String

    fun generateEncodedPublicKey(): String? {
        return ephemeralKeys?.publicUserKey?.toByteArray()?.toBase64String()
    }

    protected fun getEphemeralKeys(): UserKeys? {
        return ephemeralKeys
    }

    protected fun setEphemeralKeys(keys: UserKeys?) {
        ephemeralKeys = keys
    }

    /**
     * The socket is disconnected before errorHandler is called, and logging happens last. Once the
     * transfer is finished or cancelled, the call returns immediately.
     */
    fun handleError(error: TransferError) {
        if (transferFinished) return

        socket.disconnect()
        errorHandler(error)

        Logger.log("Transfer Error: $error for $email with type $type in ${javaClass}")
    }

    /**
     * Any frame that is not JSON, has no string "action", or has an action other than "ok" ends
     * the transfer with an error. Only accepted objects reach processMessage.
     */
    private fun processText(message: String) {
        val responseObject = try {
            JSONObject(message)
        } catch (error: JSONException) {
            handleError(TransferError.INVALID_JSON_ERROR)
            return
        }

        val action = try {
            responseObject.getString("action")
        } catch (error: JSONException) {
            handleError(TransferError.INVALID_JSON_ERROR)
            return
        }

        if (action != "ok") {
            handleError(TransferError.INVALID_ACTION_ERROR)
            return
        }

        processMessage(responseObject)
    }

    /**
     * Returns null when "data" or the key is missing or is not an array.
     */
    private fun JSONObject.intArrayFromDataPayload(key: String): List<Int>? {
        val protocolsJSON = try {
            getJSONObject("data").getJSONArray(key)
        } catch (e: JSONException) {
            return null
        }
        return List<Int>(protocolsJSON.length()) { i -> protocolsJSON.getInt(i) }
    }

    protected fun JSONObject.intFromDataPayload(field: String): Int? {
        return try {
            getJSONObject("data").getInt(field)
        } catch (e: JSONException) {
            return null
        }
    }

    protected fun JSONObject.stringFromDataPayload(field: String): String? {
        return try {
            getJSONObject("data").getString(field)
        } catch (e: JSONException) {
            return null
        }
    }

    /**
     * The adapter callbacks run on the socket's thread. Posting them to the main looper means
     * processText, startMessages and handleError touch the manager's state only on the main
     * thread.
     */
    fun beginKeyExchange() {
        socket.addListener(object : WebSocketAdapter() {
            override fun onTextMessage(websocket: WebSocket, text: String) {
                Handler(Looper.getMainLooper()).post {
                    processText(text)
                }
            }

            override fun onConnected(
                websocket: WebSocket,
                headers: MutableMap<String, MutableList<String>>
            ) {
                Handler(Looper.getMainLooper()).post {
                    startMessages()
                }
            }

            override fun onError(websocket: WebSocket, cause: WebSocketException) {
                Handler(Looper.getMainLooper()).post {
                    handleError(TransferError.SOCKET_ERROR)
                }
            }
        })
        socket.connectAsynchronously()
    }

    fun sendPublicKeyHash() {
        // The hash covers the UTF-8 bytes of the Base64 text, not the raw key bytes, because
        // processPublicKey hashes the received Base64 string the same way. It is null when no
        // ephemeral keys exist yet.
        val publicKeyHash = generateEncodedPublicKey()?.utf8Bytes()?.sha512()
        if (publicKeyHash == null) {
            handleError(TransferError.CRYPTO_ERROR)
            return
        }
        val encodedHash = HashEncoder().encode(publicKeyHash)

        val message = mapOf(
            "action" to initialAction,
            "type" to type,
            "protocol_version" to 1,
            "user_id" to email,
            "public_key_hash" to encodedHash,
        )

        socket.sendText(jsonStringFor(message))
    }

    fun sendHandshake(userID: String, connectToUserID: String, action: String, type: String) {
        // This gives [1, 2, 3]. The peer's reply is read by completeHandshake.
        val protocols = Protocol.getSupportedProtocols().map { it.protocolVersion }
        val message = mapOf(
            "handshake_protocol" to 1,
            "accept_protocols" to protocols,
            "user_id" to userID,
            "connect_to" to connectToUserID,
            "action" to action,
            "type" to type,
        )
        socket.sendText(jsonStringFor(message))
    }

    /**
     * Needs the peer's key, a negotiated protocol, and ephemeral key sets whose variant matches
     * that protocol: Legacy for 1, Default for 2 and 3. Any missing piece, decoding failure or
     * variant mismatch yields null.
     */
    fun sharedKey(): ByteArray? {
        val otherPublicKey = otherPublicKey ?: return null
        val protocol = protocol ?: return null

        val otherPublicUserKey = try {
            PublicUserKey.fromBytes(otherPublicKey.decodeBase64())
        } catch (e: Exception) {
            return null
        }

        return when (protocol) {
            Protocol.LEGACY -> {
                val otherPublicKeySet = otherPublicUserKey.publicKeySet as? EncryptorType.PublicKeySet.Legacy ?: return null
                val privateKeySet = getEphemeralKeys()?.privateKeySet as? EncryptorType.PrivateKeySet.Legacy ?: return null
                Encryptor.boxBeforeNm(otherPublicKeySet.public25519Key, privateKeySet.private25519Key)
            }
            Protocol.PARTIAL_FIPS, Protocol.FULL_FIPS -> {
                val otherPublicKeySet = otherPublicUserKey.publicKeySet as? EncryptorType.PublicKeySet.Default ?: return null
                val privateKeySet = getEphemeralKeys()?.privateKeySet as? EncryptorType.PrivateKeySet.Default ?: return null

                FipsEncryptor.sharedKey(
                    otherPublicKeySet.public25519Key,
                    otherPublicKeySet.publicNistKey,
                    privateKeySet.private25519Key,
                    privateKeySet.privateNistKey,
                    protocol == Protocol.FULL_FIPS
                )
            }
        }
    }

    /**
     * An empty object has no "action" or "data", which lets the subclass tell the just-connected
     * step apart from relay messages.
     */
    fun startMessages() {
        processMessage(JSONObject())
    }

    /**
     * A message with data.message stores the peer's key. A message without it marks our key as
     * sent. The hash check runs only once the peer's key, the expected hash and publicKeySent are
     * all present. A mismatch or a failed hash returns silently, without calling handleError.
     */
    fun processPublicKey(message: JSONObject) {
        message.stringFromDataPayload("message")?.also {
            otherPublicKey = it
        } ?: run {
            if (!publicKeySent) {
                publicKeySent = true
            }
        }

        val otherPublicKey = otherPublicKey ?: return

        if (otherPublicKeyHash != null && publicKeySent) {
            val hash = otherPublicKey.utf8Bytes().sha512() ?: return
            val encodedKeyB64 = HashEncoder().encode(hash)
            if (otherPublicKeyHash != encodedKeyB64) return
            handlePin()
        }
    }

    fun cancel() {
        transferFinished = true
        socket.disconnect()
    }

    fun jsonStringFor(value: Any): String {
        return defaultConfig().toJson(value)
    }

    /**
     * Both sides derive the same shared key, so they get the same PIN: the first 8 characters of
     * the encoded SHA-512 of that key. The result is null if the key is unavailable or the
     * encoding is shorter than 8 characters.
     */
    fun pin(): String? {
        val sharedKey = this.sharedKey() ?: return null

        val hash = sharedKey.sha512() ?: return null

        val hashEncoder = HashEncoder()
        val encoded = hashEncoder.encode(hash)

        return if (encoded != null && encoded.length >= 8) encoded.substring(0, 8) else null
    }

    fun completeHandshake(message: JSONObject) {
        // This is null when data.accept_protocols is missing. In that case, or when nothing
        // overlaps, an Error is thrown instead of going through handleError.
        val protocolVersions = message.intArrayFromDataPayload("accept_protocols")
        val ourProtocols = Protocol.getSupportedProtocols().map { it.protocolVersion }
        // intersect keeps the peer's order. For example, peer [3, 1] with ours [1, 2, 3] gives {3,
        // 1}, so FULL_FIPS is chosen.
        val commonProtocols = protocolVersions?.intersect(ourProtocols)
        if (commonProtocols.isNullOrEmpty()) {
            throw Error("Failed Handshake")
        }

        // The value comes from the intersection with our supported versions, so from() cannot
        // return null here.
        protocol = Protocol.from(commonProtocols.first())!!

        val keys = when (protocol!!) {
            Protocol.LEGACY -> RegistrationManager.Keys.create(false)
            Protocol.PARTIAL_FIPS, Protocol.FULL_FIPS -> RegistrationManager.Keys.create(true)
        }

        // This replaces any earlier ephemeral keys. Keys.create gets true for protocols 2 and 3,
        // matching the Default key sets that sharedKey expects.
        ephemeralKeys = keys.userKeys(0)
    }

}
