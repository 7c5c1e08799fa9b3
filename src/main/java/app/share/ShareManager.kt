/*
 * Keeps a pending list of sharing changes for one drive entity (a directory, file or link) and
 * sends it to the drive back end. Three size-one replay subjects hold the current shares, the
 * pending edits and the device contacts; the public observables expose them. The add, remove,
 * change and update methods each rebuild the pending list and re-emit it. saveChanges then sends
 * it in two phases: first modifications and unshares through modifyUsers, then new shares and
 * invites through sendShares. Drive errors are turned into ShareException values that carry a
 * ShareErrorType.
 */
package app.share

import app.recipient.RecipientStatus
import app.recipient.RecipientWrapper

import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

import android.content.ContentResolver

import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.DriveManager
import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.InviteRecipient
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.SharedUser
import com.mitanex.mitanex.model.drive.DirectoryType
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.managers.ContactsManager

/**
 * The presenter supplies bindLifecycle, which each subscription here is composed with, and
 * showMessage for user-facing notices.
 */
class ShareManager(
    private val presenter: SharingCallbacks,
    val entity: Entity,
    val options: AccessLevel
) {

    private val driveManager = DriveManager()
    private val contactsManager = ContactsManager()
    /**
     * Each subject replays only its latest list, so reading .value gives the current snapshot that
     * the list-editing methods copy and replace.
     */
    private val sharedUsersSubject: ReplaySubject<List<SharedUser>?> = ReplaySubject.createWithSize(1)
    private val modifiedUsersSubject: ReplaySubject<List<ModifiedSharedUser>?> = ReplaySubject.createWithSize(1)
    private val contactsSubject: ReplaySubject<List<Recipient>?> = ReplaySubject.createWithSize(1)

    val sharedUsers: Observable<List<SharedUser>?>
        get() = sharedUsersSubject

    val modifiedUsers: Observable<List<ModifiedSharedUser>?>
        get() = modifiedUsersSubject

    val contacts: Observable<List<Recipient>?>
        get() = contactsSubject

    class ShareException(val type: ShareErrorType) : Exception() {
        enum class ShareErrorType {
            MODIFY_FAILED,
            INVALID_FILE,
            INVALID_DIRECTORY,
            UNAUTHORIZED_MODIFY,
            MODIFY_OWNER,
            SHARE_FAILED,
            UNAUTHORIZED_SHARE,
            FAILED_DECRYPTION,
            UNSUPPORTED_VERSION,
            EXPIRED_DEVICE_KEY,
            FAILED
        }
    }

    /**
     * Seeding every subject with an empty list makes .value non-null from the start, so the "?:
     * return" guards below do not skip the first edit.
     */
    init {
        sharedUsersSubject.onNext(emptyList())
        modifiedUsersSubject.onNext(emptyList())
        contactsSubject.onNext(emptyList())
    }

    /**
     * A FILE or any other type besides DIRECTORY and LINK reaches the else branch, which throws at
     * call time instead of through the observable. Any emitted list replaces the shared users.
     */
    fun loadSharedUsers() {
        val observable = when (entity.type) {
            Entity.Type.DIRECTORY -> {
                driveManager.directories.directoryForEntity(entity)
                    .flatMap { dir -> driveManager.collections.sharedUsers(entity, dir.grants) }
            }

            // A link is resolved to the collection it points at, and the shared users are read
            // from that collection rather than from a directory's grants.
            Entity.Type.LINK ->
                driveManager.links.linkForEntity(entity)
                    .flatMap { link -> driveManager.collections.collectionForID(link.linkedCollectionID) }
                    .flatMap { col -> driveManager.collections.sharedUsers(col) }

            else -> throw ShareException(ShareException.ShareErrorType.FAILED)

        }
        observable.compose(presenter.bindLifecycle()).subscribe {
            sharedUsersSubject.onNext(it)
        }
    }


    // MARK: - Modify Users

    fun modifyUsers(modifiedUsers: List<ModifiedSharedUser>): Observable<Unit> {
        // An empty list completes at once with a single Unit, so saveChanges can always chain
        // sendShares after it.
        if (modifiedUsers.isEmpty()) { return Observable.just(Unit) }
        return when (entity.type) {
            Entity.Type.DIRECTORY -> {
                driveManager.directories.directoryForEntity(entity)
                    .flatMap { dir ->
                        driveManager.directories.rekeyACLRoles(modifiedUsers, dir)
                    }
            }

            // This throws while the observable is being built, so the caller gets the exception
            // directly and the onErrorReturn mapping below does not see it.
            Entity.Type.FILE -> throw ShareException(ShareException.ShareErrorType.INVALID_FILE)

            Entity.Type.LINK -> {
                driveManager.links.linkForEntity(entity)
                    .flatMap { link -> driveManager.collections.collectionForID(link.linkedCollectionID) }
                    .flatMap { collection ->
                        driveManager.directories.rootDirectoryForCollection(collection)
                            .flatMap dir1@{ directoryType ->
                                if (directoryType !is DirectoryType.Genuine)
                                    // Only a genuine root directory can be rekeyed. Other
                                    // DirectoryType values fail, and since INVALID_DIRECTORY is
                                    // not a DriveError, the handler below re-throws it unchanged.
                                    throw ShareException(ShareException.ShareErrorType.INVALID_DIRECTORY)
                                val directory = directoryType.directory
                                // The directory's permission level picks the rekey method:
                                // collection-level permissions are rekeyed on the whole
                                // collection, node-level ones on the directory's ACL.
                                when (directory.permissionLevel) {
                                    is Entity.PermissionLevel.Collection ->
                                        driveManager.collections.rekeyPermissionsV1(modifiedUsers, collection)
                                    is Entity.PermissionLevel.Node ->
                                        driveManager.directories.rekeyACLRoles(modifiedUsers, directory)
                                }
                            }
                    }
            }
        }.onErrorReturn { error ->
            when (error) {
                is DriveError -> {
                    // The onErrorReturn handler never returns a value; every branch throws, so it
                    // only translates errors. For example, a DriveError of type CONFLICT comes out
                    // as ShareException(MODIFY_OWNER).
                    when (error.type) {
                        DriveError.Type.INSUFFICIENT_PERMISSIONS -> throw ShareException(
                            ShareException.ShareErrorType.UNAUTHORIZED_MODIFY
                        )
                        DriveError.Type.CONFLICT -> throw ShareException(ShareException.ShareErrorType.MODIFY_OWNER)
                        else -> throw ShareException(ShareException.ShareErrorType.MODIFY_FAILED)
                    }
                }
                else -> throw error
            }
        }
    }

    fun changeShareType(user: SharedUser, type: ShareType?) {
        // Builds the pending list without any entry for this user, matched by userID ignoring
        // case, so each user has at most one pending change.
        val existingIndex = this.modifiedUsersSubject.value?.filterNot {
            it.userID.lowercase() == user.user.userID.lowercase()
        } ?: return
        if (type != null) {
            val newModifiedUser = ModifiedSharedUser.Modify(user.user, user.shareType, type)
            // Picking the type the user already has drops the pending entry instead of recording a
            // change. For example, if the share is EDIT_AND_SHARE and EDIT_AND_SHARE is chosen
            // again, the user just leaves the list, which undoes an earlier change.
            if (newModifiedUser.existingShareType != newModifiedUser.newShareType) {
                modifiedUsersSubject.onNext(existingIndex + newModifiedUser)
            } else {
                modifiedUsersSubject.onNext(existingIndex)
            }
        } else {
            // A null type means the user should lose access, recorded as an Unshare that replaces
            // any earlier pending change.
            val newUnsharedUser = ModifiedSharedUser.Unshare(user.user)
            modifiedUsersSubject.onNext(existingIndex + newUnsharedUser)
        }
    }

    // MARK: - Add Users

    fun addRecipient(recipient: Recipient) {
        val recipientWrapper = RecipientWrapper(recipient, RecipientStatus.PENDING)

        // Check duplicates in current modified list
        if (modifiedUsersSubject.value?.any {
                // The recipient's email is compared, ignoring case, with the userID of the pending
                // entries; a match stops the lookup before any network call.
                it.userID.lowercase() == recipientWrapper.recipient.email.lowercase()
            } == true) {
            return
        }

        // The lookup is resubscribed up to three more times on error before it fails.
        fetchUserForRecipient(recipientWrapper)
            .retry(3)
            .compose(presenter.bindLifecycle())
            .subscribe { modifiedUser ->
                // Check duplicate against current shares
                val isAlreadyShared = sharedUsersSubject.value?.any { shared ->
                    shared.user.userID.lowercase() == recipient.email.lowercase()
                } == true

                // The recipient is checked against the current shares only after the lookup
                // returns, by comparing email and userID without case.
                if (isAlreadyShared) {
                    presenter.showMessage("This folder is already shared with ${recipient.displayName ?: recipient.email}.")
                    return@subscribe
                }

                // This removes any pending entry whose userID matches the recipient's identifier,
                // then appends the new one. That keeps one entry per recipient if two lookups
                // finish close together.
                val currentModified = modifiedUsersSubject.value?.filter {
                    it.userID.lowercase() != recipientWrapper.recipient.identifier.lowercase()
                }?.toMutableList() ?: return@subscribe
                currentModified.add(modifiedUser)

                modifiedUsersSubject.onNext(currentModified)
            }
    }

    private fun fetchUserForRecipient(recipientWrapper: RecipientWrapper): Observable<ModifiedSharedUser> {
        return UsersFetch(listOf(recipientWrapper.recipient.email))
            .operation()
            .map { fetchResult ->
                when {
                    // Exactly one matching account gives a Share of that user. Zero or several
                    // matches give an Invite by email. Both start at EDIT_AND_SHARE.
                    fetchResult.users.size == 1 ->
                        ModifiedSharedUser.Share(fetchResult.users.first(), ShareType.EDIT_AND_SHARE)
                    else ->
                        ModifiedSharedUser.Invite(recipientWrapper.recipient.email, ShareType.EDIT_AND_SHARE)
                }
            }
    }

    /**
     * Removes every pending entry whose userID equals the email, ignoring case; with no match the
     * same list is emitted again.
     */
    fun removeUserByEmail(email: String) {
        val filtered = modifiedUsersSubject.value?.toMutableList()?.filterNot {
            it.userID.lowercase() == email.lowercase()
        } ?: return
        modifiedUsersSubject.onNext(filtered)
    }

    fun updateShareType(userID: String, shareType: ShareType) {
        // The userID must already be in the pending list: first throws NoSuchElementException when
        // nothing matches, and the elvis only covers a null list.
        val user = modifiedUsersSubject.value?.first {
            it.userID.lowercase() == userID.lowercase()
        } ?: return

        val filteredUsers = modifiedUsersSubject.value?.filter {
            it.userID.lowercase() != user.userID.lowercase()
        } ?: emptyList()

        // Only Invite and Share entries can change type here. Modify and Unshare entries make the
        // method return without emitting.
        val newUser = when (user) {
            is ModifiedSharedUser.Invite -> {
                ModifiedSharedUser.Invite(user.email, shareType)
            }
            is ModifiedSharedUser.Share -> {
                ModifiedSharedUser.Share(user.user, shareType)
            }
            else -> return
        }
        modifiedUsersSubject.onNext(filteredUsers + newUser)
    }


    // MARK: - Save Changes

    fun saveChanges(): Observable<Unit> {

        // Only Modify and Unshare entries go to modifyUsers, so existing access is changed or
        // revoked before new access is granted.
        val modifications = modifiedUsersSubject.value?.filter {
            it is ModifiedSharedUser.Modify || it is ModifiedSharedUser.Unshare
        } ?: emptyList()
        return modifyUsers(modifications).flatMap {
            // The pending list is read again when the first phase finishes, not when saveChanges
            // is called, so edits made in between are included.
            val sharing = modifiedUsersSubject.value ?: emptyList()
            sendShares(sharing.filter {
                it is ModifiedSharedUser.Share || it is ModifiedSharedUser.Invite
            })
        }
    }

    fun sendShares(recipients: List<ModifiedSharedUser>): Observable<Unit> {
        // An empty list completes with a single Unit without contacting the drive.
        if (recipients.isEmpty()) { return Observable.just(Unit) }
        // Invites become InviteRecipient values keyed by email, while Share entries pass through
        // as they are. Any other kind of entry in the list is dropped by both filters.
        val inviteRecipients = recipients.mapNotNull {
            when (it) {
                is ModifiedSharedUser.Invite -> InviteRecipient(
                    email = it.email,
                    shareType = it.shareType
                )

                else -> null
            }
        }
        // As in modifyUsers, the error handler always throws. Drive error types are mapped to
        // share error types, unknown drive errors become SHARE_FAILED, and other exceptions pass
        // through.
        return shareEntity(
            recipients.filterIsInstance<ModifiedSharedUser.Share>(),
            inviteRecipients
        ).onErrorReturn { error ->
            when (error) {
                is DriveError -> when (error.type) {
                    DriveError.Type.FAILED_DECRYPTION -> throw ShareException(
                        ShareException.ShareErrorType.FAILED_DECRYPTION
                    )
                    DriveError.Type.UNSUPPORTED_VERSION -> throw ShareException(
                        ShareException.ShareErrorType.UNSUPPORTED_VERSION
                    )
                    DriveError.Type.EXPIRED_DEVICE_KEY -> throw ShareException(
                        ShareException.ShareErrorType.EXPIRED_DEVICE_KEY
                    )
                    DriveError.Type.INSUFFICIENT_PERMISSIONS -> throw ShareException(
                        ShareException.ShareErrorType.UNAUTHORIZED_SHARE
                    )
                    else -> throw ShareException(ShareException.ShareErrorType.SHARE_FAILED)
                }

                else -> throw error
            }
        }
    }

    private fun shareEntity(
        shares: List<ModifiedSharedUser>,
        invites: List<InviteRecipient>
    ): Observable<Unit> {
        // The entity type picks how sharing happens; links share through the collection they point
        // at.
        return when (entity.type) {
            Entity.Type.DIRECTORY ->
                shareDirectory(entity, shares, invites)

            Entity.Type.FILE ->
                shareFile(entity, shares, invites)

            Entity.Type.LINK -> {
                // The map back to the collection lets the next step send invites for the same
                // collection after share completes. The entity id is null, so the invites target
                // only the collection.
                driveManager.links.linkForEntity(entity)
                    .flatMap { link -> driveManager.collections.collectionForID(link.linkedCollectionID) }
                    .flatMap { collection ->
                        driveManager.collections.share(collection, shares).map { collection }
                    }
                    .flatMap { collection ->
                        driveManager.collections.sendInvites(invites, collection.id, null)
                    }

            }
        }
    }

    private fun shareDirectory(
        entity: Entity,
        shares: List<ModifiedSharedUser>,
        invites: List<InviteRecipient>
    ): Observable<Unit> {
        // Refuses anything that is not a directory, as an error emission rather than a thrown
        // exception.
        if (entity.type != Entity.Type.DIRECTORY) {
            return Observable.error(ShareException(ShareException.ShareErrorType.SHARE_FAILED))
        }
        // A directory with the default permission set has no sharing container yet. One is created
        // from the directory and upgraded before users are added, and invites go to the new
        // collection's id.
        if (entity.permissionSet.isDefault) {
            return driveManager.directories.directoryForEntity(entity)
                .flatMap { directory ->
                    driveManager.collections.createFromDirectory(directory)
                }
                .flatMap { collection ->
                    driveManager.collections.upgraded(collection)
                }
                .flatMap { collection ->
                    driveManager.collections.share(collection, shares).map { collection }
                }
                .flatMap { collection ->
                    driveManager.collections.sendInvites(invites, collection.id, null)
                }
        } else {
            return driveManager.directories.directoryForEntity(entity)
                .flatMap { directory ->
                    when (directory.permissionLevel) {
                        is Entity.PermissionLevel.Collection -> {
                            // A directory with collection-level permissions is upgraded at the
                            // collection level and then converted to an ACL node, so users are
                            // always added to an ACL.
                            driveManager.collections.upgradeCollectionForEntity(entity)
                                .flatMap {
                                    driveManager.directories.upgradedToACL(entity)
                                }
                                .flatMap { directory ->
                                    driveManager.directories.addUsersToACL(shares, directory)
                                        .map { directory }
                                }
                        }

                        is Entity.PermissionLevel.Node -> {
                            // A node-level directory that is already an ACL node is used as is;
                            // otherwise it is converted first.
                            if (directory.isACLNode()) {
                                Observable.just(directory)
                            } else {
                                driveManager.directories.upgradedToACL(entity)
                            }
                                .flatMap { directory ->
                                    driveManager.directories.addUsersToACL(shares, directory)
                                        .map { directory }
                                }
                        }
                    }
                }
                .flatMap { directory ->
                    driveManager.collections.sendInvites(
                        invites,
                        directory.entity.permissionSet.id,
                        directory.entity.id
                    )
                }
        }
    }

    /**
     * Files are shared only through their own ACL: a default permission set or a collection-level
     * permission fails with SHARE_FAILED.
     */
    private fun shareFile(
        entity: Entity,
        shares: List<ModifiedSharedUser>,
        invites: List<InviteRecipient>
    ): Observable<Unit> {
        if (entity.type != Entity.Type.FILE || entity.permissionSet.isDefault) {
            return Observable.error(ShareException(ShareException.ShareErrorType.SHARE_FAILED))
        }
        return driveManager.files.fileForEntityInDirectory(entity, null)
            .flatMap { file ->
                when (file.permissionLevel) {
                    is Entity.PermissionLevel.Collection ->
                        throw ShareException(ShareException.ShareErrorType.SHARE_FAILED)

                    is Entity.PermissionLevel.Node -> {
                        // Same as for directories: reuse an existing ACL node or convert the file,
                        // add the users, and pass the file on so invites use its permission set id
                        // and entity id.
                        if (file.isACLNode) {
                            Observable.just(file)
                        } else {
                            driveManager.files.upgradedToACL(entity)
                        }
                            .flatMap { file ->
                                driveManager.files.addUsersToACL(shares, file)
                                    .map { file }
                            }
                    }
                }
            }
            .flatMap { file ->
                driveManager.collections.sendInvites(invites, file.entity.permissionSet.id, file.entity.id)
            }
    }


    /**
     * The error callback is empty, so a failed contact load is ignored and the subject keeps its
     * last list, which starts out empty.
     */
    fun loadContacts(contentResolver: ContentResolver, grouped: Boolean) {
        contactsManager.getContacts(contentResolver, grouped)
            .compose(presenter.bindLifecycle())
            .subscribe(
                { this.contactsSubject.onNext(it) },
                {}
            )
    }
}
