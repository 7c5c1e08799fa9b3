/*
 * The abstract screen for account creation; it holds its flow object and can show a toast message.
 */
package verify

import com.mitanex.mitanex.module.HomeUpActivity

/**
 * The screen shown while an account is created from a checked email code.
 */
abstract class UserVerifyView : HomeUpActivity(false) {
    abstract fun setPresenter(presenter: UserVerifyFlow)

    abstract fun getPresenter(): UserVerifyFlow

    abstract fun showToast(message: String)
}
