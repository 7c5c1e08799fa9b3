/*
 * Indexes fetched users by lowercased user ID. If two IDs differ only in case, associateBy keeps
 * the later user.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.User

internal object UsersByLowercaseId : Function1<Responses.GetUsersResponse, Map<String, User>> {
    override fun invoke(fetchResult: Responses.GetUsersResponse): Map<String, User> =
        fetchResult.users.associateBy { it.userID.lowercase() }
}
