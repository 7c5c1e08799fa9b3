/*
 * Acts as one step of account finalization that turns verification data into an observable source
 * of the same type. With an org ID, it calls setExportShards for that org with the local user's ID
 * and current key, then maps the outcome through AttemptAccountFinalizationExportResult built from
 * the same data. So the next step receives a VerifyData on either path.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.model.LocalUser

/** Sets the export shards for the user's org, if there is one. */
internal class AttemptAccountFinalizationExport(
    private val localUser: LocalUser
) : (RegistrationManager.VerifyData) -> io.reactivex.ObservableSource<RegistrationManager.VerifyData> {
    /**
     * With no org or no org ID there are no shards to set, and the data passes through unchanged.
     * localUser.currentKey must be non-null here, or this throws.
     */
    override fun invoke(verifyData: RegistrationManager.VerifyData): io.reactivex.ObservableSource<RegistrationManager.VerifyData> {
        // org is read into a local so Kotlin's smart cast to non-null holds for the checks below.
        val org = verifyData.org
        if (org != null) {
            val orgEntity = org.id
            if (orgEntity != null) {
                // The fourth argument is always null from here, and the !! on currentKey is
                // evaluated only on this path.
                return RegistrationManager.setExportShards(
                    orgEntity,
                    localUser.userID,
                    localUser.currentKey!!,
                    null,
                ).map(AttemptAccountFinalizationExportResult(verifyData))
            }
        }
        // Emits the input as is, so users without an org go on to the next step.
        return io.reactivex.Observable.just(verifyData)
    }
}
