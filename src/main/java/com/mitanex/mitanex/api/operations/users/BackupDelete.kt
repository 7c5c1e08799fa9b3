package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

// Deletes a backup keypair for a given user
class BackupDelete(private val userID: String,
                   private val backupID: String) : NetworkOperation<Unit>
{
    /**
     * Delegates to deleteBackup for this user and backup ID; completes with no payload.
     */
    override fun networkOperation(): Observable<Unit> {
        return deleteBackup(userID, backupID)
    }
}
