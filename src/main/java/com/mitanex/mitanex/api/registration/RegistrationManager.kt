/*
 * Registers an account locally in the accounts Couchbase database and then verifies it with the
 * server, collecting keys, device data, mailbox IDs and org data. The public path is completeWith:
 * it creates or resumes the account document, passes it to verifyAccount, and re-reads the stored
 * document to build the returned Account. verifyOnServer builds credentials and a sealed user key,
 * sends UsersVerify, and then runs the lookup, export and grant stages in order. A document whose
 * inboxID is null counts as pending. attemptAccountFinalization retries such a pending account by
 * rebuilding its verify data from the server.
 */
package com.mitanex.mitanex.api.registration

import com.google.common.base.Optional
import org.libsodium.jni.Sodium
import org.libsodium.jni.crypto.Random
import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import io.reactivex.Observable
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.Ping
import com.mitanex.mitanex.api.operations.users.OrgMetadata
import com.mitanex.mitanex.api.operations.users.OrgValues
import com.mitanex.mitanex.api.operations.users.UsersVerify
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.Encryptor
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.FipsEncryptor
import com.mitanex.mitanex.model.FipsSigner
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.Signer
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.DeviceDocument
import com.mitanex.mitanex.model.documents.UserKeyDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.documents
import com.mitanex.mitanex.model.documents.save

class RegistrationManager {
    /**
     * Two errors are equal when their types match, whatever their stack traces are, so callers and
     * tests can compare an error against a freshly built instance.
     */
    class RegistrationError(val type: Type) : Exception() {
        enum class Type {
            FAILED_KEY_GENERATION,
            FAILED_REGISTER,
            FAILED_VERIFY,
            NO_USER_DATA,
            PENDING_VERIFICATION,
            ACCOUNT_ALREADY_INITIALIZED,
            ACCOUNT_ALREADY_REGISTERED,
        }
        override fun equals(other: Any?): Boolean
            = (other is RegistrationError) && (type == other.type)
    }

    class VerifyData(
        val displayName: String,
        val mailCollectionID: String,
        val inboxID: String,
        val deviceName: String,
        val org: Org?,
    )

    /**
     * Holds both key families. The non-FIPS path leaves the four NIST fields null, and the FIPS
     * path leaves both seed fields null.
     */
    class Keys(
        val public25519Key: ByteArray,
        val private25519Key: ByteArray,
        val private25519KeySeed: ByteArray?,
        val verify25519Key: ByteArray,
        val sign25519Key: ByteArray,
        val sign25519KeySeed: ByteArray?,
        val publicNistKey: ByteArray?,
        val privateNistKey: ByteArray?,
        val verifyNistKey: ByteArray?,
        val signNistKey: ByteArray?,
    ): BaseModel() {
        /**
         * Copies every key field in declaration order and adds the given keyVersion.
         */
        fun userKeys(keyVersion: Int): UserKeys =
            UserKeys(
                public25519Key,
                private25519Key,
                private25519KeySeed,
                verify25519Key,
                sign25519Key,
                sign25519KeySeed,
                publicNistKey,
                privateNistKey,
                verifyNistKey,
                signNistKey,
                keyVersion,
            )

        companion object {
            // Without FIPS, a random seed of libsodium's sign-seed length derives the encryption
            // pair and is kept as its seed, while the signature pair is generated separately with
            // its own seed. Any generator that returns null throws through the non-null
            // assertions.
            fun create(fips: Boolean = true): Keys {
                if (!fips) {
                    val keySeed = Random().randomBytes(Sodium.crypto_sign_seedbytes())
                    val encryptionKeys = Encryptor.KeyPair.create(keySeed!!)!!
                    val signatureKeys = Signer.KeyPair.create()!!
                    return Keys(
                        encryptionKeys.publicKey,
                        encryptionKeys.privateKey,
                        keySeed,
                        signatureKeys.verifyKey,
                        signatureKeys.signKey,
                        signatureKeys.seed,
                        null,
                        null,
                        null,
                        null,
                    )
                } else {
                    val encryptionKeys = FipsEncryptor.KeySet.create()!!
                    val signatureKeys = FipsSigner.KeySet.create()!!
                    return Keys(
                        encryptionKeys.public25519Key,
                        encryptionKeys.private25519Key,
                        null,
                        signatureKeys.verify25519Key,
                        signatureKeys.sign25519Key,
                        null,
                        encryptionKeys.publicNistKey,
                        encryptionKeys.privateNistKey,
                        signatureKeys.verifyNistKey,
                        signatureKeys.signNistKey,
                    )
                }
            }
        }
    }

    /**
     * Shared by fillIn, writeAccount and completeWith, so documents written during one chain are
     * visible to the final re-read in completeWith.
     */
    internal val accountsDatabase = DatabaseManager.accountsCouchbase

    /**
     * An existing document under this email yields a typed error instead of being overwritten: a
     * pending one gives ACCOUNT_ALREADY_INITIALIZED and any other gives
     * ACCOUNT_ALREADY_REGISTERED. Otherwise a new document is saved with the email in its first
     * two fields and an empty display name when none is given.
     */
    private fun fillIn(email: String, displayName: String?): Observable<Boolean> {
        this.accountsDatabase.document(email, AccountDocument::class)?.let {
            val type: RegistrationError.Type = if (it.isPending)
                RegistrationError.Type.ACCOUNT_ALREADY_INITIALIZED
            else
                RegistrationError.Type.ACCOUNT_ALREADY_REGISTERED
            return Observable.error(RegistrationError(type))
        }

        val account = AccountDocument(
            email,
            email,
            displayName ?: "",
        )
        this.accountsDatabase.save(account)
        return Observable.just(true)
    }

    /**
     * Only ACCOUNT_ALREADY_INITIALIZED becomes success. ACCOUNT_ALREADY_REGISTERED and any other
     * failure still reach the subscriber.
     */
    private fun initializeAccountIfNecessary(
        email: String,
        displayName: String?,
    ): Observable<Boolean>
        = fillIn(email, displayName).onErrorResumeNext { throwable: Throwable ->
            // An account that was initialized but never verified can be resumed.
            if ((throwable is RegistrationError) && (throwable.type == RegistrationError.Type.ACCOUNT_ALREADY_INITIALIZED)) {
                return@onErrorResumeNext Observable.just(true)
            } else {
                return@onErrorResumeNext Observable.error(throwable)
            }
        }

    /**
     * Needs both a device and a key on the document. A missing device gives NO_USER_DATA, while a
     * missing key or key set throws through the non-null assertions before any request is sent.
     */
    internal fun verifyOnServer(
        accountDocument: AccountDocument,
        token: String,
        keyVersion: Int,
        displayName: String?,
    ): Observable<VerifyData> {
        val localDevice = accountDocument.device?.let {
            LocalDevice.from(it)
        } ?: return Observable.error(RegistrationError(RegistrationError.Type.NO_USER_DATA))
        val publicUserKey = UserKeys(accountDocument.key!!).publicUserKey!!
        // The new key set always uses version 0 here, whatever keyVersion the caller passes.
        val newKeys = Keys.create().userKeys(0)
        val newPublicUserKey = newKeys.publicUserKey!!
        val userKey = newKeys.userKey!!
        val encryptionType = EncryptorType.from(
            accountDocument.key!!.publicKeySet!!,
            accountDocument.key!!.privateKeySet!!,
            EncryptorType.Mode.EMAIL
        )!!
        // The new user key is sealed to the account's own public key set, using the encryptor type
        // chosen for EMAIL mode.
        val encrypted = encryptionType.seal(
            userKey.toByteArray(),
            accountDocument.key!!.publicKeySet!!
        )!!
        val email = accountDocument.email
        // Signs requests with two identities: the device signer with its own key version, and the
        // account signer with the caller's keyVersion.
        val credentials = ServiceFactory.RequestCredentials(
            email,
            localDevice.id,
            localDevice.signKeySet.signer(),
            localDevice.keyVersion,
            accountDocument.key!!.signKeySet!!.signer(),
            keyVersion,
        )
        // retry(2) resubscribes a failing verify request up to twice, so it makes three attempts
        // in all. The error fallback comes after the lookup, so it also catches lookup failures.
        // Export and grant run only on data that came through either of those routes.
        return UsersVerify(
            email,
            token,
            displayName,
            publicUserKey,
            localDevice,
            newPublicUserKey,
            encrypted,
        ).operation()
        .retry(2)
        .flatMap(VerifyOnServerLookup(email, credentials, accountDocument))
        // A user already verified on the server is rebuilt from its existing state.
        .onErrorResumeNext(VerifyOnServerError(email, localDevice, credentials))
        .flatMap(VerifyOnServerExport(accountDocument, email, credentials))
        .flatMap(VerifyOnServerGrant(accountDocument, email, credentials))
    }

    /**
     * VerifyAccountApply runs as a side effect for each VerifyData item, and the data itself is
     * then dropped.
     */
    internal fun verifyAccount(
        accountDocument: AccountDocument,
        token: String,
        keyVersion: Int,
        displayName: String?,
    ): Observable<Unit> {
        return this.verifyOnServer(
            accountDocument,
            token,
            keyVersion,
            displayName,
        ).doOnNext(VerifyAccountApply(accountDocument, keyVersion, this)).map { Unit }
    }

    /**
     * The final step reads the document again from the database, so the Account reflects whatever
     * the chain saved. The non-null assertion throws if no document exists under userID.
     */
    fun completeWith(
        userID: String,
        token: String,
        keyVersion: Int,
        displayName: String?,
    ): Observable<Account> {
        return this.initializeAccountIfNecessary(userID, displayName)
        .map(CompleteWithAccount(userID, this, keyVersion))
        .flatMap { verifyAccount(it, token, keyVersion, displayName) }
        .map { Account(this.accountsDatabase.document(userID, AccountDocument::class)!!) }
    }

    /**
     * Returns the document untouched when it already has both a key and a device. If either one is
     * missing, all four fields are overwritten and the document is saved again.
     */
    internal fun writeAccount(
        accountDocument: AccountDocument,
        email: String,
        displayName: String,
        keys: Keys,
        keyVersion: Int,
        localDevice: LocalDevice,
    ): AccountDocument {
        if ((accountDocument.key != null) && (accountDocument.device != null)) {
            return accountDocument
        }

        val newKey = UserKeyDocument.from(keys.userKeys(keyVersion))
        val newDevice = DeviceDocument.from(localDevice)

        accountDocument.email = email
        accountDocument.displayName = displayName
        accountDocument.key = newKey
        accountDocument.device = newDevice

        this.accountsDatabase.save(accountDocument)

        return accountDocument
    }

    companion object {
        /**
         * Queries documents whose "id" property equals userID and returns the first pending one.
         * It returns null when none match or none are pending.
         */
        internal fun existingPendingAccount(
            userID: String,
            accountsDatabase: Database,
        ): AccountDocument? {
            val all = accountsDatabase.documents(
                AccountDocument::class,
                Expression.property("id").equalTo(Expression.string(userID)),
            )
            for (cur in all) {
                if (cur.isPending) {
                    return cur
                }
            }
            return null
        }

        /**
         * Credentials may be null, and attemptAccountFinalization passes null. The ping failure is
         * handled first by its own handler, and the final onErrorResumeNext covers every later
         * stage, including the user, device and mailbox fetches.
         */
        internal fun fetchReconstructedVerifyData(
            userID: String,
            localDevice: LocalDevice,
            requestCredentials: ServiceFactory.RequestCredentials?,
        ): Observable<VerifyData> = Ping(requestCredentials).operation()
        .onErrorResumeNext(FetchReconstructedVerifyDataPingError(userID))
        .flatMap(FetchReconstructedVerifyDataUserAndDevice(userID, requestCredentials, localDevice))
        .flatMap(FetchReconstructedVerifyDataMailboxes(requestCredentials, userID))
        .onErrorResumeNext(FetchReconstructedVerifyDataError)

        /**
         * A null inboxID marks an account that has not finished verification. fillIn uses it to
         * choose the error type, and existingPendingAccount uses it to choose the result.
         */
        private val AccountDocument.isPending: Boolean
            get() = ( inboxID == null )

        /**
         * A null entityID returns an absent Optional without any request. Otherwise the org values
         * are fetched for userID and converted by OrgLambda.
         */
        internal fun org(
            entityID: String?,
            userID: String,
            requestCredentials: ServiceFactory.RequestCredentials?,
        ): Observable<Optional<Org>>
            = entityID?.let {
                OrgValues(entityID, requestCredentials).operation(userID).map(OrgLambda)
            } ?: Observable.just(Optional.absent())

        /**
         * Reads the database directly because companion functions cannot reach the instance field.
         * A missing pending account, device or LocalDevice conversion each gives NO_USER_DATA.
         */
        internal fun attemptAccountFinalization(localUser: LocalUser): Observable<Unit> {
            val accountsDatabase = DatabaseManager.accountsCouchbase
            val accountDocument = existingPendingAccount(localUser.userID, accountsDatabase)
                ?: return Observable.error(RegistrationError(RegistrationError.Type.NO_USER_DATA))
            val device = accountDocument.device
                ?: return Observable.error(RegistrationError(RegistrationError.Type.NO_USER_DATA))
            val localDevice = LocalDevice.from(device)
                ?: return Observable.error(RegistrationError(RegistrationError.Type.NO_USER_DATA))

            return fetchReconstructedVerifyData(
                localUser.userID,
                localDevice,
                null,
            )
            .flatMap(AttemptAccountFinalizationExport(localUser))
            .flatMap(AttemptAccountFinalizationGrant(localUser))
            // The fetched data is written to the account only after the export shards and log
            // keys were set.
            .doOnNext(AttemptAccountFinalizationSave(accountDocument, accountsDatabase))
            .map(AttemptAccountFinalizationIgnore)
        }

        /**
         * Loads the org's metadata before ExportShardsOrgMetadata acts on it, and collapses the
         * result to Unit.
         */
        internal fun setExportShards(
            entityID: String,
            userID: String,
            userKeys: UserKeys,
            requestCredentials: ServiceFactory.RequestCredentials?,
        ): Observable<Unit> = OrgMetadata(
            entityID,
            requestCredentials,
        ).operation(
            userID
        ).flatMap(
            ExportShardsOrgMetadata(entityID, requestCredentials, userID, userKeys)
        ).map { Unit }
    }
}
