/*
 * Implements the add-account options by starting other screens. It registers itself on the view
 * when built. Two options open the login screen, with the mode passed in the intent extras, and
 * the third opens the restore screen.
 */
package addaccount

import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.user.login.LoginPresenter
import com.mitanex.mitanex.module.user.login.UserLoginActivity
import com.mitanex.mitanex.module.user.restore.UserRestoreActivity

/**
 * Copying the key from another device and recovering it through the recovery group both start at
 * the email form (in its TRANSFER and RECOVER modes); a backup file is restored on its own screen.
 */
class AddAccountPresenterImpl(view: AddAccountBaseActivity) : ContextModule(view), AddAccountPresenter {

    init {
        // The presenter registers itself, so creating it is the only step needed to wire the
        // screen.
        view.setPresenter(this)
    }

    override fun copyPrivateKey() = startLogin(LoginPresenter.LoginMode.TRANSFER)

    override fun recoverKey() = startLogin(LoginPresenter.LoginMode.RECOVER)

    override fun restoreFromFile() {
        startActivityWith(UserRestoreActivity::class.java) { }
    }

    /**
     * LoginIntentHelper writes the mode into the new intent before it starts, so the login screen
     * knows from the start which flow to run.
     */
    private fun startLogin(mode: LoginPresenter.LoginMode) {
        startActivityWith(UserLoginActivity::class.java) { intent ->
            LoginPresenter.LoginIntentHelper(intent).writeMode(mode)
        }
    }
}
