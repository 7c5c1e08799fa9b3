/*
 * Last write of the chain: takes the fetched verify data, sets display name, mail collection ID,
 * inbox ID, device name and org on the account document, then stores it in the accounts database.
 */
package com.mitanex.mitanex.api.registration

import com.couchbase.lite.Database
import com.mitanex.mitanex.model.documents.AccountDocument
import com.mitanex.mitanex.model.documents.save

/** Copies the verify data into the account document and saves it. */
internal class AttemptAccountFinalizationSave(
    private val accountDocument: AccountDocument,
    private val accountsDatabase: Database
) : (RegistrationManager.VerifyData) -> Unit {
    /**
     * Overwrites each field with the fetched value, null org included, then saves. If the document
     * has no device, the device name is dropped.
     */
    override fun invoke(data: RegistrationManager.VerifyData) {
        accountDocument.displayName = data.displayName
        accountDocument.mailCollectionID = data.mailCollectionID
        accountDocument.inboxID = data.inboxID
        accountDocument.device?.name = data.deviceName
        accountDocument.org = data.org?.orgDocument()
        // One save after every field is set, so the stored document gets all changes together.
        accountDocument.also { accountsDatabase.save(it) }
    }
}
