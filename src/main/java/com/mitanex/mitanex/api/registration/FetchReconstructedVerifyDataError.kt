/*
 * Maps any throwable to a source that fails with a FAILED_VERIFY RegistrationError, so every error
 * that reaches it surfaces downstream as that one error type.
 */
package com.mitanex.mitanex.api.registration

/** Replaces any error with a failed verification. */
internal object FetchReconstructedVerifyDataError : (Throwable) -> io.reactivex.ObservableSource<RegistrationManager.VerifyData> {
    override fun invoke(e: Throwable): io.reactivex.ObservableSource<RegistrationManager.VerifyData> =
        io.reactivex.Observable.error(
            RegistrationManager.RegistrationError(
                RegistrationManager.RegistrationError.Type.FAILED_VERIFY,
            ),
        )
}
