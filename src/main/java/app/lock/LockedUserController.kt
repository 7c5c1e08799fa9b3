package app.lock

import com.mitanex.mitanex.model.AccountState
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.AccountsManager
import com.mitanex.mitanex.module.user.locked.LockedUserPresenter
import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.users.UsersFetch
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Forwards the stored accounts to the presenter and polls the server for the local user.
 *
 * Each successful server response marks the current account as [AccountState.UNLOCKED]
 * via [AccountsManager.updateCurrentAccountState].
 *
 * @property presenter The Presenter this controller reports to.
 * @property localUser The local user being checked.
 */
class LockedUserController(val presenter: LockedUserPresenter, private val localUser: LocalUser) {

    private val accountsManager = AccountsManager()

    companion object {
        private const val POLL_INTERVAL_SECONDS = 5L
    }

    init {
        // Account updates reach the presenter only while it is bound to its lifecycle.
        accountsManager.getAccounts().compose(presenter.bindLifecycle<List<com.mitanex.mitanex.model.Account>>())
            .subscribe { presenter.onKeysSelected(it) }
    }

    /**
     * The AccountsManager is created here, so this controller owns it and must close it.
     */
    fun closeAccounts() = accountsManager.close()

    fun startPolling() {
        // Arguments 0 and POLL_INTERVAL_SECONDS are read in seconds, so fetches repeat every five
        // seconds. Each tick is bound to the presenter lifecycle.
        Observable.interval(0, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .compose(presenter.bindLifecycle<Long>())
            .subscribe { refreshUser() }
    }

    private fun refreshUser() {
        // A successful fetch marks the account UNLOCKED before onRetry runs. A failed fetch
        // changes nothing and waits for the next tick.
        UsersFetch(listOf(localUser.userID)).operation()
            .compose(presenter.bindLifecycle<com.mitanex.mitanex.api.operations.users.Responses.GetUsersResponse>())
            .doOnNext { AccountsManager.updateCurrentAccountState(AccountState.UNLOCKED) }
            .subscribe(
                { presenter.onRetry() },
                { } // errors are ignored; the next tick fetches again
            )
    }
}
