/*
 * Runs the sending side of a key transfer or recovery approval, moving through a private state
 * machine one incoming message at a time and shipping the bytes in data once the user confirms the
 * PIN. After the handshake it exchanges public-key hashes and keys, and checks the peer's signed
 * device request if one was sent. It then calls pinHandler and waits for verifyPin. verifyPin
 * encrypts data with the shared key and sends a payload whose extra signatures depend on Mode. The
 * next message of any kind then completes the run through finishHandler.
 */
package com.mitanex.mitanex.api.transfer

import logging.Logger

import com.mitanex.mitanex.model.AESEncryptor
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.Encryptor
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.verifyKeySet

import app.proto2.PublicUserKey

import app.util.decodeBase64
import app.util.toBase64String
import app.util.utf8Bytes

import org.json.JSONObject

/**
 * verifyPin is the only way past WAITING_FOR_PIN, and it does nothing in any other state.
 */
internal class SendManager(
    override val email: String,
    private val mode: Mode,
    private val account: Account,
    private val data: ByteArray,
    private val pinHandler: () -> Unit,
    private val finishHandler: () -> Unit,
    override val errorHandler: (TransferError) -> Unit
) : TransferManager() {

    enum class Mode {
        APPROVAL, TRANSFER;

        val type: String
            get() {
                return when(this) {
                    APPROVAL -> "key_recovery"
                    TRANSFER -> "key_transfer"
                }
            }

        /**
         * Each missing prerequisite falls back to the unsigned base payload instead of failing, so
         * the receiver may get only action, user_id and message. The prerequisites are the device
         * JSON or signature, a signer, the key version, or a signature result.
         */
        fun keyTransferPayload(account: Account, email: String, encodedPrivateKey: String, encodedDeviceSignature: String?, deviceJson: String?): Map<String, Any> {
            val basePayload = mapOf(
                "action" to "key_transfer",
                "user_id" to email,
                "message" to encodedPrivateKey
            )

            when(this) {
                // Signs the receiver's device JSON with this account's user key and adds the
                // account id and key version. These are the three approver fields that
                // ReceiveManager's Recovery mode requires.
                APPROVAL -> {
                    if (deviceJson == null) return basePayload
                    val signer = account.getKeys()?.signKeySet?.signer() ?: return basePayload
                    val keyVersion = account.keyVersion ?: return basePayload
                    val signature = signer.signature(deviceJson.utf8Bytes()) ?: return basePayload
                    return mapOf(
                        "action" to "key_transfer",
                        "user_id" to email,
                        "message" to encodedPrivateKey,
                        "approver_id" to account.id,
                        "approver_key_version" to keyVersion,
                        "approver_signature" to signature.toBase64String(),
                    )
                }
                // Signs the receiver's base64 signature string itself, as UTF-8 text, once with
                // this device's key and once with the user key.
                TRANSFER -> {
                    if (encodedDeviceSignature == null) return basePayload
                    val deviceSigner = account.device?.signKeySet?.signer() ?: return basePayload
                    val userSigner = account.getKeys()?.signKeySet?.signer() ?: return basePayload
                    val userSignature = userSigner.signature(encodedDeviceSignature.utf8Bytes()) ?: return basePayload
                    val deviceSignature = deviceSigner.signature(encodedDeviceSignature.utf8Bytes()) ?: return basePayload
                    return mapOf(
                        "action" to "key_transfer",
                        "user_id" to email,
                        "message" to encodedPrivateKey,
                        "signing_device_id" to account.device!!.id,
                        "user_signature" to userSignature.toBase64String(),
                        "device_signature" to deviceSignature.toBase64String()
                    )
                }
            }
        }
    }
    private enum class State {
        HANDSHAKE, INITIAL, CONNECTING, WAITING_FOR_PUBLIC_KEY, WAITING_FOR_PIN, WAITING_FOR_OK, DONE
    }

    override val type: String
        get() = mode.type

    override val initialAction: String
        get() = "accept"

    /**
     * As in ReceiveManager, the first message only triggers the handshake. Here the handshake goes
     * to this user's own email with "accept_handshake".
     */
    private var state: State = State.HANDSHAKE

    /**
     * Both are set only by verifyIfNecessary. They stay null when no device_req arrived, which
     * makes keyTransferPayload send the base payload.
     */
    private var deviceJson: String? = null
    private var encodedDeviceSignature: String? = null

    override fun processMessage(message: JSONObject) {
        Logger.d("Processing message in transfer send for $email with $state")
        when (state) {
            State.HANDSHAKE -> {
                sendHandshake(email, email, "accept_handshake", mode.type)
                state = State.INITIAL
            }
            State.INITIAL -> {
                try {
                    // Only Error subclasses are caught; exceptions from completeHandshake
                    // propagate.
                    completeHandshake(message)
                }
                catch (error: Error) {
                    handleError(TransferError.FAILED_HANDSHAKE)
                    return
                }
                sendPublicKeyHash()
                state = State.CONNECTING
            }
            State.CONNECTING -> {
                // A missing hash keeps the state at CONNECTING, and a hash that is already stored
                // blocks a second public-key send.
                val otherPublicKeyHash = message.stringFromDataPayload(field="public_key_hash") ?: return
                if (this.otherPublicKeyHash == null) {
                    this.otherPublicKeyHash = otherPublicKeyHash
                    sendPublicKey()
                    state = State.WAITING_FOR_PUBLIC_KEY
                }
            }
            State.WAITING_FOR_PUBLIC_KEY -> {
                // processPublicKey runs only when verification passed or no device request was
                // present. The state changes later, in handlePin.
                val didVerify = verifyIfNecessary(message)
                if (didVerify) {
                    processPublicKey(message)
                }
                else {
                    handleError(TransferError.FAILED_VERIFICATION)
                    return
                }
            }
            // Messages that arrive while the user enters the PIN are ignored; only verifyPin moves
            // on.
            State.WAITING_FOR_PIN -> {

            }
            State.WAITING_FOR_OK -> {
                // Any message here is taken as the peer's acknowledgement, without inspecting it.
                state = State.DONE
                finished { finishHandler() }
            }
            State.DONE -> {
                return
            }
        }
    }

    override fun handlePin() {
        // Set before pinHandler runs, so a verifyPin call made from inside the handler is
        // accepted.
        state = State.WAITING_FOR_PIN
        pinHandler()
    }

    private fun verifyIfNecessary(message: JSONObject): Boolean {
        // No device_req means nothing to verify, so the check passes. It fails on any of these: a
        // device_req without a signature, a key in "message" that does not parse, or a key with no
        // verify set.
        val newDeviceJson = message.stringFromDataPayload(field="device_req") ?: return true
        val deviceSignature = message.stringFromDataPayload(field="signature") ?: return false
        val encodedPublicKey = message.stringFromDataPayload(field="message") ?: return false
        val senderPublicKey = try { PublicUserKey.parseFrom(encodedPublicKey.decodeBase64()) } catch (e: Exception) {null} ?: return false
        val verifier = senderPublicKey.verifyKeySet
        if (verifier == null) {
            return false
        }

        // Stored before the signature is checked, so they hold the peer's values even when
        // verification returns false.
        deviceJson = newDeviceJson
        encodedDeviceSignature = deviceSignature

        val deviceSignatureBytes = deviceSignature.decodeBase64()

        // The signature must cover the exact UTF-8 bytes of device_req as received, checked with
        // the verify key from the same message.
        return SignerType.verify(deviceSignatureBytes, newDeviceJson.utf8Bytes(), verifier)
    }

    //region JSON Messages
    private fun sendPublicKey() {
        // Unlike the receiver, the sender attaches no device request or signature here.
        val message = generateEncodedPublicKey()
        val messageJson = mapOf(
            "action" to "key_transfer",
            "user_id" to email,
            "message" to message
        )
        socket.sendText(jsonStringFor(messageJson))
    }

    fun verifyPin(pin: String) {
        // Calls in any other state are ignored, including repeats after a successful send (state
        // is then WAITING_FOR_OK).
        if (state != State.WAITING_FOR_PIN) {
            return
        }
        val correctPin = pin()
        if (correctPin == null) {
            handleError(TransferError.NULL_PIN_ERROR)
            return
        }

        // On a wrong PIN this method leaves the state at WAITING_FOR_PIN, so verifyPin can be
        // called again.
        if (pin != correctPin) {
            handleError(TransferError.INCORRECT_PIN_ERROR)
            return
        }

        val sharedKeyBytes = sharedKey()
        if (sharedKeyBytes == null) {
            handleError(TransferError.INVALID_SHARED_KEY_ERROR)
            return
        }
        // Each protocol matches the receiver's decryption: LEGACY uses
        // Encryptor.asymmetricSealEncodedText, and both FIPS variants use AES. The !! throws if
        // the handshake never set protocol.
        val ciphertext = when(protocol!!) {
            Protocol.LEGACY -> Encryptor.asymmetricSealEncodedText(data, sharedKeyBytes)
            Protocol.PARTIAL_FIPS -> AESEncryptor(sharedKeyBytes).encrypt(data)
            Protocol.FULL_FIPS -> AESEncryptor(sharedKeyBytes).encrypt(data)
        }

        if (ciphertext == null) {
            handleError(TransferError.CRYPTO_ERROR)
            return
        }

        val encodedPrivateKey = ciphertext.toBase64String()
        // The base64 ciphertext goes in "message", which ReceiveManager.processPrivateKey decodes
        // and decrypts with the same shared key.
        val messageJson = mode.keyTransferPayload(account, email, encodedPrivateKey, encodedDeviceSignature, deviceJson)
        socket.sendText(jsonStringFor(messageJson))
        state = State.WAITING_FOR_OK
    }
    //endregion
}
