/*
 * No-op consumer of verification data, for callers that must supply a handler but keep nothing.
 */
package com.mitanex.mitanex.api.registration

internal object VerifyAccountIgnore : Function1<RegistrationManager.VerifyData, Unit> {
    override fun invoke(p1: RegistrationManager.VerifyData) {}
}
