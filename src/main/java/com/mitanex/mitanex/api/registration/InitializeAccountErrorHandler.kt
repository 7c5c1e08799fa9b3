/*
 * Error handler for account initialization. It turns an ACCOUNT_ALREADY_INITIALIZED registration
 * error into a successful true and re-emits any other error unchanged.
 */
package com.mitanex.mitanex.api.registration

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object InitializeAccountErrorHandler : Function1<Throwable, ObservableSource<Boolean>> {
    override fun invoke(error: Throwable): ObservableSource<Boolean> {
        if (error is RegistrationManager.RegistrationError &&
            error.type == RegistrationManager.RegistrationError.Type.ACCOUNT_ALREADY_INITIALIZED) {
            return Observable.just(true)
        }

        return Observable.error(error)
    }

}
