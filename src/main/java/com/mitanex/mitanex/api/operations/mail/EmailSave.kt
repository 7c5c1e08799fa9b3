/*
 * Saves a draft by checking that the local user has a public key set and a mail collection ID. It
 * then hands everything to EmailSend. If either value is missing, it returns an error Observable
 * with INVALID_USER_DATA instead of failing with an exception. The recipients map is kept as a
 * property but is not passed on to EmailSend.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.MessageBuilder
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.RecipientType

class EmailSave (
    val recipients: Map<RecipientType, List<Recipient>>,
    val attachments: List<Attachment>,
    val messageBuilder: MessageBuilder,
    val localUser: LocalUser,
    val draftMailboxID: String?,
) {
    fun operation(): Observable<String> {
        val sender = localUser.email
        // Returning early inside the elvis operator means EmailSend is never built with missing
        // key data.
        val publicKeySet =
            localUser.publicKeySet ?: return Observable.error(APIError(APIError.Type.INVALID_USER_DATA))
        val mailCollectionID =
            localUser.mailCollectionID ?: return Observable.error(APIError(APIError.Type.INVALID_USER_DATA))
        val keyVersion = localUser.keyVersion
        return EmailSend(
            localUser,
            sender,
            publicKeySet,
            keyVersion,
            mailCollectionID,
            messageBuilder,
            attachments,
            draftMailboxID,
        ).operation()
    }
}
