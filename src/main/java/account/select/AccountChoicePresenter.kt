/*
 * Drives the account choice screen. It registers itself on the view as soon as it is built, reads
 * the switching flag from the view's intent, and subscribes to the device's accounts only when
 * that flag is set. That subscription ends when the view is destroyed, and onDestroy closes the
 * accounts manager. Each user action leads to another activity: a root relaunch with the chosen
 * account, the login screen in CREATE mode, or the screen for adding an existing account.
 */
package account.select

import android.content.Intent
import app.startup.LaunchPresenter
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.managers.AccountsManager
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.account.select.AccountChoiceActivity
import com.mitanex.mitanex.module.account.select.AccountChoiceContract
import com.mitanex.mitanex.module.user.addAccount.UserAddAccountActivity
import com.mitanex.mitanex.module.user.login.LoginPresenter
import com.mitanex.mitanex.module.user.login.UserLoginActivity
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Runs the account choice screen: lists the device's accounts when switching is enabled, switches
 * to a picked one, and starts account creation or the adding of an existing account.
 */
class AccountChoicePresenter(private val view: AccountChoiceActivity) : ContextModule(view), AccountChoiceContract {

    /** Whether the screen offers the device's accounts to switch to (slot 0). */
    class AccountChoiceIntent(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        /**
         * The flag is stored as the first positional element of the intent extras, which is the
         * slot that enabled reads back.
         */
        fun setEnabled(enabled: Boolean) = putElements(enabled)

        /**
         * An intent that has no flag reads as false, so by default the screen does not load or
         * show the device's accounts.
         */
        val enabled: Boolean
            get() = getElement<Boolean>(0) ?: false
    }

    private val accountsManager = AccountsManager()

    init {
        view.presenter = this
        // The flag is read only once, at construction, so changing the intent later does not start
        // or stop the loading.
        if (AccountChoiceIntent(view.intent).enabled) {
            accountsManager.getAccounts()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe { accounts -> view.setAccounts(accounts) }
        }
    }

    override fun onAccountSelected(account: Account) {
        // The relaunch carries the picked account's id and the switched event, which start uses to
        // open that account.
        launchRootActivity(account.id, null, LaunchPresenter.LaunchEvent.ACCOUNT_SWITCHED)
    }

    override fun onAddAccount() {
        startActivityWith(UserLoginActivity::class.java) {
            // Despite the handler's name, this path opens the login screen in CREATE mode to make
            // a new account; onLogin is the path that adds an existing account.
            LoginPresenter.LoginIntentHelper(it).writeMode(LoginPresenter.LoginMode.CREATE)
        }
    }

    override fun onLogin() {
        startActivityWith(UserAddAccountActivity::class.java) { }
    }

    override fun onDestroy() {
        // This closes only the manager; the accounts subscription has already ended through
        // bindUntilEvent on DESTROY.
        accountsManager.close()
    }
}
