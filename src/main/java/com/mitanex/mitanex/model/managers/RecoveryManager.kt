/*
 * Runs a device recovery for one email, keeping its progress in a single recovery document in the
 * accounts database and publishing each saved state as a Recovery through recoverySubject.
 * Construction resets the document when it belongs to another email, proposing the local device
 * and a serialized add-device request. start fills approvers from the approval group, setShard
 * records each approver's shard, and finish combines the shards into a key, sends the completion
 * and hands the result to the login manager. Saves in init, start, setShard and completion are
 * followed by updateRecoverySubject, and cancel or a successful finish purges the document.
 */
package com.mitanex.mitanex.model.managers

import io.reactivex.Observable
import app.util.decodeBase64
import app.util.defaultConfig
import app.util.toBase64String
import app.util.toIsoString
import app.util.utf8String
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.ApprovalGroupList
import com.mitanex.mitanex.api.operations.users.RecoveryComplete
import com.mitanex.mitanex.model.CompletedApprover
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.Recovery
import com.mitanex.mitanex.model.combine
import com.mitanex.mitanex.model.signKeySet
import com.mitanex.mitanex.model.documents.DeviceDocument
import com.mitanex.mitanex.model.documents.RecoveryApproverDocument
import com.mitanex.mitanex.model.documents.RecoveryDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.purge
import com.mitanex.mitanex.model.documents.save
import java.util.Calendar
import java.util.Locale
import io.reactivex.subjects.BehaviorSubject

/**
 * email both names the account and decides whether the stored document is reused; secret is read
 * only by start, and only while approvers are still empty.
 */
class RecoveryManager(
    private val email: String,
    private val secret: String?
) {

    internal val accountsDatabase = DatabaseManager.accountsCouchbase
    private val loginManager = UserLoginManager()

    /**
     * Holds the latest Recovery, which finish reads as its input; init always pushes a value, so
     * it is set once construction ends.
     */
    val recoverySubject: BehaviorSubject<Recovery> = BehaviorSubject.create()

    init {
        recoveryDocument().apply {
            // With the same email the stored approvers, shards and proposed device are kept, so a
            // recovery can resume in a new instance.
            if (this.email != this@RecoveryManager.email) {
                // Only create new recovery process if it has a different email
                this.email = this@RecoveryManager.email
                approvers = emptyList()
                optionalsRequired = 0
                LocalDevice.create().apply {
                    proposedDevice = DeviceDocument.from(this)
                    // The request is built from the same device saved as proposedDevice, so the
                    // data sent at completion matches the device later transferred.
                    serializedRecoveryData = constructSerializedRecoveryData(this)
                }
                save(accountsDatabase, this)
            }
        }

        updateRecoverySubject()
    }

    private fun constructSerializedRecoveryData(device: LocalDevice): String {
        val now = Calendar.getInstance()
        val timestamp = now.time
        // The expiration is seven days after the timestamp; a request made at noon on day 10
        // expires at noon on day 17.
        now.add(Calendar.DAY_OF_YEAR, 7)
        val expiration = now.time

        val adjustedData = mapOf(
            "device_id" to device.id,
            "device_name" to device.name,
            "public_key" to device.publicKey.toByteArray().toBase64String(),
            "platform" to "android",
            "metadata" to mapOf<String, String>(),
        )

        val recoveryData = mapOf(
            "user_id" to email,
            "type" to "add_device",
            "timestamp" to timestamp.toIsoString(),
            "expiration" to expiration.toIsoString(),
            "data" to adjustedData
        )

        // The string is built once and stored, so completeRecovery sends exactly the request
        // created at init.
        return defaultConfig().toJson(recoveryData)
    }

    private fun completeRecovery(
        recovery: Recovery,
        requestCredentials: ServiceFactory.RequestCredentials
    ): Observable<Unit> {
        val document = recoveryDocument()
        // When the stored request is missing, this fails with FAILED_COMPLETION rather than
        // rebuilding it.
        val serializedRecoveryData = document.serializedRecoveryData ?: return Observable
            .error(RecoveryError(RecoveryErrorType.FAILED_COMPLETION))

        // mapNotNull drops every approver for which CompletedApprover.from returns null.
        val completedApprovers = recovery
            .approvers
            .mapNotNull { CompletedApprover.from(it) }

        val operation = RecoveryComplete(
            email,
            serializedRecoveryData,
            completedApprovers,
            requestCredentials
        )
            .operation()
        return operation
            .doOnNext { response ->
                document.proposedDevice?.name = response.deviceName
                save(accountsDatabase, document)
                updateRecoverySubject()
            }
            .map { }
            .onErrorResumeNext { error: Throwable ->
                if (error is HTTPError && error.type is HTTPError.Type.Conflict) {
                    Observable.just(Unit)
                } else {
                    throw error
                }
            }
    }

    private fun fillInFromApprovalGroup(): Observable<Boolean> {
        val document = recoveryDocument()
        val approvers = document.approvers
        // Once approvers exist, start returns true with no network call and no need for secret.
        if (approvers.isNotEmpty()) {
            // Already filled in
            return Observable.just(true)
        }

        if (secret == null) {
            return Observable.error(
                RecoveryError(RecoveryErrorType.FAILED_RECONSTRUCTION)
            )
        }

        val approvalGroups = ApprovalGroupList(email, secret).operation()
        return approvalGroups
            .doOnNext { approvalGroup ->
                val doc = recoveryDocument()
                val existing = doc.approvers
                // The document is read again here, because another call may have filled it in
                // while the request was pending.
                if (existing.isNotEmpty()) {
                    // while waiting for the above to return, another call filled it in
                    return@doOnNext
                }

                doc.approvers = approvalGroup.optionalUsers.map {
                    RecoveryApproverDocument(it.userID)
                }
                doc.optionalsRequired = approvalGroup.optionalsRequiredCount

                save(accountsDatabase, doc)
                updateRecoverySubject()
            }
            .map { true }
    }

    /**
     * Each call reads the database again; when no document exists, an empty one is saved and
     * returned, so callers never get null.
     */
    internal fun recoveryDocument(): RecoveryDocument {
        val existing =
            accountsDatabase.document<RecoveryDocument>()
        if (existing != null) {
            return existing
        }
        val new = RecoveryDocument()
        save(accountsDatabase, new)
        return new
    }

    internal fun updateRecoverySubject() {
        val document = recoveryDocument()
        val recovery = Recovery(document)
        recoverySubject.onNext(recovery)
    }

    /**
     * Only the stored document is removed; recoverySubject keeps its last value.
     */
    fun cancel() {
        purge(accountsDatabase, recoveryDocument())
    }

    fun close() {
        loginManager.close()
    }

    fun finish(): Observable<Pair<*, *>> {
        val recovery = recoverySubject.value ?: return Observable.error(
            RecoveryError(RecoveryErrorType.FAILED_RECONSTRUCTION)
        )

        // isComplete decides whether enough shards have arrived; otherwise this fails with
        // NOT_ENOUGH_SHARDS.
        if (!recovery.isComplete) {
            return Observable.error(
                RecoveryError(RecoveryErrorType.NOT_ENOUGH_SHARDS)
            )
        }

        // Approvers without a shard are skipped, and any exception from combine becomes an
        // Observable error rather than a throw.
        val m = try {
            val mShards = recovery.approvers.map { it.shard }
            val m = combine(mShards.filterNotNull())
            combine(listOf(m))
        } catch (e: java.lang.Exception) {
            return Observable.error(e)
        }

        val accountKeyData = loginManager.accountKeyDataFrom(m)

        // The completion request is signed with the recovered account key, together with its
        // version.
        val signer = accountKeyData.signKeySet!!.signer()
        val keyVersion = accountKeyData.keyVersion.toInt()

        val requestCredentials =
            ServiceFactory.RequestCredentials(email, null, null, null, userSigner = signer, userKeyVersion = keyVersion)
        return completeRecovery(recovery, requestCredentials)
            .flatMap<Pair<*, *>> {
                val localRecovery = recoverySubject.value
                val proposedDevice = localRecovery?.proposedDevice ?: throw RecoveryError(
                    RecoveryErrorType.FAILED_COMPLETION
                )

                // The subject is refreshed after the proposed device is read, and the document is
                // purged only once the transfer emits.
                updateRecoverySubject()
                loginManager.finishTransferForEmail(
                    email,
                    m,
                    proposedDevice
                )
            }
            .doOnNext { purge(accountsDatabase, recoveryDocument()) }
    }

    fun proposedDevice(): LocalDevice? {
        val document = recoveryDocument()
        val proposedDevice = document.proposedDevice ?: return null
        return LocalDevice.from(proposedDevice)
    }

    fun serializedRecoveryData(): String? {
        val document = recoveryDocument()
        return document.serializedRecoveryData
    }

    fun setShard(
        encodedShard: String,
        approverID: String,
        approverSignature: String,
        approverKeyVersion: Int
    ) {
        // The shard arrives as base64 of UTF-8 text and is stored as that text.
        val shard = encodedShard.decodeBase64().utf8String
        val document = recoveryDocument()
        val approvers = document
            .approvers
            .map {
                if (it.email.lowercase(Locale.ROOT) == approverID.lowercase(Locale.ROOT)) {
                    it.shard = shard
                    it.signature = approverSignature
                    it.keyVersion = approverKeyVersion
                }
                it
            }

        document.approvers = approvers
        save(accountsDatabase, document)
        updateRecoverySubject()
    }

    fun start(): Observable<Boolean> = fillInFromApprovalGroup()

    /**
     * Carries only a type and no message, so callers branch on type.
     */
    class RecoveryError(val type: RecoveryErrorType) : Exception()

    enum class RecoveryErrorType {
        NOT_ENOUGH_SHARDS,
        FAILED_RECONSTRUCTION,
        FAILED_COMPLETION,
    }
}
