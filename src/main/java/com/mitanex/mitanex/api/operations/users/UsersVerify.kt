package com.mitanex.mitanex.api.operations.users

import app.proto2.PublicUserKey
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.LocalDevice
import io.reactivex.Observable

/**
 * Verify a user that was created and find the inbox of its mail collection.
 */
class UsersVerify(
    val email: String,
    val code: String,
    val displayName: String?,
    val userKey: PublicUserKey,
    val device: LocalDevice,
    val logKey: PublicUserKey,
    val wrappedViewerKey: ByteArray,
) {
    class UsersVerifyResult(
        /** The canonical identifier of the user */
        val userID: String,

        /** The collection ID of the user's mail collection */
        val mailCollectionID: String,

        /** The ID of the inbox mailbox */
        val inboxID: String,

        /** The name of the device that was created as a part of this registration */
        val deviceName: String,

        val entityID: String?,

        val entityMetadata: Map<String, Any>?,
        val adminGroupKey: String?,
        val adminGroupID: String?,
    )

    /**
     * Nothing is sent until the returned Observable is subscribed; an error thrown inside map
     * reaches subscribers as onError.
     */
    fun operation(): Observable<UsersVerifyResult> {
        val verified = verify(
            userID = email,
            displayName = displayName,
            code = code,
            publicUserKey = userKey,
            device = device,
            publicLogKey = logKey,
            wrappedViewerKey = wrappedViewerKey,
        )

        return verified.map { response: Responses.VerifyResponse ->
            val mailCollectionID = response.mailCollectionID
            val mailboxes = response.mailboxes

            // The name match ignores case, so "Inbox" and "INBOX" both count; a missing name
            // becomes the string "null" and never matches.
            val inboxes =
                mailboxes.filter { m ->
                    m["name"].toString().lowercase() == "inbox"
                }

            // No mailbox named "inbox" means registration cannot continue, so this fails the
            // stream with FAILED_VERIFY rather than returning a result without an inbox ID.
            if (inboxes.isEmpty()) {
                throw RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.FAILED_VERIFY)
            }

            // If several mailboxes match, the last one wins; a missing or null "id" also fails
            // with FAILED_VERIFY.
            val inboxID = inboxes.last()["id"] as String?
                ?: throw RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.FAILED_VERIFY)

            // The user ID is the email this class was built with, not a value read from the
            // response.
            UsersVerifyResult(
                userID = email,
                mailCollectionID = mailCollectionID,
                inboxID = inboxID,
                deviceName = response.device.deviceName,
                entityID = response.entityID,
                entityMetadata = response.entityMetadata,
                adminGroupKey = response.adminGroupKey,
                adminGroupID = response.adminGroupID,
            )
        }
    }
}
