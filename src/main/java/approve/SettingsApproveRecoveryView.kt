/*
 * Declares how the explainer page receives its presenter.
 */
package approve

import com.mitanex.mitanex.module.HomeUpActivity

/** The explainer before helping another user recover their key. */
abstract class SettingsApproveRecoveryView : HomeUpActivity(true) {
    /**
     * SettingsApproveRecoveryInitializer's init calls this with a new presenter.
     */
    abstract fun setPresenter(presenter: SettingsApproveRecoveryPresenter?)
}
