/*
 * Sets up the app's Realm databases: it decrypts a stored Realm key from the Android keystore,
 * moves older encrypted accounts and per-user realm files to unencrypted "-v2" files, and makes
 * one user's realm the default. Two schemas are kept: an accounts realm holding AccountObject
 * rows, and one realm file per account holding mail data, each with its own versioned migration
 * chain. initializeRealm must run first, because the key it loads is what the encrypted
 * configurations use when old files are opened for copying. selectAccount and resetRealm later
 * switch or wipe the default user realm, copying account fields into that realm's local
 * UserObject.
 */
package com.mitanex.mitanex.model

import android.content.Context
import app.util.authPreferences
import app.util.decodeBase64
import com.mitanex.mitanex.model.managers.util.ObjectFactory
import com.mitanex.mitanex.model.migrations.accounts.migrateAccountsTo1
import com.mitanex.mitanex.model.migrations.accounts.migrateAccountsTo2
import com.mitanex.mitanex.model.migrations.accounts.migrateAccountsTo3
import com.mitanex.mitanex.model.migrations.accounts.migrateAccountsTo4
import com.mitanex.mitanex.model.migrations.accounts.migrateAccountsTo5
import com.mitanex.mitanex.model.migrations.accounts.migrateAccountsTo7
import com.mitanex.mitanex.model.migrations.accounts.migrateAccountsTo9
import com.mitanex.mitanex.model.migrations.migrateAccountsTo6
import com.mitanex.mitanex.model.migrations.migrateAccountsTo8
import com.mitanex.mitanex.model.migrations.migrateTo7
import com.mitanex.mitanex.model.migrations.migrateTo8
import com.mitanex.mitanex.model.migrations.migrateTo9
import com.mitanex.mitanex.model.migrations.migrateTo10
import com.mitanex.mitanex.model.migrations.migrateTo11
import com.mitanex.mitanex.model.migrations.migrateTo12
import com.mitanex.mitanex.model.migrations.migrateTo13
import com.mitanex.mitanex.model.migrations.migrateTo14
import com.mitanex.mitanex.model.migrations.migrateTo15
import com.mitanex.mitanex.model.migrations.migrateTo16
import com.mitanex.mitanex.model.migrations.migrateTo17
import com.mitanex.mitanex.model.migrations.migrateTo18
import com.mitanex.mitanex.model.migrations.migrateTo19
import com.mitanex.mitanex.model.objects.AccountHistoryObject
import com.mitanex.mitanex.model.objects.AccountObject
import com.mitanex.mitanex.model.objects.BlockObject
import com.mitanex.mitanex.model.objects.CursorObject
import com.mitanex.mitanex.model.objects.DeviceObject
import com.mitanex.mitanex.model.objects.EmailAttachmentObject
import com.mitanex.mitanex.model.objects.EmailMessageObject
import com.mitanex.mitanex.model.objects.EmailRecipientObject
import com.mitanex.mitanex.model.objects.EmailThreadObject
import com.mitanex.mitanex.model.objects.FlagObject
import com.mitanex.mitanex.model.objects.MailboxObject
import com.mitanex.mitanex.model.objects.MessageIDObject
import com.mitanex.mitanex.model.objects.OrgObject
import com.mitanex.mitanex.model.objects.OutboxMessageObject
import com.mitanex.mitanex.model.objects.RecoveryApproverObject
import com.mitanex.mitanex.model.objects.RecoveryObject
import com.mitanex.mitanex.model.objects.UserKeyObject
import com.mitanex.mitanex.model.objects.UserObject
import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule
import java.io.File
import java.net.URLEncoder
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * Singleton whose state is shared by every caller in the process; initialized and
 * realmEncryptionKey are set by initializeRealm and read by every configuration built afterwards.
 */
object RealmInitializer {
    /**
     * Set only after every step of initializeRealm returns, so if a migration throws it stays
     * false and the next call retries the whole sequence.
     */
    private var initialized = false
    internal var testAccountsConfiguration: RealmConfiguration? = null
    internal var testDirectory: File? = null
    /**
     * Decrypted Realm key, or null when neither keystore alias exists; when null, configurations
     * asked to be encrypted are built without a key.
     */
    internal var realmEncryptionKey: ByteArray? = null

    /**
     * Keystore alias of the AES secret key; the three preference entries below hold the base64
     * ciphertext of the Realm key, the base64 GCM IV and the tag length in bits that decrypting it
     * needs.
     */
    private const val KEY_STORE_AES_REALM_KEY_PAIR_NAME = "com.mitanex.MitaNex.Symmetric.RealmKeys"
    private const val SHARED_PREFERENCES_AES_ENCRYPTED_REALM_KEY = "com.mitanex.MitaNex.Symmetric.RealmKey"
    private const val SHARED_PREFERENCES_AES_INITIALIZATION_VECTOR = "com.mitanex.MitaNex.Symmetric.InitializationVector"
    private const val SHARED_PREFERENCES_AES_AUTHENTICATION_TAG_LENGTH = "com.mitanex.MitaNex.Symmetric.AuthenticationTagLength"

    /**
     * Keystore alias of the key pair used on the forBelow23 path; its private key decrypts the
     * base64 value stored under the preference name below.
     */
    private const val KEY_STORE_RSA_REALM_KEY_PAIR_NAME = "com.mitanex.MitaNex.RealmKeys"
    private const val SHARED_PREFERENCES_RSA_ENCRYPTED_REALM_KEY = "com.mitanex.MitaNex.RealmKey"

    /**
     * Order matters: Realm.init must come before any configuration is built, and the key must be
     * loaded before the migrations, since they open the old encrypted files with it.
     */
    fun initializeRealm(context: Context) {
        if (initialized) return

        Realm.init(context)
        realmEncryptionKey = realmEncryptionKey(context)
        // Runs before the user-realm step because migrateRealmToUserRealm decides its path by
        // whether the unencrypted accounts file exists.
        migrateToUnencryptedAccountsRealm()
        Realm.setDefaultConfiguration(migrateRealmToUserRealm())

        initialized = true
    }

    /**
     * AndroidKeyStore must be loaded with load(null) before aliases can be queried. The AES alias
     * is checked first, so if both aliases exist the AES-wrapped key is used and the RSA one is
     * ignored.
     */
    fun realmEncryptionKey(context: Context): ByteArray? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return when {
            containsRealmKey(keyStore) -> realmEncryptionKey(keyStore, context)
            containsRealmKey(keyStore, true) -> realmEncryptionKey(keyStore, context, true)
            else -> null
        }
    }

    @Suppress("DEPRECATION")
    private fun realmEncryptionKey(keyStore: KeyStore, context: Context, forBelow23: Boolean = false): ByteArray {
        if (!forBelow23) {
            val sharedPreferences = authPreferences(context)
            // The double-bang throws if the alias exists but the preference value is missing, so a
            // keystore entry without its stored ciphertext fails initialization.
            val encryptedRealmKey = sharedPreferences.getString(SHARED_PREFERENCES_AES_ENCRYPTED_REALM_KEY, null)!!.decodeBase64()
            val initializationVector = sharedPreferences.getString(SHARED_PREFERENCES_AES_INITIALIZATION_VECTOR, null)!!.decodeBase64()
            val authenticationTagLength = sharedPreferences.getInt(SHARED_PREFERENCES_AES_AUTHENTICATION_TAG_LENGTH, 0)

            val entry = keyStore.getEntry(KEY_STORE_AES_REALM_KEY_PAIR_NAME, null) as KeyStore.SecretKeyEntry
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, entry.secretKey, GCMParameterSpec(authenticationTagLength, initializationVector))
            // GCM decryption checks the authentication tag, so a wrong IV, tag length or
            // ciphertext throws instead of returning wrong key bytes.
            return cipher.doFinal(encryptedRealmKey)
        } else {
            val encryptedRealmKey = authPreferences(context).getString(SHARED_PREFERENCES_RSA_ENCRYPTED_REALM_KEY, null)!!.decodeBase64()

            val entry = keyStore.getEntry(KEY_STORE_RSA_REALM_KEY_PAIR_NAME, null) as KeyStore.PrivateKeyEntry
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, entry.privateKey)
            // Decrypts the stored ciphertext with the private key and returns the raw Realm key
            // bytes.
            return cipher.doFinal(encryptedRealmKey)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun containsRealmKey(keyStore: KeyStore, forBelow23: Boolean = false): Boolean {
        return when(forBelow23) {
            true -> keyStore.containsAlias(KEY_STORE_RSA_REALM_KEY_PAIR_NAME)
            false -> keyStore.containsAlias(KEY_STORE_AES_REALM_KEY_PAIR_NAME)
        }
    }

    /**
     * Wipes whatever realm is currently the default, then removes its files and reselects: the
     * first remaining account if there is one, otherwise an in-memory realm.
     */
    fun resetRealm() {
        deleteRealmData()

        val accountsConfiguration = Realm.getDefaultConfiguration()!!
        // The default configuration here is the current user realm set by initializeRealm or
        // selectAccount; deleteFiles removes its file plus the .lock and .management siblings.
        accountsConfiguration.apply { deleteFiles(this) }

        selectAccount(null, null)
    }

    private fun deleteRealmData() {
        val realm = userRealm()
        val localUser = UserObject.localUserInRealm(realm)
        val userID = localUser.userID
        // The key list and all other objects are removed inside one transaction, so either both
        // deletions commit or neither does.
        realm.executeTransaction {
            localUser.keys.deleteAllFromRealm()
            realm.deleteAll()
        }
        realm.close()
        // userID is read before the transaction because localUser is deleted there and no longer
        // valid afterwards; the Couchbase side is cleared only after the realm is closed.
        CouchbaseInitializer.deleteAccount(userID)
    }

    /**
     * deleteRecursively removes both plain files and directories, and does nothing for paths that
     * do not exist.
     */
    private fun deleteFiles(config: RealmConfiguration) {
        getRealmFile(config).deleteRecursively()
        getRealmLockFile(config).deleteRecursively()
        getRealmManagementFile(config).deleteRecursively()
    }

    private fun getRealmFile(config: RealmConfiguration): File {
        return File(config.path)
    }

    private fun getRealmLockFile(config: RealmConfiguration): File {
        return File(config.path + ".lock")
    }

    private fun getRealmManagementFile(config: RealmConfiguration): File {
        return File(config.path + ".management")
    }

    /**
     * Runs at most once per device in practice: if the v2 accounts file exists, or no legacy
     * accounts.realm exists, it returns without touching anything.
     */
    private fun migrateToUnencryptedAccountsRealm() {
        val unencryptedAccountsConfiguration = accountsConfiguration(false)
        if (getRealmFile(unencryptedAccountsConfiguration).exists()) {
            // The unencrypted realm already exist. Nothing to do.
            return
        }

        val encryptedAccountsConfiguration = accountsConfiguration(true)
        if (!getRealmFile(encryptedAccountsConfiguration).exists()) {
            // There is no encrypted realm. Nothing to do.
            return
        }

        // The copy is written and the encrypted instance closed by use before the old files are
        // deleted, so a failing copy leaves the original data in place.
        Realm.getInstance(encryptedAccountsConfiguration).use { encryptedAccountsRealm ->
            encryptedAccountsRealm.writeCopyTo(getRealmFile(unencryptedAccountsConfiguration))
        }

        getRealmFile(unencryptedAccountsConfiguration).exists()
        deleteFiles(encryptedAccountsConfiguration)
    }

    /**
     * Same copy-then-delete step as for the accounts realm, but for one account's file, named from
     * accountID via userRealmName.
     */
    private fun migrateToUnencryptedUserRealm(accountID: String) {
        val unencryptedUserConfiguration = userConfiguration(accountID, encrypted = false)
        if (getRealmFile(unencryptedUserConfiguration).exists()) {
            // The unencrypted realm already exists. Nothing to do.
            return
        }

        val encryptedUserConfiguration = userConfiguration(accountID, encrypted = true)
        if (!getRealmFile(encryptedUserConfiguration).exists()) {
            // There is no encrypted realm. Nothing to do.
            return
        }

        Realm.getInstance(encryptedUserConfiguration).use { encryptedUserRealm ->
            encryptedUserRealm.writeCopyTo(getRealmFile(unencryptedUserConfiguration))
        }

        getRealmFile(unencryptedUserConfiguration).exists()
        deleteFiles(encryptedUserConfiguration)
    }

    /**
     * Returns the configuration that becomes the default realm. If the v2 accounts file exists, it
     * uses the first account found; otherwise it converts the legacy default-named encrypted realm
     * into an account plus a v2 user file, and it falls back to an in-memory realm when no account
     * or local user is found.
     */
    internal fun migrateRealmToUserRealm(): RealmConfiguration {
        if (getRealmFile(accountsConfiguration(false)).exists()) {
            val accountsRealm = accountsRealm()
            // Only the first AccountObject is considered; which user realm opens at launch
            // therefore depends on query order when several accounts exist.
            val accountID = accountsRealm.where(AccountObject::class.java).findFirst()?.id
            accountsRealm.close()

            if (accountID == null) {
                // No account yet: userConfiguration with a null id builds an in-memory realm, so
                // nothing is written to disk.
                return userConfiguration(null, encrypted = true)
            } else {
                migrateToUnencryptedUserRealm(accountID)

                return userConfiguration(accountID)
            }
        }

        // useDefault skips both the name and inMemory, so this points at Realm's default file name
        // with the loaded key, the layout used before per-account files.
        val legacyEncryptedUserConfiguration = userConfiguration(null, useDefault = true, encrypted = true)
        if (!getRealmFile(legacyEncryptedUserConfiguration).exists()) {
            return userConfiguration(null, encrypted = true)
        }

        val legacyEncryptedUserRealm = Realm.getInstance(legacyEncryptedUserConfiguration)
        // Opening the accounts realm creates the v2 accounts file if it is missing, so on the next
        // launch the first branch above is taken instead of this one.
        val accountsRealm = accountsRealm()

        if (!UserObject.localUserExistsInRealm(legacyEncryptedUserRealm)) {
            // There is no local user in the legacy realm, so it is discarded.
            legacyEncryptedUserRealm.close()
            accountsRealm.close()
            Realm.deleteRealm(legacyEncryptedUserConfiguration)
            return userConfiguration(null, encrypted = true)
        }

        val localUser = UserObject.localUserInRealm(legacyEncryptedUserRealm)

        val account = AccountObject().apply {
            id = localUser.userID
            email = localUser.email
            displayName = localUser.displayName ?: ""
            mailCollectionID = localUser.mailCollectionID
            inboxID = localUser.inboxID

            // Only the key whose keyVersion matches the user's current one is copied; if none
            // matches, the account is saved with no key.
            localUser.keys.firstOrNull { it.keyVersion == localUser.keyVersion }
                ?.let { key = accountsRealm.copyFromRealm(it) }
        }
        ObjectFactory.safeCopyToRealm(account, accountsRealm)

        val unencryptedUserConfiguration = userConfiguration(account.id)
        // The legacy data is written under the new account's v2 file name, so later lookups by
        // account id, such as userRealm(id), find it.
        legacyEncryptedUserRealm.writeCopyTo(getRealmFile(unencryptedUserConfiguration))

        legacyEncryptedUserRealm.close()
        accountsRealm.close()
        // Both instances are closed first because Realm.deleteRealm refuses to delete a realm that
        // still has open instances.
        Realm.deleteRealm(legacyEncryptedUserConfiguration)

        return unencryptedUserConfiguration
    }

    /**
     * Schema of the accounts file. UserKeyObject is listed here and in UserModule, so each realm
     * file can store keys.
     */
    @RealmModule(
        classes = [
            AccountObject::class,
            AccountHistoryObject::class,
            RecoveryObject::class,
            RecoveryApproverObject::class,
            DeviceObject::class,
            UserKeyObject::class,
            OrgObject::class
        ]
    )
    class AccountModule

    @RealmModule(
        classes = [
            BlockObject::class,
            UserObject::class,
            EmailAttachmentObject::class,
            EmailMessageObject::class,
            EmailRecipientObject::class,
            EmailThreadObject::class,
            FlagObject::class,
            MailboxObject::class,
            MessageIDObject::class,
            OutboxMessageObject::class,
            CursorObject::class,
            UserKeyObject::class
        ]
    )
    class UserModule

    /**
     * Always opens the unencrypted v2 accounts file; the encrypted one is only opened while it is
     * being copied.
     */
    fun accountsRealm(): Realm {
        return Realm.getInstance(accountsConfiguration(false))
    }

    /**
     * Accounts schema is at version 9, and older files are upgraded through
     * accountsConfigurationMigration when opened.
     */
    internal fun accountsConfiguration(encrypted: Boolean = false): RealmConfiguration {
        return RealmConfiguration.Builder()
            .schemaVersion(9)
            .migration { r, oldVersion, _ ->
                accountsConfigurationMigration(r, oldVersion)
            }
            .modules(AccountModule())
            .name(accountsRealmName(encrypted))
            .let { baseDirectory(encryptionKey(it, encrypted)) }
            .build()
    }

    private fun accountsRealmName(encrypted: Boolean) = when (encrypted) {
        true -> "accounts.realm"
        false -> "accounts-v2.realm"
    }

    // Leaves the builder's directory unchanged.
    private fun baseDirectory(builder: RealmConfiguration.Builder): RealmConfiguration.Builder = builder

    /**
     * Adds the key only when encrypted is true and a key was loaded; for example encrypted = true
     * with realmEncryptionKey null returns the builder unchanged, giving an unencrypted
     * configuration.
     */
    private fun encryptionKey(builder: RealmConfiguration.Builder, encrypted: Boolean): RealmConfiguration.Builder {
        if (!encrypted) return builder
        return realmEncryptionKey?.let { builder.encryptionKey(it) } ?: builder
    }

    /**
     * Steps are cumulative and run in ascending order: a file at version 7 runs migrateAccountsTo8
     * then migrateAccountsTo9, while a file at 0 runs all nine.
     */
    private fun accountsConfigurationMigration(r: DynamicRealm, oldVersion: Long) {
        if (oldVersion < 1) {
            migrateAccountsTo1(r, oldVersion)
        }
        if (oldVersion < 2) {
            migrateAccountsTo2(r, oldVersion)
        }
        if (oldVersion < 3) {
            migrateAccountsTo3(r, oldVersion)
        }
        if (oldVersion < 4) {
            migrateAccountsTo4(r, oldVersion)
        }
        if (oldVersion < 5) {
            migrateAccountsTo5(r)
        }
        if (oldVersion < 6) {
            migrateAccountsTo6(r)
        }
        if (oldVersion < 7) {
            migrateAccountsTo7(r)
        }
        if (oldVersion < 8) {
            migrateAccountsTo8(r)
        }
        if (oldVersion < 9) {
            migrateAccountsTo9(r)
        }
    }

    /**
     * With no userID this returns the default realm chosen by the last Realm.setDefaultConfiguration call. With a
     * userID, that user's realm is migrated off encryption before it is opened.
     */
    fun userRealm(userID: String? = null): Realm {
        if (userID == null) return Realm.getDefaultInstance()

        // The encrypted-to-v2 copy happens first so that the getInstance below opens the copied
        // data rather than creating an empty v2 file.
        migrateToUnencryptedUserRealm(userID)
        return Realm.getInstance(userConfiguration(userID))
    }

    /**
     * Makes an account's realm the default and copies that account's fields into its local
     * UserObject; with a null account the first stored account is used instead.
     */
    internal fun selectAccount(
        account: AccountObject?,
        userKeys: List<UserKeys>?
            ) {
        val accountsRealm = accountsRealm()

        val selectedAccount = account ?: accountsRealm.where(AccountObject::class.java).findFirst()
        if (selectedAccount == null) {
            // No accounts at all: the default becomes an in-memory realm, so later userRealm()
            // calls get an empty, non-persistent realm.
            Realm.setDefaultConfiguration(RealmInitializer.userConfiguration(null))
            return
        }

        // AccountHistoryObject keeps the last used account in the accounts realm; it is updated
        // before the user realm is switched.
        val observers = AccountHistoryObject.instance(accountsRealm)
        accountsRealm.executeTransaction {
            observers.lastUsedAccount = selectedAccount
        }

        migrateToUnencryptedUserRealm(selectedAccount.id)
        // From here on, userRealm() with no id opens this account's v2 file.
        Realm.setDefaultConfiguration(userConfiguration(selectedAccount.id))

        val realm = userRealm()
        UserObject.localUserInRealm(realm).apply {
            realm.executeTransaction {
                email = selectedAccount.email
                userID = selectedAccount.id
                displayName = selectedAccount.displayName
                mailCollectionID = selectedAccount.mailCollectionID
                inboxID = selectedAccount.inboxID
                // An account without a key leaves the local user at keyVersion 0.
                keyVersion = selectedAccount.key?.keyVersion ?: 0
                val key = selectedAccount.key

                // A supplied userKeys list replaces every stored key; without one, only the
                // account's own key is swapped in, replacing any stored key with the same
                // keyVersion so versions are not duplicated.
                userKeys?.let {
                    keys.deleteAllFromRealm()
                    keys.addAll(it.map { UserKeyObject.from(it) })
                } ?: run {
                    key?.let { userKey ->
                        keys.find { it.keyVersion == userKey.keyVersion }?.deleteFromRealm()
                        keys.add(realm.copyFromRealm(userKey))
                        keyVersion = userKey.keyVersion
                    }
                }
            }
        }

        // Both realms are closed after the transaction commits; the default configuration stays
        // set for later callers.
        accountsRealm.close()
        realm.close()
    }

    /**
     * Three cases: useDefault gives the legacy default-named file, a null accountID gives an
     * in-memory realm, and otherwise the file is named per account. Schema is at version 19.
     */
    internal fun userConfiguration(accountID: String?, useDefault: Boolean = false, encrypted: Boolean = false): RealmConfiguration {
        val builder = RealmConfiguration.Builder()
            .schemaVersion(19)
            .migration { r, oldVersion, _ ->
                userConfigurationMigration(r, oldVersion)
            }
            .modules(UserModule())
            .let { baseDirectory(encryptionKey(it, encrypted)) }
        // The legacy default-file configuration returns before any name or inMemory setting is
        // applied.
        if (useDefault) return builder.build()

        if (accountID == null)
            builder.inMemory()
        else
            builder.name(userRealmName(accountID, encrypted))

        return builder.build()
    }

    internal fun userRealmName(userID: String, encrypted: Boolean): String {
        val encodedUserID = URLEncoder.encode(userID, "utf-8")
        return when (encrypted) {
            true -> encodedUserID + "user.realm"
            false -> encodedUserID + "user-v2.realm"
        }
    }

    /**
     * The chain starts at version 7, so any older file runs every step from migrateTo7; a file at
     * 17 runs only migrateTo18 and migrateTo19.
     */
    private fun userConfigurationMigration(r: DynamicRealm, oldVersion: Long) {
        if (oldVersion < 7) {
            migrateTo7(r, oldVersion)
        }
        if (oldVersion < 8) {
            migrateTo8(r, oldVersion)
        }
        if (oldVersion < 9) {
            migrateTo9(r, oldVersion)
        }
        if (oldVersion < 10) {
            migrateTo10(r, oldVersion)
        }
        if (oldVersion < 11) {
            migrateTo11(r)
        }
        if (oldVersion < 12) {
            migrateTo12(r)
        }
        if (oldVersion < 13) {
            migrateTo13(r)
        }
        if (oldVersion < 14) {
            migrateTo14(r)
        }
        if (oldVersion < 15) {
            migrateTo15(r)
        }
        if (oldVersion < 16) {
            migrateTo16(r)
        }
        if (oldVersion < 17) {
            migrateTo17(r)
        }
        if (oldVersion < 18) {
            migrateTo18(r)
        }
        if (oldVersion < 19) {
            migrateTo19(r)
        }
    }
}
