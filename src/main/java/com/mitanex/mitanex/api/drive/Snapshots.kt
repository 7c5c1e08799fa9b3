/*
 * Fetches collection snapshots and ACL trees through DriveManager, and builds the change messages
 * that re-share or re-key parts of a drive tree. snapshot can follow pages until one is complete
 * and merge them, while the parsed variants pass the raw protobuf to Snapshot.from or
 * ACLTree.from. rekeySnapshot walks a parsed snapshot depth first below one directory and compares
 * each node with an older snapshot. From that it emits creates, updates, pointer blocks and
 * deletes whose keys are wrapped for a new reader key. aclRewrapChange rewraps a single node's
 * keys for one reader, and throughout, the key material comes from LocalUser's versioned key sets.
 */
package com.mitanex.mitanex.api.drive

import com.google.protobuf.ByteString
import app.proto.Profile
import app.proto2.PublicUserKey
import app.proto.ReadRequest
import app.util.encodeBytes
import app.util.utf8Bytes
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Block
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.publicKeySet
import io.reactivex.Observable
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.Version
import app.proto.Document as Document2
import app.proto.FileType
import app.proto.Kind
import app.proto.RequestType
import app.proto.ReadRequest as VersionedKey

/**
 * Generates a `REWRAP` payload for this node for the given reader.
 *
 * @param localUser The local user performing the rewrap. Used to unwrap the collection encryption key
 *                  before re-wrapping it for [readerPublicUserKey].
 */
fun SnapshotNode.aclRewrapChange(
    readerPublicUserKey: PublicUserKey,
    maintainerID: ID,
    localUser: LocalUser
): Profile.Change.Payload {
    // Each step below must succeed in order: grants, the local user's wrapped entry, the matching
    // user key set, the encryptor, then the rewrap. Any null result throws FAILED_DECRYPTION, and
    // a null publicKeySet or privateKeySet fails at the !! instead.
    return when (val node = this) {
        is SnapshotNode.Directory -> {
            val grants = node.permissionLevel.grants()
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            // The entry is looked up by the directory key's version and the local user's ID; its
            // userKeyVersion then picks which of the user's key sets can open it.
            val reader = grants.wrappedEncryptionKey(
                node.wrappedKey.version,
                localUser.userID
            ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            val userKeys = localUser.keysForVersion(reader.userKeyVersion.toInt())
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            val encryptor = EncryptorType.driveEncryptorFrom(
                userKeys.publicKeySet!!,
                userKeys.privateKeySet!!,
                node.wrappedKey.key.toByteArray(),
                reader.key.toByteArray()
            ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            // The encryptor holds the key unwrapped from the node's wrapped key and the user's
            // entry, and re-wraps it for the reader's public key set.
            val key = encryptor.wrappedKey(readerPublicUserKey.publicKeySet!!)
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            // The reader's key version travels in offset beside the wrapped bytes.
            val payload = ReadRequest.newBuilder()
                .setOffset(readerPublicUserKey.keyVersion)
                .setData(ByteString.copyFrom(key))
                .build()
            // A directory result carries its single wrapped key in the trailer and has no edits;
            // digest holds the maintainer ID.
            Profile.Change.Payload.newBuilder()
                .setAction(Profile.Change.ChangeKind.REWRAP)
                .setTrailer(payload)
                .setDigest(maintainerID.toByteString())
                .build()
        }

        is SnapshotNode.File -> {
            // Each block has its own wrapped key and key version, so the whole unwrap-and-rewrap
            // chain repeats per block and yields one edit each. A file with no blocks gives a
            // REWRAP with zero edits, and missing grants throw FAILED_DECRYPTION from the elvis at
            // the end.
            node.permissionLevel.grants()?.let { grants ->
                val edits = node.blocks.map { block ->
                    val reader = grants.wrappedEncryptionKey(
                        block.wrappedKey.version,
                        localUser.userID
                    ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                    val userKeys = localUser.keysForVersion(reader.userKeyVersion.toInt())
                        ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                    val encryptor = EncryptorType.driveEncryptorFrom(
                        userKeys.publicKeySet!!,
                        userKeys.privateKeySet!!,
                        block.wrappedKey.key.toByteArray(),
                        reader.key.toByteArray()
                    ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                    val wrappedKey = encryptor.wrappedKey(readerPublicUserKey.publicKeySet!!)
                        ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                    val payload = ReadRequest.newBuilder()
                        .setOffset(readerPublicUserKey.keyVersion)
                        .setData(ByteString.copyFrom(wrappedKey))
                        .build()
                    val editBuilder = Profile.Change.Edit.newBuilder()
                        .setValue(payload)
                    if (block.type is Block.Type.Pointer) {
                        // Pointer blocks keep their sealed ID; the plain ID is sealed again for the reader
                        editBuilder.setName((block.type as Block.Type.Pointer).sealedID)
                        val plainID = block.id.utf8Bytes()
                        val sealedID = encryptor.seal(plainID, readerPublicUserKey.publicKeySet!!)!!
                        editBuilder.setPath(sealedID.encodeBytes())
                    } else {
                        // Non-pointer blocks are named by their plain ID and get no path.
                        editBuilder.setName(block.id)
                    }
                    editBuilder.build()
                }
                // Unlike the directory case, the wrapped keys travel in the edits and no trailer
                // is set.
                Profile.Change.Payload.newBuilder()
                    .setAction(Profile.Change.ChangeKind.REWRAP)
                    .setDigest(maintainerID.toByteString())
                    .addAllEdits(edits)
                    .build()
            } ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
        }

        is SnapshotNode.Link -> {
            // Links cannot be rewrapped; they are rejected with UNSUPPORTED_VERSION.
            throw DriveError(DriveError.Type.UNSUPPORTED_VERSION)
        }
    }
}

/**
 * Holds no state besides driveManager, which every request goes through.
 */
class Snapshots(private val driveManager: DriveManager)
{
	/**
	 * @param seq snapshot sequence number to retrieve
	 * @param subseq subsequence to retrieve
	 * @param complete ensures the snapshot will be complete by combining all visible snapshots into a single result.
	 */
	fun snapshot(
		permissionSet: CollectionPermissionSet,
		directoryID: ID?,
		seq: Long = 0,
		subseq: Long = 0,
		complete: Boolean = true
	) : Observable<Document2.Body>
	{
		// subseq is sent as the frame's start time; a null directoryID leaves payload unset.
		val limits = Profile.Frame2.newBuilder().setStartTime(subseq)

		if(directoryID != null)
		{
			limits.payload = directoryID.toByteString()
		}

		val request = Profile.newBuilder()
		                     .setType(RequestType.SNAPSHOT)
		                     .setSeq(seq)
		                     .setLimits(limits)
		                     .setOwner(permissionSet.id.toByteString())
		                     .build()

		// it.session selects the snapshot body from the response. When paging, the merged body
		// keeps the later page's non-list fields, and this page's entries come first: pages with
		// dirs [a] then [b], the second complete, yield [a, b]. Three pages merge from the
		// innermost call outward.
		return driveManager.request(request, permissionSet, null) { it.session }.flatMap { snapshot ->
			if(!complete || snapshot.complete)
			{
				Observable.just(snapshot)
			} else
			{
				// Paging call: this page's duration becomes the next seq and its sequence becomes
				// the next subseq. The recursion stops at the first page whose complete flag is
				// set, and its lists are merged into this one.
				snapshot(permissionSet, directoryID, snapshot.duration, snapshot.sequence, complete).map { nextSnapshot ->
					Document2.Body.newBuilder(nextSnapshot).clearDirs().clearFiles().clearLinks()
					            .addAllDirs(snapshot.dirsList + nextSnapshot.dirsList)
					            .addAllFiles(snapshot.filesList + nextSnapshot.filesList)
					            .addAllLinks(snapshot.linksList + nextSnapshot.linksList).build()
				}
			}
		}
	}

	fun parsedSnapshot(
		permissionSet: CollectionPermissionSet,
		directoryID: ID?,
		directoryGrants: NodeGrants?,
		seq: Long = 0,
		subseq: Long = 0,
		complete: Boolean = true
	) : Observable<Snapshot>
	{
		// flatMap is needed because Snapshot.from yields an Observable of its own; directoryGrants
		// is passed through to it unchanged.
		return snapshot(permissionSet, directoryID, seq, subseq, complete).flatMap {
			Snapshot.from(it, permissionSet, directoryGrants, driveManager)
		}
	}

	/**
	 * A null directoryID leaves directoryId unset in the query; it.aclTree selects the tree from
	 * the response.
	 */
	fun aclTree(permissionSet: CollectionPermissionSet, directoryID: ID?) : Observable<Document2.AclTree>
	{
		val query = Profile.AclTreeQuery.newBuilder()

		if(directoryID != null)
		{
			query.directoryId = directoryID.toByteString()
		}

		val request = Profile.newBuilder()
		                     .setType(RequestType.ACL_TREE)
		                     .setAclTreeQuery(query)
		                     .setOwner(permissionSet.id.toByteString())
		                     .build()

		return driveManager.request(request, permissionSet, null) { it.aclTree }
	}

	fun parsedACLTree(directory: Directory) : Observable<ACLTree>
	{
		// Uses the directory entity's own ID and permission set.
		return parsedACLTree(directory.entity.id, directory.entity.permissionSet)
	}

	fun parsedACLTree(directoryID: ID, permissionSet: CollectionPermissionSet) : Observable<ACLTree>
	{
		return aclTree(permissionSet, directoryID).flatMap {
			ACLTree.from(it, permissionSet, driveManager)
		}
	}

	/**
	 * The result lists the depth-first rekeyed entities first and the deletions after them. With
	 * no oldSnapshot, every child takes the create path and no deletions are produced.
	 */
	fun rekeySnapshot(snapshot: Snapshot,
	                  directoryID: ID,
	                  permissionSet: CollectionPermissionSet,
	                  newReaderKey: ByteArray,
	                  readerKeyVersion: Long,
	                  oldSnapshot: Snapshot?,
	                  updatedVersions: Map<ID, Version>): List<RekeyedEntity>
	{
		val entities = rekeyedEntities(snapshot, directoryID, permissionSet, newReaderKey, readerKeyVersion,
				oldSnapshot, updatedVersions)
		// Nodes gone from the new snapshot; only those whose parent is still present get a delete
		val removedIDs = (oldSnapshot?.nodes?.keys ?: emptySet()) - snapshot.nodes.keys
		// Example: the old snapshot has A under the root and B under A, and the new one has
		// neither. removedIDs is {A, B}, so A gets a delete and B is skipped because its parent A
		// is also removed.
		val deletions = removedIDs.mapNotNull { id ->
			val node = oldSnapshot?.nodes?.get(id)
			if(node != null && node.parentID !in removedIDs)
			{
				// A version from updatedVersions takes precedence over the one recorded in the old
				// snapshot.
				RekeyedEntity.Delete(Profile.Blob.newBuilder()
				                                     .setNodeId(node.id.toByteString())
				                                     .setVersion((updatedVersions[node.id] ?: node.version).toByteString())
				                                     .build())
			} else
			{
				null
			}
		}
		return entities + deletions
	}

	private fun rekeyedEntities(snapshot: Snapshot,
	                            directoryID: ID,
	                            permissionSet: CollectionPermissionSet,
	                            newReaderKey: ByteArray,
	                            readerKeyVersion: Long,
	                            oldSnapshot: Snapshot?,
	                            updatedVersions: Map<ID, Version>): List<RekeyedEntity>
	{
		val localUser = LocalUser.instance()
		// newEncryptor is built from the local user's key pair and newReaderKey with no wrapped
		// key, and its publicKeySet is the target for every wrap and seal below. Each recursive
		// call rebuilds it from the same inputs.
		val newEncryptor = EncryptorType.driveEncryptorFrom(localUser.publicKeySet!!, localUser.privateKeySet!!, null, newReaderKey)!!
		// directoryID must name a Directory in this snapshot, or INVALID_RESULT is thrown; the
		// directory itself gets no entity, only its descendants.
		val parent = snapshot.nodes[directoryID] as? SnapshotNode.Directory ?:
		             throw DriveError(DriveError.Type.INVALID_RESULT)
		// Children are visited in childIDs order; an ID missing from nodes throws INVALID_RESULT,
		// and any Link throws INVALID_OPERATION.
		return parent.childIDs.flatMap { childID ->
			when(val child = snapshot.nodes[childID] ?: throw DriveError(DriveError.Type.INVALID_RESULT))
			{
				is SnapshotNode.Directory ->
				{
					// The old counterpart is used only if it has the same kind, since the safe
					// cast yields null otherwise and the node is then handled as new.
					val rekeyedDir = rekeyedSubdirectory(child, oldSnapshot?.nodes?.get(child.id) as? SnapshotNode.Directory,
							parent, permissionSet, newEncryptor, readerKeyVersion, localUser)
					// The directory's own entity, if any, precedes the entities of its
					// descendants.
					listOfNotNull(rekeyedDir) + rekeyedEntities(snapshot, child.id, permissionSet, newReaderKey,
							readerKeyVersion, oldSnapshot, updatedVersions)
				}
				is SnapshotNode.File ->
				{
					// updatedVersions supplies an override for the old version used as the
					// update's salt.
					rekeyedFile(child, oldSnapshot?.nodes?.get(child.id) as? SnapshotNode.File, updatedVersions[child.id],
							parent, permissionSet, newEncryptor, readerKeyVersion, localUser)
				}
				is SnapshotNode.Link -> throw DriveError(DriveError.Type.INVALID_OPERATION)
			}
		}
	}

	private fun rekeyedSubdirectory(subdirectory: SnapshotNode.Directory,
	                                oldSubdirectory: SnapshotNode.Directory?,
	                                directory: SnapshotNode.Directory,
	                                permissionSet: CollectionPermissionSet,
	                                newEncryptor: EncryptorType,
	                                readerKeyVersion: Long,
	                                localUser: LocalUser): RekeyedEntity?
	{
		if(oldSubdirectory == null) return rekeyedSubdirectory(subdirectory, directory, permissionSet, newEncryptor, readerKeyVersion, localUser)
		// Equal versions mean nothing changed, and the null is dropped by listOfNotNull in the
		// caller.
		if(oldSubdirectory.version == subdirectory.version) return null

		var changes = mutableListOf<Profile.Change.Payload>()
		// nonce is the node ID, salt the old version and keyId the new version.
		var change = Profile.Change.createBuilder().setNonce(subdirectory.id.toByteString())
		                           .setSalt(oldSubdirectory.version.toByteString())
		                           .setKeyId(subdirectory.version.toByteString())

		// Move
		if(subdirectory.parentID != null && subdirectory.parentID != oldSubdirectory.parentID) {
			changes.add(Profile.Change.Payload.newBuilder().setAction(Profile.Change.ChangeKind.MOVE)
			                                  .setFooter(subdirectory.parentID.toByteString())
			                                  .setHeader(ByteString.copyFrom(subdirectory.encryptedName)).build())
			// target is set to the parent directory's version only when a move or a rename is
			// emitted.
			change.target = directory.version.toByteString()
		}

		// Rename
		else if(subdirectory.encryptedName != null && oldSubdirectory.encryptedName != null &&
			!subdirectory.encryptedName.contentEquals(oldSubdirectory.encryptedName)) {
			changes.add(Profile.Change.Payload.newBuilder().setAction(Profile.Change.ChangeKind.RENAME)
			                                  .setHeader(ByteString.copyFrom(subdirectory.encryptedName)).build())
			change.target = directory.version.toByteString()
		}

		// Rekey
		if(subdirectory.wrappedKey != oldSubdirectory.wrappedKey)
		{
			val key = subdirectory.permissionLevel.wrappedEncryptionKey(
				permissionSet, localUser.userID, subdirectory.wrappedKey.version)!!
			val keys = localUser.keysForVersion(subdirectory.wrappedKey.userKeyVersion.toInt())!!
			val encryptor = EncryptorType.driveEncryptorFrom(
				keys.publicKeySet!!, keys.privateKeySet!!, subdirectory.wrappedKey.key.toByteArray(), key.key.toByteArray())!!
			val wk = encryptor.wrappedKey(newEncryptor.publicKeySet)!!
			val request = VersionedKey.newBuilder().setOffset(readerKeyVersion).setData(ByteString.copyFrom(wk)).build()
			changes.add(Profile.Change.Payload.newBuilder().setAction(Profile.Change.ChangeKind.REKEY).setMeta(request).build())
		}

		// Payloads are ordered as move or rename first, then rekey.
		change.addAllNames(changes)
		return RekeyedEntity.Update(change.build())
	}

	private fun rekeyedFile(file: SnapshotNode.File,
	                        oldFile: SnapshotNode.File?,
	                        oldFileVersion: Version?,
	                        directory: SnapshotNode.Directory,
	                        permissionSet: CollectionPermissionSet,
	                        newEncryptor: EncryptorType,
	                        readerKeyVersion: Long,
	                        localUser: LocalUser): List<RekeyedEntity>
	{
		if(oldFile == null) return rekeyedFile(file, directory, permissionSet, newEncryptor, readerKeyVersion, localUser)
		// Same version yields no entities at all.
		if(oldFile.version == file.version) return listOf()
		var changes = mutableListOf<Profile.Change.Payload>()
		// salt prefers the version passed from updatedVersions over the old file's recorded
		// version.
		var change = Profile.Change.createBuilder().setNonce(file.id.toByteString())
		                           .setSalt((oldFileVersion ?: oldFile.version).toByteString())
		                           .setKeyId(file.version.toByteString())

		// Move
		if(file.parentID != null && file.parentID != oldFile.parentID) {
			changes.add(Profile.Change.Payload.newBuilder().setAction(Profile.Change.ChangeKind.MOVE)
			                                  .setFooter(file.parentID.toByteString())
			                                  .setHeader(ByteString.copyFrom(file.encryptedName)).build())
			change.target = directory.version.toByteString()
		}

		// Rename
		else if(file.encryptedName != null && oldFile.encryptedName != null &&
		        !file.encryptedName.contentEquals(oldFile.encryptedName)) {
			changes.add(Profile.Change.Payload.newBuilder().setAction(Profile.Change.ChangeKind.RENAME)
			                                  .setHeader(ByteString.copyFrom(file.encryptedName)).build())
			change.target = directory.version.toByteString()
		}

		// If block IDs repeat, associateBy keeps the last block for each ID.
		val newBlocks = file.blocks.associateBy { it.id }
		// Block keys are opened with the parent directory's key, which is first unwrapped from the
		// local user's entry for that key version.
		val key = directory.permissionLevel.wrappedEncryptionKey(
			permissionSet, localUser.userID, directory.wrappedKey.version
		)!!
		val keys = localUser.keysForVersion(directory.wrappedKey.userKeyVersion.toInt())!!
		val dirEncryptor = EncryptorType.driveEncryptorFrom(keys.publicKeySet!!, keys.privateKeySet!!, directory.wrappedKey.key.toByteArray(), key.key.toByteArray())!!
		// Only blocks whose IDs are new get pointers: old {b1, b2} and new {b2, b3} give a pointer
		// for b3 alone, and dropped blocks produce nothing.
		val pointers = (file.blocks.map { it.id }.toSet() - oldFile.blocks.map { it.id }.toSet()).map { blockID ->
			val block = newBlocks.getValue(blockID)
			// The name is the encoded collection ID, a slash, and the block ID. Both it and the
			// block key are sealed to newEncryptor's public key set.
			val encryptionName = permissionSet.id.toByteArray().encodeBytes() + "/" + block.id
			val key = dirEncryptor.open(block.wrappedKey.key.toByteArray())!!
			val encryptedKey = newEncryptor.seal(key, newEncryptor.publicKeySet)!!
			val encryptedEncryptionName = newEncryptor.seal(encryptionName.utf8Bytes(), newEncryptor.publicKeySet)!!
			val request = VersionedKey.newBuilder().setOffset(readerKeyVersion).setData(ByteString.copyFrom(encryptedKey))
			Profile.Limits.Attribute.newBuilder().setKind(Kind.POINTER)
			                        .setName(encryptedEncryptionName.encodeBytes())
			                        .setPayload(request)
			                        .setCount(block.size)
			                        .setHash(ByteString.copyFrom(block.hash)).build()
		}
		if(pointers.isNotEmpty())
		{
			// An ALTER lists the sealed names of the new pointers, as the create path does.
			changes.add(Profile.Change.Payload.newBuilder().setAction(Profile.Change.ChangeKind.ALTER)
			                                  .addAllTags(pointers.map { it.name }).build())
		}

		// With no move, rename or new block, a REVERT carrying the new version is sent in their
		// place.
		if(changes.isEmpty())
		{
			changes.add(Profile.Change.Payload.newBuilder().setAction(Profile.Change.ChangeKind.REVERT)
			                                  .setDigest(file.version.toByteString()).build())
		}

		change.addAllNames(changes)
		// The update comes first, followed by one Block entity per new pointer.
		return listOf(RekeyedEntity.Update(change.build())) + pointers.map { RekeyedEntity.Block(it) }
	}

	/**
	 * Builds a create for a subdirectory with no old counterpart. Its key is unwrapped with the
	 * local user's keys and rewrapped for newEncryptor, and a null encryptedName throws at the !!.
	 */
	private fun rekeyedSubdirectory(subdirectory: SnapshotNode.Directory,
	                                directory: SnapshotNode.Directory,
	                                permissionSet: CollectionPermissionSet,
	                                newEncryptor: EncryptorType,
	                                readerKeyVersion: Long,
	                                localUser: LocalUser): RekeyedEntity
	{
		val key = subdirectory.permissionLevel.wrappedEncryptionKey(
			permissionSet, localUser.userID, subdirectory.wrappedKey.version)!!
		val keys = localUser.keysForVersion(subdirectory.wrappedKey.userKeyVersion.toInt())!!
		val encryptor = EncryptorType.driveEncryptorFrom(
			keys.publicKeySet!!, keys.privateKeySet!!, subdirectory.wrappedKey.key.toByteArray(), key.key.toByteArray())!!
		val wk = encryptor.wrappedKey(newEncryptor.publicKeySet)!!
		val request = VersionedKey.newBuilder().setOffset(readerKeyVersion).setData(ByteString.copyFrom(wk)).build()
		// tag and nonce identify the parent directory and its version; iv and key identify the
		// subdirectory and its version.
		return RekeyedEntity.Create(Profile.Extras.newBuilder().setTag(directory.id.toByteString())
		  .setNonce(directory.version.toByteString())
		  .setIv(subdirectory.id.toByteString())
		  .setKey(subdirectory.version.toByteString())
		  .setExtra(ByteString.copyFrom(subdirectory.encryptedName!!))
		  .setKind(FileType.DIR)
		  .setDetail(request).build())
	}

	/**
	 * Builds a create for a file with no old counterpart, followed by pointers for all of its
	 * blocks. A null encryptedName throws at the !!.
	 */
	private fun rekeyedFile(file: SnapshotNode.File,
	                        directory: SnapshotNode.Directory,
	                        permissionSet: CollectionPermissionSet,
	                        newEncryptor: EncryptorType,
	                        readerKeyVersion: Long,
	                        localUser: LocalUser): List<RekeyedEntity>
	{
		val entity = RekeyedEntity.Create(Profile.Extras.newBuilder().setTag(directory.id.toByteString())
		                                         .setNonce(directory.version.toByteString())
		                                         .setIv(file.id.toByteString())
		                                         .setKey(file.version.toByteString())
		                                         .setExtra(ByteString.copyFrom(file.encryptedName!!))
		                                         .setKind(FileType.FILE).build())
		val key = directory.permissionLevel.wrappedEncryptionKey(
			permissionSet, localUser.userID, directory.wrappedKey.version)!!
		val keys = localUser.keysForVersion(directory.wrappedKey.userKeyVersion.toInt())!!
		val dirEncryptor = EncryptorType.driveEncryptorFrom(keys.publicKeySet!!, keys.privateKeySet!!, directory.wrappedKey.key.toByteArray(), key.key.toByteArray())!!
		// Unlike the update path, every block is included here.
		val pointers = file.blocks.map { block ->
			val encryptionName = permissionSet.id.toByteArray().encodeBytes() + "/" + block.id
			val key = dirEncryptor.open(block.wrappedKey.key.toByteArray())!!
			val encryptedKey = newEncryptor.seal(key, newEncryptor.publicKeySet)!!
			val encryptedEncryptionName = newEncryptor.seal(encryptionName.utf8Bytes(), newEncryptor.publicKeySet)!!
			val request = VersionedKey.newBuilder().setOffset(readerKeyVersion).setData(ByteString.copyFrom(encryptedKey))
			Profile.Limits.Attribute.newBuilder().setKind(Kind.POINTER)
			                        .setName(encryptedEncryptionName.encodeBytes())
			                        .setPayload(request)
			                        .setCount(block.size)
			                        .setHash(ByteString.copyFrom(block.hash)).build()
		}
		// A fresh version is minted for the follow-up ALTER, whose salt is the file's version from
		// the create above. The ALTER therefore applies on top of that create.
		val version = Version()
		val change = Profile.Change.createBuilder().setNonce(file.id.toByteString())
		                           .setSalt(file.version.toByteString())
		                           .setKeyId(version.toByteString())
		                           .setPayloadBuilder(Profile.Change.Payload.newBuilder()
		                                                                    .setAction(Profile.Change.ChangeKind.ALTER)
		                                                                    .addAllTags(pointers.map { it.name }))
		                           .build()
		// Example: a file with two blocks yields four entities, namely the create, the secondary
		// update, then two blocks.
		return listOf(entity, RekeyedEntity.SecondaryUpdate(change, version)) + pointers.map { RekeyedEntity.Block(it) }
	}
}
