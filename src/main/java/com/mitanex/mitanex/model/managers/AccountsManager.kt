/*
 * Reads and updates account documents in the accounts database. Companion functions work on single
 * documents: they read org flags, store the local user's account state and cache the user's org
 * after fetching it from the server. An instance runs a query listener over account ids and
 * states. Its change handler reloads every account document ordered by key, publishes them as
 * Account objects and publishes the local user's state. Call close to stop the listener.
 */
package com.mitanex.mitanex.model.managers

import com.google.common.base.Optional

import com.couchbase.lite.Meta
import com.couchbase.lite.Ordering
import com.couchbase.lite.SelectResult

import io.reactivex.subjects.BehaviorSubject

import io.reactivex.Observable

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.OrgValues
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.AccountState
import com.mitanex.mitanex.model.CouchbaseInitializer
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.QueryListener
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.documents
import com.mitanex.mitanex.model.documents.query
import com.mitanex.mitanex.model.documents.save

internal class AccountsManager {
    /**
     * selectAccount raises this with ACCOUNT_NOT_FOUND when no document has the given id.
     */
    class SelectError internal constructor(val type: Type) : Exception() {
        enum class Type {
            ACCOUNT_NOT_FOUND,
            ACCOUNT_ALREADY_SELECTED,
            SELECT_FAILED
        }
    }

    companion object {
        /**
         * Gives false when the document or its org is missing, or when the flag is null.
         */
        fun fileExportDisabled(userID: String): Boolean {
            return DatabaseManager.accountsCouchbase.document(
                userID,
                AccountDocument::class
            )?.org?.fileExportDisabled ?: false
        }

        /**
         * True if any stored account's org requires authentication. Accounts without an org count
         * as not requiring it, and an empty database gives false.
         */
        fun orgAuthenticationRequired(): Boolean {
            return DatabaseManager.accountsCouchbase.documents(
                AccountDocument::class,
                ordering = Ordering.property("key").ascending()
            ).any {
                (it.org?.authenticationRequired) ?: false
            }
        }

        /**
         * Does nothing when there is no local user or no account document for that user.
         */
        fun updateCurrentAccountState(accountState: AccountState) {
            val user = LocalUser.instanceIfExists() ?: return
            val accountsCouchbase = DatabaseManager.accountsCouchbase
            val account =
                accountsCouchbase.document(user.userID, AccountDocument::class)
                    ?: return
            // Skips the save when the state is unchanged, so no needless write reaches the
            // database.
            if (account.accountState == accountState) {
                return
            }
            account.accountState = accountState
            accountsCouchbase.save(account)
        }

        /**
         * Resolves the org id, fetches the org's values and caches them on the account. The id
         * comes from the account's cached org; if there is none, it comes from a user lookup whose
         * email is userID. Emits absent when no id is found, and errors with INVALID_USER_DATA
         * when the account document is missing.
         */
        fun updatedOrg(
            userID: String,
            requestCredentials: ServiceFactory.RequestCredentials?
        ): Observable<Optional<Org>> {
            val accountsCouchbase = DatabaseManager.accountsCouchbase
            var account: AccountDocument =
                accountsCouchbase.document(userID, AccountDocument::class)
                    ?: return Observable.error(
                        APIError(APIError.Type.INVALID_USER_DATA)
                    )
            // A cached org skips the user lookup request entirely.
            val orgID = account.org?.id
            val entityID = if (orgID != null) {
                Observable.just(Optional.of(orgID))
            } else {
                UsersFetch(
                    emails = listOf(userID),
                    requestCredentials = requestCredentials
                )
                    .operation(userID)
                    .map { users ->
                        users.users.firstOrNull()?.entityID?.let { Optional.of(it) } ?: Optional.absent()
                    }
            }
            // This orgID is the resolved Optional and shadows the outer value.
            return entityID.flatMap { orgID ->
                if (!orgID.isPresent) {
                    return@flatMap Observable.just(Optional.absent<Org>())
                }
                OrgValues(
                    entityID = orgID.get(),
                    requestCredentials = requestCredentials
                )
                    .operation(userID)
                    .map {
                        Optional.of(it)
                    }
            }.doOnNext {
                if (!it.isPresent) {
                    return@doOnNext
                }
                // Re-reads the document so that changes made while the requests ran are not
                // overwritten by the copy read at the start. If the document is gone by then,
                // nothing is saved.
                account = accountsCouchbase.document(userID, AccountDocument::class) ?: return@doOnNext
                account.org = it.get().orgDocument()
                accountsCouchbase.save(account)
            }
        }
    }

    private val accountsDatabase = DatabaseManager.accountsCouchbase

    /**
     * Replays the latest account list to each new subscriber. It is empty until
     * updateAccountsSubject first runs.
     */
    private val accountsSubject = BehaviorSubject.create<List<Account>>()

    /**
     * Gets a value only when the local user's account appears in the loaded list.
     */
    private val currentAccountStateSubject = BehaviorSubject.create<AccountState>()

    // Declared after the subjects, which its results handler writes to.
    private val queryListener = QueryListener(
        queryGenerator = {
            accountsDatabase.query(
                arrayOf(SelectResult.expression(Meta.id), SelectResult.property("accountState")),
                ordering = Ordering.property("key").ascending(),
                documentableClass = AccountDocument::class
            )
        },
        changeListener = {
            updateAccountsSubject(
                accountsDatabase.documents(
                    AccountDocument::class,
                    ordering = Ordering.property("key").ascending()
                )
            )
        }
    )

    /**
     * Publishes the full list first and then the current user's state. With no local user, or no
     * account matching that user's id, only the list is emitted and the state subject keeps its
     * previous value.
     */
    private fun updateAccountsSubject(accounts: List<AccountDocument>) {
        val accountsList = accounts.map { Account(it) }
        this.accountsSubject.onNext(accountsList)

        val user = LocalUser.instanceIfExists() ?: return
        val account = accountsList.firstOrNull { it.id == user.userID } ?: return

        this.currentAccountStateSubject.onNext(account.state)
    }

    /**
     * Returns the subject typed as an Observable for subscribing.
     */
    fun getAccounts(): Observable<List<Account>> {
        return this.accountsSubject
    }

    fun getCurrentAccountState(): Observable<AccountState> {
        return this.currentAccountStateSubject
    }

    /**
     * Hands the stored document and the keys to CouchbaseInitializer. An unknown id throws before
     * that call is made.
     */
    @Throws(SelectError::class)
    fun selectAccount(accountID: String, userKeys: List<UserKeys>?) {
        val accountDocument = accountsDatabase.document(accountID, AccountDocument::class)
            ?: throw SelectError(SelectError.Type.ACCOUNT_NOT_FOUND)
        CouchbaseInitializer.selectAccount(accountDocument, userKeys)
    }

    /**
     * Stops the query listener. The subjects are not completed, so subscribers keep the last
     * values but get no new ones.
     */
    fun close() {
        queryListener.close()
    }
}
