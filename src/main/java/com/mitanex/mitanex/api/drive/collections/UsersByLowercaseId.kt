/*
 * Indexes fetched users by lowercased id; when two users lowercase to the same id, the later one
 * wins.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.User

private object UsersByLowercaseId :
    (Responses.GetUsersResponse) -> Map<String, User> {
    override fun invoke(it: Responses.GetUsersResponse): Map<String, User> {
        return it
            .users
            .map { user -> user.userID.lowercase() to user }
            .toMap()
    }
}
