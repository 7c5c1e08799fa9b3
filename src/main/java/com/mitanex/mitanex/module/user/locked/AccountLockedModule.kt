/*
 * Reads the lock mode from the starting intent, connects the locked-account screen to its
 * presenter, and carries out the screen's navigation. Construction builds an
 * AccountLockedPresenter first and then calls showState and showDetails on the view. So the
 * presenter's own setup runs before the view knows its mode.
 */
package com.mitanex.mitanex.module.user.locked

import android.content.Intent
import account.select.AccountChoicePresenter
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.user.locked.AccountLockedModule.Mode
import com.mitanex.mitanex.module.user.login.LoginPresenter
import com.mitanex.mitanex.module.user.login.UserLoginActivity
import com.mitanex.mitanex.module.user.start.UserStartActivity

class AccountLockedModule(view: LockedUserView) : ContextModule(view) {
  enum class Mode {
    DEVICE_LOCKED, DEVICE_ADMIN_LOCKED, TRANSFER_REQUIRED, OUTDATED_APPLICATION
  }

  /**
   * Puts the login intent into transfer mode; used by navigateToLogin.
   */
  object NavigateToLoginTransfer : (Intent) -> Unit {
    override operator fun invoke(intent: Intent) {
      LoginPresenter.LoginIntentHelper(intent).writeMode(LoginPresenter.LoginMode.TRANSFER)
    }
  }

  class IntentArguments(
    intent: Intent
  ) : BundleArguments(IntentExtrasStore(intent)) {
    /**
     * Stored as element 0 of the intent extras; the getter casts that element to Mode, so any
     * other value there makes it throw.
     */
    var mode: Mode
      get() = getElement(0) as Mode
      set(mode) = putElements(mode)
  }

  /**
   * Opens the start screen with account choice disabled on its intent.
   */
  object NavigateToStart : (Intent) -> Unit {
    override operator fun invoke(intent: Intent) {
      AccountChoicePresenter.AccountChoiceIntent(intent).setEnabled(false)
    }
  }

  fun navigateToStart() {
    startActivityWith(UserStartActivity::class.java, NavigateToStart)
  }

  fun navigateToLogin() {
    startActivityWith(UserLoginActivity::class.java, NavigateToLoginTransfer)
  }

  init {
    val mode = IntentArguments(view.intent).mode
    val presenter = AccountLockedPresenter(view, this, mode)
    view.showState(mode)
    view.showDetails(presenter)
  }
}
