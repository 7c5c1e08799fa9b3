/*
 * Sends one batched collection update built from pairs of a change and its node grants.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import io.reactivex.ObservableSource
import app.proto.Profile
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.NodeGrants

class RekeyAclRolesBatcher(private val directories: Directories, private val collection: Collection) : Lambda<ObservableSource<*>>(1), Function1<List<Pair<Profile.Change, NodeGrants>>, ObservableSource<*>> {
    override fun invoke(p1: List<Pair<Profile.Change, NodeGrants>>): ObservableSource<*> {
        // Both lists are split from the same pairs in order, so the i-th update lines up with the
        // i-th grants.
        return directories.driveManager.collections.batchedUpdates(
            permissions = collection.permissions,
            grants = p1.map { it.second },
            updates = p1.map { it.first }
        )
    }
}
