/*
 * Fetches users for every binding's user ID through UsersFetch and maps the response into
 * binding–user pairs. The pairs are ordered by the bindings' order.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.User
import app.proto.Document as Document2

internal object UpgradeUsersFetch : Function1<
    List<Document2.Binding>,
    ObservableSource<List<Pair<Document2.Binding, User>>>
    > {
    override fun invoke(collectionUsers: List<Document2.Binding>): ObservableSource<List<Pair<Document2.Binding, User>>> {
        // IDs are not deduplicated. Because find returns the first match, two bindings sharing an
        // ID yield the first binding's pair twice.
        val userIDs = collectionUsers.map(Document2.Binding::getUserId)
        return UsersFetch(
            userIDs
        ).operation().map { fetchResult ->
            /*
            * Pairs each collection user with its fetched user. IDs are compared
            * case-insensitively and IDs missing on either side are skipped.
            */
            userIDs.mapNotNull { userID ->
                collectionUsers.find { it.userId.lowercase() == userID.lowercase() }?.let { binding ->
                    fetchResult.users.find { it.userID.lowercase() == userID.lowercase() }
                        ?.let { user -> binding to user }
                }
            }
        }
    }
}
