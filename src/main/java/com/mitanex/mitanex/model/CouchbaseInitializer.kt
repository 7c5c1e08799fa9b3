package com.mitanex.mitanex.model

import android.content.Context
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.AccountHistoryDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.UserKeyDocument
import com.mitanex.mitanex.model.documents.save

/**
 * Sets up the Couchbase Lite databases at start and switches the selected account, the Couchbase
 * side of RealmInitializer.
 */
object CouchbaseInitializer {
    fun initializeCouchbase(context: Context) {
        DatabaseManager.directory = context.filesDir
    }

    /**
     * Makes the account the current one: the accounts history names it, and its user database
     * holds it as the local user. Given userKeys replace every stored key; otherwise only the
     * account key's version is replaced.
     */
    fun selectAccount(account: AccountDocument, userKeys: List<UserKeys>?) {
        val accountsDatabase = DatabaseManager.accountsCouchbase
        val history = AccountHistoryDocument.instance(accountsDatabase)
        history.lastUsedAccountID = account.id
        accountsDatabase.save(history)

        val database = DatabaseManager.userCouchbase(account.id)
        val localUser = UserDocument.localUser(database)
        localUser.email = account.email
        localUser.userID = account.id
        localUser.displayName = account.displayName
        localUser.mailCollectionID = account.mailCollectionID
        localUser.inboxID = account.inboxID
        localUser.keyVersion = account.key?.keyVersion ?: 0
        val key = account.key
        if (userKeys != null) {
            localUser.keys = userKeys.map { UserKeyDocument.from(it) }
        } else if (key != null) {
            localUser.keys = localUser.keys.filter { it.keyVersion != key.keyVersion } + key
        }
        database.save(localUser)
    }
}
