/*
 * For a user whose verify data carries an org with a non-null ID, asks
 * ApprovalGroupManager.grantLogKeys for that org with the local user's ID and keys, then maps the
 * grant's Unit result back to the same verify data through AttemptAccountFinalizationGrantResult.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.ApprovalGroupManager

/** Grants the log keys for the user's org, if there is one. */
internal class AttemptAccountFinalizationGrant(
    private val localUser: LocalUser
) : (RegistrationManager.VerifyData) -> io.reactivex.ObservableSource<RegistrationManager.VerifyData> {
    /**
     * Only a user with an org and an org ID gets log keys granted; any other user passes straight
     * through.
     */
    override fun invoke(verifyData: RegistrationManager.VerifyData): io.reactivex.ObservableSource<RegistrationManager.VerifyData> {
        val org = verifyData.org
        if (org != null) {
            val orgEntity = org.id
            if (orgEntity != null) {
                // The verify data is emitted only after the grant emits; a failed grant fails this
                // step's stream.
                return ApprovalGroupManager.grantLogKeys(
                    orgEntity,
                    localUser.userID,
                    localUser.keys,
                ).map(AttemptAccountFinalizationGrantResult(verifyData))
            }
        }
        // Without an org this emits the input unchanged.
        return io.reactivex.Observable.just(verifyData)
    }
}
