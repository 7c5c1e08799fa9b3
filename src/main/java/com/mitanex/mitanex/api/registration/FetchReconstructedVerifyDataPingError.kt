/*
 * Error handler for the ping: a failed-authentication HTTPError removes this user's pending
 * account from the accounts database, if one exists, and is then emitted again unchanged, while
 * every other error is replaced by a single Unit.
 */
package com.mitanex.mitanex.api.registration

import com.couchbase.lite.Database
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.documents.purge

/** Fails on a rejected authentication, otherwise continues with Unit. */
internal class FetchReconstructedVerifyDataPingError(
    private val userID: String
) : (Throwable) -> io.reactivex.ObservableSource<Unit> {
    /**
     * Only a failed authentication stops the chain. Any other ping error is swallowed and the
     * fetch goes on with Unit.
     */
    override fun invoke(pingError: Throwable): io.reactivex.ObservableSource<Unit> {
        // Teardown: purge any pending account that may exist
        if (pingError is HTTPError && pingError.type is HTTPError.Type.FailedAuthentication) {
            // Pending accounts are looked up by user ID in the accounts database, the same one the
            // purge runs on.
            val db: Database = DatabaseManager.accountsCouchbase
            // With no pending account there is nothing to purge, and the authentication error is
            // still passed on.
            val account =
                RegistrationManager.existingPendingAccount(userID, db) ?: return io.reactivex.Observable.error(
                    pingError,
                )
            // Purges before failing, so the pending account for this user is gone by the time the
            // error arrives.
            db.purge(account)
            return io.reactivex.Observable.error(pingError)
        }
        // The error itself is dropped here, so downstream sees a normal Unit emission and cannot
        // tell that the ping failed.
        return io.reactivex.Observable.just(Unit)
    }
}
