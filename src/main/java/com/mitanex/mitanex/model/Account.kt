/*
 * Holds an immutable snapshot of one account: its identity, optional Curve 25519 and NIST key
 * material, mailbox IDs, device records, lock state and organization. Instances are built either
 * from an AccountDocument read from the accounts Couchbase database or from an AccountObject, and
 * both constructors copy the same fields in the same way. The companion loads accounts from
 * DatabaseManager.accountsCouchbase. getKeys bundles the key material into UserKeys only when a
 * key version is present.
 */
package com.mitanex.mitanex.model

import com.couchbase.lite.Database
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.objects.AccountObject

/**
 * A user's Account.
 *
 * It contains the [email] associated to this account and the [displayName].
 *
 * It also contains this account's keys: [public25519Key], [private25519Key],
 * [private25519KeySeed], [verify25519Key], [sign25519Key], and [sign25519KeySeed], which are
 * Curve 25519 keys, and a version of each NIST key type: [publicNistKey], [privateNistKey],
 * [verifyNistKey], and [signNistKey].
 *
 * It also contains data about its current device: [device] is a [LocalDevice] for this device and
 * [proposedDevice] is a proposed [LocalDevice], if any. [state] is the current state of the
 * account.
 */
class Account(
    val id: String,
    val email: String,
    val displayName: String,
    val public25519Key: ByteArray?,
    val private25519Key: ByteArray?,
    val private25519KeySeed: ByteArray?,
    val verify25519Key: ByteArray?,
    val sign25519Key: ByteArray?,
    val sign25519KeySeed: ByteArray?,
    val publicNistKey: ByteArray?,
    val privateNistKey: ByteArray?,
    val verifyNistKey: ByteArray?,
    val signNistKey: ByteArray?,
    val keyVersion: Int?,
    val mailCollectionID: String?,
    val inboxID: String?,
    val device: LocalDevice?,
    val proposedDevice: LocalDevice?,
    val state: AccountState,
    val org: Org?
): BaseModel() {
    companion object {
        /**
         * Loads the [Account] for [email] from [accountsDatabase].
         */
        fun instance(email: String, accountsDatabase: Database): Account {
            // No existence check is made here; instanceIfExists performs one before calling this.
            val accountDocument = AccountDocument.account(email, accountsDatabase)
            return Account(accountDocument)
        }

        /**
         * Gets the [Account] for [email] if the account exists, otherwise `null`.
         */
        fun instanceIfExists(email: String): Account? {
            // Always reads from the shared accounts database rather than one passed in.
            val accountsDatabase = DatabaseManager.accountsCouchbase
            // Checks for the document first, so instance is reached only for an email that is
            // stored, and null is returned otherwise.
            return if (AccountDocument.accountExists(email, accountsDatabase)) {
                instance(email, accountsDatabase)
            } else {
                null
            }
        }

        fun pendingAccount(): Account? {
            val accountsDatabase = DatabaseManager.accountsCouchbase
            // Returns null when the database has no pending account document; otherwise builds the
            // model from it.
            val accountDocument = AccountDocument.pendingAccount(accountsDatabase) ?: return null
            return Account(accountDocument)
        }
    }

    /**
     * Every key field and keyVersion are read from the same nullable key. An object without a key
     * therefore yields an account whose key fields and keyVersion are all null. Device,
     * proposedDevice and org are converted only when present.
     */
    constructor(accountObject: AccountObject): this(
        id = accountObject.id,
        email = accountObject.email,
        displayName = accountObject.displayName,
        public25519Key = accountObject.key?.public25519Key,
        private25519Key = accountObject.key?.private25519Key,
        private25519KeySeed = accountObject.key?.private25519KeySeed,
        verify25519Key = accountObject.key?.verify25519Key,
        sign25519Key = accountObject.key?.sign25519Key,
        sign25519KeySeed = accountObject.key?.sign25519KeySeed,
        publicNistKey = accountObject.key?.publicNistKey,
        privateNistKey = accountObject.key?.privateNistKey,
        verifyNistKey = accountObject.key?.verifyNistKey,
        signNistKey = accountObject.key?.signNistKey,
        keyVersion = accountObject.key?.keyVersion,
        mailCollectionID = accountObject.mailCollectionID,
        inboxID = accountObject.inboxID,
        device = accountObject.device?.let { LocalDevice.from(it) },
        proposedDevice = accountObject.proposedDevice?.let { LocalDevice.from(it) },
        state = accountObject.accountState,
        org = accountObject.org?.let { Org(it) }
    )

    /**
     * Mirrors the AccountObject constructor field for field, reading from the stored document
     * instead.
     */
    constructor(accountDocument: AccountDocument): this(
        id = accountDocument.id,
        email = accountDocument.email,
        displayName = accountDocument.displayName,
        public25519Key = accountDocument.key?.public25519Key,
        private25519Key = accountDocument.key?.private25519Key,
        private25519KeySeed = accountDocument.key?.private25519KeySeed,
        verify25519Key = accountDocument.key?.verify25519Key,
        sign25519Key = accountDocument.key?.sign25519Key,
        sign25519KeySeed = accountDocument.key?.sign25519KeySeed,
        publicNistKey = accountDocument.key?.publicNistKey,
        privateNistKey = accountDocument.key?.privateNistKey,
        verifyNistKey = accountDocument.key?.verifyNistKey,
        signNistKey = accountDocument.key?.signNistKey,
        keyVersion = accountDocument.key?.keyVersion,
        mailCollectionID = accountDocument.mailCollectionID,
        inboxID = accountDocument.inboxID,
        device = accountDocument.device?.let { LocalDevice.from(it) },
        proposedDevice = accountDocument.proposedDevice?.let { LocalDevice.from(it) },
        state = accountDocument.accountState,
        org = accountDocument.org?.let { Org(it) }
    )

    fun getKeys(): UserKeys? {
        // keyVersion alone decides the result. When it is null, the method returns null even if
        // key bytes exist. When it is set, say to 2, any null key fields pass through as null into
        // UserKeys with version 2.
        keyVersion?.let {
            return UserKeys(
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
                it
            )
        }

        return null
    }
}
