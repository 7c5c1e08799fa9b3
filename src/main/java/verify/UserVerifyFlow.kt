/*
 * On the first resume it submits the registration on the IO scheduler and, back on the main
 * thread, passes the new account and the view to the presenter. A failure shows a toast and closes
 * the screen. The request is dropped if the activity is destroyed first.
 */
package verify

import com.mitanex.mitanex.api.registration.RegistrationManager
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Creates the account for a checked email code (user ID, code, key version and, for individual
 * accounts, the name) once the screen shows, then hands the new account to the module.
 */
class UserVerifyFlow(
    private val view: UserVerifyView,
    private val module: UserVerifyPresenter,
    private val userId: String,
    private val token: String,
    private val keyVersion: Int,
    private val name: String?
) {
    private var started = false

    init {
        view.setPresenter(this)
    }

    fun onResume() {
        // The flag is set before the request, so later resumes never send it again, even after a
        // failure.
        if (started) return
        started = true
        RegistrationManager().completeWith(userId, token, keyVersion, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(
                { account -> module.notifyAccountCreated(account, view) },
                {
                    view.showToast("The account could not be created. Please try again.")
                    view.finish()
                })
    }
}
