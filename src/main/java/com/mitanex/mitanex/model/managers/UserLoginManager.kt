package com.mitanex.mitanex.model.managers

import com.google.protobuf.InvalidProtocolBufferException
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import com.google.common.base.Optional as OptionalValue
import app.util.decodeBase64
import app.util.defaultConfig
import app.util.decodeKeyString as normalizeBase64
import app.proto2.UserKey
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.mail.MailboxList
import com.mitanex.mitanex.api.operations.users.OrgValues
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.api.operations.users.UsersKeyHistory
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.AccountState
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.PrivateKey
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.signKeySet
import com.mitanex.mitanex.model.key
import com.mitanex.mitanex.model.userKey
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.DeviceDocument
import com.mitanex.mitanex.model.documents.UserKeyDocument
import com.mitanex.mitanex.model.documents.purge
import com.mitanex.mitanex.model.documents.save

/**
 * Responsible for processing the data necessary to transfer a user's account to this device.
 *
 *
 * The [UserLoginManager] primarily does the following:
 *
 *  *  Fetches all known [UserKeys] versions and stores the current one.
 *  *  Stores the user's public data for the Account.
 *
 */
class UserLoginManager {

    //region Instance Fields

    /**
     * The Couchbase to use when creating new documents.
     */
    private val accountsDatabase = DatabaseManager.accountsCouchbase

    //endregion

    /**
     * Store the data necessary for the user to log in now and in the future. This function assumes
     * the private key has been retrieved from the transfer and applies it accordingly.
     *
     * @param userID        The userID that has made a successful login.
     * @param key           The [UserKeyDocument] that is to be stored.
     * @param device        The [LocalDevice] that has been logged in.
     */
    private fun accountStoringKeysForUser(
        userID: String,
        key: UserKeyDocument,
        device: LocalDevice
    ): AccountDocument {
        // Fill AccountDocument and save it
        val account = AccountDocument.account(userID, accountsDatabase)
        // The account is saved here with the key and device; the public fields are filled in and
        // saved again later by initializePublicData.
        account.apply {
            email = userID
            accountState = AccountState.UNLOCKED
            this.key = key
            this.device = DeviceDocument.from(device)
            save(accountsDatabase, this)
        }
        return account
    }

    /**
     * Fetches data for the given account and inserts it into the [AccountDocument].
     *
     * @param account                   The [AccountDocument] that is to be updated.
     * @param requestCredentials        The [ServiceFactory.RequestCredentials] to be used for authentication.
     */
    private fun initializePublicData(
        account: AccountDocument,
        requestCredentials: ServiceFactory.RequestCredentials
    ): Observable<Unit> = UsersFetch(listOf(account.id), requestCredentials)
        // Get user from server (Step 1)
        .operation(account.id)

        // Get orgName from server (Step 2)
        .flatMap { usersResponse ->
            if (usersResponse.users.isEmpty()) throw Exception("User does not exist for this email")

            // Only the first matching user is used, since the request names a single user ID.
            val user = usersResponse.users.first()
            // A user without an entity ID has no org, so an empty value keeps the zip below able
            // to emit.
            val orgNameObservable: Observable<OptionalValue<Org>> =
                if (user.entityID != null) OrgValues(user.entityID, requestCredentials)
                    .operation(account.id)
                    .map { OptionalValue.of(it) }
                else Observable.just(
                    OptionalValue.absent()
                )

            val mailboxListObservable =
                MailboxList(user.mailCollectionID, requestCredentials).operation(account.id)
            // The zip emits only after both the mailbox list and the org lookup have emitted; if
            // either fails, the whole chain fails.
            Observables.zip(mailboxListObservable, orgNameObservable) { mailboxListResponse, orgNameResponse ->
                // Get inbox ID
                val userInboxID = mailboxListResponse.mailboxes
                    .filter { MailboxType.mailboxTypeForRole(it.role) == MailboxType.INBOX }
                    .first().identifier
                // first() throws when no mailbox has the inbox role, which fails the login chain.
                Triple(user, userInboxID, if (orgNameResponse.isPresent()) orgNameResponse.get() else null)
            }
        }
        // Store data from server (Step 3)
        .doOnNext { (user, inboxID, entity) ->
            account.inboxID = inboxID
            account.displayName = user.displayName
            account.mailCollectionID = user.mailCollectionID
            // A missing org clears any org previously stored on the account.
            account.org = entity?.orgDocument()

            // Save the account
            save(accountsDatabase, account)
        }.map { } // Convert to Unit return type

    /**
     * Parses the decoded bytes as a UserKey protobuf first, and falls back to the JSON PrivateKey
     * format only when protobuf parsing throws InvalidProtocolBufferException.
     */
    fun accountKeyDataFrom(encodedPrivateKey: String): UserKey {
        val keyData = encodedPrivateKey.decodeBase64()
        return try {
            UserKey.parseFrom(keyData)
        } catch (e: InvalidProtocolBufferException) {
            // Fall back to the JSON-encoded private key format
            val oldKey = defaultConfig.fromJson(String(keyData, Charsets.UTF_8), PrivateKey::class.java)
            // A JSON key carries a single version, so both inner keys and the wrapping UserKey are
            // built with version 1 while the key version comes from the stored data.
            userKey(
                key(normalizeBase64(oldKey.privateKey).decodeBase64(), 1L),
                key(normalizeBase64(oldKey.signingKey).decodeBase64(), 1L),
                oldKey.keyVersion.toLong(),
                1L
            )
        }
    }

    /**
     * This has no effect because the manager holds no resources of its own.
     */
    fun close() {}

    /**
     * Handle the case where a login response has actually been retrieved. All of the information
     * found from the transfer will be stored and accessible later.
     *
     * @param email                 The email address of the user that has logged in.
     * @param encodedPrivateKey     The encoded private key of the account.
     * @param device                The [LocalDevice] on which the login occurred.
     */
    fun finishTransferForEmail(
        email: String,
        encodedPrivateKey: String,
        device: LocalDevice
    ): Observable<Pair<Account, List<UserKeys>>> {

        val transferKey = accountKeyDataFrom(encodedPrivateKey)

        // Create the request credentials
        val latestKeyVersion = transferKey.keyVersion.toInt()
        // Without a signing key set or signer, no request credentials can be built, so the error
        // is returned before any network call is made.
        val transferKeySet = transferKey.signKeySet ?: return Observable.error(
            APIError(APIError.Type.INVALID_USER_DATA)
        )
        val deviceSigner = transferKeySet.signer() ?: return Observable.error(
            APIError(APIError.Type.INVALID_USER_DATA)
        )
        // Requests are signed twice: by the device key at its own version, and by the transferred
        // user key at its latest version.
        val requestCredentials = ServiceFactory.RequestCredentials(
            email, device.id, device.signKeySet.signer(), device.keyVersion, deviceSigner, latestKeyVersion
        )

        // Fetch all of the user's keys from the server
        return UsersKeyHistory(email, transferKey, requestCredentials).operation(email)
            .flatMap { unwrappedKeys ->
                // Create document for current key
                val currentKey = unwrappedKeys[latestKeyVersion]
                    ?: throw Exception("Failed to unwrap current key")
                // Only the latest unwrapped key is stored in the account; older versions are
                // returned to the caller but not saved here.
                val keyDocument = UserKeyDocument.from(currentKey)

                // Create and store the account/device data
                val account = accountStoringKeysForUser(email, keyDocument, device)
                // The order of the returned keys follows the iteration order of the unwrapped map.
                val keys = unwrappedKeys.values.map { it }

                // Fetch account details asynchronously
                initializePublicData(account, requestCredentials)
                    .map { Account(account) to keys }
            }.doOnError { purge(accountsDatabase, email, AccountDocument::class) }
    }
}
