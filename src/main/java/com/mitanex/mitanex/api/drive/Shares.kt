/*
 * Builds share-handling request profiles, sends them through DriveManager and turns the responses
 * into Share models or links. Accepting and rejecting both send a HANDLE_SHARE profile with the
 * share's id as digest and differ only in the enabled flag. Accepting then creates a link from the
 * share once the request emits. Listing decrypts each share's action with the user's keys for the
 * version carried in startTime.
 */
package com.mitanex.mitanex.api.drive

import io.reactivex.Observable
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.Share
import com.mitanex.mitanex.model.drive.toPermissionType
import com.google.common.base.Optional
import com.mitanex.mitanex.model.drive.Link
import app.proto.Profile
import app.util.parseDate as dateOrNull
import app.util.utf8String as toUtf8String
import app.proto.RequestType

class Shares(private val driveManager: DriveManager) {

    fun accept(share: Share): Observable<Optional<Link>> {
        val request = Profile.newBuilder()
                .setFilter(RequestType.HANDLE_SHARE)
                .setDigest(share.id.toByteString())
                .setEnabled(true)
                .build()

        // The response is ignored, and link creation runs through flatMap for each value the
        // request observable emits.
        return driveManager.request(request, null, null, completion = { _ -> })
                .flatMap { driveManager.links.createFromShare(share, null) }
    }

    fun all(): Observable<List<Share>> {
        val request = Profile.newBuilder()
                .setFilter(RequestType.FETCH_SHARES)
                .build()
        return driveManager.request(request, null, null, completion = { response ->
            val user = LocalUser.instance()
            // Shares whose key version the user has no keys for are skipped
            val shares = response.sharesList.mapNotNull map@{ shareProfile ->
                val keys = user.keysForVersion(shareProfile.startTime.toInt())
                        ?: return@map null
                // Both key sets are force-unwrapped, so a key entry missing either one throws
                // here.
                val shareEncryptor = EncryptorType.from(keys.publicKeySet!!, keys.privateKeySet!!, EncryptorType.Mode.DRIVE)
                // If no encryptor is built or opening returns null, INVALID_RESULT is thrown,
                // which fails the whole listing instead of skipping that one share.
                val shareAction = shareEncryptor?.open(shareProfile.action.toByteArray()) ?: kotlin.run {
                    throw DriveError(DriveError.Type.INVALID_RESULT)
                }
                // startTime serves both as the key version above and as a Share field, and each
                // role maps to a permission type using its active flag.
                Share(ID(shareProfile.id),
                        shareAction.toUtf8String(),
                        ID(shareProfile.collectionId),
                        shareProfile.startTime, shareProfile.sharerId, shareProfile.endTime,
                        shareProfile.rolesList.map map@{ it.role.toPermissionType(it.isActive) },
                        shareProfile.expirationTime.dateOrNull())
            }
            return@request shares
        })
    }

    fun reject(share: Share): Observable<Unit> {
        val request = Profile.newBuilder()
                .setFilter(RequestType.HANDLE_SHARE)
                .setDigest(share.id.toByteString())
                .setEnabled(false)
                .build()

        // The completion ignores the response, so this only emits Unit once the request finishes.
        return driveManager.request(request, null, null, completion = { _ -> })
    }
}
