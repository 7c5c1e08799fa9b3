/*
 * Copies verification results onto a stored account document, stamps its key with the given key
 * version, and saves the document to the accounts database.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.save

internal class VerifyAccountApply(
    private val accountDocument: AccountDocument, private val keyVersion: Int, private val registrationManager: RegistrationManager
) : Function1<RegistrationManager.VerifyData, Unit> {
    override fun invoke(p1: RegistrationManager.VerifyData) {
        // Key and device fields are set only when those objects exist. A null key or device stays
        // null, with no error.
        accountDocument.key?.keyVersion = keyVersion
        accountDocument.displayName = p1.displayName
        accountDocument.mailCollectionID = p1.mailCollectionID
        accountDocument.inboxID = p1.inboxID
        accountDocument.device?.name = p1.deviceName
        accountDocument.org = p1.org?.orgDocument()
        registrationManager.accountsDatabase.save(accountDocument)
    }
}
