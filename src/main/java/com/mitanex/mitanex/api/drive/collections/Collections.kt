/*
 * Builds and sends the drive requests that create, fetch, share, re-key and bulk-update
 * collections, and derives the key material those requests carry. Nearly every operation builds a
 * Profile message with a RequestType filter and the target ID in the signature field, sends it
 * through driveManager.request, and chains the follow-up steps as Observable operators. Keys are
 * handled locally: collection and ACL keys are opened with the local user's key set, sealed again
 * for each recipient's public keys and signed over a comma-separated digest string. Hierarchical
 * collections are shared through the ACLs of their root nodes, flat ones through per-role
 * collection keys, and both paths end in GRANT, ACL or BULK_UPDATE payloads built here.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.DriveManager
import com.mitanex.mitanex.api.drive.RekeyedEntity
import com.mitanex.mitanex.api.drive.Result
import com.mitanex.mitanex.api.drive.Snapshot
import com.mitanex.mitanex.api.drive.SnapshotNode
import com.mitanex.mitanex.api.operations.users.OrgMetadata
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.api.operations.users.UsersInvite
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.Encryptor
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.FipsEncryptor
import com.mitanex.mitanex.model.FipsSigner
import com.mitanex.mitanex.model.InviteRecipient
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.SharedUser
import com.mitanex.mitanex.model.Signer
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.CollectionType
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.DirectoryType
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.WrappedKey
import com.mitanex.mitanex.model.drive.getDriveNodeGrants
import com.mitanex.mitanex.model.drive.toPermissionType
import com.mitanex.mitanex.model.publicKeySet
import app.proto.FileEntry as AclUser
import app.proto2.PublicUserKey as CollectionKey
import app.proto2.VersionedKey as CurveKey
import app.proto.Permission as FSRole
import app.proto.Folder as NodeAcl
import app.proto.Note
import app.proto.Profile
import app.proto.RequestType
import app.proto.Attributes as SealedData
import app.proto2.UserKey as UserKeyRecord
import mail.proto.MailMetadataMessage
import mail.proto.ShareMetadataMessage
import com.google.common.base.Optional
import com.google.protobuf.ByteString
import io.reactivex.Observable
import app.util.sha256
import app.util.toBase64String
import app.util.toBytes
import app.util.utf8Bytes as utf8Data
import app.util.zip
import app.proto2.PublicUserKey
import java.util.UUID

/**
 * Holds only the DriveManager, through which drive requests, snapshots, directories and files are
 * reached; helper function objects such as CreateFromDirectoryLambda and
 * CollectionsFlatCollection2 receive this instance so they can call back into its internal
 * methods.
 */
class Collections(internal val driveManager: DriveManager) {

    //region Collection Creation
    /** Creates the default collection for the local user. */
    fun createDefaultCollection(): Observable<Collection> {
        // The request carries fresh keys for every role and a new random root directory ID and
        // version from createRequest's defaults; the collection ID itself is generated separately
        // below.
        val req = createRequest(name = "defaultCollection")
        // The new collection's ID is chosen on the client; it is sent as the INIT signature and
        // used afterwards to find the created collection in the permission list.
        val id = ID()

        val request = Profile.newBuilder()
            .setFilter(RequestType.INIT)
            .setSignature(id.toByteString())
            .setPayload(req)
            .build()

        // Steps run in order: create, look the collection up by its ID, mark it as the default,
        // fetch it again through driveManager.collections from the set-default result, then grant
        // the log key to the admin group. An error in any step ends the chain.
        return driveManager.request(request, null, null) { }
            .flatMap { collectionForID(id) }
            .flatMap { collection ->
                val setDefaultRequest = Profile.newBuilder()
                    .setFilter(RequestType.SET_DEFAULT_COLLECTION_ID)
                    .setSignature(collection.id.toByteString())
                    .build()
                // Unlike the INIT request, this one carries the collection's own permission set;
                // its response is mapped by CreateDefaultCollectionPermissionsLambda, whose result
                // feeds the next fetch.
                driveManager.request(setDefaultRequest, collection.permissions, null, CreateDefaultCollectionPermissionsLambda(collection))
            }
            .flatMap { driveManager.collections.collection(it) }
            .flatMap { collection ->
                grantLogKeyToAdminGroup(collection).map { collection }
            }
    }

    /** Turns a directory of the default collection into a collection of its own. */
    fun createFromDirectory(directory: Directory): Observable<Collection> {
        // Only directories inside the default collection can become a collection; any other
        // directory fails with INVALID_OPERATION before a request is sent.
        if (!directory.entity.permissionSet.isDefault) {
            return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
        }

        val entity = directory.entity
        // The directory's subtree is parsed from a snapshot of its current permission set and
        // grants, then handed to CreateFromDirectoryLambda; the collection it yields gets the log
        // key granted to the admin group before it is emitted.
        return driveManager.snapshots.parsedSnapshot(
            entity.permissionSet,
            entity.id,
            directory.grants,
        ).flatMap(CreateFromDirectoryLambda(directory, entity, this))
            .flatMap { collection ->
                grantLogKeyToAdminGroup(collection).map { collection }
            }
    }
    //endregion

    //region Fetch, List, Fetch from ID
    /** Retrieves the default collection for the local user, optionally creating it if it doesn't exist. */
    fun defaultCollection(createIfNeeded: Boolean = false): Observable<Collection> {
        // The permission list and the default ID are fetched together and zip emits once both have
        // arrived. A Success ID is resolved against the list with first, which fails the stream
        // with NoSuchElementException when no permission set has that ID.
        return zip(permissions(), defaultCollectionID())
            .flatMap { (allPermissions, id) ->
                when (id) {
                    is Result.Success -> collection(allPermissions.first { it.id == id.data })

                    is Result.Error -> {
                        // Any error from defaultCollectionID, not just a missing default, is
                        // rethrown here unless creation was requested; with createIfNeeded true
                        // every such error leads to createDefaultCollection.
                        if (!createIfNeeded) {
                            throw id.error
                        }
                        createDefaultCollection()
                    }
                }
            }
    }

    /** Retrieves the ID of the local user's default collection, or the error that prevented it. */
    fun defaultCollectionID(): Observable<Result<ID>> {
        val request = Profile.newBuilder()
        request.setFilter(RequestType.DEFAULT_COLLECTION_ID)

        // onErrorReturn turns failures into Result.Error values, so this stream emits a result
        // instead of failing; permissions and defaultCollection branch on it.
        return driveManager.request(request.build(), null, null) { response ->
            Result.Success(ID(response.detail.id)) as Result<ID>
        }.onErrorReturn { Result.Error(it) }
    }

    /** Retrieves a list of all collections for the local user; collections that fail to load are left out. */
    fun collectionsList(): Observable<List<Collection>> =
        permissions().flatMap { permissions ->
            val collections =
                permissions
                    .map { permission ->
                        collection(permission)
                            .map { Optional.of(it) }
                            .onErrorReturnItem(Optional.absent())
                    }
            // Observable.zip over an empty list completes without emitting, so an empty permission
            // list is answered with an empty list explicitly.
            if (collections.isEmpty()) {
                Observable.just(emptyList())
            } else {
                // zip waits for one value from every per-collection stream; because each failure
                // became Optional.absent, one broken collection doesn't fail the list, and
                // mapNotNull drops the absent entries. Example: three permission sets where the
                // second fails give a two-element list in the original order.
                Observable.zip(collections) { values ->
                    values.mapNotNull { (it as Optional<Collection>).orNull() }
                }
            }
        }

    /** Retrieves the collection permission sets of the local user. */
    fun permissions(): Observable<List<CollectionPermissionSet>> {
        val requestBuilder = Profile.newBuilder()
        requestBuilder.setFilter(RequestType.PERMISSIONS)

        // The default collection ID result, success or error, is fetched first and passed to
        // PermissionSetsMapper, so each permissions call makes two requests in sequence.
        return defaultCollectionID().flatMap { defaultCollectionIDResult ->
            driveManager.request(requestBuilder.build(), null, null, PermissionSetsMapper(defaultCollectionIDResult))
        }
    }

    /** Retrieves a collection matching the provided ID. */
    fun collectionForID(collectionID: ID): Observable<Collection> {
        // CollectionForIdLambda picks the permission set for collectionID from the full list; that
        // set is then loaded with collection().
        return permissions()
            .map(CollectionForIdLambda(collectionID))
            .flatMap { collection(it) }
    }

    /** Retrieves a collection matching the provided permission set. */
    fun collection(permissions: CollectionPermissionSet): Observable<Collection> {
        val request =
            Profile.newBuilder()
                .setFilter(RequestType.GET_COLLECTION_ATTRIBUTES)
                .setSignature(permissions.id.toByteString())
                .build()

        // The mapper passes the whole attribute response through, so its detail type and sealed
        // name can be read below to choose the loader.
        return driveManager.request(request, permissions, null) { it }
            .flatMap { message ->
                when (message.detail.type.toInt()) {
                    // Type 1 is loaded as a flat collection, type 2 as hierarchical with the
                    // sealed name from the attributes; any other value fails with
                    // UNSUPPORTED_VERSION.
                    1 -> flatCollection(permissions)
                    2 -> hierarchicalCollection(
                        permissions = permissions,
                        sealedName = message.detail.name,
                    )
                    else -> Observable.error(DriveError(DriveError.Type.UNSUPPORTED_VERSION))
                }
            }
    }

    /** Retrieves a flat collection object. */
    private fun flatCollection(permissions: CollectionPermissionSet): Observable<Collection> {
        val request = Profile.newBuilder()
            .setFilter(RequestType.ROOT_INFO)
            .setSignature(permissions.id.toByteString())
            .build()

        // The ROOT_INFO response and the permission set are handed to CollectionsFlatCollection2,
        // which builds the flat collection from them.
        return driveManager.request(request, permissions, null) { it }
            .flatMap(CollectionsFlatCollection2(permissions, this))
    }

    /** Retrieves a hierarchical collection object. */
    private fun hierarchicalCollection(
        permissions: CollectionPermissionSet,
        sealedName: SealedData,
    ): Observable<Collection> {
        // The local user is read once and shared by the root mappers and the final collection
        // mapper.
        val localUser = LocalUser.instance()

        // Only ACL tree entries with an ID and at least one ACL become roots; other files and
        // directories in the tree are skipped.
        return driveManager.snapshots.aclTree(permissions, null)
            .flatMap { aclTree ->
                val rootFiles = aclTree.filesList.mapNotNull { file ->
                    if (file.hasId() && file.aclList.isNotEmpty()) {
                        val fileID = ID(file.id)
                        // Each root's grants are completed for the local user first, so a root
                        // lacking the key history of the local user's role is re-fetched before
                        // CollectionsRootFilesInner maps it.
                        completeGrants(
                            permissions,
                            NodeGrants(fileID, file.aclList.flatMap { it.getDriveNodeGrants() }),
                        ).map(CollectionsRootFilesInner(file, localUser, permissions))
                    } else {
                        null
                    }
                }
                val rootDirectories = aclTree.dirsList.mapNotNull { dir ->
                    if (dir.hasId() && dir.aclList.isNotEmpty()) {
                        val dirID = ID(dir.id)
                        // Directories go through the same grant completion as files before
                        // CollectionsRootDirectoriesInner maps them.
                        completeGrants(
                            permissions,
                            NodeGrants(dirID, dir.aclList.flatMap { it.getDriveNodeGrants() }),
                        ).map(CollectionsRootDirectoriesInner(dir, localUser, permissions))
                    } else {
                        null
                    }
                }

                // Files come first in the root list, followed by directories, and zip keeps that
                // order in its result.
                val roots = rootFiles + rootDirectories
                // A hierarchical collection without any usable root is treated as an invalid
                // server result; the throw inside flatMap reaches subscribers as an error.
                if (roots.isEmpty()) {
                    throw DriveError(DriveError.Type.INVALID_RESULT)
                }
                // zip waits until every root's grant completion has produced a value, so one
                // failed root fails the whole collection; the roots are then combined with the
                // ACCESS key history in CollectionsHierarchicalInner.
                Observable.zip(roots) { values -> values.map { it as CollectionType.Hierarchical.Root } }
            }.flatMap { hierarchicalRoots ->
                keyHistory(permissions, CollectionPermission.Type.ACCESS)
                    .map(CollectionsHierarchicalInner(permissions, sealedName, localUser, hierarchicalRoots))
            }
    }
    //endregion

    /**
     * Attempts to complete grants for a file or directory and returns the same instance if complete
     * or a re-fetched and completed set of grants otherwise.
     */
    fun completeGrants(
        permissions: CollectionPermissionSet,
        grants: NodeGrants,
    ): Observable<NodeGrants> {
        // The role whose key the local user must hold follows the node's share type: view-only
        // nodes need VIEWER, all others READER.
        val localUser = LocalUser.instance()
        val role =
            if (grants.shareType() == ShareType.VIEW_ONLY) {
                NodeGrants.ACLRole.VIEWER
            } else {
                NodeGrants.ACLRole.READER
            }

        // When the grants already contain what the local user needs for that role, they are
        // returned unchanged and no request is sent.
        if (grants.isComplete(localUser.userID, role)) {
            return Observable.just(grants)
        }
        // Otherwise the fetched history entries are appended to the existing grants instead of
        // replacing them; the node ID stays the same.
        return aclKeyHistory(localUser, permissions, grants, role)
            .map { history -> NodeGrants(grants.nodeID, grants.grants + history) }
    }

    /** Fetches the key history of an ACL role on a node. */
    private fun aclKeyHistory(
        localUser: LocalUser,
        permissions: CollectionPermissionSet,
        grants: NodeGrants,
        aclRole: NodeGrants.ACLRole,
    ): Observable<List<NodeGrants.Grant>> {
        // The collection goes in the signature, while the node and the ACL role go in the
        // AclKeyHistory part.
        val request = Profile.newBuilder()
            .setFilter(RequestType.ACL_KEY_HISTORY)
            .setSignature(permissions.id.toByteString())
            .setAclKeyHistory(
                Profile.AclKeyHistory.newBuilder()
                    .setNodeId(grants.nodeID.toByteString())
                    .setRole(aclRole.aclRole())
            )
            .build()

        // The response may hold entries for other roles and users; only those for the requested
        // role and the local user, with user IDs compared case-insensitively, are kept. The passed
        // grants travel with the request.
        return driveManager.request(request, permissions, grants) { response ->
            response.aclKeyHistoryList
                .flatMap { it.getDriveNodeGrants() }
                .filter { it.role == aclRole && it.userID.lowercase() == localUser.userID.lowercase() }
        }
    }

    /** Fetches the key history of a collection role. */
    fun keyHistory(
        permissions: CollectionPermissionSet,
        type: CollectionPermission.Type,
    ): Observable<List<CollectionPermission>> {
        // The collection role is converted to its FSRole form; KeyHistoryMapper turns the response
        // into permissions using the permission set and the role type.
        val request = Profile.newBuilder()
            .setFilter(RequestType.KEY_HISTORY)
            .setSignature(permissions.id.toByteString())
            .setRole(type.toFSRole())
            .build()

        return driveManager.request(request, permissions, null, KeyHistoryMapper(permissions, type))
    }

    //region Sharing
    /** Grants the latest access key of a hierarchical collection to the given users. */
    fun grantAccess(
        collection: Collection,
        users: List<User>,
    ): Observable<Unit> {
        // The latest key version is read before the type check, but nothing is sent when the
        // collection isn't hierarchical.
        val latestKeyVersion = collection.permissions.latestKeyVersion()
        if (collection.type !is CollectionType.Hierarchical) {
            return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
        }

        // Only the ACCESS key at the latest version is granted; without such a key the call fails
        // with INVALID_OPERATION, even for an empty user list, because this check comes first.
        val permission =
            collection.permissions.permissions.firstOrNull {
                it.type == CollectionPermission.Type.ACCESS && it.wrappedKey.version == latestKeyVersion
            } ?: return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))

        // An empty user list succeeds without a request.
        if (users.isEmpty()) {
            return Observable.just(Unit)
        }
        // The internal overload sends one GRANT request carrying this single permission for every
        // user.
        return share(collection, listOf(permission), users)
    }

    /**
     * Shares a collection with the given users. Hierarchical collections are shared through the ACLs
     * of their roots, flat collections by granting the collection keys of each share type.
     */
    fun share(
        collection: Collection,
        users: List<ModifiedSharedUser>,
        expiration: String? = null,
    ): Observable<Unit> {
        return when (collection.type) {
            is CollectionType.Hierarchical -> {
                // The root list is mapped synchronously, so the LINK throw and the empty-roots
                // throw below happen while this method runs and reach the caller directly, not as
                // an error of the returned Observable.
                val shares =
                    (collection.type as CollectionType.Hierarchical).roots.map { root ->
                        when (root.entity.type) {
                            // Directory roots are loaded as directories and the users, with
                            // expiration, are added to their ACLs; file roots are loaded without a
                            // directory and handled by the file manager the same way.
                            Entity.Type.DIRECTORY ->
                                driveManager.directories.directoryForEntity(root.entity)
                                    .flatMap {
                                        driveManager.directories.addUsersToACL(users, it, collection, expiration)
                                    }

                            Entity.Type.FILE ->
                                driveManager.files.fileForEntityInDirectory(root.entity, null)
                                    .flatMap {
                                        driveManager.files.addUsersToACL(users, it, collection, expiration)
                                    }

                            Entity.Type.LINK -> throw DriveError(DriveError.Type.INVALID_OPERATION)
                        }
                    }

                if (shares.isEmpty()) {
                    throw DriveError(DriveError.Type.INVALID_OPERATION)
                }
                // zip emits a single Unit once every root has been updated; any failed root fails
                // the share.
                Observable.zip(shares) { Unit }
            }

            is CollectionType.Flat -> {
                // Only Share entries are granted here; Modify and Unshare entries are dropped.
                // Users are grouped by share type, e.g. u1 and u3 with one type and u2 with
                // another give two groups and so two GRANT requests.
                val usersByShare =
                    users.mapNotNull { user ->
                        if (user is ModifiedSharedUser.Share) {
                            Pair(user.user, user.shareType)
                        } else {
                            null
                        }
                    }.groupBy { it.second }.mapValues { it.value.map { user -> user.first } }

                // Returning here also keeps zip from receiving an empty list, which would complete
                // without emitting.
                if (usersByShare.isEmpty()) {
                    // Only unshares
                    return Observable.just(Unit)
                }

                Observable.zip(usersByShare.map { entry ->
                    val latestKeyVersion = collection.permissions.latestKeyVersion()
                    // Each permission type of the share type is matched to the collection
                    // permission with the same FSRole at the latest key version and rewrapped as a
                    // CollectionPermission of the requested type with that key; types without a
                    // matching key are skipped.
                    val permissions = entry.key.permissionTypes.mapNotNull { permissionType ->
                        collection.permissions.permissions.firstOrNull {
                            it.type.toFSRole() == permissionType.toFSRole() &&
                                it.wrappedKey.version == latestKeyVersion
                        }?.let {
                            CollectionPermission(permissionType, it.wrappedKey)
                        }
                    }

                    // Each share type becomes its own GRANT request; zip completes with one Unit
                    // after all of them succeed.
                    share(collection, permissions, entry.value, expiration)
                }) { Unit }
            }
        }
    }

    /** Grants the given collection permissions to the given users. */
    internal fun share(
        collection: Collection,
        permissions: List<CollectionPermission>,
        users: List<User>,
        expiration: String? = null,
    ): Observable<Unit> {
        // The grant payload is built while this method runs, so key opening or sealing failures in
        // grant() are thrown to the caller instead of being emitted.
        val request = Profile.newBuilder()
            .setFilter(RequestType.GRANT)
            .setSignature(collection.id.toByteString())
            .setGrant(grant(collection, permissions, users, expiration))
            .build()

        // The response content is ignored; the stream only signals completion or error.
        return driveManager.request(request, collection.permissions, null) { }
    }

    /** Converts modified users into shares of their new share type and shares the collection with them. */
    fun promotePermissionsV1(
        promotedUsers: List<ModifiedSharedUser>,
        collection: Collection,
    ): Observable<Unit> {
        // Only Modify entries become shares of their new share type; Share and Unshare entries are
        // ignored.
        val shares =
            promotedUsers.mapNotNull { user ->
                if (user is ModifiedSharedUser.Modify) {
                    ModifiedSharedUser.Share(user.user, user.newShareType)
                } else {
                    null
                }
            }
        // This calls the public share, so flat collections get the keys of the new share type at
        // the latest key version, and hierarchical ones add the users to their root ACLs.
        return share(collection, shares)
    }

    /** Re-keys a flat collection after users were unshared or their share type changed. */
    fun rekeyPermissionsV1(
        modifiedUsers: List<ModifiedSharedUser>,
        collection: Collection,
    ): Observable<Unit> {
        // The locally known owner flag is checked before any request; the role listing below
        // checks the local user against the server's view again.
        if (!collection.permissions.hasOwnerPermission) {
            return Observable.error(DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS))
        }

        // Only permissions at the latest key version are passed on to the re-key step.
        val latestKeyVersion = collection.permissions.latestKeyVersion()
        val latestPermissions = collection.permissions.permissions.filter { it.wrappedKey.version == latestKeyVersion }
        val unsharedUsers = modifiedUsers.filter { it is ModifiedSharedUser.Unshare }
        // A Modify whose new share type compares greater than the old one counts as demoted here,
        // a smaller one as promoted; Modify entries with an equal type are in neither list.
        val demotedUsers =
            modifiedUsers.filter { it is ModifiedSharedUser.Modify && it.newShareType > it.existingShareType }
        val promotedUsers =
            modifiedUsers.filter { it is ModifiedSharedUser.Modify && it.newShareType < it.existingShareType }

        // The current role holders come from LIST_USERS; the owner check matches the local user's
        // ID against them case-insensitively.
        return listUserRoles(collection.permissions)
            .flatMap { userRoles ->
                if (!hasOwnerPermission(LocalUser.instance().userID, userRoles)) {
                    throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)
                }
                // Every role still held gets new keys that only the remaining users receive, so
                // unshared and demoted users keep no current key.
                UsersFetch(userRoles.map { it.first }).operation()
                    .map { response: Responses.GetUsersResponse ->
                        userRoles.mapNotNull { (userID, roles) ->
                            response.users.firstOrNull { it.userID.lowercase() == userID.lowercase() }
                                ?.let { Pair<User, Any>(it, roles) }
                        }
                    }
            }
            .flatMap(RekeyPermissionsV1Lambda(promotedUsers, modifiedUsers, this, collection, unsharedUsers, demotedUsers, latestPermissions))
            .flatMap {
                // The collection is fetched again after re-keying, so promotions use its updated
                // permissions. When every change is a promotion, the lambda has promoted already.
                if (promotedUsers == modifiedUsers) {
                    // List equality compares elements in order, so this branch is also taken when
                    // modifiedUsers is empty.
                    Observable.just(Unit)
                } else {
                    // RekeyPermissionsV1RefreshLambda receives the freshly fetched collection
                    // together with the promoted users.
                    collectionForID(collection.id).flatMap(RekeyPermissionsV1RefreshLambda(this, promotedUsers))
                }
            }.map { Unit }
    }

    /** Sends share invitations to recipients who are not users yet. */
    fun sendInvites(
        invitees: List<InviteRecipient>,
        collectionID: ID,
        nodeID: ID?,
    ): Observable<Unit> {
        // No recipients means no requests.
        if (invitees.isEmpty()) {
            return Observable.just(Unit)
        }

        val localUser = LocalUser.instance()
        // The return inside this map leaves sendInvites itself: a recipient whose share type has
        // no invite share type ends the whole call with INVALID_OPERATION before the zip is built.
        val invites = invitees.map { recipient ->
            val shareType = recipient.shareType.inviteShareType
                ?: return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))

            // Each invite is a SHARE mail metadata message addressed to the recipient's email,
            // carrying the collection ID, the invite share type and, when nodeID is given, the
            // node ID.
            val message = MailMetadataMessage.newBuilder()
                .setEmail(recipient.email)
                .setType(MailMetadataMessage.MetadataKind.SHARE)
            val shareMetadata = ShareMetadataMessage.newBuilder()
            shareMetadata.setCollectionId(collectionID.toByteString())
            shareMetadata.setShareType(shareType)
            if (nodeID != null) {
                shareMetadata.setNodeId(nodeID.toByteString())
            }
            val invite = message.setShareMetadata(shareMetadata.build()).build()

            // Invites are sent on behalf of the local user, one operation per recipient.
            UsersInvite(localUser, recipient.email, invite).operation()
        }

        // zip emits one Unit once every invitation operation has succeeded.
        return Observable.zip(invites) { Unit }
    }

    /** Grants the collection log key to the admin group of the local user's organization. */
    private fun grantLogKeyToAdminGroup(collection: Collection): Observable<Unit> {
        val localUser = LocalUser.instance()
        // Collections without a LOG_VIEWER permission have nothing to grant and succeed at once.
        val permission =
            collection.permissions.permissions.firstOrNull { it.type == CollectionPermission.Type.LOG_VIEWER }
                ?: return Observable.just(Unit)

        // The local user's record supplies the entity ID used to look up organization metadata;
        // with no user returned or no entity ID, nothing is granted.
        return UsersFetch(listOf(localUser.userID)).operation()
            .flatMap { results: Responses.GetUsersResponse ->
                val entityID = results.users.firstOrNull()?.entityID
                if (entityID != null) {
                    OrgMetadata(entityID).operation().flatMap { metadata ->
                        val adminGroupID = metadata.adminGroupID
                        // An organization without an admin group ID leaves the collection
                        // unchanged and succeeds.
                        if (adminGroupID == null) {
                            Observable.just(Unit)
                        } else {
                            // The admin group's key comes with the org metadata already.
                            CollectionsGrantLogKeyToAdminGroupInner(this, collection, permission)(metadata)
                        }
                    }
                } else {
                    Observable.just(Unit)
                }
            }
    }

    /** Grants a collection permission to a group. */
    internal fun groupGrantRequest(
        collection: Collection,
        permission: CollectionPermission,
        groupID: String,
        groupKey: PublicUserKey,
    ): Observable<Unit> {
        val localUser = LocalUser.instance()
        // The permission's key is opened with the local user's current DRIVE encryptor and sealed
        // again for the group's public keys; each !! turns a missing key or failed operation into
        // a NullPointerException thrown while the request is built.
        val encryptor =
            EncryptorType.from(localUser.publicKeySet!!, localUser.privateKeySet!!, EncryptorType.Mode.DRIVE)!!
        val groupPublicKeySet = groupKey.publicKeySet!!
        val key = encryptor.open(permission.wrappedKey.key.toByteArray())!!
        val wrappedKey = encryptor.seal(key, groupPublicKeySet)!!
        // The collection name is sealed to the group's keys as well and sent as the label of the
        // group record.
        val sealedName = encryptor.seal(collection.name.utf8Data, groupPublicKeySet)!!

        // The signature covers the group, its key version, the collection, the role and a digest of the wrapped key.
        val collectionID = collection.id.toUUID().toString().lowercase()
        // Example: group g, group key version 4, role string r, collection key version 2 and
        // digest d give "g,4,<collection uuid>,r,2,d"; the group ID is used exactly as passed,
        // while the collection UUID and the Base64 digest are lowercased.
        val roleString = permission.type.roleString
        val keyDigest = wrappedKey.sha256()!!.toBase64String().lowercase()
        val digestData =
            "$groupID,${groupKey.version},$collectionID,$roleString,${permission.wrappedKey.version},$keyDigest"
        val signature = localUser.signKeySet!!.signer().signature(digestData.utf8Data)!!

        // The counter names the role and the collection key version being granted, the same header
        // grant() writes for each permission.
        val counter = Profile.Bundle2.Counter.newBuilder()
            .setKind(permission.type.toFSRole())
            .setCount(permission.wrappedKey.version)
            .build()
        val groupEntry = Profile.Bundle2.GroupEntry.newBuilder()
            .setKind(permission.type.toFSRole())
            .setKey(ByteString.copyFrom(wrappedKey))
            .setExtra(ByteString.copyFrom(signature))
            .build()
        // groupID must be a UUID string, since UUID.fromString throws IllegalArgumentException
        // otherwise. The record's count is the group key's version, and its single entry holds the
        // resealed key and the signature.
        val groupRecord = Profile.Bundle2.GroupRecord.newBuilder()
            .setGroupId(ByteString.copyFrom(UUID.fromString(groupID).toBytes()))
            .setLabel(ByteString.copyFrom(sealedName))
            .setCount(groupKey.version)
            .addAttributes(groupEntry)
            .build()
        val grant = Profile.Bundle2.newBuilder()
            .addHeaders(counter)
            .addGroupRecords(groupRecord)
        val request = Profile.newBuilder()
            .setFilter(RequestType.GRANT)
            .setSignature(collection.id.toByteString())
            .setGrant(grant)
            .build()

        return driveManager.request(request, collection.permissions, null) { }
    }

    /** Fetches the public key of a group. */
    internal fun groupPublicKey(groupID: String): Observable<PublicUserKey> =
        OrgMetadata(groupID).operation().map(CollectionsGroupPublicKeyParse)
    //endregion

    //region Collection Update
    /**
     * Rekeys a directory snapshot, applies the resulting updates to the collection and makes the
     * directory shareable. On a conflict the snapshot is fetched again and the operation retried.
     */
    fun rekeyAndMakeShareable(
        entity: Entity,
        snapshot: Snapshot,
        oldSnapshot: Snapshot?,
        updatedVersions: Map<ID, Version>,
        collection: Collection,
        readerKey: ByteArray,
    ): Observable<Unit> {
        // The entity must be a directory node in the snapshot; otherwise the call fails with
        // INVALID_RESULT before anything is re-keyed.
        val directory =
            snapshot.nodes[entity.id] as? SnapshotNode.Directory
                ?: return Observable.error(DriveError(DriveError.Type.INVALID_RESULT))

        // On a retry, oldSnapshot and updatedVersions carry the previous snapshot and the versions
        // produced by the previous attempt's secondary updates.
        val rekeyed = driveManager.snapshots.rekeySnapshot(
            snapshot,
            entity.id,
            entity.permissionSet,
            readerKey,
            0L,
            oldSnapshot,
            updatedVersions,
        )
        // Secondary updates are split off so batchedUpdates sends them only after every primary
        // batch.
        val updates = rekeyed.filter { it !is RekeyedEntity.SecondaryUpdate }
        val secondaryUpdates = rekeyed.filterIsInstance<RekeyedEntity.SecondaryUpdate>()
        // The new versions are keyed by the ID of each updated entry; they only matter if a
        // conflict forces another attempt.
        val newVersions = secondaryUpdates.associate { ID(it.update.id) to it.newVersion }

        // makeShareable runs only after all batches have completed and uses the seq of the
        // snapshot that was re-keyed.
        return batchedUpdates(collection, updates, secondaryUpdates)
            .flatMap {
                makeShareable(entity.permissionSet, directory, collection, snapshot.seq)
            }
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable !is DriveError || throwable.type != DriveError.Type.CONFLICT) {
                    // Errors other than a DriveError of type CONFLICT are rethrown and end the
                    // operation.
                    throw throwable
                }
                // On a conflict the directory's snapshot is parsed again with the grants of its
                // permission level and the whole operation restarts on it; every further conflict
                // repeats this, with no retry limit in this method.
                driveManager.snapshots.parsedSnapshot(
                    entity.permissionSet,
                    entity.id,
                    directory.permissionLevel.grants(),
                ).flatMap { newSnapshot ->
                    rekeyAndMakeShareable(entity, newSnapshot, snapshot, newVersions, collection, readerKey)
                }
            }
    }

    /** Turns a directory into the root of the given collection. */
    fun makeShareable(
        directoryPermissionSet: CollectionPermissionSet,
        directoryNode: SnapshotNode.Directory,
        collection: Collection,
        seq: Long,
    ): Observable<Unit> {
        // The request carries the snapshot seq and the directory's current ID and version, plus a
        // newly generated ID and version and the target collection's ID.
        val makeShareable = Profile.MakeShareable.newBuilder()
            .setSeq(seq)
            .setDirectoryId(directoryNode.id.toByteString())
            .setDirectoryVersion(directoryNode.version.toByteString())
            .setNewId(ID().toByteString())
            .setNewVersion(Version().toByteString())
            .setCollectionId(collection.id.toByteString())
            .build()
        // The request is sent under the directory's current permission set, not the target
        // collection's.
        val request = Profile.newBuilder()
            .setSignature(directoryPermissionSet.id.toByteString())
            .setFirst(makeShareable)
            .setFilter(RequestType.MAKE_SHAREABLE)
            .build()

        return driveManager.request(request, directoryPermissionSet, null) { }
    }

    /** Upgrades a collection of the given entity. */
    fun upgradeCollectionForEntity(entity: Entity): Observable<Unit> =
        collection(entity.permissionSet).flatMap { upgrade(it) }

    /** Upgrades a collection and returns it as fetched afterwards. */
    fun upgraded(collection: Collection): Observable<Collection> =
        upgrade(collection).flatMap { collectionForID(collection.id) }

    /** Upgrades a flat, non-default collection; other collections can't be upgraded. */
    private fun upgrade(collection: Collection): Observable<Unit> {
        // Only collections that are neither default nor hierarchical are upgraded; any other
        // collection fails with INVALID_OPERATION without a request.
        if (!collection.permissions.isDefault && collection.type !is CollectionType.Hierarchical) {
            val request = Profile.newBuilder()
                .setFilter(RequestType.LIST_USERS)
                .setSignature(collection.id.toByteString())
                .build()

            // The upgrade lists every user of the collection, fetches their full user records and
            // grants them all permissions of the set, including older key versions, in one GRANT
            // request.
            return driveManager.request(request, collection.permissions, null) { it }
                .flatMap { response -> UsersFetch(response.usersList.map { it.userId }).operation() }
                .flatMap { response: Responses.GetUsersResponse ->
                    share(collection, collection.permissions.permissions.toList(), response.users)
                }
        }
        return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
    }
    //endregion

    //region Request Creation
    /**
     * Builds the request that creates a collection, with new keys for each collection role and the
     * collection name sealed with the reader key.
     */
    internal fun createRequest(
        name: String,
        existingEncryptor: EncryptorType? = null,
        rootDirectoryID: ID = ID(),
        rootDirectoryVersion: Version = Version(),
        isComplete: Boolean = true,
    ): Profile.Options {
        // Each role listed below gets its own freshly created key bundle, and the list's order is
        // the order of the entries in the request.
        val localUser = LocalUser.instance()
        val localEncryptor =
            EncryptorType.from(localUser.publicKeySet!!, localUser.privateKeySet!!, EncryptorType.Mode.DRIVE)!!
        val entries =
            listOf(
                FSRole.OWNER,
                FSRole.READER,
                FSRole.WRITER,
                FSRole.ACL_VIEWER,
                FSRole.SHARER,
                FSRole.LOG_VIEWER,
            ).map { role ->
                val keys = RegistrationManager.Keys.create().userKeys(0)
                // Each bundle's user key record is sealed to the local user's own public key set,
                // while its public keys go out unsealed as the entry's bytes; a missing key or
                // failed seal aborts with INVALID_OPERATION.
                val userKey = keys.userKey ?: throw DriveError(DriveError.Type.INVALID_OPERATION)
                val sealedUserKey =
                    localEncryptor.seal(userKey.toByteArray(), localEncryptor.publicKeySet)
                        ?: throw DriveError(DriveError.Type.INVALID_OPERATION)
                // fsRequestPublicKey is null when the bundle lacks its 25519 public or verify key.
                val driveKey = keys.fsRequestPublicKey ?: throw DriveError(DriveError.Type.INVALID_OPERATION)

                Profile.Options.Link2.newBuilder()
                    .setKind(role)
                    .setPayload(ByteString.copyFrom(sealedUserKey))
                    .setBytes(driveKey)
                    .build()
            }

        // The READER entry's public keys build the encryptor that seals the collection name, so
        // the name is sealed to the reader role's public key set.
        val reader = entries.first { it.kind == FSRole.READER }
        val readerEncryptor =
            EncryptorType.driveEncryptorFrom(
                localUser.publicKeySet,
                localUser.privateKeySet,
                null,
                reader.bytes.toByteArray(),
            )!!
        val sealedName = readerEncryptor.seal(name.utf8Data, readerEncryptor.publicKeySet)!!
        // The root directory ID and version, the sealed name, the completeness flag and all six
        // role entries go into the options.
        val createCollection =
            Profile.Options.newBuilder()
                .setFirst(rootDirectoryID.toByteString())
                .addSpans(rootDirectoryVersion.toByteString())
                .setSecond(ByteString.copyFrom(sealedName))
                .setEnabled(isComplete)
                .addAllItems(entries)
        // When an existing encryptor is passed, it wraps its key for the reader public key set
        // instead of the new reader encryptor doing so; the result becomes the fourth field.
        val wrappedKey = (existingEncryptor ?: readerEncryptor).wrappedKey(readerEncryptor.publicKeySet)!!
        return createCollection.setFourth(ByteString.copyFrom(wrappedKey)).build()
    }

    /**
     * Exposes the private fsRequestPublicKey extension to other code in the module.
     */
    internal fun getFsRequestPublicKey(keys: UserKeys): Profile.Header? = keys.fsRequestPublicKey

    /** Public keys of a key bundle as sent to the drive; NIST keys are appended when present. */
    private val UserKeys.fsRequestPublicKey: Profile.Header?
        get() {
            // Without both 25519 keys no header is produced.
            val public25519Key = this.public25519Key ?: return null
            val verify25519Key = this.verify25519Key ?: return null
            // A bundle with only 25519 keys gives a header with both scale fields set to 1.
            val header =
                Profile.Header.newBuilder()
                    .setBegin(ByteString.copyFrom(public25519Key))
                    .setEnd(ByteString.copyFrom(verify25519Key))
                    .setScaleX(1L)
                    .setScaleY(1L)
                    .setStartedAt(keyVersion.toLong())
                    .build()

            // When both NIST keys are present, begin and end hold the 25519 and NIST keys
            // concatenated, 25519 first, with scale fields 3; a missing NIST key falls back to the
            // 25519-only header.
            val publicNistKey = this.publicNistKey ?: return header
            val verifyNistKey = this.verifyNistKey ?: return header

            return Profile.Header.newBuilder()
                .setBegin(ByteString.copyFrom(public25519Key + publicNistKey))
                .setEnd(ByteString.copyFrom(verify25519Key + verifyNistKey))
                .setScaleX(3L)
                .setScaleY(3L)
                .setStartedAt(keyVersion.toLong())
                .build()
        }

    /**
     * The bytes must parse as a UserKeyRecord, as parseFrom throws InvalidProtocolBufferException
     * otherwise; unusable key versions give null instead.
     */
    internal fun publicUserKey(userKey: ByteArray): CollectionKey? = UserKeyRecord.parseFrom(userKey).publicUserKey()

    /** Rebuilds the public keys of a user key record as a collection key, or null if the record is unusable. */
    private fun UserKeyRecord.publicUserKey(): CollectionKey? {
        val verify25519Key: ByteArray?
        val sign25519Key: ByteArray?
        val seed: ByteArray?
        val verifyNistKey: ByteArray?
        val signNistKey: ByteArray?
        when (signingKey.version.toInt()) {
            in 0..2 -> {
                // Signing key versions 0 to 2 hold one key from which Signer builds the verify
                // key, sign key and seed; no NIST keys exist for them.
                val keyBytes = signingKey.key.toByteArray()
                val pair = Signer.KeyPair.create(keyBytes) ?: return null
                verify25519Key = pair.verifyKey
                sign25519Key = pair.signKey
                seed = pair.seed
                verifyNistKey = null
                signNistKey = null
            }

            3 -> {
                // Version 3 signing keys must be exactly 64 bytes: the first and last 32 bytes go
                // to FipsSigner, which yields 25519 and NIST keys and no seed. Any other size or
                // version gives null.
                val keyBytes = signingKey.key.toByteArray()
                if (keyBytes.size != 64) {
                    return null
                }
                val keySet =
                    FipsSigner.KeySet.create(
                        keyBytes.take(32).toByteArray(),
                        keyBytes.takeLast(32).toByteArray(),
                    ) ?: return null
                verify25519Key = keySet.verify25519Key
                sign25519Key = keySet.sign25519Key
                verifyNistKey = keySet.verifyNistKey
                signNistKey = keySet.signNistKey
                seed = null
            }

            else -> return null
        }

        // Encryption key versions 0 and 1 give no collection key; only versions 2 and 3 are
        // rebuilt.
        return when (encryptionKey.version.toInt()) {
            in 0..1 -> null

            2 -> {
                // For version 2 the pair is rebuilt from the key bytes, the raw bytes are kept as
                // well, and the NIST encryption fields stay null.
                val keyBytes = encryptionKey.key.toByteArray()
                val pair = Encryptor.KeyPair.create(keyBytes) ?: return null
                UserKeys(
                    pair.publicKey,
                    pair.privateKey,
                    keyBytes,
                    verify25519Key,
                    sign25519Key,
                    seed,
                    null,
                    null,
                    verifyNistKey,
                    signNistKey,
                    keyVersion.toInt(),
                ).publicUserKey?.toCollectionKey()
            }

            3 -> {
                // Version 3 encryption keys are also split 32/32: the first half goes to
                // FipsEncryptor as the 25519 part, the last half as the NIST part. The record's
                // key version is kept.
                val keyBytes = encryptionKey.key.toByteArray()
                if (keyBytes.size != 64) {
                    return null
                }
                val public25519Key = keyBytes.take(32).toByteArray()
                val publicNistKey = keyBytes.takeLast(32).toByteArray()
                val keySet = FipsEncryptor.KeySet.create(public25519Key, publicNistKey) ?: return null
                UserKeys(
                    keySet.public25519Key,
                    keySet.private25519Key,
                    null,
                    verify25519Key,
                    sign25519Key,
                    seed,
                    keySet.publicNistKey,
                    keySet.privateNistKey,
                    verifyNistKey,
                    signNistKey,
                    keyVersion.toInt(),
                ).publicUserKey?.toCollectionKey()
            }

            else -> null
        }
    }

    /**
     * Exposes the private conversion to other code in the module.
     */
    internal fun toCollectionKey(key: PublicUserKey): CollectionKey = key.toCollectionKey()

    /**
     * Only the version, protocol version and the key and version of the public and verify keys are
     * copied into the collection key.
     */
    private fun PublicUserKey.toCollectionKey(): CollectionKey =
        CollectionKey.newBuilder()
            .setVersion(version)
            .setProtocolVersion(protocolVersion)
            .setPublicKey(
                CurveKey.newBuilder()
                    .setKey(publicKey.key)
                    .setVersion(publicKey.version)
                    .build()
            )
            .setVerifyKey(
                CurveKey.newBuilder()
                    .setKey(verifyKey.key)
                    .setVersion(verifyKey.version)
                    .build()
            )
            .build()

    /** Builds the grant payload that wraps the given collection permissions for each user. */
    internal fun grant(
        collection: Collection,
        permissions: List<CollectionPermission>,
        users: List<User>,
        expiration: String? = null,
    ): Profile.Bundle2 {
        // The local DRIVE encryptor only seals the collection-name label per user; the permission
        // keys are handled with key sets chosen by each key's user key version.
        val localUser = LocalUser.instance()
        val encryptor =
            EncryptorType.from(localUser.publicKeySet!!, localUser.privateKeySet!!, EncryptorType.Mode.DRIVE)!!

        // One counter per permission names the role and the collection key version being granted;
        // counters appear once in the bundle, not per user.
        val counters =
            permissions.map { permission ->
                Profile.Bundle2.Counter.newBuilder()
                    .setKind(permission.type.toFSRole())
                    .setCount(permission.wrappedKey.version)
                    .build()
            }

        val records =
            users.mapNotNull { user ->
                val publicKeySet = user.publicKeySet ?: return@mapNotNull null
                val keyVersion = user.keyVersion ?: return@mapNotNull null

                // For each permission the collection key is opened with the local key set of the
                // version it was wrapped under and sealed for the user; a missing key set or
                // failed open throws FAILED_DECRYPTION, a failed seal FAILED_ENCRYPTION.
                val entries =
                    permissions.map { permission ->
                        val keys =
                            localUser.keysForVersion(permission.wrappedKey.userKeyVersion.toInt())
                                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                        val keyEncryptor =
                            EncryptorType.from(keys.publicKeySet!!, keys.privateKeySet!!, EncryptorType.Mode.DRIVE)
                                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                        val decryptedKey =
                            keyEncryptor.open(permission.wrappedKey.key.toByteArray())
                                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                        val wrappedKey =
                            keyEncryptor.seal(decryptedKey, publicKeySet)
                                ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)

                        // The signature covers the user, its key version, the collection, the role and a digest of the wrapped key.
                        val keyDigest = wrappedKey.sha256()!!.toBase64String().lowercase()
                        // Example: user U1 with key version 2, role string r and collection key
                        // version 5 gives "u1,2,<lowercase collection uuid>,r,5,<lowercase Base64
                        // SHA-256 of the wrapped key>"; the user ID is lowercased here but not in
                        // the record name below.
                        val userID = user.userID.lowercase()
                        val collectionID = collection.id.toUUID().toString().lowercase()
                        val digestData =
                            "$userID,$keyVersion,$collectionID,${permission.type.roleString},${permission.wrappedKey.version},$keyDigest"
                        val signature = localUser.signKeySet!!.signer().signature(digestData.utf8Data)!!

                        // The flag is set only for the VIEWER permission type.
                        Profile.Bundle2.Record.Entry.newBuilder()
                            .setKind(permission.type.toFSRole())
                            .setFlag(permission.type == CollectionPermission.Type.VIEWER)
                            .setKey(ByteString.copyFrom(wrappedKey))
                            .setExtra(ByteString.copyFrom(signature))
                            .build()
                    }

                // Each record carries the user's ID as given, the collection name sealed to their
                // keys, their key version and one entry per permission; expiration is added only
                // when set.
                val record =
                    Profile.Bundle2.Record.newBuilder()
                        .setName(user.userID)
                        .setLabel(ByteString.copyFrom(encryptor.seal(collection.name.utf8Data, publicKeySet)!!))
                        .setCount(keyVersion.toLong())
                        .addAllAttributes(entries)
                if (expiration != null) {
                    record.setExpiration(expiration)
                }
                record.build()
            }

        // Skipped users simply have no record; with no usable users the bundle holds only the
        // counters.
        return Profile.Bundle2.newBuilder()
            .addAllHeaders(counters)
            .addAllDetails(records)
            .build()
    }

    /** Builds the ACL update that shares a node with the given users, expiring at [expiration] if set. */
    fun aclGrantsUpdate(
        grants: NodeGrants,
        nodeID: ID,
        nodeVersion: Version,
        modifiedUsers: List<ModifiedSharedUser>,
        localUser: LocalUser,
        expiration: String? = null,
    ): Profile.Change {
        // Only the local user's grants at the node's latest key version are used to find keys to
        // pass on.
        val latestKeyVersion = grants.latestKeyVersion(localUser.userID)
        val latestGrants = grants.grants.filter { it.wrappedKey.version == latestKeyVersion }

        // Every modified user must be a Share; any Modify or Unshare entry fails the whole update
        // with INVALID_OPERATION. Each user is listed under every ACL role of their share type, so
        // a type with two roles puts the user in both groups.
        val usersByRole =
            modifiedUsers.flatMap { user ->
                if (user !is ModifiedSharedUser.Share) {
                    throw DriveError(DriveError.Type.INVALID_OPERATION)
                }
                user.shareType.aclRoles.map { role -> Pair(user.user, role) }
            }.groupBy { it.second }.mapValues { it.value.map { pair -> pair.first } }

        // A role for which the local user holds no functionally equal grant is skipped, so users
        // only receive roles whose key the local user can pass on.
        val acls =
            usersByRole.mapNotNull { (role, users) ->
                val grant =
                    latestGrants.firstOrNull {
                        it.role.functionallyEquals(role) && it.userID.lowercase() == localUser.userID.lowercase()
                    } ?: return@mapNotNull null

                // The role key is opened with the local key set matching the grant's user key
                // version; missing keys or a failed open throw FAILED_DECRYPTION.
                val keys =
                    localUser.keysForVersion(grant.wrappedKey.userKeyVersion.toInt())
                        ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                val encryptor =
                    EncryptorType.from(keys.publicKeySet!!, keys.privateKeySet!!, EncryptorType.Mode.DRIVE)
                        ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                val key =
                    encryptor.open(grant.wrappedKey.key.toByteArray())
                        ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

                // Users who already hold this role don't get it again.
                val existingUserIDs = latestGrants.filter { it.role == role }.map { it.userID.lowercase() }
                val newUsers = users.filter { !existingUserIDs.contains(it.userID.lowercase()) }

                // Each new user gets the role key sealed to their public key set and tagged with
                // their key version; both are asserted non-null, so a user without keys fails with
                // NullPointerException. isViewer is true only for the VIEWER role.
                val aclUsers =
                    newUsers.map { user ->
                        val aclUser =
                            AclUser.newBuilder()
                                .setUserId(user.userID)
                                .setSealedKey(
                                    SealedData.newBuilder()
                                        .setKeyVersion(user.keyVersion!!.toLong())
                                        .setData(ByteString.copyFrom(encryptor.seal(key, user.publicKeySet!!)!!))
                                        .build()
                                )
                                .setIsViewer(role == NodeGrants.ACLRole.VIEWER)
                        if (expiration != null) {
                            aclUser.setExpiration(expiration)
                        }
                        aclUser.build()
                    }

                // The ACL entry uses the key version of the local grant, so new users receive the
                // latest key.
                NodeAcl.newBuilder()
                    .setRole(role.aclRole())
                    .setVersion(grant.wrappedKey.version)
                    .addAllUsers(aclUsers)
                    .build()
            }

        // All role ACLs go into one ACL step, even when every role was skipped and the list is
        // empty.
        val step =
            Profile.Change.Payload.newBuilder()
                .setAction(Profile.Change.ChangeKind.ACL)
                .addAllItems(acls)
                .build()
        // The change moves the node from nodeVersion to a newly generated version.
        return Profile.Change.newBuilder()
            .setId(nodeID.toByteString())
            .addAllSteps(listOf(step))
            .setPreviousVersion(nodeVersion.toByteString())
            .setNewVersion(Version().toByteString())
            .build()
    }
    //endregion

    //region Generic CRUD Operations
    /** Applies rekeyed entities to the collection in sequential bulk updates of at most 500 entries. */
    fun batchedUpdates(
        collection: Collection,
        primaryUpdates: List<RekeyedEntity>,
        secondaryUpdates: List<RekeyedEntity.SecondaryUpdate>,
    ): Observable<Unit> {
        // Each chunk of at most 500 primary entities is split by kind into one bulk request.
        // Example: 1,201 primary updates and 600 secondaries give three primary requests (500,
        // 500, 201) followed by two secondary ones (500, 100).
        val primary =
            primaryUpdates.chunked(500).map { entities ->
                val newEntries = entities.mapNotNull { (it as? RekeyedEntity.Create)?.create }
                val newBlocks = entities.mapNotNull { (it as? RekeyedEntity.Block)?.block }
                val updatedEntries = entities.mapNotNull { (it as? RekeyedEntity.Update)?.update }
                val deletedEntries = entities.mapNotNull { (it as? RekeyedEntity.Delete)?.delete }
                bulkUpdate(
                    permissions = collection.permissions,
                    grants = emptyList(),
                    newEntries = newEntries,
                    updatedEntries = updatedEntries,
                    deletedEntries = deletedEntries,
                    newBlocks = newBlocks,
                )
            }
        // Secondary updates are sent only as updated entries, in chunks of 500 after all primary
        // chunks.
        val secondary =
            secondaryUpdates
                .map { it.update }
                .chunked(500)
                .map { secondaries ->
                    bulkUpdate(
                        permissions = collection.permissions,
                        grants = emptyList(),
                        newEntries = emptyList(),
                        updatedEntries = secondaries,
                        deletedEntries = emptyList(),
                        newBlocks = emptyList(),
                    )
                }

        val observables = primary + secondary
        // With nothing to send, one Unit is returned directly, since reduce over an empty concat
        // would complete without a value.
        if (observables.isEmpty()) {
            return Observable.just(Unit)
        }
        // concat subscribes to each bulk request only after the previous one completes, so batches
        // apply strictly in order and the first error stops the rest; reduce collapses all results
        // into one Unit.
        return Observable.concat(observables)
            .reduce { _, _ -> Unit }
            .toObservable()
    }

    /** Issues bulk updates; the first batch carries [initialGrants], the following ones [subsequentGrants]. */
    fun batchedUpdates(
        permissions: CollectionPermissionSet,
        initialGrants: NodeGrants,
        subsequentGrants: NodeGrants,
        updates: List<Profile.Change>,
    ): Observable<Unit> {
        // List map runs eagerly and in order, so the flag is true only for the first chunk: the
        // first request carries initialGrants and all later ones subsequentGrants.
        var isFirst = true
        val observables =
            updates
                .chunked(500)
                .map { chunk ->
                    val grants =
                        if (isFirst) {
                            isFirst = false
                            initialGrants
                        } else {
                            subsequentGrants
                        }
                    bulkUpdate(
                        permissions = permissions,
                        grants = listOf(grants),
                        newEntries = emptyList(),
                        updatedEntries = chunk,
                        deletedEntries = emptyList(),
                        newBlocks = emptyList(),
                    )
                }
        // There is no empty check here: with no updates, reduce completes without emitting.
        return Observable.concat(observables)
            .reduce { _, _ -> Unit }
            .toObservable()
    }

    /** Issues bulk updates that all carry the same grants. */
    fun batchedUpdates(
        permissions: CollectionPermissionSet,
        grants: List<NodeGrants>,
        updates: List<Profile.Change>,
    ): Observable<Unit> {
        // Every chunk of up to 500 changes is sent with the full grants list.
        val observables =
            updates
                .chunked(500)
                .map { chunk ->
                    bulkUpdate(
                        permissions = permissions,
                        grants = grants,
                        newEntries = emptyList(),
                        updatedEntries = chunk,
                        deletedEntries = emptyList(),
                        newBlocks = emptyList(),
                    )
                }
        // Chunks are sent one after another; with no updates nothing is emitted.
        return Observable.concat(observables)
            .reduce { _, _ -> Unit }
            .toObservable()
    }

    /** Makes a bulk server-side update of the given entries. */
    private fun bulkUpdate(
        permissions: CollectionPermissionSet,
        grants: List<NodeGrants>,
        newEntries: List<Profile.Extras>,
        updatedEntries: List<Profile.Change>,
        deletedEntries: List<Profile.Blob>,
        newBlocks: List<Profile.Limits.Attribute>,
    ): Observable<Unit> {
        // New entries, updated entries, deleted entries and new blocks go into the spans, ranges,
        // attributes and blocks fields respectively.
        val bulkUpdate =
            Profile.Limits.newBuilder()
                .addAllSpans(newEntries)
                .addAllRanges(updatedEntries)
                .addAllAttributes(deletedEntries)
                .addAllBlocks(newBlocks)
                .build()
        val request = Profile.newBuilder()
            .setFilter(RequestType.BULK_UPDATE)
            .setSignature(permissions.id.toByteString())
            .setConfig(bulkUpdate)
            .build()

        // This request form takes the permission set and grants first and the request third.
        return driveManager.request(permissions, grants, request) { }
    }
    //endregion

    //region User Management
    /** Retrieves the users a collection is shared with, through the grants of its root directory. */
    fun sharedUsers(collection: Collection): Observable<List<SharedUser>> =
        driveManager.directories.rootDirectoryForCollection(collection)
            .flatMap { directoryType ->
                if (directoryType !is DirectoryType.Genuine) {
                    // Only a genuine root directory has grants to read users from; any other
                    // directory type fails with INVALID_OPERATION.
                    throw DriveError(DriveError.Type.INVALID_OPERATION)
                }
                sharedUsers(directoryType.directory.entity, directoryType.directory.grants)
            }

    /** Retrieves the users an entity is shared with. */
    fun sharedUsers(
        entity: Entity,
        nodeGrants: NodeGrants?,
    ): Observable<List<SharedUser>> {
        // Without node grants, the users come from the permission set's LIST_USERS request
        // instead.
        if (nodeGrants == null) {
            return listUsers(entity.permissionSet)
        }

        // Grants are grouped by lowercased user ID, so a user with several grants or differently
        // cased IDs is fetched once; null grants give an empty map.
        val grantsByUser = nodeGrants.grants?.groupBy { it.userID.lowercase() } ?: emptyMap()
        // SharedUsersBuilder gets the fetched users together with the grouped grants, the entity
        // and the node grants.
        return UsersFetch(grantsByUser.map { it.key }).operation()
            .flatMap(SharedUsersBuilder(grantsByUser, entity, nodeGrants))
    }

    /** Retrieves the users of a collection permission set. */
    private fun listUsers(permissions: CollectionPermissionSet): Observable<List<SharedUser>> =
        driveManager.request(
            Profile.newBuilder()
                .setFilter(RequestType.LIST_USERS)
                .setSignature(permissions.id.toByteString())
                .build(),
            permissions,
            null,
            ListUserRolesChunks,
        ).flatMap(UserRolesOperation).map(SharedUsersMapper)

    /** Retrieves the user IDs and roles of a collection permission set. */
    private fun listUserRoles(
        permissions: CollectionPermissionSet,
    ): Observable<List<Pair<String, List<CollectionPermission.Type>>>> {
        val request =
            Profile.newBuilder()
                .setFilter(RequestType.LIST_USERS)
                .setSignature(permissions.id.toByteString())
                .build()

        // Each LIST_USERS entry becomes its user ID paired with its roles, each converted using
        // the entry's enabled flag.
        return driveManager.request(request, permissions, null) { it }
            .flatMap { response ->
                Observable.just(
                    response.usersList.map { entry ->
                        Pair(entry.userId, entry.rolesList.map { role -> role.toPermissionType(entry.isEnabled) })
                    }
                )
            }
    }

    /**
     * Computes the users of each ACL role of a node after applying the modified users, and fetches
     * the users that remain.
     */
    fun updatedGrantsAndPermissions(
        modifiedUsers: List<ModifiedSharedUser> = emptyList(),
        grants: NodeGrants,
        localUser: LocalUser,
    ): Observable<List<Pair<NodeAcl, Note?>>> {
        // The local user ID is lowercased before looking up the latest key version.
        val latestKeyVersion = grants.latestKeyVersion(localUser.userID.lowercase())
        // These local grants decide which roles the result may include.
        val localGrants =
            grants.grants
                .filter {
                    it.wrappedKey.version == latestKeyVersion &&
                        it.userID.lowercase() == localUser.userID.lowercase()
                }

        val promotions =
            modifiedUsers.filter {
                it is ModifiedSharedUser.Modify && it.newShareType < it.existingShareType
            }
        // True when every modification is a promotion, including when there are none.
        val onlyPromotions = promotions == modifiedUsers

        // Maps each ACL role currently on the node to its user IDs.
        val roleUserSet = grants.currentRoleUserSet()

        // Viewers are added explicitly when the node has no viewer role yet.
        val implicitViewers =
            if (roleUserSet.keys.contains(NodeGrants.ACLRole.VIEWER)) {
                emptyList()
            } else {
                // Only Modify users whose new share type includes VIEWER are put in the viewer
                // role; Share and Unshare entries are not.
                modifiedUsers.mapNotNull { user ->
                    if (user is ModifiedSharedUser.Modify &&
                        user.newShareType.aclRoles.contains(NodeGrants.ACLRole.VIEWER)
                    ) {
                        Pair(NodeGrants.ACLRole.VIEWER, user.userID)
                    } else {
                        null
                    }
                }
            }

        // For each existing role, Modify users not yet in it whose new type includes the role are
        // added; current users stay unless a Modify drops the role or an Unshare removes them, and
        // users with a Share entry or none stay. Example: READER users u1, u2 with u2 unshared and
        // u3 modified into a READER type give u3, u1.
        val roleUsers =
            roleUserSet
                .flatMap { (role, users) ->
                    val grantsToAdd =
                        modifiedUsers.mapNotNull { user ->
                            if (user is ModifiedSharedUser.Modify &&
                                !users.map { it.lowercase() }.contains(user.userID.lowercase()) &&
                                user.newShareType.aclRoles.contains(role)
                            ) {
                                user.userID
                            } else {
                                null
                            }
                        }
                    val withoutRemoves =
                        users.filter {
                            modifiedUsers.firstOrNull { mod -> mod.userID.lowercase() == it.lowercase() }
                                ?.let { mod ->
                                    when (mod) {
                                        is ModifiedSharedUser.Modify -> mod.newShareType.aclRoles.contains(role)
                                        is ModifiedSharedUser.Unshare -> false
                                        else -> true
                                    }
                                } ?: true
                        }
                    (grantsToAdd + withoutRemoves).map { user -> Pair(role, user) }
                }

        // Added users and implicit viewers are merged per role; a user can appear under several
        // roles.
        val usersByRole =
            (roleUsers + implicitViewers)
                .groupBy { it.first }
                .mapValues { it.value.map { pair -> pair.second } }

        // Each remaining user is fetched once, with IDs lowercased and duplicates removed.
        val userIDs = usersByRole.values.flatMap { users -> users.map { it.lowercase() } }.toSet()
        // Roles the local user holds no functionally equal grant for are filtered out unless the
        // change is promotions only; the mapper gets the users keyed by lowercased ID, the local
        // grants and this instance.
        return UsersFetch(userIDs.toList()).operation()
            .map { response: Responses.GetUsersResponse ->
                response.users.associateBy { it.userID.lowercase() }
            }
            .map(
                UpdatedGrantsAndPermissionsMapper(
                    usersByRole.filterKeys { role ->
                        onlyPromotions || localGrants.any { it.role.functionallyEquals(role) }
                    },
                    localGrants,
                    localUser,
                    onlyPromotions,
                    this,
                )
            )
    }

    /** Fetches the current users of each ACL role of a node. */
    fun refreshedGrantsAndPermissions(
        grants: NodeGrants,
        encryptor: EncryptorType,
    ): Observable<List<Pair<NodeAcl, Note>>> {
        // All current role holders of the node are fetched once each; RefreshedGrantsMapper
        // rebuilds the ACLs for them with the given encryptor.
        val roleUserSet = grants.currentRoleUserSet()
        val userIDs = roleUserSet.values.flatMap { users -> users.map { it.lowercase() } }.toSet()

        return UsersFetch(userIDs.toList()).operation()
            .map { response: Responses.GetUsersResponse ->
                response.users.associateBy { it.userID.lowercase() }
            }
            .map(RefreshedGrantsMapper(roleUserSet, this, encryptor))
    }

    /** Returns whether the specified user has an owner permission. */
    internal fun hasOwnerPermission(
        userID: String,
        usersAndRoles: List<Pair<String, List<CollectionPermission.Type>>>,
    ): Boolean =
        usersAndRoles
            .firstOrNull { it.first.lowercase() == userID.lowercase() }
            ?.second
            ?.contains(CollectionPermission.Type.OWNER)
            ?: false
    //endregion
}
