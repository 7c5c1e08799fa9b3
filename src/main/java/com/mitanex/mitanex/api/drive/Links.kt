/*
 * Builds Profile protocol requests that fetch, create, delete, move and rename links in drive
 * directories, and passes each to DriveManager.request with the entity's permission set and a
 * lambda that turns the response into the result. Create, move and rename encrypt the visible name
 * with the directory's encryptor for the local user, then send the UTF-8 bytes of its Base64 text.
 * createFromShare chains the default collection, that collection's flat root directory and create,
 * and skips creation when the name is already taken. Move and rename send a new Version along with
 * the link's current version and the directory's current version.
 */
package com.mitanex.mitanex.api.drive

import com.google.common.base.Optional
import io.reactivex.Observable
import com.google.protobuf.ByteString
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.Link
import com.mitanex.mitanex.model.drive.Share
import com.mitanex.mitanex.model.drive.Version
import app.proto.FileType
import app.proto.Profile
import app.proto.ReadRequest
import app.proto.RequestType
import app.util.toBase64String
import app.util.utf8Bytes

class Links(private val driveManager: DriveManager) {
    /**
     * Asks for the link record by the entity's ID, then builds the Link from the linked collection
     * ID and version in the response event; no grants are passed.
     */
    fun linkForEntity(entity: Entity): Observable<Link> {
        val frame = Profile.FetchLink.newBuilder()
            .setTag(entity.id.toByteString())
            .build()
        val request = Profile.newBuilder()
            .setRequestType(RequestType.FETCH_LINK)
            .setPolicy(entity.permissionSet.id.toByteString())
            .setConfig(frame)
            .build()
        return driveManager.request(request, entity.permissionSet, null) { response ->
            val collectionID = ID(response.event.linkedCollectionId)
            val version = Version(response.event.version)
            Link(collectionID, entity, version)
        }
    }

    fun create(collectionID: ID, directory: Directory, name: String): Observable<Link> {
        // A null encryptor means the directory key could not be opened for the local user, which
        // is reported as FAILED_DECRYPTION; a null from encrypt is reported as FAILED_ENCRYPTION.
        val encryptor = directory.encryptor(LocalUser.instance()) ?: return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))
        val encryptedNameBytes = encryptor.encrypt(name.utf8Bytes())?.toBase64String()?.utf8Bytes() ?: return Observable.error(
            DriveError(DriveError.Type.FAILED_ENCRYPTION))

        // Carries a newly built ID as nonce, a new Version for the link, the linked collection ID,
        // the encrypted name, and the parent directory's ID and current version.
        val extras = Profile.Extras.newBuilder()
            .setNonce(ID().toByteString())
            .setKind(FileType.LINK)
            .setVersion(Version().toByteString())
            .setExtra(collectionID.toByteString())
            .setDetail(ReadRequest.newBuilder().setData(ByteString.copyFrom(encryptedNameBytes)))
            .setKey(directory.entity.id.toByteString())
            .setIv(directory.version.toByteString())
            .build()

        val request = Profile.newBuilder()
            .setRequestType(RequestType.CREATE)
            .setPolicy(directory.entity.permissionSet.id.toByteString())
            .setCreatedAt(extras)
            .build()

        // Only create passes the directory's grants. The returned Entity keeps the plaintext name
        // and takes the directory's permission set.
        return driveManager.request(request, directory.entity.permissionSet, directory.grants) { response ->
            Link(ID(response.event.linkedCollectionId), Entity(
                ID(response.event.id), Entity.Type.LINK, directory.entity.permissionSet, name
            ), Version(response.event.version))
        }
    }

    /**
     * A null name falls back to the share's collection name. Emits Optional.absent instead of an
     * error when the root directory already holds that name.
     */
    fun createFromShare(share: Share, name: String?): Observable<Optional<Link>> {
        val linkName = name ?: share.collectionName
        return driveManager.collections.defaultCollection(true)
            .flatMap {
                driveManager.directories.flatRootDirectoryForCollection(it)
            }
            .flatMap { directory ->
                // An entry with the same name already exists, so no link is created
                if (directory.entities.map { entity -> entity.name.lowercase() }.contains(linkName.lowercase())) {
                    return@flatMap Observable.just(Optional.absent<Link>())
                }
                return@flatMap create(share.collectionID, directory, linkName)
                    .map { Optional.of(it) }
            }
    }

    fun deleteLink(link: Link): Observable<Unit> {
        // Names the link to delete by its entity ID and the version it was last known at.
        val blob = Profile.Blob.newBuilder()
            .setData(link.entity.id.toByteString())
            .setIv(link.version.toByteString())
            .build()

        val request = Profile.newBuilder()
            .setRequestType(RequestType.DELETE)
            .setPolicy(link.entity.permissionSet.id.toByteString())
            .setHeader(blob)
            .build()

        return driveManager.request(request, link.entity.permissionSet, null) { _ -> }
    }

    fun moveLink(link: Link, targetDirectory: Directory): Observable<Unit> {
        // Checked before any request: moving "Docs" into a directory that holds "docs" fails with
        // CONFLICT.
        if (targetDirectory.entities.map { it.name.lowercase() }.contains(link.entity.name.lowercase())) {
            return Observable.error(DriveError(DriveError.Type.CONFLICT))
        }

        val encryptor = targetDirectory.encryptor(LocalUser.instance()) ?: return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))
        // The name is re-encrypted with the target directory's encryptor rather than the current
        // parent's.
        val encID = encryptor.encrypt(link.entity.name.utf8Bytes())!!.toBase64String().utf8Bytes()
        val version = Version()

        val name = Profile.Change.Payload.newBuilder()
            .setAction(Profile.Change.ChangeKind.MOVE)
            .setTargetId(targetDirectory.entity.id.toByteString())
            .setDigest(ByteString.copyFrom(encID))
            .build()

        // Field mapping: nonce is the link ID, salt is its current version, keyId is the new
        // version, and target is the target directory's current version.
        val change = Profile.Change.createBuilder()
            .setNonce(link.entity.id.toByteString())
            .setSalt(link.version.toByteString())
            .setKeyId(version.toByteString())
            .setTarget(targetDirectory.version.toByteString())
            .addAllNames(listOf(name))
            .build()

        val request = Profile.newBuilder()
            .setRequestType(RequestType.UPDATE)
            .setPolicy(link.entity.permissionSet.id.toByteString())
            .setLimits2(change)
            .build()

        return driveManager.request(request, link.entity.permissionSet, null) { _ -> }
    }

    fun renameLink(link: Link, parentDirectory: Directory, newName: String): Observable<Unit> {
        // Matches any entry whose name is equal when case is ignored. That includes the link
        // itself if it is listed there, so a rename that only changes case fails.
        if (parentDirectory.entities.map { it.name.lowercase() }.contains(newName.lowercase())) {
            return Observable.error(DriveError(DriveError.Type.CONFLICT))
        }

        val encryptor = parentDirectory.encryptor(LocalUser.instance()) ?: return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))
        val version = Version()

        val encID = encryptor.encrypt(newName.utf8Bytes())!!.toBase64String().utf8Bytes()

        // Unlike a move, the payload sets no target ID, so the link stays in parentDirectory.
        val linkName = Profile.Change.Payload.newBuilder()
            .setAction(Profile.Change.ChangeKind.RENAME)
            .setDigest(ByteString.copyFrom(encID))

        val change = Profile.Change.createBuilder()
            .setNonce(link.entity.id.toByteString())
            .setSalt(link.version.toByteString())
            .setKeyId(version.toByteString())
            .setTarget(parentDirectory.version.toByteString())
            .addAllNames(listOf(linkName.build()))

        val request = Profile.newBuilder()
            .setRequestType(RequestType.UPDATE)
            .setPolicy(link.entity.permissionSet.id.toByteString())
            .setChange(change)
            .build()

        return driveManager.request(request, link.entity.permissionSet, null) { _ -> }
    }
}
