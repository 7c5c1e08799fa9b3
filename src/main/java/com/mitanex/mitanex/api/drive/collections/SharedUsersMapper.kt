/*
 * Converts each user and role-type list into a shared user, taking the share type from all of that
 * user's permission types; order and count are kept.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.model.SharedUser
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.drive.CollectionPermission

internal object SharedUsersMapper : (List<Pair<User, List<CollectionPermission.Type>>>) -> List<SharedUser> {
    override fun invoke(userRoles: List<Pair<User, List<CollectionPermission.Type>>>): List<SharedUser> {
        return userRoles
            .map { (user, permissions) ->
                SharedUser(
                    user,
                    ShareType.fromPermissions(permissions)
                )
            }
    }
}
