/*
 * Lists the current shares from Drive, attaches to each the user record of its sharer, and
 * publishes the result through a replay subject. It also accepts and rejects single shares and
 * connects or disconnects the drive manager. loadShares is bound to the presenter's lifecycle;
 * failures go to the InvitesView instead of to the subject.
 */
package app.drive.share

import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.drive.DriveManager
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.drive.Share
import io.reactivex.subjects.ReplaySubject

class ShareManager(private val presenter: InvitesModule) {
    private val driveManager = DriveManager()
    /**
     * Holds only the latest list: a new observer gets the most recent successful load, or nothing
     * until the first one succeeds.
     */
    private val sharesSubject: ReplaySubject<List<ResolvedShare>> = ReplaySubject.createWithSize(1)

    /**
     * The accept call's Optional result becomes true when it holds a value and false when it is
     * absent.
     */
    fun acceptShare(share: Share): Observable<Boolean> = driveManager.shares.accept(share)
        .map { ActiveShareFilter.isShareActive(it) }

    fun connect() {
        driveManager.connect()
    }

    fun disconnect() {
        driveManager.disconnect()
    }

    fun observeShares(): Observable<List<ResolvedShare>> = sharesSubject

    fun rejectShare(share: Share) = driveManager.shares.reject(share)

    /**
     * Each call starts a new subscription; every successful result replaces the list that
     * observers of observeShares see.
     */
    fun loadShares() {
        driveManager.shares.all()
            .flatMap { shares ->
                ShareUsersFetcher.fetchUsers(shares)
            }
            .compose(presenter.bindLifecycle<List<ResolvedShare>>())
            .subscribe(
                {
                    sharesSubject.onNext(it)
                },
                {
                    // Errors from fetching shares or their sharers are shown on the screen; sharesSubject
                    // stays open, so the next load (on resume) still reaches its observers.
                    (presenter.activity as? InvitesView)?.run {
                        setLoading(false)
                        showError("Failed To Load", it.localizedMessage ?: it.toString())
                    }
                })
    }

    private object ActiveShareFilter {
        fun isShareActive(state: Optional<*>): Boolean = state.isPresent()
    }

    private object ShareUsersFetcher {
        class UserMatcher(private val shares: List<Share>) {
            // Sharer IDs are compared case-insensitively; shares without a known sharer are dropped.
            fun matchUsers(usersResponse: Responses.GetUsersResponse): List<ResolvedShare> {
                // For each share, find takes the first user whose ID matches case-insensitively,
                // e.g. sharer "AB12" matches user "ab12".
                return shares.mapNotNull { currentShare ->
                    usersResponse.users
                        .find { user ->
                            user.userID.lowercase() == currentShare.sharerID.lowercase()
                        }
                        ?.let { ResolvedShare(currentShare, it)}
                }
            }
        }

        fun fetchUsers(shares: List<Share>): ObservableSource<List<ResolvedShare>> {
            // All sharer IDs go into one users request, in share order and with any duplicates
            // kept.
            return UsersFetch(shares.map { it.sharerID })
                .operation()
                .map {
                    UserMatcher(shares).matchUsers(it)
                }
        }
    }
}
