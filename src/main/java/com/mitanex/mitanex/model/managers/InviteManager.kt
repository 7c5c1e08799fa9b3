/*
 * Fulfills invites the local user sent as inviter. It lists the invite records, keeps those whose
 * signed metadata verifies, and looks up the invitees. For each invitee it finds, it either
 * resends a stored mail message with its key wrapped for that invitee, or shares a drive
 * collection or directory with them, and then resolves the invite. fulfillPendingInvites starts at
 * most one run at a time, guarded by the loading flag, and keeps its subscription in operation.
 * Some conflict and not-found errors are logged and counted as success, so those invites still get
 * resolved.
 */
package com.mitanex.mitanex.model.managers

import logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.util.decodeBase64
import app.util.toBase64String
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.DriveManager
import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.api.operations.mail.EmailMessageFetch
import com.mitanex.mitanex.api.operations.mail.EmailResend
import com.mitanex.mitanex.api.operations.mail.ResendData
import com.mitanex.mitanex.api.operations.users.InviteMetadataList
import com.mitanex.mitanex.api.operations.users.InviteResolve
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.drive.ID
import mail.proto.MailLabelMessage
import mail.proto.MailMetadataMessage
import mail.proto.ShareMetadataMessage

class InviteManager(private val driveManager: DriveManager) {

  constructor() : this(DriveManager())

  //
  // Tracking
  //

  private var loading = false
  /**
   * Holds the subscription of the current run; finishLoad clears it together with loading so a
   * later call can start a new run.
   */
  private var operation: Disposable? = null

  fun close() {
    // Disposes the run without resetting loading.
    operation?.dispose()
  }

  //
  // Handling
  //

  private data class PendingInvite(val invite: MailMetadataMessage, val inviteID: String)

  fun pause() {
    finishLoad()
  }

  fun fulfillPendingInvites() {
    // A call made while a run is in progress is ignored rather than starting a second, parallel
    // run.
    if (loading) {
      return
    }

    // With no local user nothing starts and loading stays false.
    val localUser = LocalUser.instanceIfExists() ?: return

    loading = true
    // Both the error and completion callbacks go through finishLoad, so the flag resets however
    // the run ends; one uncaught per-invite error fails the whole run.
    this.operation = handlePendingInvites(localUser).subscribe({}, { error ->
      Logger.error(error, "Error fulfilling pending invites")
      finishLoad()
    }, {
      finishLoad()
    })
  }

  private fun finishLoad() {
    operation?.dispose()
    operation = null
    loading = false
  }

  // Keeps only invites whose metadata parses and whose signature verifies with the inviter's keys
  private fun fetchPendingInvites(localUser: LocalUser): Observable<List<PendingInvite>> {
    val operation = InviteMetadataList(InviteMetadataList.Mode.Inviter(localUser.userID)).operation()

    return operation.map { responses ->
      return@map responses.mapNotNull { response ->
        var invite: PendingInvite? = null

        val signature = response.signature.decodeBase64()
        val mailMetadata = response.metadata.decodeBase64()

        // A parse failure becomes null, so a malformed record is dropped instead of failing the
        // whole list.
        val metadata = try {
          MailMetadataMessage.parseFrom(mailMetadata)
        } catch (e: Exception) {
          null
        } ?: return@mapNotNull invite

        // Keys are chosen by the key version recorded on the invite; a missing version or a
        // missing verify key set drops the invite.
        val inviterKeys = localUser.keysForVersion(response.inviterKeyVersion) ?: return@mapNotNull invite
        val verifyKeys = inviterKeys.verifyKeySet ?: return@mapNotNull invite

        // Verification runs over the raw decoded metadata bytes, not over the parsed message.
        if (!SignerType.verify(signature, mailMetadata, verifyKeys)) {
          return@mapNotNull invite
        }

        return@mapNotNull PendingInvite(metadata, response.inviteID)
      }
    }
  }

  fun handlePendingInvites(localUser: LocalUser): Observable<Unit> {
    return fetchPendingInvites(localUser).flatMap { pendingInvites ->
      if (pendingInvites.isEmpty()) {
        // Emits one Unit so the caller still sees a normal result when nothing is pending.
        return@flatMap Observable.just(Unit)
      }

      Logger.debug("Handling ${pendingInvites.size} pending invites.")

      // Invitee IDs are lowercased here and again in the match below, so case differences do not
      // hide a user.
      val userOperation = UsersFetch(pendingInvites.map { it.invite.invitee.lowercase() }.toList()).operation()

      return@flatMap userOperation.flatMap { result ->
        return@flatMap Observable.zip(pendingInvites.map { invite ->
          val invitee = result.users.firstOrNull {
            // An invitee missing from the result yields Unit without resolving, so that invite
            // stays pending for a later run.
            it.userID.lowercase() == invite.invite.invitee.lowercase() 
          } ?: return@map Observable.just(Unit)
          return@map handlePendingInvite(invite, invitee, localUser)
        }) { return@zip }
      }
    }
  }

  private fun handlePendingInvite(pendingInvite: PendingInvite, invitee: User, localUser: LocalUser): Observable<Unit> {
    val fulfillInvite = when (pendingInvite.invite.type) {
      MailMetadataMessage.MetadataKind.MAIL -> send(pendingInvite.invite.mailMetadata, invitee, localUser)
      MailMetadataMessage.MetadataKind.SHARE -> share(pendingInvite.invite.shareMetdata, invitee)
    }

    // The invite is resolved only after the send or share emits; if that step errors, the invite
    // is not resolved.
    return fulfillInvite.flatMap {
      val inviteResolve = InviteResolve(pendingInvite.inviteID).operation()
      inviteResolve
    }
  }

  //
  // Actions
  //

  private fun send(mailInvite: MailLabelMessage, invitee: User, localUser: LocalUser): Observable<Unit> {
    // Without a mail collection ID the message cannot be fetched, so this fails with FAILED.
    val mailCollectionID = localUser.mailCollectionID ?: return Observable.error(APIError(APIError.Type.FAILED))

    val operation = EmailMessageFetch(mailCollectionID, mailInvite.messageId).operation()

    return operation.flatMap { response ->
      val encryptor = response.encryptor(localUser) ?: return@flatMap Observable.error(APIError(APIError.Type.FAILED_DECRYPTION))
      val inviteePublicKeySet = invitee.publicKeySet ?: return@flatMap Observable.error(APIError(APIError.Type.FAILED_ENCRYPTION))
      // The message's key is wrapped with the invitee's public key set and sent base64-encoded
      // with their key version, so the invitee can open the existing message.
      val wrappedKey = encryptor.wrappedKey(inviteePublicKeySet) ?: return@flatMap Observable.error(APIError(APIError.Type.FAILED_ENCRYPTION))

      return@flatMap EmailResend(
        ResendData(mailInvite.messageId,
          listOf(ResendData.Recipient(invitee.userID,
            invitee.keyVersion!!,
            wrappedKey.toBase64String())))
      ).operation().map {}.onErrorReturn {
        // A Conflict response is logged and mapped to Unit so the invite is still resolved; any
        // other error is rethrown.
        if (it is HTTPError && (it.type is HTTPError.Type.Conflict)) {
          Logger.debug("Catching conflict trying to fulfill an invite email resend : $mailInvite")
        } else {
          throw it
        }
      }
    }
  }

  private fun share(driveInvite: ShareMetadataMessage, invitee: User): Observable<Unit> {
    val shareType = ShareType.from(driveInvite.shareType)
    // hasExpiration separates an unset expiration from a default value; an unset one is passed as
    // null.
    val expiration = if (driveInvite.hasExpiration()) driveInvite.expiration else null

    // For a non-directory invite the collection is shared directly; for a directory the invitee is
    // added to the ACL of the node aclNodeId inside that collection.
    return driveManager.collections.collectionForID(ID(driveInvite.collectionId)).flatMap { col ->
      if (!driveInvite.isDirectory) {
        driveManager.collections.share(col, listOf(ModifiedSharedUser.Share(invitee, shareType)), expiration)
      } else {
        driveManager.directories.addUsersToACL(listOf(ModifiedSharedUser.Share(invitee, shareType)), ID(driveInvite.aclNodeId), 
          col, expiration)
      }
    }.onErrorReturn {
      // Only these four drive error types are logged and treated as done; other drive errors and
      // all non-drive errors are rethrown and fail the run.
      if (it is DriveError) {
        val type = it.type
        if (type === DriveError.Type.CONFLICT
                || type === DriveError.Type.INSUFFICIENT_PERMISSIONS
                || type === DriveError.Type.NOT_FOUND
                || type === DriveError.Type.COLLECTION_NOT_FOUND) {
          Logger.debug("Catching drive error $type trying to fulfill invite share : $driveInvite")
        } else {
          throw it
        }
      } else {
        throw it
      }
    }
  }
}
