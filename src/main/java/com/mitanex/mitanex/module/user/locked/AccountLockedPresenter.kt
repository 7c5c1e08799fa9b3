/*
 * Presenter for the locked-account screen. On construction it sets the title by mode and, for
 * every mode except TRANSFER_REQUIRED, starts polling through LockedUserController. It relaunches
 * the root activity on retry or account switch and passes the remaining actions to the module.
 */
package com.mitanex.mitanex.module.user.locked

import app.lock.LockedUserController
import app.startup.LaunchPresenter
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.LocalUser

class AccountLockedPresenter constructor(
  private val view: LockedUserView,
  private val module: AccountLockedModule,
  mode: AccountLockedModule.Mode
) : LockedUserPresenter {

  /**
   * Declared before init, so both are already set when init runs and uses them.
   */
  private val localUser: LocalUser = LocalUser.instance()
  private val loader: LockedUserController = LockedUserController(this, localUser)

  init {
    val titleId = when (mode) {
      AccountLockedModule.Mode.DEVICE_LOCKED,
      AccountLockedModule.Mode.TRANSFER_REQUIRED,
      AccountLockedModule.Mode.DEVICE_ADMIN_LOCKED -> "Account locked on this device"
      AccountLockedModule.Mode.OUTDATED_APPLICATION -> "Outdated app version"
    }

    // activity resolves to getActivity(), which is the view passed in.
    activity.showCredentials(titleId, localUser.userID)
    when (mode) {
      AccountLockedModule.Mode.DEVICE_LOCKED,
      AccountLockedModule.Mode.DEVICE_ADMIN_LOCKED,
      AccountLockedModule.Mode.OUTDATED_APPLICATION -> loader.startPolling()
      AccountLockedModule.Mode.TRANSFER_REQUIRED -> { }
    }
  }

  override fun getActivity(): LockedUserView = view

  override fun onKeysSelected(accounts: List<Account>) {
    activity.showDevices(accounts, localUser)
  }

  /**
   * Relaunches the root activity for the same local user with the ACCOUNT_UNLOCKED event.
   */
  override fun onRetry() {
    module.launchRootActivity(localUser.userID, null, LaunchPresenter.LaunchEvent.ACCOUNT_UNLOCKED)
  }

  /**
   * Relaunches the root activity for the chosen account's id with the ACCOUNT_SWITCHED event.
   */
  fun switchAccount(account: Account) {
    module.launchRootActivity(
      account.id, null, LaunchPresenter.LaunchEvent.ACCOUNT_SWITCHED
    )
  }

  fun openStart() {
    module.navigateToStart()
  }

  fun openLogin() {
    module.navigateToLogin()
  }

  fun openUpdateScreen() {
    module.openPlayStore()
  }

  fun openSupportPage() {
    module.openUrl("https://www.vaultly.example/support")
  }

  /**
   * Called from the activity's onDestroy; closes the controller's accounts.
   */
  fun onDestroy() {
    loader.closeAccounts()
  }
}
