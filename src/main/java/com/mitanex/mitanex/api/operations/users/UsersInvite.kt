/*
 * Serializes the invitation metadata, signs those bytes with the local user's signing key, and
 * sends both Base64-encoded through invite. Success emits Unit.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.SignerType
import app.util.toBase64String
import io.reactivex.Observable
import mail.proto.MailMetadataMessage

class UsersInvite(private val localUser: LocalUser, private val inviteeEmail: String, private val metadata: MailMetadataMessage): NetworkOperation<Unit> {
    override fun networkOperation(): Observable<Unit> {
        // If there is no signing key set, the operation emits a FAILED error before any
        // serialization happens.
        val sign = localUser.signKeySet?.signer() ?: return Observable.error(APIError(APIError.Type.FAILED))
        val metadataBytes = metadata.toByteArray()
        // The signature covers exactly the metadataBytes that are sent. A null signature becomes
        // FAILED_SIGNING.
        val signature = sign.signature(metadataBytes) ?: return Observable.error(APIError(APIError.Type.FAILED_SIGNING))
        return invite(localUser.userID, inviteeEmail, metadataBytes.toBase64String(), signature.toBase64String()).map {}
    }
}
