/*
 * Pairs each binding with its fetched user and the permission types of its roles, skipping
 * bindings whose user was not returned.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.toPermissionType

internal class UserRolesFromFetch(
    private val collectionUsers: List<Document2.Binding>
) : (Responses.GetUsersResponse) -> List<Pair<User, List<CollectionPermission.Type>>> {
    override fun invoke(fetchResult: Responses.GetUsersResponse): List<Pair<User, List<CollectionPermission.Type>>> {
        val pairs: MutableList<Pair<User, List<CollectionPermission.Type>>> = mutableListOf()
        collectionUsers.forEach { e ->
            val user = fetchResult.users.firstOrNull {
                // Ids are compared case-insensitively by lowercasing both sides, and the first
                // match wins.
                it.userID.lowercase() == e.userId.lowercase()
            }?:return@forEach
            // Each role is converted using the binding's single enabled flag.
            val types = e.rolesList.map { role ->
                role.toPermissionType(e.isEnabled)
            }
            pairs.add(user to types)
        }
        return pairs
    }
}
