package com.mitanex.mitanex.api.registration

/** Passes the verify data on once the export shards are set. */
internal class AttemptAccountFinalizationExportResult(
    private val verifyData: RegistrationManager.VerifyData
) : (Unit) -> RegistrationManager.VerifyData {
    /**
     * The Unit result of the shard call is dropped so the next step gets the same verify data it
     * started with.
     */
    override fun invoke(it: Unit): RegistrationManager.VerifyData = verifyData
}
