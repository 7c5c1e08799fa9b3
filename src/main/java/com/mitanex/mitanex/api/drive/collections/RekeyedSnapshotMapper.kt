/*
 * Holds everything needed to rekey an entity. Given an updated snapshot, it passes that snapshot,
 * the earlier and possibly null snapshot, the new versions, the collection and the reader key to
 * rekeyAndMakeShareable, and returns that call's observable.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.Observable
import com.mitanex.mitanex.api.drive.Snapshot
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.Version

private class RekeyedSnapshotMapper(
    private val collections: Collections,
    private val entity: Entity,
    private val snapshot: Snapshot?,
    private val newVersions: Map<ID, Version>,
    private val collection: Collection,
    private val readerKey: ByteArray
) : (Snapshot) -> Observable<*> {
    override fun invoke(updatedSnapshot: Snapshot): Observable<*> {
        return collections.rekeyAndMakeShareable(
            entity,
            updatedSnapshot,
            snapshot,
            newVersions,
            collection,
            readerKey
        )
    }
}
