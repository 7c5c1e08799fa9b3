/*
 * Builds the approval-group screen state by running three requests for the local user and
 * combining their results. The group list, the pending change and the user lookup are zipped, so a
 * value is emitted only after each source emits, and an error from any source ends the stream. A
 * not-found pending change becomes an empty Optional, so users without a pending change still get
 * a state.
 */
package app.approval.loader

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.users.ApprovalGroupList
import com.mitanex.mitanex.api.operations.users.ApprovalGroupPendingChange
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.ApprovalGroupChange
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function3
import java.util.Locale
import java.util.Optional

class ApprovalGroupLoader {
    /**
     * Holds no subscriptions, so there is nothing to release.
     */
    fun dispose() {}

    fun buildState(): Observable<ApprovalGroupDisplayData> {
        val user = LocalUser.instance()

        val fetchAG = ApprovalGroupList(user.userID).operation()

        val fetchPendingChange = ApprovalGroupPendingChange(user.userID)
            .operation()
            .map { first: ApprovalGroupChange -> Optional.of(first) }
            .onErrorReturn { throwable: Throwable ->
                // A missing pending change yields an empty result instead of an error
                if (throwable is APIError && throwable.type == APIError.Type.NOT_FOUND) {
                    return@onErrorReturn Optional.empty<ApprovalGroupChange>()
                } else {
                    throw throwable
                }
            }

        // Emits true when the local user's record has a non-null entityID. The match ignores case,
        // and first throws NoSuchElementException if the response lacks that user.
        val fetchUserHasEntity = UsersFetch(listOf(user.userID))
            .operation()
            .map { result: Responses.GetUsersResponse ->
                result
                    .users
                    .first { candidate: User -> candidate.userID.lowercase(Locale.ROOT) == user.userID.lowercase(Locale.ROOT) }
                    .entityID != null
            }

        return Observable.zip(
            fetchAG, fetchPendingChange, fetchUserHasEntity,
            Function3 { apiResult: ApprovalGroup, t2: Optional<ApprovalGroupChange>, hasEntity: Boolean ->
                ApprovalGroupDisplayData(
                    apiResult, if (t2.isPresent) t2.get() else null,
                    hasEntity
                )
            }
        )
    }
}
