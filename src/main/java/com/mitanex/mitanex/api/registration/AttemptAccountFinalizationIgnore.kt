package com.mitanex.mitanex.api.registration

/** Ignores the finalized verify data. */
internal object AttemptAccountFinalizationIgnore : (RegistrationManager.VerifyData) -> Unit {
    /**
     * Runs only to end the chain; the saved document already holds the data.
     */
    override fun invoke(it: RegistrationManager.VerifyData) {}
}
