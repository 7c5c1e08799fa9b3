/*
 * Verification step that grants log keys in the user's organization to the single key set from the
 * account document, when the verify data names an org. It then re-emits the unchanged verify data.
 */
package com.mitanex.mitanex.api.registration

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.managers.ApprovalGroupManager

internal class VerifyOnServerGrant(
    private val accountDocument: AccountDocument,
    private val userID: String,
    private val requestCredentials: ServiceFactory.RequestCredentials
) : Function1<RegistrationManager.VerifyData, ObservableSource<RegistrationManager.VerifyData>> {
    /**
     * map { p1 } re-emits the verify data once per item grantLogKeys emits. If that call completes
     * without emitting, nothing reaches downstream; with no org, the data passes straight through.
     */
    override fun invoke(p1: RegistrationManager.VerifyData): ObservableSource<RegistrationManager.VerifyData> =
        p1.org?.id?.let { orgID ->
            ApprovalGroupManager.grantLogKeys(
                orgID, userID, listOf(UserKeys(accountDocument.key!!)), requestCredentials
            ).map { p1 }
        } ?: Observable.just(p1)
}
