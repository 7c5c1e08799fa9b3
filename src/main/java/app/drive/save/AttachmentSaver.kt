/*
 * Saves the data behind a content URI as a file in a Drive location, and supplies a default
 * location. getDefaultDirectory turns the default collection into a directory entity.
 * saveAttachment first resolves the chosen entity to a Directory. A directory entity is used
 * directly, and a link goes through its linked collection's root. It then loads the content
 * through the ContentResolver and saves it under its trimmed display name. The saved File is
 * discarded, so callers only see Unit, completion or an error.
 */
package app.drive.save

import android.content.ContentResolver
import android.net.Uri
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.DriveManager
import com.mitanex.mitanex.api.operations.storage.ContentLoad
import com.mitanex.mitanex.api.operations.storage.ContentLoadResult
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionType
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.DirectoryType
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.File
import io.reactivex.Observable

class AttachmentSaver(
    private val savePresenter: SavePresenter,
    private val attachmentName: String,
    private val attachmentUri: Uri
) {
    private val driveManager = DriveManager()

    /**
     * Emits the default collection as a DIRECTORY entity whose ID is the collection's root
     * directory ID; a non-flat collection makes the mapper throw, which ends the stream with
     * INVALID_RESULT.
     */
    fun getDefaultDirectory(): Observable<Entity> = driveManager.collections.defaultCollection(true)
        .map { CollectionToEntityMapper.toEntity(it) }

    fun saveAttachment(contentResolver: ContentResolver, location: Entity): Observable<Unit> {
        val saveDirectories = when (location.type) {
            // A file can't hold another file, so the stream fails at once with INVALID_OPERATION
            // and no content is loaded.
            Entity.Type.FILE -> return Observable.error(DriveError(DriveError.Type.INVALID_OPERATION))
            Entity.Type.DIRECTORY -> driveManager.directories.directoryForEntity(location)
            // A link is followed to the collection it points at and then to that collection's
            // root; a reconstructed root throws INVALID_OPERATION inside the map, ending the
            // stream with that error.
            Entity.Type.LINK -> driveManager.links.linkForEntity(location)
                .flatMap {
                    driveManager.collections.collectionForID(it.linkedCollectionID)
                }
                .flatMap { collection: Collection ->
                    driveManager.directories.rootDirectoryForCollection(collection)
                        .map {
                            DirectoryTypeResolver.resolveDirectory(it)
                        }
                }
        }

        // Every directory emitted upstream starts its own content load, and each load result is
        // then saved into the directory it was paired with.
        return saveDirectories
            .flatMap { saveLocation ->
                ContentLoad(attachmentUri, contentResolver)
                    .operation()
                    .map {
                        // Pairing carries the resolved directory alongside the load result so the
                        // next flatMap can pass both to the save call.
                        LoadResultPairer(saveLocation).pairWithDirectory(it)
                    }
            }
            .flatMap { (result, directory) ->
                driveManager.files.save(result.data, result.displayName.trim(), directory!!)
            }
            .map {
                // The saved File is dropped here, so each successful save emits one Unit.
                FileSaveIgnorer.onFileSaved(it)
            }
    }

    private class LoadResultPairer(private val directory: Directory) {
        fun pairWithDirectory(result: ContentLoadResult): Pair<ContentLoadResult, Directory> = Pair(result, directory)
    }

    private object FileSaveIgnorer {
        fun onFileSaved(file: File) {
            // ignore
        }
    }

    private object DirectoryTypeResolver {
        /**
         * Only a Genuine directory is a valid save target; a Reconstructed one fails the save with
         * INVALID_OPERATION.
         */
        fun resolveDirectory(directoryType: DirectoryType): Directory {
            return when (directoryType) {
                is DirectoryType.Genuine -> directoryType.directory
                is DirectoryType.Reconstructed -> throw DriveError(DriveError.Type.INVALID_OPERATION)
            }
        }
    }

    private object CollectionToEntityMapper {
        fun toEntity(defaultCollection: Collection): Entity {
            // The negated type check smart-casts collectionType to Flat in the else branch, which
            // is what makes rootDirectoryID reachable.
            when (val collectionType: CollectionType = defaultCollection.type) {
                !is CollectionType.Flat -> throw DriveError(DriveError.Type.INVALID_RESULT)
                else -> {
                    return Entity(
                        collectionType.rootDirectoryID,
                        Entity.Type.DIRECTORY,
                        defaultCollection.permissions,
                        defaultCollection.name
                    )
                }
            }
        }
    }
}
