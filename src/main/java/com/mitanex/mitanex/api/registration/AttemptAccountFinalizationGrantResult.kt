package com.mitanex.mitanex.api.registration

/** Passes the verify data on once the log keys are granted. */
internal class AttemptAccountFinalizationGrantResult(
    private val verifyData: RegistrationManager.VerifyData
) : (Unit) -> RegistrationManager.VerifyData {
    /**
     * The grant's Unit result is swapped for the verify data, so later steps see the same value.
     */
    override fun invoke(it: Unit): RegistrationManager.VerifyData = verifyData
}
