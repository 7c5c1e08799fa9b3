/*
 * Screen contract that only has to accept the presenter for its add-account options.
 */
package addaccount

import com.mitanex.mitanex.module.HomeUpActivity

/**
 * The screen that offers the ways to add an existing account to this device.
 */
abstract class AddAccountBaseActivity : HomeUpActivity(true) {
    abstract fun setPresenter(presenter: AddAccountPresenter?)
}
