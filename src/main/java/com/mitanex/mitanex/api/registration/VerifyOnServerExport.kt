package com.mitanex.mitanex.api.registration

import N5.m_2
import N5.p_2
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.documents.AccountDocument

internal class VerifyOnServerExport(
    private val accountDocument: AccountDocument,
    private val userID: String,
    private val requestCredentials: ServiceFactory.RequestCredentials
) : Function1<RegistrationManager.VerifyData, p_2<*>> {
    /**
     * Export shards are set only for users in an org; the same VerifyData is passed on in both
     * cases. The account key must be present when there is an org.
     */
    override fun invoke(p1: RegistrationManager.VerifyData): p_2<*> =
        p1.org?.id?.let { orgID ->
            RegistrationManager.setExportShards(
                orgID, userID, UserKeys(accountDocument.key!!), requestCredentials
            ).W { p1 }
        } ?: m_2.V(p1)
}
