/*
 * Implements drive file operations by building protobuf Profile requests and sending each one
 * through driveManager.request, together with a permission set, optional node grants and a closure
 * that maps the response to a result. Saving runs in a fixed order: the directory's encryptor
 * encrypts the name, createFile registers an empty file, uploadBlocks encrypts and uploads the
 * data in chunks, and updateFileBlocks attaches the resulting block ids. Reading runs the other
 * way: fileForEntityInDirectory fetches the file record, resolves its permission level and
 * rebuilds its blocks, and dataForFile downloads and joins those blocks. The ACL methods give a
 * file its own node grants or change who can use them. Every result is an RxJava Observable, and
 * failures arrive as DriveError values.
 */
package com.mitanex.mitanex.api.drive

import com.google.protobuf.ByteString
import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.model.AESEncryptor
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.drive.Block
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.File
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.WrappedKey
import com.mitanex.mitanex.model.drive.getDriveNodeGrants
import com.mitanex.mitanex.model.drive.toWrappedKey
import com.mitanex.mitanex.model.publicKeySet
import crypto.SymmetricCipher
import io.reactivex.Observable
import io.reactivex.rxkotlin.zip
import app.proto.AccessMode
import app.proto.Attributes
import app.proto.FileType
import app.proto.Kind
import app.proto.Profile
import app.proto.Profile.Change
import app.proto.Profile.Config
import app.proto.ReadRequest
import app.util.chunk
import app.util.concatBytes
import app.util.decodeBytesLenient
import app.util.encodeBytes
import app.util.sha256
import app.util.toBase64String
import app.util.utf8Bytes
import app.util.utf8String
import app.proto.RequestType

/**
 * Holds no state of its own apart from the DriveManager. Several methods read LocalUser.instance()
 * to get the current user's id and key sets.
 */
class Files(private val driveManager: DriveManager) {

    /**
     * Adds the provided ``User``s to the file's Collection's ACL.
     *
     * @param users: The ``User``s to be added to the ACL.
     * @param file: The file an ACL entry is being added to.
     */
    fun addUsersToACL(users: List<ModifiedSharedUser>, file: File): Observable<Unit>{
        // Looks up the file's collection by its permission set id, then passes it to the internal
        // overload with no expiration.
        return driveManager.collections.collectionForID(file.entity.permissionSet.id).flatMap {
            addUsersToACL(users, file, it)
        }
    }

    /**
     * Helper to batch updates on a ``File``'s Collection:
     * Ensuring that users have read access to the Collection and updating the ACL contents.
     *
     * @param users: List of ``ModifiedSharedUser``s that are being added, deleted, or modified.
     * @param file: The ``File`` whose Collection is being updated.
     * @param collection: The ``File``'s Collection.
     * @param expiration: Optional time when the user's access ends
     */
    internal fun addUsersToACL(
        users: List<ModifiedSharedUser>,
        file: File,
        collection: Collection,
        expiration: String? = null): Observable<Unit>{
            // Only a file with a Node permission level has grants it can edit. Any other level is
            // rejected before a request is sent.
            if (file.permissionLevel !is Entity.PermissionLevel.Node){
                return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
            }
            val fileNodeGrants = (file.permissionLevel as Entity.PermissionLevel.Node).grants

            // The caller must have the EDIT_AND_SHARE share type, which is computed from the
            // file's own node grants.
            if (file.entity.shareType(fileNodeGrants) != ShareType.EDIT_AND_SHARE){
                return Observable.error(DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS))
            }

            val permitter = LocalUser.instance()

            // The two steps run in order: the collection grants read access first, and only then
            // is the ACL update built and submitted. Users whose modifiedUser is null are left out
            // of grantAccess, but the full users list still goes to aclGrantsUpdate.
            return driveManager.collections.grantAccess(collection, users.mapNotNull {
                it.modifiedUser
            }).flatMap {
                // acl grant updates for file
                val aclGrantUpdate = driveManager.collections.aclGrantsUpdate(
                    fileNodeGrants,
                    file.entity.id,
                    file.version,
                    users,
                    permitter,
                    expiration
                )
                // The grants list and the update list are parallel, one entry each, so the single
                // update applies to fileNodeGrants.
                driveManager.collections.batchedUpdates(
                    collection.permissions,
                    listOf(fileNodeGrants),
                    listOf(aclGrantUpdate))
            }
    }


    // File Task APIs

    /**
     * Creates a file in the specified parent directory with the specified filename.
     * The file will contain no data.
     *
     * @param encryptor: encryptor to encrypt the filename
     * @param name: the new file name
     * @param directory: the directory to create file in
     */
    internal fun createFile(encryptor: EncryptorType, name: String, directory: Directory): Observable<File>{
        // The name check ignores case, so "Notes" conflicts with an existing "NOTES". It only
        // checks the local directory.entities list, so it is only as current as that list.
        val nameLowercase = name.lowercase()
        val entityNames = directory.entities.map {
            it.name.lowercase()
        }

        if (entityNames.contains(nameLowercase)){
            return Observable.error(DriveError(DriveError.Type.CONFLICT))
        }

        // Here a null encrypted name becomes INSUFFICIENT_PERMISSIONS, while moveFile and
        // renameFile report the same null as FAILED_ENCRYPTION.
        val encryptedName = encryptedFilename(encryptor, name)
            ?: return Observable.error(DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS))

        // The file's ID and Version are generated on the client. The same values go into the
        // request and into the returned File, so the local object carries the identifiers that
        // were sent.
        val id = ID()
        val version = Version()
        // Carries the directory's wrapped key bytes, with the key version placed in the offset
        // field.
        val innerRead = ReadRequest.newBuilder()
            .setData(directory.wrappedKey.key.toByteString())
            .setOffset(directory.wrappedKey.version)

        // Links the new file to its parent directory by the parent's id and version, and sends the
        // new id, the new version and the encrypted name.
        val extras = Profile.Extras.newBuilder()
            .setKey(directory.entity.id.toByteString())
            .setIv(directory.version.toByteString())
            .setNonce(id.toByteString())
            .setSignature(version.toByteString())
            .setExtra(ByteString.copyFrom(encryptedName))
            .setKind(FileType.FILE)
            .setDetail(innerRead)

        // The file is created in the directory's collection, so it shares that collection's
        // permission set.
        val req = Profile.newBuilder()
            .setRequestType(RequestType.CREATE)
            .setCollectionId(directory.entity.permissionSet.id.toByteString())
            .setExtras(extras)
            .build()

        // The response body is ignored. The returned File takes the directory's permission level,
        // the plaintext name and an empty block list.
        return driveManager.request(req, directory.entity.permissionSet, directory.grants) {
            val fileEntity = Entity(id, Entity.Type.FILE, directory.entity.permissionSet, name)
            File(directory.permissionLevel, fileEntity, listOf(), version)
        }
    }


    // Downloads

    // Download an individual block of data
    fun dataForBlockInFile(block: Block, file: File): Observable<ByteArray>{
        // A block id is either "collection/block" or a plain id. For example "X/Y" downloads block
        // "Y" from the collection decoded from "X". Any id with no slash, or with more than one
        // slash, is used whole against the file's own collection.
        val res = block.id.split("/")
        var collectionID: ID
        var blockID: String

        if (res.size == 2){
            collectionID = ID(decodeBytesLenient(res[0]))
            blockID = res[1]
        } else {
            collectionID = file.entity.permissionSet.id
            blockID = block.id
        }

        // Even for a block in another collection, the file's own permission set and permission
        // level are used to authorize the request and find keys.
        return dataForBlockWithID(block, blockID, collectionID, file.entity.permissionSet, file.permissionLevel)
    }

    private fun dataForBlockWithID(
        block: Block,
        blockID: String,
        containingCollectionID: ID,
        permissionSet: CollectionPermissionSet,
        permissionLevel: Entity.PermissionLevel)
    : Observable<ByteArray>{
        // Each request asks for a single block name.
        val config = Config.newBuilder()
            .addAllNames(listOf(blockID))

        val req = Profile.newBuilder()
            .setRequestType(RequestType.DOWNLOAD_BLOCKS)
            .setCollectionId(containingCollectionID.toByteString())
            .setConfig(config)
            .build()

        // Downloads send no node grants.
        return driveManager.request(req, permissionSet, null) {
            val user = LocalUser.instance()
            // The key chain has three steps: the permission level gives the user's wrapped key at
            // the block's key version, its userKeyVersion selects the user's key pair, and
            // driveEncryptorFrom combines that pair with the block's wrapped key. A miss at any
            // step gives FAILED_DECRYPTION.
            val wrappedKey = permissionLevel.wrappedEncryptionKey(permissionSet, user.userID, block.wrappedKey.version)
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            val keys = user.keysForVersion(wrappedKey.userKeyVersion.toInt())
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            val encryptor = EncryptorType.driveEncryptorFrom(
                keys.publicKeySet!!,
                keys.privateKeySet!!,
                block.wrappedKey.key.toByteArray(),
                wrappedKey.key.toByteArray())
                    ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            // Only the first returned block's inline data is read, and an empty result gives
            // FAILED_DECRYPTION. A failed decrypt gives INVALID_RESULT instead.
            val encrypted = it.result.blocksList.firstOrNull()?.inlineData?.toByteArray()
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            encryptor.decrypt(encrypted)
                ?: throw DriveError(DriveError.Type.INVALID_RESULT)
        }
    }

    fun dataForFile(file: File): Observable<Pair<ByteArray, Double>>{
        /* Concatenates the data of all blocks into a single byte array */

        val dataObservables: MutableList<Observable<ByteArray>> = mutableListOf()
        // One download per block, built in file.blocks order.
        for (block in file.blocks){
            dataObservables.add(dataForBlockInFile(block, file))
        }

        // A file with no blocks is empty: zip over an empty list would complete without emitting.
        // The progress value paired with the data is always 1.0.
        if (dataObservables.isEmpty()) return Observable.just(Pair(ByteArray(0), 1.0))
        // zip waits for every download, emits once with the byte arrays in block order, and fails
        // as a whole if any single download fails. A null from concatBytes gives INVALID_RESULT.
        return dataObservables.zip {
            concatBytes(it)
                ?: throw DriveError(DriveError.Type.INVALID_RESULT)
        }.map {
            Pair(it, 1.0)
        }
    }

    // Deletes the file
    fun deleteFile(file: File): Observable<Unit>{
        // Names the file to delete by its entity id and the version held locally.
        val blob = Profile.Blob.newBuilder()
            .setData(file.entity.id.toByteString())
            .setIv(file.version.toByteString())
            .build()

        val req = Profile.newBuilder()
            .setRequestType(RequestType.DELETE)
            .setCollectionId(file.entity.permissionSet.id.toByteString())
            .setBlob(blob)
            .build()

        // The empty closure maps the response to Unit. The request is authorized with the file's
        // own grants.
        return driveManager.request(req, file.entity.permissionSet, file.grants) {}
    }

    internal fun encryptedFilename(encryptor: EncryptorType, name: String): ByteArray? {
        // The path depends on the runtime type of the symmetric encryptor. Only the AES path uses
        // the encryptor's symmetric part directly; the other path calls encryptor.encrypt.
        return if (encryptor.symmetricEncryptor is AESEncryptor){
            // AES: encrypt with a slice of the name's digest
            val digest = sha256(name.utf8Bytes())!!
            // The digest is sliced to the cipher's nonce size: it is the IV that decryption reads
            // back from the ciphertext.
            val key = digest.slice(0 until SymmetricCipher.aes.nonceSize).toByteArray()

            // The sliced value comes from the name alone, so a given name always yields the same
            // value. A failed encryption makes the whole method return null.
            val encrypted = (encryptor.symmetricEncryptor as AESEncryptor).encrypt(name.utf8Bytes(), key)
                ?: return null

            // Both paths return the Base64 text as UTF-8 bytes, not the raw ciphertext, and return
            // null if Base64 encoding fails.
            toBase64String(encrypted)?.utf8Bytes()
        } else {
            // otherwise base64-encode the encryptor's output
            val encrypted = encryptor.encrypt(name.utf8Bytes()) ?: return null
            // Output has the same format as the AES path, so callers cannot tell which path was
            // taken.
            toBase64String(encrypted)?.utf8Bytes()
        }
    }

    // Singular lookup. If the directory parent was previously fetched, pass it to avoid an extra directory fetch.
    fun fileForEntityInDirectory(entity: Entity, directory: Directory?): Observable<File>{
        // Asks for the file by its entity id.
        val frame = Profile.Frame.newBuilder()
            .setTag(entity.id.toByteString())
            .setLocked(false)
            .setEnabled(true)
            .build()

        val req = Profile.newBuilder()
            .setRequestType(RequestType.FETCH_FILE)
            .setCollectionId(entity.permissionSet.id.toByteString())
            .setFrame(frame)
            .build()

        val user = LocalUser.instance()

        // The { it } closure passes the raw response on, so flatMap can read its config. The
        // permission level comes from one of three cases: a non-empty ACL list means the file has
        // its own node grants, a maintainer means the file inherits from that directory, and
        // neither means plain collection-level access.
        return driveManager.request(req, entity.permissionSet, null) { it }.flatMap { document2 ->
            if (document2.config.aclList.isNotEmpty()){
                // The grants of every ACL node are flattened into one list and tied to the
                // config's id, then completed by the collections API.
                val grants = document2.config.aclList.flatMap { node ->
                    node.getDriveNodeGrants()
                }

                driveManager.collections.completeGrants(
                    entity.permissionSet, NodeGrants(ID(document2.config.id), grants))
                        .map {
                            Pair(document2, Entity.PermissionLevel.Node(it))
                        }
            } else if (document2.config.hasMaintainer()){
                // Passing the directory saves a request, but it is not checked against
                // maintainerId, so the caller must pass the file's real parent.
                if (directory != null){
                    return@flatMap Observable.just(Pair(document2, directory.permissionLevel))
                }

                return@flatMap driveManager.directories.grants(ID(document2.config.maintainerId), entity.permissionSet)
                    .map {
                        Pair(document2, Entity.PermissionLevel.Node(it))
                    }
            } else {
                return@flatMap Observable.just(Pair(document2, Entity.PermissionLevel.Collection()))
            }

        }.map { (config, permissionLevel) ->
            var blocks: MutableList<Block> = mutableListOf()
            // Each data item becomes a Block. If any single item has no wrapped key for this user,
            // the whole file fails with INSUFFICIENT_PERMISSIONS.
            config.config.dataList.forEach { item ->
                val wrappedKey = permissionLevel.wrappedEncryptionKey(
                    entity.permissionSet, user.userID, item.wrappedKey.version)
                    ?: throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)

                // The item's wrapped key is paired with the user key version taken from the
                // permission level.
                val versionKey = item.wrappedKey.toWrappedKey(wrappedKey.userKeyVersion)

                // Basic blocks keep the item id. For Pointer blocks the id is decoded and opened
                // with the user's keys; the resulting document id becomes the Block id, and the
                // original id is kept inside Block.Type.Pointer.
                val block = when (item.kind){
                    Kind.BASIC -> Block(item.id, versionKey, Block.Type.Basic(), item.timestamp, item.payload.toByteArray())
                    Kind.POINTER -> {
                        // a pointer block's ID holds the sealed document ID
                        val bytes = decodeBytesLenient(item.id)

                        val keys = user.keysForVersion(wrappedKey.userKeyVersion.toInt()) ?:
                            throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                        val decryptor = EncryptorType.driveEncryptorFrom(
                            keys.publicKeySet!!,
                            keys.privateKeySet!!,
                            null,
                            wrappedKey.key.toByteArray()) ?:
                        throw DriveError(DriveError.Type.FAILED_DECRYPTION)

                        // A failed open gives FAILED_DECRYPTION.
                        val decrypted = decryptor.open(bytes) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                        val documentID = utf8String(decrypted)

                        Block(documentID, versionKey, Block.Type.Pointer(item.id), item.timestamp, item.payload.toByteArray())
                    }
                }

                blocks.add(block)
            }

            // The File's version comes from the fetched config, so it reflects the server's
            // current version rather than one the caller held.
            File(permissionLevel, entity, blocks, Version(config.config.version))
        }
    }

    // Move a file to another directory
    fun moveFile(file: File, targetDirectory: Directory): Observable<Unit>{
        // The check uses the file's current name against the target's entries and ignores case.
        val entityNames = targetDirectory.entities.map { it.name.lowercase() }
        val currentName = file.entity.name.lowercase()
        if (entityNames.contains(currentName)){
            return Observable.error(DriveError(DriveError.Type.CONFLICT))
        }

        // The name is encrypted again with the target directory's encryptor, so that directory's
        // key can read it.
        val targetDirectoryEncryptor = targetDirectory.encryptor(LocalUser.instance())
            ?: return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))

        val encryptedName = encryptedFilename(targetDirectoryEncryptor, file.entity.name)
            ?: return Observable.error(DriveError(DriveError.Type.FAILED_ENCRYPTION))

        // The payload salt carries the target directory id, which tells the server where the file
        // goes.
        val payload = Change.Payload.newBuilder()
            .setAction(Change.ChangeKind.MOVE)
            .setExtra(ByteString.copyFrom(encryptedName))
            .setSalt(targetDirectory.entity.id.toByteString())
            .build()

        // Identifies the file by id and current version, uses a fresh Version as keyId, and sets
        // the target to the destination directory's version.
        val change = Change.newBuilder()
            .setNonce(file.entity.id.toByteString())
            .setSalt(file.version.toByteString())
            .setKeyId(Version().toByteString())
            .setTarget(targetDirectory.version.toByteString())
            .setPayload(payload)
            .build()

        // The request goes to the target directory's collection but is authorized with the file's
        // own grants.
        val req = Profile.newBuilder()
            .setRequestType(RequestType.UPDATE)
            .setCollectionId(targetDirectory.entity.permissionSet.id.toByteString())
            .setChange(change)
            .build()

        return driveManager.request(req, targetDirectory.entity.permissionSet, file.grants) {}
    }

    fun renameFile(file: File, parentDirectory: Directory, newName: String): Observable<Unit>{
        val entityNames = parentDirectory.entities.map { it.name.lowercase() }
        val newNameLowercase = newName.lowercase()
        if (entityNames.contains(newNameLowercase)){
            return Observable.error(DriveError(DriveError.Type.CONFLICT))
        }

        val user = LocalUser.instance()
        val encryptor = parentDirectory.encryptor(user)
            ?: return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))

        val encryptedName = encryptedFilename(encryptor, newName)
            ?: return Observable.error(DriveError(DriveError.Type.FAILED_ENCRYPTION))

        // apply is inline, so the return inside this block exits renameFile with an error
        // Observable.
        val payload = Change.Payload.newBuilder().apply {
            setAction(Change.ChangeKind.RENAME)
            setExtra(ByteString.copyFrom(encryptedName))

            // A file that is its own ACL node also stores the new name, sealed to its node
            // encryptor's public key set and stamped with the user's latest key version from the
            // file's grants, which must be non-null here.
            if (file.isACLNode){
                val fileNodeEncryptor = file.encryptor(user)
                    ?: return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))

                val encryptedKey = fileNodeEncryptor.seal(newName.utf8Bytes(), fileNodeEncryptor.publicKeySet)!!
                val metadata = Attributes.newBuilder()
                    .setSealedKey(ByteString.copyFrom(encryptedKey))
                    .setKeyVersion(
                        file.grants!!.latestKeyVersion(user.userID)
                    ).build()

                setMeta(metadata)
            }
        }.build()

        // Has the same shape as the move change, but the target is the current parent directory's
        // version.
        val change = Change.newBuilder()
            .setNonce(file.entity.id.toByteString())
            .setSalt(file.version.toByteString())
            .setKeyId(Version().toByteString())
            .setTarget(parentDirectory.version.toByteString())
            .setPayload(payload)
            .build()

        val req = Profile.newBuilder()
            .setRequestType(RequestType.UPDATE)
            .setCollectionId(parentDirectory.entity.permissionSet.id.toByteString())
            .setChange(change)
            .build()

        return driveManager.request(req, parentDirectory.entity.permissionSet, file.grants) {}
    }

    fun save(data: ByteArray, name: String, directory: Directory): Observable<File> {
        /*
        Creates a File in the specified Directory using the specified data and name.
        */
        val user = LocalUser.instance()

        // This encryptor only encrypts the file name inside createFile. The block data uses an
        // encryptor built later from the directory's wrapped key.
        val encryptor = directory.encryptor(user)
            ?: return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))

        // The upload starts only after createFile succeeds, because uploadBlock needs the created
        // file's permission set and grants.
        return createFile(encryptor, name, directory).flatMap { file ->
            val wrappedKey = directory.permissionLevel.wrappedEncryptionKey(
                directory.entity.permissionSet,
                user.userID,
                null
            ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            // Passing null above asks for the directory's wrapped key without a specific version,
            // and its userKeyVersion selects the key pair to unwrap it.
            val keys = user.keysForVersion(wrappedKey.userKeyVersion.toInt())
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            val enc = EncryptorType.driveEncryptorFrom(
                keys.publicKeySet!!,
                keys.privateKeySet!!,
                null,
                wrappedKey.key.toByteArray()
            ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            // Every block gets this WrappedKey: the directory key's version and user key version,
            // with key bytes wrapped to the encryptor's own public key set.
            val key = WrappedKey(wrappedKey.version, enc.wrappedKey(enc.publicKeySet)!!, wrappedKey.userKeyVersion)
            uploadBlocks(file, data, enc, key).flatMap { blocks ->
                updateFileBlocks(file, blocks)
            }
        }
    }

    internal fun updateFileBlocks(file: File, blocks: List<Block>): Observable<File>{
         // The ALTER payload lists the given blocks' ids in the order given, which is the order
         // dataForFile downloads and joins them.
         val payload = Change.Payload.newBuilder()
            .setAction(Change.ChangeKind.ALTER)
            .addAllBlockIds(blocks.map { it.id })

        val change = Change.newBuilder()
            .setNonce(file.entity.id.toByteString())
            .setSalt(file.version.toByteString())
            .setKeyId(Version().toByteString())
            .setPayload(payload)

        val request = Profile.newBuilder()
            .setRequestType(RequestType.UPDATE)
            .setCollectionId(file.entity.permissionSet.id.toByteString())
            .setUpdate(change)
            .build()

        return driveManager.request(request, file.entity.permissionSet, file.grants) {
            // The returned File keeps the original permission level and entity, with the blocks
            // replaced.
            File(file.permissionLevel, file.entity, blocks, Version(change.newVersion))
        }
    }

    /**
     * Works in three steps: fetch the file fresh, upgrade it, then fetch it again, so the result
     * carries the new node grants. Only FILE entities are accepted.
     */
    fun upgradedToACL(fileEntity: Entity): Observable<File> {
        if (fileEntity.type != Entity.Type.FILE){
            return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
        }

        return fileForEntityInDirectory(fileEntity, null).flatMap { updatedFile ->
            upgradeToACL(updatedFile)
        }.flatMap { fileForEntityInDirectory(fileEntity, null) }
    }

    /**
     * Changes the specified file's sharing parameter from inherit permissions.
     */
    private fun upgradeToACL(file: File): Observable<Unit>{
        val permLevel = file.permissionLevel
        val who = LocalUser.instance()

        // Rejects both collection-level files and files whose grants already belong to this file's
        // own node. Only a file that uses another node's grants gets upgraded.
        if (permLevel !is Entity.PermissionLevel.Node || permLevel.grants.nodeID == file.entity.id){
            // nothing to do
            return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
        }

        // Built from the user's current key sets, not a versioned key pair.
        val myEncryptor = EncryptorType.from(who.publicKeySet!!, who.privateKeySet!!, EncryptorType.Mode.DRIVE)
            ?: return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))

        // Yields pairs of (grant item, permission label). The items become the new node's grants
        // and both halves go into the ACL change.
        return driveManager.collections.refreshedGrantsAndPermissions(permLevel.grants, myEncryptor)
            .flatMap { grantsAndPermissions ->
                val fileNodeID = file.entity.id
                val nodes = grantsAndPermissions.flatMap {
                    it.first.getDriveNodeGrants()
                }

                val newGrants = NodeGrants(fileNodeID, nodes)

                // If no pair has READER access, first throws inside flatMap and the Observable
                // errors.
                val shareAccess = grantsAndPermissions.first {
                    it.second.accessMode == AccessMode.READER
                }

                val recipient = shareAccess.second.recipient
                val items = grantsAndPermissions.map {
                    it.first
                }
                val labels = grantsAndPermissions.map { it.second }
                // The file name is sealed to the READER recipient's public key and stamped with
                // that recipient's key version.
                val accessChange = Change.Payload.newBuilder()
                    .setAction(Change.ChangeKind.ACL)
                    .addAllItems(items)
                    .addAllLabels(labels)
                    .setMeta(
                        Attributes.newBuilder()
                            .setSealedKey(
                                ByteString.copyFrom(myEncryptor.seal(file.entity.name.utf8Bytes(), recipient!!.publicKeySet!!)!!)
                            )
                            .setKeyVersion(recipient.keyVersion)
                    ).setNodeId(file.entity.id.toByteString()).build()

                // The snapshot holds the file's blocks and permission level, so aclRewrapChange
                // can produce a change that rewraps the keys for the recipient.
                val snapshot = SnapshotNode.File(
                    file.entity.id,
                    file.version,
                    null,
                    null,
                    file.blocks,
                    file.permissionLevel)

                val rewrap = snapshot.aclRewrapChange(recipient, file.entity.id, who)

                val changes = listOf(accessChange, rewrap)

                // Both payloads go into one Change for the file's id and current version, so they
                // are submitted together.
                val change = Change.newBuilder()
                    .setNonce(file.entity.id.toByteString())
                    .addAllNames(changes)
                    .setSalt(file.version.toByteString())
                    .setKeyId(Version().toByteString())
                    .build()


                // Passes the old inherited grants together with the new grants for the file's own
                // node.
                driveManager.collections.batchedUpdates(
                    file.entity.permissionSet,
                    permLevel.grants,
                    newGrants,
                    listOf(change))
            }
    }

    /**
     * Uploads encrypted data for a single block
     *
     * @param data: Data to be encrypted.
     * @param wrappedKey: Contains the wrapped encryption key and key and version for the encryptor
     * that encrypted it.
     * @param encryptor: The encryptor containing the encryption keys.
     * @param permissionSet: The ``File``'s ``CollectionPermissionSet``
     * @param grants: The ``File``'s ``NodeGrants``, if it has one
     */
    internal fun uploadBlock(
        data: ByteArray,
        wrappedKey: WrappedKey,
        encryptor: EncryptorType,
        permissionSet: CollectionPermissionSet,
        grants: NodeGrants?): Observable<Block>{
            // Hashes the plaintext, encrypts the data, then encrypts the plaintext hash. The block
            // name is the encoded hash of the ciphertext, so the name depends on the encrypted
            // bytes.
            val sha = sha256(data)!!
            val expectedSize = data.size.toLong()
            val encrypted = encryptor.encrypt(data)!!

            val body = encryptor.encrypt(sha)!!
            val wrappedSha = sha256(encrypted)!!
            val name = encodeBytes(wrappedSha)

            // Inner holds the wrapped key and its version, nonce holds the ciphertext, expiry
            // holds the plaintext size (for example 3 for 3 bytes of data) and salt holds the
            // encrypted hash.
            val blob = Profile.Metadata.newBuilder()
                .setInner(ReadRequest.newBuilder()
                    .setData(ByteString.copyFrom(wrappedKey.key.toByteArray()))
                    .setOffset(wrappedKey.version))
                .setName(name)
                .setNonce(ByteString.copyFrom(encrypted))
                .setExpiry(expectedSize)
                .setSalt(ByteString.copyFrom(body))

            val req = Profile.newBuilder()
                .setRequestType(RequestType.UPLOAD_BLOCK)
                .setCollectionId(permissionSet.id.toByteString())
                .setMetadata(blob)
                .build()


            // The response is ignored. The Block uses the computed name as its id, the plaintext
            // size and the plaintext hash.
            return driveManager.request(req, permissionSet, grants) {
                Block(name, wrappedKey, Block.Type.Basic(), expectedSize, sha)
            }
    }

    /**
     * Encrypts and uploads the specified data as a list of blocks.
     *
     * @param file: The ``File`` the blocks belong to.
     * @param data: The full data to be chunked, encrypted, and uploaded as separate blocks.
     * @param encryptor: The encryptor containing the encryption keys.
     * @param wrappedKey: Contains the wrapped encryption key and key and version for the
     * encryptor that encrypted it.
     *
     * @returns: List of ``Block``s created from the uploaded data.
     */
    internal fun uploadBlocks(
        file: File,
        data: ByteArray,
        encryptor: EncryptorType,
        wrappedKey: WrappedKey
    ): Observable<List<Block>>{
        // 2 MiB per block
        val maxSize = 2 shl 20

        // maxSize is 2 shl 20 = 2 × 1,048,576 = 2,097,152 bytes. Every chunk goes through
        // uploadBlock with the same key and encryptor.
        val blockObservables = chunk(data, maxSize).map {
            uploadBlock(it, wrappedKey, encryptor, file.entity.permissionSet, file.grants)
        }

        // Zip emits once, when every block upload has emitted, and it keeps the list in chunk
        // order, which is the order dataForFile later concatenates in. If any single upload fails,
        // the whole list fails. Empty data has no chunks and so no blocks.
        if (blockObservables.isEmpty()) return Observable.just(listOf())
        // zip with { it } returns the list of blocks unchanged.
        return blockObservables.zip { it }
    }

}
