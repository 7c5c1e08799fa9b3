/*
 * Manages the local user's devices and key rotation. The instance side lists, deletes, renames,
 * locks and unlocks devices through API operations, and publishes device lists into a
 * BehaviorSubject that `devices` exposes, so subscribers get the latest list, including those who
 * subscribe late. reloadDevices cancels any in-flight load before starting a new one, and close
 * cancels it. The companion functions work directly on the stored account document: a device key
 * is created once, new keys are saved as proposed before the server call, and they replace the
 * current ones only after the server accepts them. updateKey commits a proposed user key only when
 * its version and concatenated public key match what the caller expects.
 */
package com.mitanex.mitanex.model.managers

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.Ping
import com.mitanex.mitanex.api.operations.users.DeviceDelete
import com.mitanex.mitanex.api.operations.users.DeviceKeysCreate
import com.mitanex.mitanex.api.operations.users.DeviceKeysUpdate
import com.mitanex.mitanex.api.operations.users.DeviceLock
import com.mitanex.mitanex.api.operations.users.DeviceUnlock
import com.mitanex.mitanex.api.operations.users.DeviceUpdate
import com.mitanex.mitanex.api.operations.users.DevicesList
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.Device
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.DeviceDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.UserKeyDocument
import com.mitanex.mitanex.model.documents.save
import io.reactivex.subjects.BehaviorSubject
import app.util.zip

class UserDeviceManager {
    /**
     * localUserIsAdmin is true only when the user fetch returns the local user first and that
     * user's isAdmin is true.
     */
    data class DeviceList(val devices: List<Device>, val localUserIsAdmin: Boolean)

    /**
     * The message embeds the type name, for example "UserDeviceManager: NO_USER_DATA".
     */
    class Error(val type: Type) : Exception("UserDeviceManager: $type") {
        enum class Type {
            NO_USER_DATA,
            NO_VALID_PROPOSED_USER_KEY,
            INVALID_OPERATION,
        }
    }

    // INTERNAL

    private val localUser: LocalUser = LocalUser.instance()
    /**
     * Read once at construction. It is null when there is no account or the account has no device;
     * then no listed device is marked local and deleteLocalDevice fails.
     */
    private val localDeviceID: String?

    init {
        val account = Account.instanceIfExists(localUser.userID)
        localDeviceID = account?.device?.id
    }

    private val accountsDatabase = DatabaseManager.accountsCouchbase
    /**
     * Errors never reach this subject, because reloadDevices drops them, so it keeps its last list
     * after a failed reload.
     */
    private val devicesSubject: BehaviorSubject<DeviceList> = BehaviorSubject.create()
    /**
     * Holds the in-flight reload, and is null when idle or finished.
     */
    private var operation: Disposable? = null

    // PUBLIC

    val devices: Observable<DeviceList> get() = devicesSubject

    /**
     * Disposing the previous reload first means only the newest request can publish, so a slow
     * older response cannot overwrite a newer list.
     */
    fun reloadDevices() {
        operation?.dispose()

        val devices = deviceList()
        // Evaluates to false when the response has no users or isAdmin is not true.
        val isAdmin = UsersFetch(listOf(localUser.userID)).operation().map { it.users.firstOrNull()?.isAdmin == true }
        // Combines the device list with the admin flag into a pair
        val zip = zip(devices, isAdmin).map { (devices, isAdmin) -> DeviceList(devices, isAdmin) }
        operation = zip.subscribe({ result ->
            devicesSubject.onNext(result)
            operation = null
        }, {
            // A failed reload publishes nothing, so subscribers keep seeing the previous list.
            operation = null
        })
    }

    private fun deviceList(): Observable<List<Device>> {
        return DevicesList(localUser.userID).operation()
            .map { response ->
                response.devices.map { device ->
                    val status = if (device.isActive) {
                        Device.Status.ACTIVE
                    } else {
                        // An inactive device locked by the local user counts as LOCKED. If another
                        // user locked it, or lockInfo is missing, it counts as ADMIN_LOCKED.
                        if (device.lockInfo?.get("lock_by_user_id") == localUser.userID) {
                            Device.Status.LOCKED
                        } else {
                            Device.Status.ADMIN_LOCKED
                        }
                    }
                    Device(
                        id = device.deviceID,
                        name = device.deviceName,
                        platform = device.platform,
                        metadata = device.metadata,
                        status = status,
                        isLocalDevice = device.deviceID == localDeviceID,
                    )
                }
            }
            .doOnNext { devices ->
                devices.firstOrNull { it.isLocalDevice }?.name?.let { name ->
                    val account = AccountDocument.account(localUser.userID, accountsDatabase)
                    // If the account has no device, the name is not set but the document is still
                    // saved.
                    account.device?.name = name
                    save(accountsDatabase, account)
                }
            }
    }

    fun delete(deviceID: String): Observable<Unit> {
        // map { } drops the response so that callers only see completion or an error.
        return DeviceDelete(deviceID, localUser.userID).operation().map { }
    }

    fun deleteLocalDevice(): Observable<Unit> {
        // Fails before any network call when no local device ID was found at construction.
        val localDeviceID = localDeviceID ?: return Observable.error(Error(Error.Type.NO_USER_DATA))
        return delete(localDeviceID)
    }

    private fun lock(device: Device): Observable<Unit> {
        return DeviceLock(device.id, localUser.userID).operation().map { }
    }

    private fun unlock(device: Device): Observable<Unit> {
        return DeviceUnlock(device.id, localUser.userID).operation().map { }
    }

    fun rename(device: Device, name: String): Observable<Unit> {
        // Sends an empty metadata map together with the new name.
        return DeviceUpdate(device.id, localUser.userID, deviceName = name, metadata = mapOf()).operation()
    }

    /**
     * Both LOCKED and ADMIN_LOCKED devices are sent an unlock request, and only ACTIVE devices are
     * locked.
     */
    fun toggleLock(device: Device): Observable<Unit> {
        return when (device.status) {
            Device.Status.ACTIVE -> lock(device)
            Device.Status.LOCKED,
            Device.Status.ADMIN_LOCKED,
            -> unlock(device)
        }
    }

    /**
     * Does not complete devicesSubject, so existing subscribers stay attached and receive no
     * further lists.
     */
    fun close() {
        operation?.dispose()
    }

    companion object {
        /**
         * Emits false without a network call when the account already has a device. Otherwise it
         * generates a LocalDevice and stores it only after the server responds, with the server's
         * name and key version 0. If the request fails, nothing is saved.
         */
        fun createDeviceKeys(userID: String): Observable<Boolean> {
            // Create and persist device keys
            val database = DatabaseManager.accountsCouchbase
            val account = AccountDocument.account(userID, database)
            val device = account.device

            if (device != null) {
                return Observable.just(false)
            }

            val localDevice = LocalDevice.create()

            // Make initial key request
            return DeviceKeysCreate(userID, localDevice).operation()
                .doOnNext { response ->
                    val updatedDevice = DeviceDocument.from(localDevice).apply {
                        name = response.deviceName
                        keyVersion = 0
                    }

                    account.device = updatedDevice
                    save(database, account)
                }
                .map { true }
        }

        /**
         * Tests the proposed device key by pinging with the proposed device's signer and key
         * version together with the current user key. A successful ping and an ExpiredDeviceKey
         * HTTP error both continue to the commit step. Any other error is rethrown.
         */
        fun tryProposedDeviceKeys(userID: String): Observable<Unit> {
            val database = DatabaseManager.accountsCouchbase
            val account = AccountDocument.account(userID, database)

            val deviceDocument = account.device
            val proposedDeviceDocument = account.proposedDevice
            val device = proposedDeviceDocument?.let { LocalDevice.from(it) }
            val publicSignerType = account.key?.signKeySet?.signer()
            val keyVersion = account.key?.keyVersion
            val proposedDeviceSignerType = device?.signKeySet?.signer()

            // Any missing piece ends the call with NO_USER_DATA before the ping is sent.
            if (deviceDocument == null || device == null || publicSignerType == null || proposedDeviceSignerType == null || keyVersion == null) {
                return Observable.error(Error(Error.Type.NO_USER_DATA))
            }

            // Let's send a ping to see if the proposed device key works
            val credentials = ServiceFactory.RequestCredentials(
                userID = userID,
                deviceID = device.id,
                deviceSigner = proposedDeviceSignerType,
                deviceKeyVersion = device.keyVersion,
                userSigner = publicSignerType,
                userKeyVersion = keyVersion,
            )
            val ping = Ping(credentials)

            return ping.operation()
                .map { }
                .onErrorReturn { error ->
                    if (error is HTTPError && error.type is HTTPError.Type.ExpiredDeviceKey) {
                        return@onErrorReturn
                    }

                    throw error
                }
                .doOnNext {
                    // The account is re-read because it may have changed while the ping was in
                    // flight. Commit happens only if the stored proposed device still has the
                    // tested keyVersion: if version 3 was tested but version 4 is now stored,
                    // nothing is saved.
                    val updatedAccount = AccountDocument.account(userID, database)
                    val updatedDevice = updatedAccount.proposedDevice

                    if (updatedDevice == null) {
                        return@doOnNext
                    }

                    if (updatedDevice.keyVersion != device.keyVersion) {
                        return@doOnNext
                    }

                    updatedAccount.device = updatedDevice
                    updatedAccount.proposedDevice = null

                    save(database, updatedAccount)
                }
        }

        /**
         * Reuses an existing proposed device, so a retry sends the same public key. Otherwise it
         * proposes keyVersion current + 1, for example 2 becomes 3, and saves it before the
         * request so the key sent is never lost.
         */
        fun updateDeviceKeys(userID: String): Observable<Boolean> {
            val database = DatabaseManager.accountsCouchbase
            val document = AccountDocument.account(userID, database)
            val currentDevice = document.device ?: return Observable.error(Error(Error.Type.NO_USER_DATA))
            // The `!!` throws if LocalDevice.from returns null for the stored proposed device.
            val proposedDevice = document.proposedDevice?.let { LocalDevice.from(it)!! } ?: run {
                val device = LocalDevice.create(
                    id = currentDevice.id,
                    name = currentDevice.name,
                    keyVersion = currentDevice.keyVersion + 1,
                )

                document.proposedDevice = DeviceDocument.from(device)

                save(database, document)

                device
            }

            return DeviceKeysUpdate(userID, currentDevice.id, proposedDevice.publicKey).operation()
                .doOnNext {
                    // Promotes the proposed device on the document read at the start, not on a
                    // fresh read.
                    document.device = document.proposedDevice
                    document.proposedDevice = null

                    save(database, document)
                }
        }

        /**
         * Runs synchronously and reports failure by throwing Error. Calling it again after success
         * returns at once, because the current version already matches.
         */
        fun updateKey(userID: String, expectedKeyVersion: Int, expectedPublicKey: ByteArray) {
            val database = DatabaseManager.accountsCouchbase
            val document = AccountDocument.account(userID, database)

            val currentUserKey = document.key ?: throw Error(Error.Type.NO_USER_DATA)

            if (currentUserKey.keyVersion == expectedKeyVersion) {
                // Work is already complete
                return
            }

            val proposedKeyDocument = document.proposedKey

            // This also rejects a missing proposed key, since null never equals an Int.
            if (proposedKeyDocument?.keyVersion != expectedKeyVersion) {
                throw Error(Error.Type.NO_VALID_PROPOSED_USER_KEY)
            }

            val proposedUserKey = proposedKeyDocument

            // The `!!` throws if the proposed key has no publicKeySet.
            if (!expectedPublicKey.contentEquals(getConcatenatedPublicKey(proposedKeyDocument.publicKeySet!!))) {
                // The stored proposed key does not match the expected public key, so it is discarded.
                document.proposedKey = null
                save(database, document)
                throw Error(Error.Type.NO_VALID_PROPOSED_USER_KEY)
            }

            // Save commitment
            document.key = proposedUserKey
            document.proposedKey = null

            save(database, document)

            // Delete old, keep new
            val localUser = DatabaseManager.userCouchbase()
            val localUserDocument = UserDocument.localUser(localUser)

            localUserDocument.keyVersion = expectedKeyVersion
            // Removes any stored key with the same version before adding the new one, so versions
            // are never duplicated and older versions are kept.
            localUserDocument.keys = localUserDocument.keys.filter { it.keyVersion != expectedKeyVersion } + listOf(UserKeyDocument.from(UserKeys(proposedUserKey)))
            save(localUser, localUserDocument)
        }

        /**
         * A Legacy set yields only the 25519 key. A Default set yields the 25519 bytes followed by
         * the NIST bytes, and that order must match the expected key for contentEquals to succeed.
         */
        private fun getConcatenatedPublicKey(publicKeySet: EncryptorType.PublicKeySet): ByteArray {
            return when (publicKeySet) {
                is EncryptorType.PublicKeySet.Legacy -> publicKeySet.public25519Key
                is EncryptorType.PublicKeySet.Default -> byteArrayOf(
                    *publicKeySet.public25519Key,
                    *publicKeySet.publicNistKey,
                )
            }
        }
    }
}
