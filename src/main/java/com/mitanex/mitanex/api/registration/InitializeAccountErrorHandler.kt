package com.mitanex.mitanex.api.registration

import N5.m_2
import N5.p_2

internal object InitializeAccountErrorHandler : Function1<Throwable, p_2<Boolean>> {
    override fun invoke(error: Throwable): p_2<Boolean> {
        // An already-initialized account counts as success, so repeating initialization is
        // harmless.
        if (error is RegistrationManager.RegistrationError &&
            error.type == RegistrationManager.RegistrationError.Type.ACCOUNT_ALREADY_INITIALIZED) {
            return m_2.V(true)
        }

        // Every other error is passed on unchanged.
        return m_2.I(error)
    }

}
