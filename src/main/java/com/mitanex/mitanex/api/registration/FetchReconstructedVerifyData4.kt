package com.mitanex.mitanex.api.registration

/** Replaces any error with a failed verification. */
internal object FetchReconstructedVerifyData4 : (Throwable) -> N5.ObservableSource<RegistrationManager.VerifyData> {
    /**
     * Drops the cause, so every failure in the fetch chain reaches callers as FAILED_VERIFY.
     */
    override fun invoke(e: Throwable): N5.ObservableSource<RegistrationManager.VerifyData> =
        N5.Observable.error(
            RegistrationManager.RegistrationError(
                RegistrationManager.RegistrationError.Type.FAILED_VERIFY,
            ),
        )
}
