package app.drive.share

import C0.b_2
import N5.m_2
import N5.p_2
import com.mitanex.mitanex.api.drive.DriveManager
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.drive.Share
import k6.c_2

class ShareManager(private val presenter: InvitesModule) {
    private val driveManager = DriveManager()
    /**
     * Replays the most recent share list to each new subscriber, so observers that attach after
     * loadShares still receive the last result.
     */
    private val sharesSubject: c_2<List<ResolvedShare>> = c_2.G0(1)

    fun acceptShare(share: Share): m_2<Boolean> = driveManager.shares.accept(share)
        .W { ActiveShareFilter.isShareActive(it) }

    fun connect() {
        driveManager.connect()
    }

    fun disconnect() {
        driveManager.disconnect()
    }

    fun observeShares(): m_2<List<ResolvedShare>> = sharesSubject

    fun rejectShare(share: Share) = driveManager.shares.reject(share)

    fun loadShares() {
        driveManager.shares.all()
            .L { shares ->
                ShareUsersFetcher.fetchUsers(shares)
            }
            .r(presenter.composeTransformer<List<ResolvedShare>>())
            .q0(
                {
                    sharesSubject.e(it)
                },
                {
                    // Errors from fetching shares or their sharers are thrown again rather than
                    // delivered to observers; sharesSubject never sees them.
                    ErrorRethrower.rethrow(it)
                })
    }

    private object ActiveShareFilter {
        fun isShareActive(state: b_2): Boolean = state.c()
    }

    private object ShareUsersFetcher {
        class UserMatcher(private val shares: List<Share>) {
            // Sharer IDs are compared case-insensitively; shares without a known sharer are dropped.
            fun matchUsers(usersResponse: Responses.GetUsersResponse): List<ResolvedShare> {
                // A share whose sharer ID matches no returned user is dropped, so the result can
                // be shorter than the share list; with several matches the first user wins.
                return shares.mapNotNull { currentShare ->
                    usersResponse.users
                        .find { user ->
                            user.userID.lowercase() == currentShare.sharerID.lowercase()
                        }
                        ?.let { ResolvedShare(currentShare, it)}
                }
            }
        }

        fun fetchUsers(shares: List<Share>): p_2<List<ResolvedShare>> {
            // One user lookup covers every share's sharer; duplicate sharer IDs are passed through
            // as they are.
            return UsersFetch(shares.map { it.sharerID })
                .operation()
                .W {
                    UserMatcher(shares).matchUsers(it)
                }
        }
    }

    private object ErrorRethrower {
        fun rethrow(e: Throwable) {
            throw e
        }
    }
}
