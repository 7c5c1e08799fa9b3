/*
 * Runs the sending side of a device transfer or a recovery approval. For ADD_DEVICE and LOGIN it
 * sends the local user's current key. For APPROVE_RECOVERY it fetches the target user and an
 * approver shard, then decrypts and checks that shard. In both cases the payload goes to a
 * SendManager that runs the key exchange. That manager is the shared state, so submitPin and
 * cancelTransfer do nothing until a start method has created it. Its PIN, finish and error
 * callbacks map to the presenter's showLoading, showSuccess and onSendPressed.
 */
package com.mitanex.mitanex.module.user.transfer.send

import app.util.decodeBase64
import app.util.defaultConfig
import app.util.toBase64String
import app.util.utf8Bytes
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.api.operations.users.UsersGetApproversShard
import com.mitanex.mitanex.api.transfer.SendManager
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.Encryptor
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.User
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class SendController(
    private val presenter: SendView,
    private val localUser: LocalUser,
    private val mode: UserTransferSendModule.Mode,
    private val targetUserId: String?
) {
    /**
     * Stays null until a start method builds a manager, and is replaced by each later successful
     * start.
     */
    private var sendManager: SendManager? = null

    fun startByMode() {
        when (mode) {
            UserTransferSendModule.Mode.ADD_DEVICE,
            UserTransferSendModule.Mode.LOGIN -> startKeyExchange()
            UserTransferSendModule.Mode.APPROVE_RECOVERY -> startApproval()
            else -> {}
        }
    }

    fun submitPin(pin: String) {
        sendManager?.verifyPin(pin)
    }

    fun cancelTransfer() {
        sendManager?.cancel()
    }

    /**
     * Does nothing, with no presenter callback, when the local user has no current key or that key
     * has no userKey.
     */
    fun startKeyExchange() {
        val pkey = localUser.currentKey
        if (pkey != null) {
            val userKey = pkey.userKey?.toByteArray()
            if (userKey != null) {
                // The payload is the Base64 text of the key, taken as UTF-8 bytes, so a 3-byte key
                // becomes 4 ASCII characters and 4 bytes.
                val encodedKey = userKey.toBase64String().utf8Bytes()
                // Needs an Account for the local email, because the !! throws otherwise.
                val account = Account.instanceIfExists(localUser.email)!!
                sendManager = SendManager(
                    email = localUser.email,
                    mode = SendManager.Mode.TRANSFER,
                    account = account,
                    data = encodedKey,
                    pinHandler = { presenter.showLoading() },
                    finishHandler = { presenter.showSuccess() },
                    errorHandler = { presenter.onSendPressed() }
                )
                sendManager?.beginKeyExchange()
            }
        }
    }

    fun startApproval() {
        // Without a target id the method returns before any request, so the view gets no callback.
        val targetId = targetUserId ?: return
        
        val fetchUser = UsersFetch(listOf(targetId)).operation()
        val fetchShard = UsersGetApproversShard(localUser.userID, targetId).operation()

        // zip pairs the first item of each request, and bindLifecycle ties the subscription to the
        // view. A failed request, a failed cast or any APIError thrown below skips the SendManager
        // and reaches the error consumer, which calls onSendPressed.
        Observable.zip(fetchUser, fetchShard, BiFunction { u: Any, s: Any ->
            val userResponse = u as Responses.GetUsersResponse
            val shardResponse = s as Responses.ApproversShardResponse
            
            val user = userResponse.users.firstOrNull() ?: throw APIError(APIError.Type.FAILED)
            // The key pair is chosen by the shard's keyVersion, not by the user's current key.
            val keys = localUser.keysForVersion(shardResponse.keyVersion) ?: throw APIError(APIError.Type.FAILED_DECRYPTION)
            
            val publicKeySet = keys.publicKeySet ?: throw APIError(APIError.Type.FAILED_DECRYPTION)
            val privateKeySet = keys.privateKeySet ?: throw APIError(APIError.Type.FAILED_DECRYPTION)

            val shard = decryptSecretByVersion(
                shardResponse.secret, user, shardResponse.protocolVersion, publicKeySet, privateKeySet
            ) ?: throw APIError(APIError.Type.FAILED_DECRYPTION)

            // The payload uses the same Base64-then-UTF-8 encoding as startKeyExchange.
            shard.toBase64String().utf8Bytes()
        }).compose(presenter.bindLifecycle())
          .subscribe({ shardBytes ->
              val account = Account.instanceIfExists(localUser.email)!!
              // The email argument here is the target user's id, and the account is still the
              // local user's.
              sendManager = SendManager(
                  email = targetId,
                  mode = SendManager.Mode.APPROVAL,
                  account = account,
                  data = shardBytes!!,
                  pinHandler = { presenter.showLoading() },
                  finishHandler = { presenter.showSuccess() },
                  errorHandler = { presenter.onSendPressed() }
              )
              sendManager?.beginKeyExchange()
          }, { presenter.onSendPressed() })
    }

    // Version 1: legacy asymmetric box; version 2: JSON with an encrypted shard and its signature.
    private fun decryptSecretByVersion(
        secret: String,
        user: User,
        version: Int,
        publicKeySet: EncryptorType.PublicKeySet,
        privateKeySet: EncryptorType.PrivateKeySet
    ): ByteArray? {
        // Each failure path returns null, and the caller turns that into FAILED_DECRYPTION. Any
        // version other than 1 or 2 also gives null.
        return when (version) {
            1 -> {
                // Version 1 opens the box with the target user's public key and the local private
                // key. Both must be Legacy key sets, or the branch falls through to null.
                val targetPublicKeySet = user.publicKeySet ?: return null
                if (targetPublicKeySet is EncryptorType.PublicKeySet.Legacy && privateKeySet is EncryptorType.PrivateKeySet.Legacy) {
                    val encryptorType = Encryptor(
                        publicKey = targetPublicKeySet.public25519Key,
                        privateKey = privateKeySet.private25519Key
                    )
                    return encryptorType.asymmetricOpen(secret.decodeBase64())
                }
                null
            }
            2 -> {
                // The secret must be JSON holding "shard" and "signature" strings. A missing key
                // or a non-string value throws here instead of returning null.
                val secretMap = defaultConfig().fromJson(secret, Map::class.java)!!
                val shardString = secretMap["shard"] as String
                val signatureString = secretMap["signature"] as String

                // Version 2 decrypts with the local user's own key sets in EMAIL mode.
                val encryptorType = EncryptorType.from(
                    publicKeySet = publicKeySet,
                    privateKeySet = privateKeySet,
                    mode = EncryptorType.Mode.EMAIL
                ) ?: return null

                val shardBytes = encryptorType.open(shardString.decodeBase64()) ?: return null
                val verifyKeySet = user.verifyKeySet ?: return null

                // The signature is checked over the decrypted shard bytes against the target
                // user's verify keys. Only a verified shard is returned.
                val isVerified = SignerType.verify(signatureString.decodeBase64(), shardBytes, verifyKeySet)

                if (!isVerified) {
                    return null
                }

                shardBytes
            }
            else -> null
        }
    }
}
