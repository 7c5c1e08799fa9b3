/*
 * Wires the recovery-approval explainer to its presenter and, when asked, starts the login screen
 * with its mode set for sending a shard.
 */
package approve

import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.user.login.LoginPresenter
import com.mitanex.mitanex.module.user.login.UserLoginActivity

/** Gives the screen its presenter and opens the login screen in SEND_SHARD mode, which asks whose recovery to approve. */
class SettingsApproveRecoveryInitializer(view: SettingsApproveRecoveryView) : ContextModule(view) {
    init {
        view.setPresenter(SettingsApproveRecoveryPresenter(this))
    }

    /**
     * Only the mode goes into the intent, and no user or account is passed along.
     */
    fun openApproveRecovery() = startActivityWith(UserLoginActivity::class.java) {
        LoginPresenter.LoginIntentHelper(it).writeMode(LoginPresenter.LoginMode.SEND_SHARD)
    }
}
