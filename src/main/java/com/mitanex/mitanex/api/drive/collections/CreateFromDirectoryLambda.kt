/*
 * Creates a collection from a directory. It gets the current user's encryptor for the directory,
 * finds the directory's node in the snapshot and builds an incomplete collection profile rooted at
 * that node. It then sends an INIT request under a new ID, looks the new collection up by that ID
 * and rekeys the entity with the profile's reader key. Failures before the request are returned as
 * error Observables rather than thrown.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.Snapshot
import com.mitanex.mitanex.api.drive.SnapshotNode
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import app.proto.Permission
import app.proto.Profile as Request
import app.proto.RequestType

class CreateFromDirectoryLambda(
    private val directory: Directory,
    private val entity: Entity,
    private val collections: Collections
) : (Snapshot) -> ObservableSource<Collection> {
    override fun invoke(snapshot: Snapshot): ObservableSource<Collection> {
        val localUser = LocalUser.instance()
        // Without an encryptor, the chain ends with FAILED_DECRYPTION and no request is sent.
        val encryptor = directory.encryptor(localUser) ?: return Observable.error(DriveError(DriveError.Type.FAILED_DECRYPTION))

        // The entity's id must map to a directory node in the snapshot; a missing node or any
        // other node kind gives INVALID_RESULT.
        val node = (snapshot.nodes[entity.id] as? SnapshotNode.Directory) ?: return Observable.error(DriveError(DriveError.Type.INVALID_RESULT))

        val profile = collections.createRequest(
            name = entity.name,
            existingEncryptor = encryptor,
            rootDirectoryID = node.id,
            rootDirectoryVersion = node.version,
            isComplete = false
        )
        // first throws NoSuchElementException when the profile holds no READER item, and that
        // exception escapes invoke instead of being emitted.
        val keyItem = profile.itemsList.first { it.kind == Permission.READER }
        val readerKey = keyItem.bytes.toByteArray()

        // The same ID goes into the INIT request and into the later lookup, so the collection is
        // found under the ID it was created with.
        val collectionID = ID()
        val request = Request.newBuilder()
            .setType(RequestType.INIT)
            .setId(collectionID.toByteString())
            .setOptions(profile)
            .build()
        return collections.driveManager.request(request, null, null) {}.flatMap {
            collections.driveManager.collections.collectionForID(collectionID)
        }.flatMap { collection: Collection ->
            collections.rekeyAndMakeShareable(entity, snapshot, null, emptyMap(), collection, readerKey).map {
                collection
            }
        }
    }
}
