/*
 * Turns a GetUsersResponse into one list of SharedUser values, emitted as a single Observable
 * item. For each user ID with its grant list, it looks up the matching fetched user. It then asks
 * the entity for the share type, using a NodeGrants that keeps the original node ID but holds only
 * that user's grants. The output follows the iteration order of userGrantsLists.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.SharedUser
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.NodeGrants

/**
 * Map each sharee ID to its resolved `User` and its share type. User IDs are
 * compared case-insensitively.
 */
internal class SharedUsersBuilder(
    private val userGrantsLists: Map<String, List<NodeGrants.Grant>>,
    private val entity: Entity,
    private val nodeGrants: NodeGrants
) : Function1<Responses.GetUsersResponse, ObservableSource<List<SharedUser>>> {
    /**
     * The whole list is built before Observable.just runs. A missing user (for example, ID "AbC"
     * with no fetched "abc") throws NOT_FOUND, so no partial list is emitted.
     */
    override fun invoke(fetchResult: Responses.GetUsersResponse): ObservableSource<List<SharedUser>> =
        Observable.just(
            userGrantsLists.map { (userID, grants) ->
                SharedUser(
                    user = fetchResult.users.find { it.userID.lowercase() == userID.lowercase() }
                        ?: throw DriveError(DriveError.Type.NOT_FOUND),
                    shareType = entity.shareType(
                        userID = userID,
                        nodeGrants = NodeGrants(
                            nodeID = nodeGrants.nodeID,
                            grants = grants
                        )
                    )
                )
            }
        )
}
