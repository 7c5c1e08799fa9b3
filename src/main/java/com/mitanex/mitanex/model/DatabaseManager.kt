package com.mitanex.mitanex.model

import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.mitanex.mitanex.model.documents.AccountHistoryDocument
import java.io.File
import java.net.URLEncoder

/**
 * The app's Couchbase Lite databases: one for the accounts, and one per user. Each is opened once
 * and kept open.
 */
object DatabaseManager {
    /** The directory the databases live in; CouchbaseInitializer sets it at start. */
    internal var directory: File? = null

    private val open = mutableMapOf<String, Database>()

    val accountsCouchbase: Database
        get() = database("accounts")

    /**
     * The database of the given user; with no user, that of the selected account (the last used
     * one). Throws when no user is given and no account was ever selected.
     */
    fun userCouchbase(userID: String? = null): Database {
        val id = userID ?: AccountHistoryDocument.instance(accountsCouchbase).lastUsedAccountID
            ?: throw IllegalStateException("No account is selected")
        return database("user-" + URLEncoder.encode(id.lowercase(), "UTF-8"))
    }

    @Synchronized
    private fun database(name: String): Database = open.getOrPut(name) {
        val dir = directory ?: throw IllegalStateException("Couchbase is not initialized")
        Database(name, DatabaseConfiguration().setDirectory(dir.path))
    }
}
