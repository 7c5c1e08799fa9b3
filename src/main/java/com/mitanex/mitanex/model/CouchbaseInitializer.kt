/*
 * Sets up Couchbase Lite storage at start and keeps the selected account in step across three
 * places: DatabaseManager.currentUserID, the history document's lastUsedAccountID and the local
 * user document in each user database. initializeCouchbase must run before the other methods,
 * because DatabaseManager throws until its databases are open. selectAccount writes all three
 * places, deleteAccount clears the first two when they point at the removed account, and
 * resetCouchbase combines both.
 */
package com.mitanex.mitanex.model

import android.content.Context
import com.couchbase.lite.Database
import com.mitanex.mitanex.model.documents.ACCOUNT_HISTORY_ID
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.AccountHistoryDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.UserKeyDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.documents
import com.mitanex.mitanex.model.documents.purge
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.migrations.migrateAccountsToCouchbase
import com.mitanex.mitanex.model.migrations.migrateUserToCouchbase

/**
 * Opens the Couchbase Lite databases and keeps the selected account, the Couchbase counterpart of
 * RealmInitializer.
 */
object CouchbaseInitializer {
    /**
     * Set only at the end of a full run, so a run that throws part way is tried again on the next
     * call.
     */
    private var initialized = false

    /**
     * Opens the databases in the app's files directory. On the first start after the Realm
     * versions the accounts and their users are copied over from Realm, so RealmInitializer must
     * have run before. The last used account becomes the selected one.
     */
    @Synchronized
    fun initializeCouchbase(context: Context) {
        // Later calls return at once; @Synchronized keeps two callers from opening the databases
        // twice.
        if (initialized) return

        val directory = context.filesDir
        // Checked before open, since opening creates the accounts database; checked afterwards it
        // would always exist and migration would never run.
        val firstStart = !Database.exists(DatabaseManager.ACCOUNTS_DATABASE_NAME, directory)
        DatabaseManager.open(directory)
        val accountsDatabase = DatabaseManager.accountsCouchbase
        if (firstStart) {
            migrateAccountsToCouchbase()
            // Runs after the account migration and reads the accounts database then, so it covers
            // the account documents present at that point.
            accountsDatabase.documents(AccountDocument::class).forEach { migrateUserToCouchbase(it.id) }
        }

        // Falls back to the first account document when there is no history or no last used ID;
        // with no accounts currentUserID stays null and userCouchbase() without an ID throws.
        DatabaseManager.currentUserID =
            accountsDatabase.document(ACCOUNT_HISTORY_ID, AccountHistoryDocument::class)?.lastUsedAccountID
                ?: accountsDatabase.documents(AccountDocument::class).firstOrNull()?.id

        initialized = true
    }

    /**
     * Deletes the selected account with its data and selects the first account left, if any.
     */
    fun resetCouchbase() {
        // With no selected account nothing is deleted, but the first remaining account is still
        // selected.
        DatabaseManager.currentUserID?.let { deleteAccount(it) }

        val accountsDatabase = DatabaseManager.accountsCouchbase
        val next = accountsDatabase.documents(AccountDocument::class).firstOrNull()
        if (next != null) {
            selectAccount(next, null)
        }
    }

    /**
     * Removes the account's document and its user database; when it was the selected account, no
     * account is selected afterwards.
     */
    fun deleteAccount(userID: String) {
        val accountsDatabase = DatabaseManager.accountsCouchbase
        accountsDatabase.purge(userID, AccountDocument::class)
        val history = AccountHistoryDocument.instance(accountsDatabase)
        // The history is only cleared, never pointed at another account; resetCouchbase picks the
        // next one.
        if (history.lastUsedAccountID == userID) {
            history.lastUsedAccountID = null
            accountsDatabase.save(history)
        }
        // Deletes the user's database even when it was not opened during this run.
        DatabaseManager.deleteUserCouchbase(userID)
        if (DatabaseManager.currentUserID == userID) {
            DatabaseManager.currentUserID = null
        }
    }

    /**
     * Makes the account the selected one and copies it into the local user of its database.
     * [userKeys] replace every stored key; without them only the account key's version is
     * replaced, so keys stay unique per version.
     */
    fun selectAccount(account: AccountDocument, userKeys: List<UserKeys>?) {
        val accountsDatabase = DatabaseManager.accountsCouchbase
        val history = AccountHistoryDocument.instance(accountsDatabase)
        history.lastUsedAccountID = account.id
        accountsDatabase.save(history)
        DatabaseManager.currentUserID = account.id

        val database = DatabaseManager.userCouchbase(account.id)
        val localUser = UserDocument.localUser(database)
        localUser.email = account.email
        localUser.userID = account.id
        localUser.displayName = account.displayName
        localUser.mailCollectionID = account.mailCollectionID
        localUser.inboxID = account.inboxID
        localUser.keyVersion = account.key?.keyVersion ?: 0
        val key = account.key
        // Given keys replace the list even when empty, which leaves the user with no keys.
        if (userKeys != null) {
            localUser.keys = userKeys.map { UserKeyDocument.from(it) }
        } else if (key != null) {
            // Example: stored keys of versions 1 and 2 and an account key of version 2 give the
            // old version 1 key plus a new version 2 key built from the account key.
            localUser.keys = localUser.keys.filter { it.keyVersion != key.keyVersion } +
                UserKeyDocument.from(UserKeys(key))
        }
        database.save(localUser)
    }
}
