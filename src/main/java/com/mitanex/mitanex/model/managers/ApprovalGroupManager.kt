/*
 * Manages approval groups that hold shares of the user's private key. The key is split by create
 * into one secret per optional approver. Each secret is encrypted to that approver's public key,
 * and in the newer protocol it is also signed by the local user. The resulting shard data goes
 * into group create, update and export requests. Saving and rekeying both go through
 * updateApprovalGroup: it creates a group over the current key, or it proposes a next key version
 * that is stored on the account document. reloadApprovalGroup pushes the current group and pending
 * change into subjects. A companion function re-seals the user's log keys to the org admin group.
 */
package com.mitanex.mitanex.model.managers

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import app.proto2.PublicUserKey
import app.proto2.UserKey
import app.util.decodeBase64
import app.util.defaultConfig
import app.util.encodeBytes
import app.util.sha256
import app.util.toBase64String
import app.util.utf8Bytes as utf8Data

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.ApprovalGroupCreate
import com.mitanex.mitanex.api.operations.users.ApprovalGroupList
import com.mitanex.mitanex.api.operations.users.ApprovalGroupPendingChange
import com.mitanex.mitanex.api.operations.users.ApprovalGroupUpdate
import com.mitanex.mitanex.api.operations.users.ApprovalRequestCancel
import com.mitanex.mitanex.api.operations.users.CollectionKeyGrant
import com.mitanex.mitanex.api.operations.users.LogKeysList
import com.mitanex.mitanex.api.operations.users.OrgApprovalGroupList
import com.mitanex.mitanex.api.operations.users.OrgMetadata
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.ApprovalGroupChange
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.Encryptor
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.create
import com.mitanex.mitanex.model.publicKeySet
import com.mitanex.mitanex.model.key
import com.mitanex.mitanex.model.userKey
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.UserKeyDocument
import com.mitanex.mitanex.model.documents.save

import java.util.Locale
import java.util.Optional

class ApprovalGroupManager {
    enum class ApprovalErrorType {
        ADDING_SELF,
        NOT_ALL_EMAILS_EXIST,
        FAILED_SECRETS_GENERATION,
        FAILED_SECRETS_ENCRYPTION,
        FAILED_USER_KEY_GENERATION,
        UNSUPPORTED_GROUP_TYPE
    }

    class ApprovalError(val type: ApprovalErrorType) : Exception()

    /**
     * These hold the running fetches started by reloadApprovalGroup. Each is reset to null when
     * its fetch finishes, so close and the next reload dispose only a request that is still open.
     */
    private var listOperation: Disposable? = null
    private var pendingChangeOperation: Disposable? = null

    /**
     * Holds the latest group from reloadApprovalGroup and replays it to new subscribers.
     */
    val approvalGroupSubject: BehaviorSubject<ApprovalGroup> = BehaviorSubject.create<ApprovalGroup>()

    /**
     * Save carries the group as it was before editing; its isValid flag chooses between update and
     * create. Rekey always updates with a proposed key.
     */
    private sealed class UpdateType {
        class Save(val existingApprovalGroup: ApprovalGroup) : UpdateType()
        class Rekey : UpdateType()
    }

    /**
     * Kept private and exposed only as an Observable through pendingChange.
     */
    private val pendingChangeSubject: BehaviorSubject<ApprovalGroupChange> = BehaviorSubject.create<ApprovalGroupChange>()
    val pendingChange: Observable<ApprovalGroupChange>
        get() = pendingChangeSubject

    companion object {
        /**
         * Grants the org admin group access to the user's log keys. Each log key is opened with
         * the user key of the same version and sealed to the admin group's public key. The result
         * is signed, and a grant request is sent for it. A log key that fails any step is skipped.
         * Emits Unit without any grant when the admin key has no key set or no signing key is
         * available.
         */
        fun grantLogKeys(
            entityID: String,
            userID: String,
            userKeys: List<UserKeys>,
            requestCredentials: ServiceFactory.RequestCredentials? = null
        ) : Observable<Unit> {
            return OrgMetadata(entityID, requestCredentials).operation().flatMap { orgMetadata ->
                val publicAdminGroupKey = PublicUserKey.parseFrom(orgMetadata.adminGroupKey.decodeBase64())!!
                val publicKeySet = publicAdminGroupKey.publicKeySet
                    ?: return@flatMap Observable.just(Unit)

                // The highest-version user key signs. With an empty list this is null, and nothing
                // is granted.
                val maxVersionKey = userKeys.maxByOrNull { it.keyVersion }
                val signer = maxVersionKey?.signKeySet?.signer()
                    ?: return@flatMap Observable.just(Unit)

                // Each log key becomes at most one grant request, and all requests are combined
                // below.
                LogKeysList(userID, requestCredentials).operation().flatMap { keysList ->
                    val encryptObs = keysList.logKeys.mapNotNull { logKey ->
                        val keySet = userKeys.firstOrNull { it.keyVersion == logKey.wrappedKey.keyVersion }
                            ?: return@mapNotNull null

                        val encryptor = EncryptorType.from(
                            keySet.publicKeySet ?: return@mapNotNull null,
                            keySet.privateKeySet ?: return@mapNotNull null,
                            EncryptorType.Mode.EMAIL
                        ) ?: return@mapNotNull null

                        // Re-seal the log key from the user's own key to the admin group's key
                        val wrappedKeyBytes = encryptor.open(logKey.wrappedKey.wrappedKey.decodeBase64())
                            ?: return@mapNotNull null
                        val sealedLogKey = encryptor.seal(wrappedKeyBytes, publicKeySet)
                            ?: return@mapNotNull null
                        // Hashes the sealed bytes and lowercases the encoded hash, so the
                        // signature is bound to this exact sealed key.
                        val groupHash = sealedLogKey.sha256()?.encodeBytes()?.lowercase()
                            ?: return@mapNotNull null

                        // The signature covers this exact string. Its field order, its commas and
                        // the uppercased role must stay as they are for the signed message to stay
                        // the same.
                        val messageString = "${orgMetadata.adminGroupID},${publicAdminGroupKey.version.toInt()},${logKey.collectionID},${logKey.role.uppercase(Locale.ROOT)},${logKey.version},$groupHash"
                        val signature = signer.signature(messageString.utf8Data)
                            ?: return@mapNotNull null
                        val rights = listOf(CollectionKeyGrant.Group.RoleInfo(logKey.role, signature.toBase64String(), sealedLogKey.toBase64String()))

                        // A NO_USER_DATA device error counts as success for this key, so the other
                        // grants can still finish. Any other error fails the combined result.
                        CollectionKeyGrant(userID, logKey.collectionID,
                            listOf(CollectionKeyGrant.Role(logKey.role, logKey.version)),
                            listOf(CollectionKeyGrant.Group(orgMetadata.adminGroupID,
                                publicAdminGroupKey.version.toInt(), rights)), requestCredentials).operation().onErrorResumeNext { error: Throwable ->
                            if ((error as? UserDeviceManager.Error)?.type == UserDeviceManager.Error.Type.NO_USER_DATA) {
                                Observable.just(Unit)
                            } else {
                                Observable.error(error)
                            }
                        }
                    }
                    // zip over no sources would emit nothing, so an empty list emits a single Unit
                    // instead.
                    if (encryptObs.isEmpty()) {
                        Observable.just(Unit)
                    } else {
                        Observable.zip(encryptObs) { _: Array<Any> -> Unit }
                    }
                }
            }
        }
    }

    /**
     * Returns a triple: the public part of the proposed next key, the current key sealed to the
     * proposed key, and the proposed keys themselves. The !! operators throw if the account has no
     * key version or key material is missing.
     */
    fun proposedUserKeyData(account: Account): Triple<PublicUserKey, ByteArray, UserKeys> {
        val currentKeyVersion = account.keyVersion!!
        val userKeys = proposedUserKeyDocument(account, currentKeyVersion + 1)
        val publicUserKey = UserKeys(userKeys).publicUserKey!!
        // Rebuilds the current key from the fields stored on the account, so it can be encrypted
        // for the proposed key.
        val encryptedKey = UserKeys(
            account.public25519Key,
            account.private25519Key,
            account.private25519KeySeed,
            account.verify25519Key,
            account.sign25519Key,
            account.sign25519KeySeed,
            account.publicNistKey,
            account.privateNistKey,
            account.verifyNistKey,
            account.signNistKey,
            currentKeyVersion
        ).userKey!!
        // Seals with the proposed key pair to the proposed public key, so the proposed private key
        // can open the result.
        val encryptor = EncryptorType.from(userKeys.publicKeySet!!, userKeys.privateKeySet!!, EncryptorType.Mode.EMAIL)!!
        val encryptedBytes = encryptor.seal(encryptedKey.toByteArray(), userKeys.publicKeySet!!)!!
        return Triple(publicUserKey, encryptedBytes, UserKeys(userKeys))
    }

    /**
     * Example: with an account key at version 3, a stored proposal at version 4 is returned
     * unchanged. With no proposal, or one at version 3 or lower, fresh keys are generated at the
     * given version and saved as the proposal first. Repeated calls therefore return the same
     * proposal.
     */
    private fun proposedUserKeyDocument(account: Account, keyVersion: Int): UserKeyDocument {
        val couchbase = DatabaseManager.accountsCouchbase

        val accountDocument = AccountDocument.account(account.id, couchbase)

        accountDocument.proposedKey?.let { proposeKey ->
            if (proposeKey.keyVersion > accountDocument.key!!.keyVersion) {
                return proposeKey
            }
        }

        val userKeys = RegistrationManager.Keys.create().userKeys(keyVersion)
        val userKeyDocument = UserKeyDocument.from(userKeys)
        accountDocument.proposedKey = userKeyDocument
        couchbase.save(accountDocument)
        return userKeyDocument
    }

    /**
     * Checks the local user's data, then generates secrets for the chosen key and sends either an
     * update request or a create request.
     */
    private fun updateApprovalGroup(approvalGroup: ApprovalGroup, updateType: UpdateType): Observable<Unit> {
        val localUser = LocalUser.instance()
        // Compares each approver's user id with the local user's email. Any match fails with
        // ADDING_SELF before any request is sent.
        if (approvalGroup.optionalUsers.map { it -> it.userID }.contains(localUser.email) || approvalGroup.requiredUsers.map { it -> it.userID }.contains(localUser.email)) {
            return Observable.error(ApprovalError(ApprovalErrorType.ADDING_SELF))
        }
        // The account, its device, the device id and a signer are all required. Each missing one
        // fails with INVALID_USER_DATA.
        val userKeyDocument = Account.instanceIfExists(localUser.userID) ?: return Observable.error(APIError(
            APIError.Type.INVALID_USER_DATA))
        val localDevice = userKeyDocument.device ?: return Observable.error(APIError(
            APIError.Type.INVALID_USER_DATA))
        val deviceID = localDevice.id ?: return Observable.error(APIError(
            APIError.Type.INVALID_USER_DATA))
        val signer = localUser.signKeySet?.signer() ?: return Observable.error(APIError(
            APIError.Type.INVALID_USER_DATA))

        return when (updateType) {
            is UpdateType.Save -> when(updateType.existingApprovalGroup.isValid) {
                true -> {
                    val existingUserKey = proposedUserKeyData(userKeyDocument)
                    return generateSecrets(approvalGroup, existingUserKey.third).flatMap { keySecrets ->
                        val operation = ApprovalGroupUpdate(localUser.userID, approvalGroup, keySecrets, signer, deviceID,
                            existingUserKey.first, existingUserKey.second)
                        operation.operation()
                    }
                }
                // Creating a group splits the user's current key, so no key is proposed here.
                false -> {
                    val activeKey = localUser.currentKey ?: return Observable.error(APIError(
                        APIError.Type.INVALID_USER_DATA))
                    return generateSecrets(approvalGroup, activeKey).flatMap { keySecrets ->
                        val operation = ApprovalGroupCreate(localUser.userID, approvalGroup, keySecrets, signer, deviceID)
                        operation.operation()
                    }
                }
            }
            is UpdateType.Rekey -> {
                // Rekeying always proposes a next key, whatever state the current group is in.
                val existingUserKey = proposedUserKeyData(userKeyDocument)
                return generateSecrets(approvalGroup, existingUserKey.third).flatMap { keySecrets ->
                    val operation = ApprovalGroupUpdate(localUser.userID, approvalGroup, keySecrets, signer, deviceID,
                        existingUserKey.first, existingUserKey.second)
                    operation.operation()
                }
            }
        }
    }

    /**
     * Encrypts one approver's secret for that approver. Every missing key or failed step throws
     * FAILED_SECRETS_ENCRYPTION.
     */
    private fun wrappedShardData(secret: Secret, approver: User, localUserKey: UserKeys) : WrappedShardData {
        val privateKeySet = localUserKey.privateKeySet ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_ENCRYPTION)
        val signKeySet = localUserKey.signKeySet ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_ENCRYPTION)
        val publicKeySet = approver.publicKeySet ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_ENCRYPTION)
        val approverKeyVersion = approver.keyVersion ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_ENCRYPTION)
        val secretData = secret.plaintextSecret.utf8Data

        // When both key sets are Legacy, the secret is sealed with a 25519 encryptor, left
        // unsigned and recorded as protocol 1.
        return if (publicKeySet is EncryptorType.PublicKeySet.Legacy && privateKeySet is EncryptorType.PrivateKeySet.Legacy) {
            val encryptor = Encryptor(publicKeySet.public25519Key, privateKeySet.private25519Key)
            val encrypted = encryptor.asymmetricSeal(secretData) ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_ENCRYPTION)
            val shard = encrypted.toBase64String()
            return WrappedShardData(shard, approverKeyVersion, secret.keyVersion, localUserKey.keyVersion, 1)
        }
        else {
            // The other path seals the secret to the approver's key set and signs the plaintext
            // secret. Both go into a JSON object with shard and signature fields, recorded as
            // protocol 2.
            val sealedShard = publicKeySet.seal(secretData, EncryptorType.PublicKeySet.SealMode.Email(EncryptorType.PublicKeySet.SealMode.DataType.DATA)) ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_ENCRYPTION)
            val signature = signKeySet.signer().signature(secretData) ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_ENCRYPTION)
            val secretJson = mapOf("shard" to sealedShard.toBase64String(), "signature" to signature.toBase64String())
            return WrappedShardData(defaultConfig().toJson(secretJson)!!, approverKeyVersion, secret.keyVersion, localUserKey.keyVersion, 2)
        }
    }

    /**
     * Cancels the change by its id on behalf of the local user.
     */
    fun cancelApprovalGroupChange(approvalGroupChange: ApprovalGroupChange) : Observable<Unit> {
        val localUser = LocalUser.instance()
        return ApprovalRequestCancel(approvalGroupChange.id, localUser.userID).operation()
    }

    /**
     * Disposes any fetch that is still running. The subjects stay open.
     */
    fun close() {
        listOperation?.dispose()
        pendingChangeOperation?.dispose()
    }

    /**
     * Keys the result by lowercase user id, matching the keys that secretsForApprovalGroup
     * produces. A fetched user with no secret throws. Approvers whose ids differ only in case
     * collapse into the last one.
     */
    fun encryptedSecrets(secrets: Map<String, Secret>, users: List<User>, userKeys: UserKeys) : Map<String, WrappedShardData> {
        return users.associate { approver ->
            val lowerCaseUserID = approver.userID.lowercase()
            lowerCaseUserID to (
                secrets[lowerCaseUserID]
                    ?.let { secret -> wrappedShardData(secret, approver, userKeys) }
                    ?: throw ApprovalError(
                        ApprovalErrorType.FAILED_SECRETS_ENCRYPTION
                    )
            )
        }
    }

    /**
     * Looks up the user's org and then the org's approval group stored under the
     * export_approval_group role. Emits empty when the user has no org or the org has no such
     * group.
     */
    fun exportApprovalGroup(localUser: LocalUser) : Observable<Optional<ExportApprovalGroup>> {
        return UsersFetch(listOf(localUser.userID)).operation().map { response ->
            Optional.ofNullable(response.users.firstOrNull()?.entityID)
        }.flatMap { optEntityID ->
            if (!optEntityID.isPresent) {
                return@flatMap Observable.just(Optional.empty())
            }
            val entityID = optEntityID.get()
            OrgMetadata(entityID).operation().flatMap { orgMetadata ->
                val roledApprovalGroup = orgMetadata.roledApprovalGroups["export_approval_group"]
                    ?: return@flatMap Observable.just(Optional.empty())
                orgApprovalGroup(entityID, roledApprovalGroup.groupID, roledApprovalGroup.version).map { orgApprovalGroup ->
                    Optional.of(ExportApprovalGroup(entityID, roledApprovalGroup.version, roledApprovalGroup.groupID, orgApprovalGroup))
                }
            }
        }
    }

    /**
     * Example: an approver listed as both optional and required appears once, and two shards for
     * that approver give two entries. Throws if an approver has no entry in wrappedShards.
     */
    fun exportApprovers(approvalGroup: ApprovalGroup, wrappedShards: Map<String, List<WrappedShardData>>) : List<Map<String, Any>> {
        val approvers = (approvalGroup.optionalUsers + approvalGroup.requiredUsers).distinctBy { approver ->
            approver.userID
        }
        return approvers.flatMap { approver ->
            val lowerCaseUserID = approver.userID.lowercase()
            wrappedShards[lowerCaseUserID]!!.map { wrappedShard ->
                mapOf(
                    "user_id" to lowerCaseUserID,
                    "key_version" to wrappedShard.approverKeyVersion,
                    "secret" to wrappedShard.secret,
                    "wrapped_key_version" to wrappedShard.wrappedKeyVersion,
                    "sharder_key_version" to wrappedShard.sharderKeyVersion,
                    "protocol_version" to wrappedShard.protocolVersion
                )
            }
        }
    }

    /**
     * Splits each key to be exported among the optional approvers and encrypts every share with
     * the latest key, collecting all shards per approver. Unlike generateSecrets, it does not
     * check that every approver was found.
     */
    fun generateExportSecrets(approvalGroup: ApprovalGroup, latestUserKey: UserKeys, keysToExport: List<UserKeys>, userID: String?, requestCredentials: ServiceFactory.RequestCredentials?) : Observable<Map<String, List<WrappedShardData>>> {
        val allApprovers = listOf(approvalGroup.optionalUsers, approvalGroup.requiredUsers).flatten()
        if (allApprovers.isEmpty()) {
            return Observable.just(mapOf())
        }

        // Rebuild each exported key from its private key, with a zero-filled 64-byte key in the second slot
        val userKeys = keysToExport.map {
            // Throws if an exported key has no userKey.
            val exportKey =  it.userKey!!
            return@map userKey(exportKey.privateKey, key(ByteArray(64), 3L), exportKey.keyVersion, exportKey.protocolVersion)
        }

        // Splitting errors, such as a group with required users, come back as an Observable error
        // rather than being thrown.
        val secrets = try {
            userKeys.map {
                secretsForApprovalGroup(approvalGroup, it)
            }
        }
        catch (e: Exception) {
            return Observable.error(e)
        }

        val optionalApprovers = approvalGroup.optionalUsers.map { it.userID }
        // Example: with two exported keys and approvers a and b, there are two maps. Folding them
        // gives a the list [shard for the first key, shard for the second key], and b the same.
        return UsersFetch(optionalApprovers, requestCredentials).operation(userID).map { usersFetch ->
            secrets.map { secret ->
                encryptedSecrets(secret, usersFetch.users, latestUserKey)
            }.fold(mutableMapOf<String, List<WrappedShardData>>()) { accumulated, wrappedShardInfos ->
                wrappedShardInfos.forEach { (key, wrappedShardInfo) ->
                    accumulated[key] = (accumulated[key] ?: listOf()) + wrappedShardInfo
                }
                accumulated
            }
        }
    }

    /**
     * Returns an empty map without any request when the group has no approvers.
     */
    fun generateSecrets(approvalGroup: ApprovalGroup, userKeys: UserKeys) : Observable<Map<String, WrappedShardData>> {
        val allApprovers = listOf(approvalGroup.optionalUsers, approvalGroup.requiredUsers).flatten()
        if (allApprovers.isEmpty()) {
            return Observable.just(mapOf())
        }

        val secrets = try {
            secretsForApprovalGroup(approvalGroup, userKeys.userKey!!)
        }
        catch (e: Exception) {
            return Observable.error(e)
        }

        val optionalApprovers = approvalGroup.optionalUsers.map { it.userID }
        return UsersFetch(optionalApprovers).operation().map { usersFetch ->
            if (usersFetch.users.size != approvalGroup.optionalUsers.size) {
                throw ApprovalError(ApprovalErrorType.NOT_ALL_EMAILS_EXIST)
            }

            encryptedSecrets(secrets, usersFetch.users, userKeys)
        }
    }

    fun orgApprovalGroup(entityID: String, groupID: String, version: String) : Observable<ApprovalGroup>
        = OrgApprovalGroupList(entityID, groupID, version).operation()

    /**
     * Restarts both fetches, disposing any that are still running. Results go to the subjects and
     * errors are dropped. Each handle is cleared when its fetch ends.
     */
    fun reloadApprovalGroup() {
        val localUser = LocalUser.instance()

        listOperation?.dispose()
        listOperation = ApprovalGroupList(localUser.userID).operation().subscribe({ approvalGroup ->
            approvalGroupSubject.onNext(approvalGroup)
            listOperation = null
        }, { _ ->
            listOperation = null
        })

        pendingChangeOperation?.dispose()
        pendingChangeOperation = ApprovalGroupPendingChange(localUser.userID).operation().subscribe({ change ->
            pendingChangeSubject.onNext(change)
            pendingChangeOperation = null
        }, {
            pendingChangeOperation = null
        })
    }

    /**
     * Always sends an update with a proposed next key.
     */
    fun rekeyWithApprovalGroup(approvalGroup: ApprovalGroup) : Observable<Unit> {
        return updateApprovalGroup(approvalGroup, UpdateType.Rekey())
    }

    /**
     * The existing group decides whether the request is a create or an update.
     */
    fun saveApprovalGroup(approvalGroup: ApprovalGroup, existingApprovalGroup: ApprovalGroup) : Observable<Unit> {
        return updateApprovalGroup(approvalGroup, UpdateType.Save(existingApprovalGroup))
    }

    /**
     * Only groups without required users are supported; any required user throws
     * UNSUPPORTED_GROUP_TYPE.
     */
    fun secretsForApprovalGroup(approvalGroup: ApprovalGroup, privateUserKey: UserKey) : Map<String, Secret> {
        if (approvalGroup.requiredUsers.isNotEmpty()) {
            throw ApprovalError(ApprovalErrorType.UNSUPPORTED_GROUP_TYPE)
        }

        // The key is first split 1-of-1, then that share is split among the optional approvers
        val keyData = privateUserKey.toByteArray().toBase64String()
        // A null or empty result from either create call throws FAILED_SECRETS_GENERATION.
        val createSecretsRequest = create(1, 1, keyData)?.firstOrNull()
            ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_GENERATION)
        val secrets = create(
            approvalGroup.optionalsRequiredCount,
            approvalGroup.optionalUsers.size,
            createSecretsRequest) ?: throw ApprovalError(ApprovalErrorType.FAILED_SECRETS_GENERATION)
        // zip pairs approvers with secrets in order and stops at the shorter list. Each secret
        // records the version of the key it came from.
        return approvalGroup.optionalUsers.zip(secrets).associate { pair ->
            pair.first.userID.lowercase() to Secret(pair.second, privateUserKey.keyVersion.toInt())
        }
    }
}
