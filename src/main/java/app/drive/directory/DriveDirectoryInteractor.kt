/*
 * Works out which drive directory a screen shows from a navigation mode, keeps that result in a
 * one-slot replay subject, and sends listing, upload and entity edits through its own
 * DriveManager. Building the object starts the directory lookup. connect() then links the manager
 * and calls reload, which fetches the directory again, stores it, and pushes its presentable
 * entities to the presenter's scheduler. Most operations read the stored directory with take(1),
 * so they wait until the first lookup has emitted. Errors in the constructor and in reload go to
 * presenter.showLoadFailure and the logger, while methods that return an Observable leave errors
 * to their subscriber.
 */
package app.drive.directory

import android.content.ContentResolver
import android.net.Uri
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.DriveManager
import com.mitanex.mitanex.api.operations.storage.ContentLoad
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionType
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.DirectoryType
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.File
import com.mitanex.mitanex.model.drive.Link
import com.mitanex.mitanex.model.drive.PresentableEntity
import logging.Logger
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

class DriveDirectoryInteractor(val presenter: DriveDirectoryPresenter,
                               directoryMode: DirectoryNavigator.DirectoryMode) {

    /**
     * Each interactor creates and owns one DriveManager, and connect() and disconnect() bracket
     * its use.
     */
    private val driveManager = DriveManager()

    /**
     * The size-1 replay makes a late subscriber get the latest entity list at once, and only that
     * one list.
     */
    private val entitiesSubject = ReplaySubject.createWithSize<List<PresentableEntity>>(1)

    /**
     * Callers get the subject typed as a plain Observable, so only this class can push lists into
     * it.
     */
    val entities: Observable<List<PresentableEntity>>
        get () = entitiesSubject

    /**
     * Holds the resolved directory, and each operation reads the latest value with take(1). If the
     * lookup in init fails, nothing is ever stored here, and operations that wait on it stay
     * pending.
     */
    private val directoryTypeSubject = ReplaySubject.createWithSize<DirectoryType>(1)

    /**
     * The lookup starts as soon as the object is built, and its result is stored on the
     * presenter's scheduler.
     */
    init {
        resolveDirectory(directoryMode)
            .observeOn(presenter.scheduler())
            .subscribe({ directoryType ->
                directoryTypeSubject.onNext(directoryType)
            }) { error ->
                presenter.showLoadFailure(error)
                Logger.logError(error, "Error in directoryType subscription in DriveDirectoryInteractor")
            }
    }

    fun connect() {
        driveManager.connect()
        // reload reads the directory subject with take(1), so loading entities only starts once
        // the lookup in init has stored a directory.
        reload()
    }

    fun disconnect() {
        driveManager.disconnect()
    }

    /**
     * Each mode yields a DirectoryType. LinkEntityMode follows link, then linked collection, then
     * that collection's root. CollectionMode takes the root directly. DirectoryEntityMode wraps
     * the fetched directory as Genuine. RootMode uses the default collection.
     */
    private fun resolveDirectory(directoryMode: DirectoryNavigator.DirectoryMode): Observable<DirectoryType> {

        return when (directoryMode) {

            is DirectoryNavigator.DirectoryMode.LinkEntityMode -> {
                this.driveManager.links.linkForEntity(directoryMode.entity)
                    .flatMap {
                        this.driveManager.collections.collectionForID(it.linkedCollectionID)
                    }
                    .flatMap { collection ->
                        this.driveManager.directories.rootDirectoryForCollection(collection)
                    }
            }

            is DirectoryNavigator.DirectoryMode.CollectionMode -> {
                this.driveManager.directories.rootDirectoryForCollection(directoryMode.collection)
            }

            is DirectoryNavigator.DirectoryMode.DirectoryEntityMode -> {
                this.directoryForEntity(directoryMode.entity)
                    .map {
                        // The cast widens the element type to DirectoryType, so this branch
                        // matches the Observable<DirectoryType> type of the other branches.
                        DirectoryType.Genuine(it) as DirectoryType
                    }
            }

            is DirectoryNavigator.DirectoryMode.RootMode -> {
                // retry(3) subscribes again up to three more times, so there are four attempts in
                // total before the error reaches the handler in init.
                this.driveManager.collections.defaultCollection(true)
                    .retry(3)
                    .flatMap { defaultCollection ->
                        this.driveManager.directories.rootDirectoryForCollection(defaultCollection)
                    }
            }
        }
    }

    /**
     * Only a Flat collection converts. The entity takes the collection's root directory ID, the
     * DIRECTORY type, the collection's permissions and its name.
     */
    private fun entityOfCollection(collection: Collection): Entity {

        if (collection.type is CollectionType.Flat) {
            return Entity(
                collection.type.rootDirectoryID,
                Entity.Type.DIRECTORY,
                collection.permissions,
                collection.name
            )
        } else {
            // Any other collection type throws here. Inside the map in observeCollectionEntity,
            // this throw ends that stream with onError.
            throw DriveError(DriveError.Type.INVALID_RESULT)
        }
    }

    /**
     * A Genuine directory is emitted once. A Reconstructed one completes without emitting, so
     * subscribers must handle a stream that is empty.
     */
    fun getCurrentDirectory(): Observable<Directory?> {
        return directoryTypeSubject
            .take(1)
            .flatMap { directoryType ->
                when (directoryType) {
                    is DirectoryType.Genuine -> Observable.just(directoryType.directory)
                    else -> Observable.empty<Directory?>()
                }
            }
    }

    // Change directory - Connect
    fun subscribeToDirectory() : Observable<Unit> {
        // Only a Genuine directory has an entity to subscribe to. A Reconstructed one completes at
        // once with no items.
        return directoryTypeSubject.take(1).flatMap { directoryType ->
            when (directoryType) {
                is DirectoryType.Genuine -> {
                    this.driveManager.directories.subscribeToDirectory(directoryType.directory.entity)
                }
                is DirectoryType.Reconstructed -> {
                    return@flatMap Observable.empty<Unit>()
                }
            }
        }
    }

    // Reload
    fun reload() {
        // take(1) reads the stored directory, so the onNext below cannot loop back into this
        // chain. A Genuine directory is fetched again by its entity to get fresh contents, while a
        // Reconstructed one is reused as it is.
        directoryTypeSubject.take(1)
            .flatMap { directoryType ->
                when (directoryType) {
                    is DirectoryType.Genuine -> {
                        return@flatMap this.directoryForEntity(directoryType.directory.entity)
                            .map {
                                DirectoryType.Genuine(it) as DirectoryType
                            }
                    }
                    is DirectoryType.Reconstructed -> {
                        return@flatMap Observable.just(directoryType)
                    }
                }
            }
            .doOnNext { directoryType ->
                this.directoryTypeSubject.onNext(directoryType)
            }
            .flatMap { directoryType ->
                this.driveManager.directories.presentableEntities(directoryType)
            }
            .observeOn(this.presenter.scheduler())
            .subscribe({ entities ->
                this.entitiesSubject.onNext(entities)
            }) { error ->
                this.presenter.showLoadFailure(error)
                Logger.logError(error, "Error in reload subscription in DriveDirectoryInteractor")
            }
    }

    // Save Files
    fun saveFiles(fileUris: List<Uri>) {
        // observeOn comes before take, so uploadFiles runs on the presenter's scheduler.
        this.directoryTypeSubject
            .observeOn(this.presenter.scheduler())
            .take(1)
            .subscribe {
                // Uploads need a real parent entity. For a Reconstructed directory the request is
                // only logged and dropped.
                if (it is DirectoryType.Genuine) {
                    this.presenter.uploadFiles(it.directory.entity, fileUris)
                } else {
                    Logger.log("Invalid DirectoryType")
                }
            }
    }

    // Create Directory
    fun createDirectory(name: String): Observable<Unit> {
        // The name is trimmed before it is sent. The created Directory is turned into Unit by the
        // final map, and a Reconstructed parent fails with ReconstructedDirectoryException.
        return directoryTypeSubject.take(1).flatMap {
            when (it) {
                is DirectoryType.Genuine -> {
                    return@flatMap this.driveManager.directories.createDirectory(
                        name.trim(),
                        it.directory
                    )
                }
                is DirectoryType.Reconstructed -> {
                    return@flatMap Observable.error<Directory>(ReconstructedDirectoryException())
                }
            }
        }.map { _ -> }
    }

    // Delete Entity
    fun deleteEntity(entity: Entity): Observable<Unit> {
        // The delete path is chosen by entity type. Each path first fetches the full object
        // (directory, file or link) and then deletes it.
        return when (entity.type) {
            Entity.Type.DIRECTORY -> {
                directoryForEntity(entity).flatMap { directory ->
                    return@flatMap this.deleteDirectory(directory)
                }
            }
            Entity.Type.FILE -> {
                // The file is looked up with a null directory, so no parent needs to be known for
                // deletion.
                fileForEntityInDirectory(entity, null).flatMap { file ->
                    return@flatMap this.deleteFile(file)
                }
            }
            Entity.Type.LINK -> {
                this.driveManager.links.linkForEntity(entity).flatMap { link ->
                    return@flatMap this.driveManager.links.deleteLink(link)
                }
            }
        }
    }

    // Rename Entity
    fun renameEntity(entity: Entity, newName: String): Observable<Unit> {

        // Trimmed once and shared by all three branches; for example "  notes " becomes "notes".
        val trimmedNewName = newName.trim()

        // Renaming needs the current directory as the parent. The throw inside map becomes
        // onError, so nothing is renamed in a Reconstructed directory.
        return directoryTypeSubject
            .take(1)
            .map { directoryType ->
                when (directoryType) {
                    is DirectoryType.Genuine -> directoryType.directory
                    is DirectoryType.Reconstructed -> throw ReconstructedDirectoryException()
                }
            }
            .flatMap { directory ->
                return@flatMap when (entity.type) {
                    Entity.Type.DIRECTORY -> {
                        directoryForEntity(entity).flatMap { entityDirectory ->
                            return@flatMap this.driveManager.directories.renameDirectory(entityDirectory, directory, trimmedNewName)
                        }
                    }
                    Entity.Type.FILE -> {
                        fileForEntityInDirectory(entity, directory).flatMap { entityFile ->
                            return@flatMap this.driveManager.files.renameFile(entityFile, directory, trimmedNewName)
                        }
                    }
                    Entity.Type.LINK -> {
                        this.driveManager.links.linkForEntity(entity).flatMap { link ->
                            return@flatMap this.driveManager.links.renameLink(link, directory, trimmedNewName)
                        }
                    }
                }
            }
    }

    // Move Entity
    fun moveEntity(entity: Entity, targetDirectoryEntity: Entity): Observable<Unit> {

        // targetDirectoryEntity is always resolved with directoryForEntity, so for every entity
        // type the target must be a directory entity.
        return when (entity.type) {

            Entity.Type.DIRECTORY -> {
               // The source and target are fetched one after the other, then paired so that
               // moveDirectory gets both.
               directoryForEntity(entity)
                   .flatMap { directoryToMove ->
                       return@flatMap directoryForEntity(targetDirectoryEntity)
                           .map { targetDirectory ->
                               Pair(directoryToMove, targetDirectory)
                           }
                   }
                   .flatMap { (directoryToMove, targetDirectory) ->
                       this.driveManager.directories.moveDirectory(directoryToMove, targetDirectory)
                   }
            }

            Entity.Type.FILE -> {
                // The file is looked up with a null directory, as in deleteEntity.
                this.driveManager.files.fileForEntityInDirectory(entity, null)
                    .flatMap { fileToMove ->
                        return@flatMap directoryForEntity(targetDirectoryEntity)
                            .map { targetDirectory ->
                                Pair(fileToMove, targetDirectory)
                            }
                    }
                    .flatMap { (fileToMove, targetDirectory) ->
                        return@flatMap this.driveManager.files.moveFile(fileToMove, targetDirectory)
                    }
            }

            Entity.Type.LINK -> {
                this.driveManager.links.linkForEntity(entity)
                    .flatMap { linkToMove ->
                        return@flatMap this.directoryForEntity(targetDirectoryEntity)
                            .flatMap { targetDirectory ->
                                return@flatMap this.driveManager.links.moveLink(linkToMove, targetDirectory)
                            }
                    }
            }
        }
    }

    // Save Attachments
    fun saveAttachments(contentResolver: ContentResolver, location: Entity, attachmentUris: List<Uri>): Observable<Unit> {

        // An empty URI list fails at once with NOT_FOUND, before any directory lookup.
        if (attachmentUris.isEmpty()) {
            return Observable.error(DriveError(DriveError.Type.NOT_FOUND))
        }

        // Picks the directory to save into. A DIRECTORY entity is fetched directly. A LINK goes
        // through its linked collection to that collection's root, and fails with
        // INVALID_OPERATION if that root is Reconstructed.
        val saveDirectory: Observable<Directory> = when(location.type) {

            Entity.Type.DIRECTORY -> {
                this.directoryForEntity(location)
            }
            Entity.Type.LINK -> {
                this.driveManager.links.linkForEntity(location)
                    .flatMap { location ->
                        return@flatMap this.driveManager.collections.collectionForID(location.linkedCollectionID)
                    }
                    .flatMap { collection ->
                        return@flatMap this.driveManager.directories.rootDirectoryForCollection(collection)
                            .map { directoryType ->
                                when (directoryType) {
                                    is DirectoryType.Genuine -> directoryType.directory
                                    is DirectoryType.Reconstructed -> throw DriveError(DriveError.Type.INVALID_OPERATION)
                                }
                            }
                    }

            }
            Entity.Type.FILE -> {
                // A file cannot hold attachments, so this returns from the whole function with an
                // error.
                return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
            }
        }

        // For each URI, a ContentLoad reads its data and display name, and the trimmed name and
        // data are saved into the chosen directory.
        return saveDirectory.flatMap { directory ->

            var saveObservables = arrayListOf<Observable<File>>()
            attachmentUris.forEach { filePath ->
                val saveObservable = ContentLoad(filePath, contentResolver).operation()
                    .flatMap { contentLoadResult ->
                        return@flatMap this.driveManager.files.save(
                            contentLoadResult.data,
                            contentLoadResult.displayName.trim(),
                            directory
                        )
                    }
                saveObservables.add(saveObservable)
            }
            // zip subscribes to every save and emits a single Unit once each has emitted a File.
            // An error from any one load or save fails the whole result.
            return@flatMap Observable.zip(saveObservables) {
                return@zip
            }
        }

    }

    // Fetch Directory From Entity
    private fun directoryForEntity(entity: Entity): Observable<Directory> {
        // The delete, move, rename and save paths all fetch directories through this method.
        return driveManager.directories.directoryForEntity(entity)
    }

    private fun linkForEntity(entity: Entity): Observable<Link> {
        return driveManager.links.linkForEntity(entity)
    }

    fun fileForEntityInDirectory(entity: Entity, directory: Directory?): Observable<File> {
        return driveManager.files.fileForEntityInDirectory(entity, directory)
    }

    private fun deleteFile(file: File) : Observable<Unit> {
        return driveManager.files.deleteFile(file)
    }

    private fun deleteDirectory(directory: Directory): Observable<Unit> {
        return driveManager.directories.deleteDirectory(directory)
    }

    private fun deleteLink(link: Link): Observable<Unit> {
        return driveManager.links.deleteLink(link)
    }

    // Observe Collections
    fun observeCollectionEntity(entity: Entity): Observable<Entity> {
        // Watches the collection for the entity's permission set and turns each emission into a
        // directory entity through entityOfCollection. A collection that is not Flat ends the
        // stream with INVALID_RESULT.
        return driveManager.collections.collection(entity.permissionSet)
            .map {
                this.entityOfCollection(it)
            }
    }

    /**
     * Raised as an onError value when create or rename targets a Reconstructed directory.
     */
    class ReconstructedDirectoryException: Error("Invalid operation in a reconstructed directory.")
}
