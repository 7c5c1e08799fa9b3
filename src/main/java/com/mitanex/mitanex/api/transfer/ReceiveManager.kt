/*
 * Runs the receiving side of a key transfer or key recovery over the base class's socket, moving
 * one step per incoming message through a private state machine. After the handshake it sends its
 * public-key hash, then its public key with a signed device request, then waits for handlePin and
 * finally decrypts the key the sender returns. The Mode chosen at construction sets three things:
 * the user it connects to, the device JSON it signs, and the finish handler that gets the result.
 * Errors go to errorHandler through handleError.
 */
package com.mitanex.mitanex.api.transfer

import logging.Logger

import com.mitanex.mitanex.model.AESEncryptor
import com.mitanex.mitanex.model.Encryptor
import com.mitanex.mitanex.model.LocalDevice

import app.util.decodeBase64
import app.util.defaultConfig
import app.util.toBase64String
import app.util.utf8Bytes
import app.util.utf8String

import org.json.JSONObject

/**
 * Relies on handlePin being called between the public-key step and the final message; until then
 * the state stays WAITING_FOR_PUBLIC_KEY and every message is passed to processPublicKey.
 */
internal class ReceiveManager(
    private val mode: Mode,
    override val email: String,
    private val localDevice: LocalDevice,
    private val pinHandler: (String) -> Unit,
    override val errorHandler: (TransferError) -> Unit
) : TransferManager() {

    /**
     * Recovery connects to the approver and gives its handler the decrypted text with approver id,
     * signature and key version. Transfer connects to this user's own email and gives its handler
     * the decrypted text with the confirmed device.
     */
    sealed class Mode {
        class Recovery(
            val serializedRecoveryData: String,
            val approverID: String,
            val finishHandler: (String, String, String, Int) -> Unit,
        ) : Mode()

        class Transfer(
            val finishHandler: (String, LocalDevice) -> Unit
        ) : Mode()

        /**
         * Yields the same strings as SendManager.Mode.type does for APPROVAL and TRANSFER.
         */
        val type: String
            get() {
                return when(this) {
                    is Recovery -> "key_recovery"
                    is Transfer -> "key_transfer"
                }
            }
    }

    private enum class State {
        HANDSHAKE, INITIAL, CONNECTING, WAITING_FOR_PUBLIC_KEY, WAITING_FOR_MESSAGE, DONE
    }

    override val initialAction: String
        get() = "connect"

    override val type: String
        get() = mode.type

    /**
     * Starts at HANDSHAKE, so the first message of any content triggers the handshake send. DONE
     * turns every later message into a no-op.
     */
    private var state = State.HANDSHAKE

    override fun processMessage(message: JSONObject) {
        Logger.d("Processing message in transfer receive for $email with $state")
        when (state) {
            State.HANDSHAKE -> {
                // The content of the message that reaches this step is never read.
                sendHandshake(email, connectToUserID(mode), "connect_handshake", mode.type)
                state = State.INITIAL
            }
            State.INITIAL -> {
                try {
                    completeHandshake(message)
                }
                catch (e: Error) {
                    handleError(TransferError.FAILED_HANDSHAKE)
                    return
                }
                sendPublicKeyHash()
                state = State.CONNECTING
            }
            State.CONNECTING -> {
                // A message without public_key_hash leaves the state at CONNECTING. Once a hash is
                // stored, repeats are ignored, so the public key is sent at most once.
                val otherPublicKeyHash = message.stringFromDataPayload(field="public_key_hash") ?: return
                if (this.otherPublicKeyHash == null) {
                    this.otherPublicKeyHash = otherPublicKeyHash
                    sendPublicKey()
                    state = State.WAITING_FOR_PUBLIC_KEY
                }
            }
            State.WAITING_FOR_PUBLIC_KEY -> {
                // The state is not advanced here; it moves to WAITING_FOR_MESSAGE only in
                // handlePin.
                processPublicKey(message)
            }
            State.WAITING_FOR_MESSAGE -> {
                processPrivateKey(message)
                // Set even when processPrivateKey reported an error, so no second ciphertext is
                // ever processed.
                state = State.DONE
            }
            State.DONE -> {
                return
            }
        }
    }

    override fun handlePin() {
        val pin = pin()
        if (pin == null) {
            handleError(TransferError.NULL_PIN_ERROR)
            return
        }
        pinHandler(pin)
        state = State.WAITING_FOR_MESSAGE
    }

    //region JSON Messages
    private fun connectToUserID(mode: Mode): String {
        return when(mode) {
            is Mode.Recovery -> mode.approverID
            is Mode.Transfer -> this.email
        }
    }

    /**
     * The Transfer JSON is the exact text that sendPublicKey signs, so any change to its fields
     * changes the bytes the sender verifies.
     */
    private fun getDeviceJson(mode: Mode): String {
        return when(mode) {
            is Mode.Recovery -> mode.serializedRecoveryData
            is Mode.Transfer -> {
                jsonStringFor(mapOf(
                    "device_id" to localDevice.id,
                    "device_name" to localDevice.name,
                    "public_key" to localDevice.publicKey.toByteArray().toBase64String(),
                    "platform" to "android",
                    "metadata" to mapOf<String, String>(),
                ))
            }
        }
    }

    private fun sendPublicKey() {
        val message = generateEncodedPublicKey()
        val deviceJson = getDeviceJson(mode)
        // Signs the UTF-8 bytes of deviceJson with the ephemeral signing key.
        // SendManager.verifyIfNecessary checks this signature with the verify key parsed from this
        // same message's "message" field.
        val signature = getEphemeralKeys()?.signKeySet?.signer()?.signature(deviceJson.utf8Bytes())
        if (signature == null) {
            handleError(TransferError.CRYPTO_ERROR)
            return
        }
        val messageJson = mapOf(
            "action" to "key_transfer",
            "user_id" to email,
            "message" to message,
            "device_req" to deviceJson,
            "signature" to signature.toBase64String(),
        )
        socket.sendText(jsonStringFor(messageJson))
    }

    private fun confirmedDevice(message: JSONObject): LocalDevice? {
        val confirmedDeviceJson = message.stringFromDataPayload(field="device") ?: return null
        // A null parse result throws here, as does a missing or non-string device_name on the next
        // line.
        val data = defaultConfig().fromJson(confirmedDeviceJson, Map::class.java)!!
        val name = data["device_name"] as String
        // Only the name comes from the peer's payload; id, keys and key version stay those of this
        // device.
        return LocalDevice(localDevice.id, name, localDevice.keys, localDevice.keyVersion)
    }

    private fun processPrivateKey(message: JSONObject) {
        var ciphertext = message.stringFromDataPayload(field="message") ?: run {
            handleError(TransferError.INVALID_JSON_ERROR)
            return
        }

        var ciphertextBytes = ciphertext.decodeBase64()

        val sharedKeyBytes = sharedKey()
        if (sharedKeyBytes == null) {
            handleError(TransferError.INVALID_SHARED_KEY_ERROR)
            return
        }

        // The !! throws if the handshake never set protocol. LEGACY opens with
        // Encryptor.asymmetricOpen, while PARTIAL_FIPS and FULL_FIPS both use AES under the shared
        // key.
        val plaintextBytes = when(protocol!!) {
            Protocol.LEGACY -> Encryptor.asymmetricOpen(ciphertextBytes, sharedKeyBytes)
            Protocol.PARTIAL_FIPS -> AESEncryptor(sharedKeyBytes).decrypt(ciphertextBytes)
            Protocol.FULL_FIPS -> AESEncryptor(sharedKeyBytes).decrypt(ciphertextBytes)
        }

        if (plaintextBytes == null) {
            handleError(TransferError.CRYPTO_ERROR)
            return
        }
        val plaintext = plaintextBytes.utf8String()

        when (val mode = this.mode) {
            is Mode.Recovery -> {
                // These are the three fields SendManager's APPROVAL payload adds. If any one is
                // missing, the decrypted text is dropped with INVALID_JSON_ERROR.
                val approverID = message.stringFromDataPayload(field="approver_id")
                val keyVersion = message.intFromDataPayload(field="approver_key_version")
                val signature = message.stringFromDataPayload(field="approver_signature")
                if (approverID == null || keyVersion == null || signature == null) {
                    handleError(TransferError.INVALID_JSON_ERROR)
                    return
                }
                finished {
                    mode.finishHandler(plaintext, approverID, signature, keyVersion)
                }
            }
            is Mode.Transfer -> {
                val device = confirmedDevice(message)
                if (device == null) {
                    handleError(TransferError.INVALID_JSON_ERROR)
                    return
                }
                finished { mode.finishHandler(plaintext, device) }
            }
        }
    }
    //endregion
}
