/*
 * Wraps a backup fetch for one user as a NetworkOperation yielding Responses.BackupFetchResponse.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Fetches a backup keypair from the server
 */
class BackupFetch(private val userID: String): NetworkOperation<Responses.BackupFetchResponse>
{
    /**
     * The user ID is the only input given to fetchBackup.
     */
    override fun networkOperation(): Observable<Responses.BackupFetchResponse> {
        return fetchBackup(userID)
    }
}
