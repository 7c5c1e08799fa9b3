package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import N5.p_2
import app.proto.Profile
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.NodeGrants

/**
 * Sends the role changes as one batch against the collection's permissions; the grant list and
 * request list keep the input order, so index i of each matches.
 */
class RekeyAclRolesBatcher(private val directories: Directories, private val collection: Collection) : Lambda<p_2<*>>(1), Function1<List<Pair<Profile.Change, NodeGrants>>, p_2<*>> {
    override fun invoke(p1: List<Pair<Profile.Change, NodeGrants>>): p_2<*> {
        return directories.driveManager.collections.batchedUpdates(
            aCollection = collection.permissions,
            nodeGrants = p1.map { it.second },
            requests = p1.map { it.first }
        )
    }
}
