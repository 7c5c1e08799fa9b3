/*
 * Verification step that sets export shards in the user's organization, using keys from the
 * account document, when the verify data names an org. It then passes the same verify data on
 * unchanged.
 */
package com.mitanex.mitanex.api.registration

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.documents.AccountDocument

internal class VerifyOnServerExport(
    private val accountDocument: AccountDocument,
    private val userID: String,
    private val requestCredentials: ServiceFactory.RequestCredentials
) : Function1<RegistrationManager.VerifyData, ObservableSource<RegistrationManager.VerifyData>> {
    /**
     * With no org or org id, the data is emitted at once. With an org, accountDocument.key must be
     * non-null or the !! throws.
     */
    override fun invoke(p1: RegistrationManager.VerifyData): ObservableSource<RegistrationManager.VerifyData> =
        p1.org?.id?.let { orgID ->
            RegistrationManager.setExportShards(
                orgID, userID, UserKeys(accountDocument.key!!), requestCredentials
            ).map { p1 }
        } ?: Observable.just(p1)
}
