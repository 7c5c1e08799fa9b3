/*
 * Holds the open Couchbase Lite databases and the selected account ID. open() must run first: it
 * stores the directory that every configuration() reads and opens the accounts database. User
 * databases open lazily on first request and stay cached in users until deleteUserCouchbase
 * removes them.
 */
package com.mitanex.mitanex.model

import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import java.io.File
import java.net.URLEncoder

/**
 * The open Couchbase Lite databases: one for the accounts, one per user. CouchbaseInitializer
 * opens them in the app's files directory and chooses the current user.
 */
object DatabaseManager {
    internal const val ACCOUNTS_DATABASE_NAME = "accounts"

    private var directory: File? = null
    private var accounts: Database? = null
    private val users = HashMap<String, Database>()

    // The selected account, whose database userCouchbase() opens when no userID is given.
    @Volatile
    internal var currentUserID: String? = null

    val accountsCouchbase: Database
        get() = accounts ?: throw IllegalStateException("Couchbase is not initialized")

    /**
     * The database of [userID], or of the selected account when it is null; throws when no
     * account is selected.
     */
    @Synchronized
    fun userCouchbase(userID: String? = null): Database {
        // An explicit ID wins over the selected one; example: userCouchbase("b") while "a" is
        // selected opens the database named user-b.
        val id = userID ?: currentUserID ?: throw IllegalStateException("No account is selected")
        return users.getOrPut(id) { Database(userDatabaseName(id), configuration()) }
    }

    @Synchronized
    internal fun open(directory: File) {
        // Stored first, since configuration() on the next line reads it.
        this.directory = directory
        accounts = Database(ACCOUNTS_DATABASE_NAME, configuration())
    }

    // Removes the user's database and its files.
    @Synchronized
    internal fun deleteUserCouchbase(userID: String) {
        (users.remove(userID) ?: Database(userDatabaseName(userID), configuration())).delete()
    }

    // URL-encoded like the Realm file names, so characters such as '/' stay out of the name.
    private fun userDatabaseName(userID: String) = "user-" + URLEncoder.encode(userID, "utf-8")

    /**
     * Every database, accounts and users alike, lives in the directory given to open().
     */
    private fun configuration() = DatabaseConfiguration().setDirectory(
        (directory ?: throw IllegalStateException("Couchbase is not initialized")).path
    )
}
