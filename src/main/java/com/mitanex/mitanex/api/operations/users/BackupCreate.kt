/*
 * Wraps one backup-key creation request as a NetworkOperation whose Observable emits Unit, holding
 * the user, backup ID and public key until it runs.
 */
package com.mitanex.mitanex.api.operations.users

import app.proto2.PublicUserKey
import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Creates a backup keypair for a given user
 */
class BackupCreate(private val userID: String,
                   private val backupID: String,
                   private val backupPublicKey: PublicUserKey): NetworkOperation<Unit>
{
    /**
     * All three stored fields go to createBackup in constructor order.
     */
    override fun networkOperation(): Observable<Unit> {
        return createBackup(userID, backupID, backupPublicKey)
    }

}
