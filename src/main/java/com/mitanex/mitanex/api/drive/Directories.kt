/*
 * Directories turns drive folder operations into Rx streams of protobuf requests sent through
 * DriveManager. It covers listing a folder's children with share info, fetching a directory and
 * its grants, creating, deleting, moving and renaming folders, and granting, rekeying and
 * upgrading access lists. A fetched directory gets its permission level from the returned
 * document's auth data: its own ACL entries, a maintainer, or neither. Most other methods branch
 * on that level (Node or Collection). Write paths check names and permissions and fail with a
 * DriveError before any request is sent. Helper function objects in this package receive this
 * instance and call back into its driveManager and subtreeRewraps.
 */
package com.mitanex.mitanex.api.drive

import app.proto.Profile
import app.proto2.PublicUserKey
import app.proto.RequestType
import app.util.FolderNameValidator
import app.util.toBase64String
import app.util.utf8Bytes
import com.google.protobuf.ByteString
import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.api.drive.collections.hasOwnerPermission
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.CollectionType
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.DirectoryType
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.PresentableEntity
import com.mitanex.mitanex.model.drive.getDriveNodeGrants
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Folder names longer than this many characters are rejected; validateDirectoryName checks the
 * same 255 limit with count().
 */
const val MAX_FOLDER_NAME_LENGTH = 255

/**
 * Holds only the DriveManager. It is internal so the helper actions in this package can reach
 * collections, snapshots and request through it.
 */
class Directories internal constructor(internal val driveManager: DriveManager) {
    /// Presentable Entities

    private val Entity.isShareable: Boolean
        get() = type != Entity.Type.FILE

    /**
     * Files are never unshareable. Without grants, a folder is unshareable when its collection
     * permission set grants owner permission. With grants, it is unshareable only when the grants
     * belong to the node itself. For example, a folder whose grants carry its parent's nodeID
     * inherits them and returns false.
     */
    private fun Entity.isUnshareble(nodeGrants: NodeGrants?): Boolean {
        if (type == Entity.Type.FILE) {
            return false
        }
        if (nodeGrants == null) {
            return permissionSet.hasOwnerPermission
        }
        return nodeGrants.nodeID == id
    }

    /**
     * The explicit JVM names keep these public wrappers from clashing with the private member
     * extensions. Those extensions compile to methods with the same name that also take an Entity
     * as their first parameter.
     */
    @JvmName("isShareableEntity")
    fun isShareable(entity: Entity): Boolean = entity.isShareable

    @JvmName("isUnshareableEntity")
    fun isUnshareble(entity: Entity, grants: NodeGrants?): Boolean = entity.isUnshareble(grants)

    /**
     * Genuine directories are loaded and sorted by name. Reconstructed ones already carry each
     * root entity paired with its grants, so their share info is built at once without any
     * request.
     */
    fun presentableEntities(directoryType: DirectoryType): Observable<List<PresentableEntity>> {
        return when (directoryType) {
            is DirectoryType.Genuine -> {
                presentableEntities(directoryType.directory)
                    .map { entities -> entities.sortedBy { it.entity.name } }
            }

            is DirectoryType.Reconstructed -> {
                // Roots are grouped by exact name. A group of two roots both named "Docs" has both
                // entities renamed by uniquelyNamedEnitity, while a lone "Pics" stays unchanged.
                // The final sort runs on the names after renaming.
                Observable.just(directoryType.entities
                    .map {
                        PresentableEntity(
                            entity = it.first,
                            shareInfo = Observable.just(
                                PresentableEntity.ShareInfo(
                                    nodeGrants = it.second,
                                    isShareable = it.first.isShareable,
                                    isUnshareable = it.first.isUnshareble(it.second)
                                )
                            ))

                    }
                    .groupBy { it.entity.name }
                    .values
                    .flatMap {
                        if (it.size > 1) {
                            // entities sharing a name get unique names
                            it.map {
                                PresentableEntity(
                                    entity = it.entity.uniquelyNamedEnitity(),
                                    shareInfo = it.shareInfo
                                )
                            }
                        } else {
                            it
                        }
                    }.sortedBy { it.entity.name })
            }
        }
    }

    /**
     * At Node level, share info comes from the parsed ACL tree through PresentableEntitiesMapper.
     * At Collection level, the list is emitted immediately. Plain entries get fixed share info
     * with null grants, so their unshareable flag depends on owner permission alone.
     */
    private fun presentableEntities(directory: Directory): Observable<List<PresentableEntity>> {
        when (val permissionLevel = directory.permissionLevel) {
            is Entity.PermissionLevel.Node -> {
                return driveManager.snapshots.parsedACLTree(directory)
                    .map(PresentableEntitiesMapper(directory, this))
            }
            is Entity.PermissionLevel.Collection -> {
                return Observable.just(directory.entities
                    .map { entity ->
                        if (entity.type == Entity.Type.LINK) {
                            // For a link, share info is resolved lazily: link, then linked
                            // collection, then that collection's root directory. Nothing is
                            // fetched until a subscriber reads shareInfo.
                            PresentableEntity(
                                entity = entity,
                                shareInfo = driveManager.links.linkForEntity(entity)
                                    .flatMap { driveManager.collections.collectionForID(it.linkedCollectionID) }
                                    .flatMap { linkedCollection ->
                                        driveManager.directories.rootDirectoryForCollection(
                                            linkedCollection
                                        ).map { directoryType ->
                                            when (directoryType) {
                                                is DirectoryType.Genuine -> {
                                                    // A genuine linked root reports the share flags of
                                                    // its own root directory entity, using that
                                                    // directory's grants.
                                                    val grants = directoryType.directory.grants
                                                    PresentableEntity.ShareInfo(
                                                        nodeGrants = grants,
                                                        isShareable = directoryType.directory.entity.isShareable,
                                                        isUnshareable = directoryType.directory.entity.isUnshareble(grants)
                                                    )
                                                }

                                                is DirectoryType.Reconstructed -> {
                                                    // A reconstructed root has no single directory with
                                                    // grants, so the link is reported as neither
                                                    // shareable nor unshareable.
                                                    PresentableEntity.ShareInfo(
                                                        nodeGrants = null,
                                                        isShareable = false,
                                                        isUnshareable = false
                                                    )
                                                }
                                            }
                                        }
                                    }
                            )
                        } else {
                            PresentableEntity(
                                entity = entity,
                                shareInfo = Observable.just(
                                    PresentableEntity.ShareInfo(
                                        nodeGrants = null,
                                        isShareable = entity.isShareable,
                                        isUnshareable = entity.isUnshareble(null)
                                    )
                                )
                            )
                        }

                    }
                )
            }
        }
    }

    /**
     * Looks up the collection whose id matches the directory's permission set, then delegates to
     * the overload below.
     */
    fun addUsersToACL(
        users: List<ModifiedSharedUser>,
        directory: Directory
    ): Observable<Unit> {
        return driveManager.collections.collectionForID(directory.entity.permissionSet.id)
            .flatMap { addUsersToACL(users, directory, it) }
    }

    /**
     * Requires Node permission level and EDIT_AND_SHARE share type on the directory's grants.
     * Otherwise it returns an error stream and sends nothing.
     */
    internal fun addUsersToACL(
        users: List<ModifiedSharedUser>,
        directory: Directory,
        collection: Collection,
        expiration: String? = null
    ): Observable<Unit> {
        val permissionLevel = directory.permissionLevel
        if (permissionLevel !is Entity.PermissionLevel.Node) {
            return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
        }

        if (directory.entity.shareType(permissionLevel.grants) != ShareType.EDIT_AND_SHARE) {
            return Observable.error(DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS))
        }

        return addUsersToACL(users, directory.entity.id, collection, expiration)
    }

    /**
     * The order of steps matters. Access is first granted on the collection, and only users with a
     * non-null modifiedUser are passed there. Then the ACL tree under directoryID is parsed.
     * Finally, an update for every tree node is built from the full users list and sent as one
     * batch.
     */
    internal fun addUsersToACL(
        users: List<ModifiedSharedUser>,
        directoryID: ID,
        collection: Collection,
        expiration: String?
    ): Observable<Unit> {
        val localUser = LocalUser.instance()
        return driveManager.collections.grantAccess(
            collection,
            users
                .mapNotNull { it.modifiedUser }
        ).flatMap { driveManager.snapshots.parsedACLTree(directoryID, collection.permissions) }
            .flatMap { aclTree ->
                val updatesAndGrants = aclTree.nodes.values.map { node ->
                    driveManager.collections.aclGrantsUpdate(
                        node.grants,
                        node.id,
                        node.version,
                        users,
                        localUser,
                        expiration
                    ) to node.grants
                }
                // The grants list and the updates list are built from the same pairs in the same
                // order, so index i of one matches index i of the other.
                driveManager.collections.batchedUpdates(collection.permissions,
                    updatesAndGrants.map { it.second },
                    updatesAndGrants.map { it.first })
            }
    }

    // ReKey

    fun rekeyACLRoles(
        modifiedUsers: List<ModifiedSharedUser>,
        directory: Directory
    ): Observable<Unit> {
        // Directories without grants, that is Collection-level ones, cannot be rekeyed.
        val directoryGrants = directory.grants
            ?: return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))

        if (directory.entity.shareType(directoryGrants) != ShareType.EDIT_AND_SHARE) {
            return Observable.error(DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS))
        }

        // Loads the collection for the permission set and parses the ACL tree below the directory.
        // RekeyAclTree then builds and batches one ACL change per node. Whatever the batch emits
        // is mapped to Unit.
        return driveManager.collections.collection(directory.entity.permissionSet)
            .flatMap { collection ->
                val localUser = LocalUser.instance()
                driveManager.snapshots.parsedACLTree(
                    directory.entity.id,
                    collection.permissions
                ).flatMap(RekeyAclTree(this, modifiedUsers, localUser, collection))
            }.map { Unit }
    }

    // Upgrades

    internal fun subtreeRewraps(
        directoryNode: SnapshotNode,
        snapshot: Snapshot,
        readPublicUserKey: PublicUserKey,
        maintainerID: ID,
        localUser: LocalUser
    ): List<Profile.Change> {
        // This check throws directly instead of returning an error stream, so callers get the
        // exception where the list is built. A child id missing from the snapshot throws the same
        // error.
        if (directoryNode !is SnapshotNode.Directory) {
            throw DriveError(DriveError.Type.INVALID_OPERATION)
        }

        // children that inherit their grants from a maintainer need their ACL rewrapped
        val childNodes = directoryNode.childIDs.mapNotNull { childID ->
            val childNode = snapshot.nodes[childID] ?: throw DriveError(DriveError.Type.INVALID_OPERATION)
            // A child is skipped when it has no permission level or when its grants name the child
            // itself. Skipped children are also not descended into, so their subtrees are left
            // alone.
            val grants = childNode.permissionLevel()?.grants()
            if (grants == null || grants.nodeID == childID) {
                null
            } else {
                childNode
            }
        }
        // Each change has a single rewrap step, carries the child's current version, and uses a
        // freshly constructed Version as base version.
        val aclUpdates = childNodes.map { childNode ->
            Profile.Change.newBuilder()
                .setId(childNode.id.toByteString())
                .addAllSteps(
                    listOf(
                        childNode.aclRewrapChange(
                            readerPublicUserKey = readPublicUserKey,
                            maintainerID = maintainerID,
                            localUser = localUser
                        )
                    )
                )
                .setVersion(childNode.version.toByteString())
                .setBaseVersion(com.mitanex.mitanex.model.drive.Version().toByteString())
                .build()
        }
        // The changes for this level come first, followed depth-first by those of each inheriting
        // child directory. Inheriting files get a change but are not recursed into.
        return aclUpdates + childNodes.filterIsInstance<SnapshotNode.Directory>()
            .flatMap {
                subtreeRewraps(
                    it,
                    snapshot,
                    readPublicUserKey,
                    maintainerID,
                    localUser
                )
            }
    }

    /**
     * Only a Node-level directory that inherits its grants can be upgraded. A directory whose
     * grants already carry its own id is rejected.
     */
    private fun upgradeToACL(directory: Directory): Observable<Unit> {
        val permissionLevel = directory.permissionLevel
        val localUser = LocalUser.instance()
        if (permissionLevel !is Entity.PermissionLevel.Node || permissionLevel.grants.nodeID == directory.entity.id) {
            return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
        }

        // The directory's encryptor is required both to refresh grants and to seal its name.
        // Without one, the upgrade fails before any request.
        val readPublicUserKey: EncryptorType
        val readEncrypt =
            directory.encryptor(localUser)
        if (readEncrypt != null) {
            readPublicUserKey = readEncrypt
        } else {
            return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))
        }
        // The refreshed grants and the snapshot are loaded independently. Both are keyed to the
        // directory's current, inherited grants.
        val refreshedGrants =
            driveManager.collections.refreshedGrantsAndPermissions(permissionLevel.grants, readPublicUserKey)
        val parsedSnapshot = driveManager.snapshots.parsedSnapshot(
            directory.entity.permissionSet,
            directory.entity.id,
            permissionLevel.grants
        )
        // The zip waits for one snapshot and one set of grants, then hands the pair to
        // UpgradeAclBatch, which builds and sends the batch.
        return Observables.zip(
            parsedSnapshot,
            refreshedGrants
        ) { snapshot, grants -> snapshot to grants }
            .flatMap { (snapshot, grants) ->
                UpgradeAclBatch(directory,
                    readPublicUserKey,
                    localUser,
                    this,
                    permissionLevel)(
                    snapshot to grants)
            }.map { Unit }
    }

    // Create Directories

    private fun validateDirectoryName(
        name: String,
        parentDirectory: Directory
    ): Observable<Unit> {
        // The checks run in a fixed order and only the first failure is reported. For example, an
        // empty name gives EMPTY_FOLDER_NAME before any character checks.
        if (name.isEmpty()) {
            return Observable.error(DriveError(DriveError.Type.EMPTY_FOLDER_NAME))
        }
        // count() counts UTF-16 chars, so a name made of characters outside the Basic Multilingual
        // Plane uses two per character.
        if (name.count() > 255) {
            return Observable.error(DriveError(DriveError.Type.TOO_LONG_FOLDER_NAME))
        }
        if (FolderNameValidator.isHiddenFileName(name)) {
            return Observable.error(DriveError(DriveError.Type.INVALID_STARTING_CHARACTER))
        }
        if (FolderNameValidator.hasIllegalFileChars(name)) {
            return Observable.error(DriveError(DriveError.Type.INVALID_CHARACTERS_CONTAINED))
        }
        if (FolderNameValidator.isReservedWindowsName(name)) {
            return Observable.error(DriveError(DriveError.Type.RESERVED_FOLDER_NAME))
        }
        // The duplicate check is case-insensitive and covers every entity in the parent, files
        // included. For example, "Photos" conflicts with an existing "photos".
        val conflicts = parentDirectory.entities.map { it.name.lowercase() }
            .contains(name.lowercase())

        if (conflicts) {
            return Observable.error(DriveError(DriveError.Type.CONFLICT))
        }
        return Observable.just(Unit)
    }

    /**
     * A hierarchical collection with no roots is an INVALID_RESULT. Exactly one true root is
     * fetched as a Genuine directory. Several roots, or a root that is not a true root, become a
     * Reconstructed listing of the root entities with their grants. Flat collections always fetch
     * their root directory.
     */
    fun rootDirectoryForCollection(
        collection: Collection,
    ): Observable<DirectoryType> {
        return when (val type = collection.type) {
            is CollectionType.Hierarchical -> {
                val rootNode = type.roots.firstOrNull() ?: return Observable.error(DriveError(DriveError.Type.INVALID_RESULT))
                if (rootNode.isTrueRoot && type.roots.size <= 1) {
                    directory(rootNode.entity.id, rootNode.entity.name, collection.permissions, null)
                        .map { DirectoryType.Genuine(directory = it) }
                } else {
                    Observable.just(
                        DirectoryType.Reconstructed(
                            entities = type.roots.map { it.entity to it.grants }
                        )
                    )
                }
            }
            is CollectionType.Flat -> {
                directory(type.rootDirectoryID,
                    if (collection.permissions.isDefault) "My Vault" else collection.name,
                    collection.permissions,
                    null)
                    .map { DirectoryType.Genuine(directory = it) }
            }
        }
    }

    /**
     * Flat-only counterpart of rootDirectoryForCollection that returns the Directory itself. It
     * uses the same naming rule: "My Vault" for the default permission set, otherwise the
     * collection's name.
     */
    fun flatRootDirectoryForCollection(
        collection: Collection
    ): Observable<Directory> {
        if (collection.type !is CollectionType.Flat) {
            return Observable.error<Directory>(DriveError(DriveError.Type.INVALID_OPERATION))
        }
        val name = if (collection.permissions.isDefault) {
            "My Vault"
        } else {
            collection.name
        }
        return directory(
            id = (collection.type as CollectionType.Flat).rootDirectoryID,
            name = name,
            permissionSet = collection.permissions,
            null)
    }

    /**
     * Sends a FETCH_DIR request tagged with the directory id and derives the permission level from
     * the returned document. A non-empty ACL list gives completed grants owned by doc.auth.id. A
     * maintainer id gives inherited grants. Neither gives Collection level. DirectoryBuilder then
     * assembles the Directory.
     */
    fun directory(
        id: ID,
        name: String,
        permissionSet: CollectionPermissionSet,
        parentDirectory: Directory?
    ): Observable<Directory> {
        return driveManager.request(
            protoRequest = Profile.newBuilder()
                .setType(RequestType.FETCH_DIR)
                .setPermissionSetId(permissionSet.id.toByteString())
                .setFrame(
                    Profile.Frame.newBuilder()
                        .setTag(id.toByteString())
                        .setEnabled(true)
                        .build()
                )
                .build(),
            permissions = permissionSet,
            grants = null,
            completion = DirectoryIdentity
        ).flatMap { doc ->
            if (doc.auth.aclList.isNotEmpty()) {
                driveManager.collections.completeGrants(
                    permissions = permissionSet,
                    grants = NodeGrants(
                        nodeID = ID(doc.auth.id),
                        grants = doc.auth.aclList.flatMap { it.getDriveNodeGrants() }
                    )
                ).map { doc to Entity.PermissionLevel.Node(grants = it) }
            } else if (doc.auth.hasMaintainerId()) {
                // With a known parent, the parent's permission level is reused as is, which saves
                // a second request for the maintainer's grants.
                if (parentDirectory != null) {
                    Observable.just(doc to parentDirectory.permissionLevel)
                } else {
                    grants(ID(doc.auth.maintainerId), permissionSet)
                        .map { doc to Entity.PermissionLevel.Node(grants = it) }
                }
            } else {
                Observable.just(doc to Entity.PermissionLevel.Collection())
            }
        }.map(DirectoryBuilder(permissionSet, id, name))
    }

    /**
     * Sends the same FETCH_DIR request as directory() but parses only the grants, then completes
     * them against the permission set.
     */
    fun grants(
        directoryID: ID,
        permissionSet: CollectionPermissionSet
    ): Observable<NodeGrants> {
        return driveManager.request(
            protoRequest = Profile.newBuilder()
                .setType(RequestType.FETCH_DIR)
                .setPermissionSetId(permissionSet.id.toByteString())
                .setFrame(
                    Profile.Frame.newBuilder()
                        .setTag(directoryID.toByteString())
                        .setEnabled(true)
                        .build()
                )
                .build(),
            permissions = permissionSet,
            grants = null,
            completion = GrantsParser
        ).flatMap { driveManager.collections.completeGrants(permissionSet, it) }
    }

    /**
     * Subscribes to notifications for the entity's permission set. Each notification is reduced to
     * Unit.
     */
    fun subscribeToDirectory(directoryEntity: Entity): Observable<Unit> {
        return driveManager.notifications(directoryEntity.permissionSet.id, directoryEntity.permissionSet)
            .map { Unit }
    }

    fun directoryForEntity(entity: Entity, parentDirectory: Directory? = null): Observable<Directory> {
        return directory(entity.id, entity.name, entity.permissionSet, parentDirectory)
    }

    /**
     * CreateDirectoryRequest runs only after validation emits. Any validation error ends the
     * stream before a request is built.
     */
    fun createDirectory(name: String, parentDirectory: Directory): Observable<Directory> {
        // The new directory gets its own key, wrapped like its parent's, and its name encrypted
        // with the parent's key; the request is a CREATE of kind DIR.
        return validateDirectoryName(name, parentDirectory).flatMap(CreateDirectoryRequest(parentDirectory, name, this))
    }

    // Deleting Directory

    fun deleteDirectory(directory: Directory): Observable<Unit> {
        // The DELETE request carries the directory's current version and is sent with the
        // directory's own grants.
        val message = Profile.newBuilder()
            .setType(RequestType.DELETE)
            .setPermissionSetId(directory.entity.permissionSet.id.toByteString())
            .setBlob(
                Profile.Blob.newBuilder()
                    .setId(directory.entity.id.toByteString())
                    .setVersion(directory.version.toByteString())
                    .build()
            ).build()
        return driveManager.request(message,
            directory.entity.permissionSet,
            directory.grants,
            DeleteDirectoryResponse)
    }

    // Moving Directories

    fun moveDirectory(directory: Directory, targetDirectory: Directory): Observable<Unit> {
        // Only the name conflict in the target is checked. The name itself is not revalidated,
        // since it does not change.
        val conflicts = targetDirectory.entities.map { it.name.lowercase() }
            .contains(directory.entity.name.lowercase())

        if (conflicts) {
            return Observable.error(DriveError(DriveError.Type.CONFLICT))
        }

        // Names are stored encrypted under the containing directory's key, so the moved folder's
        // name must be re-encrypted for the target.
        val targetEntityEncrypt =
            targetDirectory.encryptor(LocalUser.instance())
        val targetEntityEncryptor: EncryptorType
        if (targetEntityEncrypt != null) {
            targetEntityEncryptor = targetEntityEncrypt
        } else {
            return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))
        }

        // The ciphertext is Base64-encoded and sent as UTF-8 bytes. Any null step in this chain
        // gives FAILED_ENCRYPTION.
        val encryptedDirectoryName = targetEntityEncryptor.encrypt(directory.entity.name.utf8Bytes())
            ?.toBase64String()?.utf8Bytes()?.let { ByteString.copyFrom(it) }
            ?: return Observable.error(DriveError(DriveError.Type.FAILED_ENCRYPTION))

        // The UPDATE request is sent in the target's permission set. It carries the directory's
        // version, a fresh base version, the target's version and a MOVE payload naming the
        // target.
        val message = Profile.newBuilder()
            .setType(RequestType.UPDATE)
            .setPermissionSetId(targetDirectory.entity.permissionSet.id.toByteString())
            .setChange(
                Profile.Change.newBuilder()
                    .setId(directory.entity.id.toByteString())
                    .setVersion(directory.version.toByteString())
                    .setBaseVersion(
                        com.mitanex.mitanex.model.drive.Version().toByteString()
                    )
                    .setTargetVersion(targetDirectory.version.toByteString())
                .setPayload(
                    Profile.Change.Payload.newBuilder()
                        .setAction(Profile.Change.ChangeKind.MOVE)
                        .setName(encryptedDirectoryName)
                        .setTargetId(targetDirectory.entity.id.toByteString())
                        .build()
                )
                .build()
            )
            .build()

        return driveManager.request(
            message,
            targetDirectory.entity.permissionSet,
            directory.grants,
            MoveDirectoryResponse
        )
    }

    // Renaming Directories

    fun renameDirectory(
        directory: Directory,
        parentDirectory: Directory,
        newName: String
    ): Observable<Unit> {
        // RenameDirectoryAction runs only if the new name passes validation against the parent's
        // children.
        return validateDirectoryName(newName, parentDirectory).flatMap {
            RenameDirectoryAction(parentDirectory, newName, directory, this)(Unit)
        }.map { Unit }
    }

    // Upgrade Directory

    fun upgradedToACL(entity: Entity): Observable<Directory> {
        // Only directories can be upgraded. The directory is loaded, upgraded, then loaded again,
        // so the caller receives it with its new grants.
        if (entity.type != Entity.Type.DIRECTORY) {
            return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
        }
        return directoryForEntity(entity)
            .flatMap { upgradeToACL(it) }
            .flatMap { directoryForEntity(entity) }
    }
}
