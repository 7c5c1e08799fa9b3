/*
 * Declares the hook through which the link screen receives its presenter.
 */
package approvals

import com.mitanex.mitanex.module.HomeUpActivity

/** The screen a link to an approval (in an e-mail) opens; it shows a spinner until the approval is found. */
abstract class ApprovalsUrlBaseActivity : HomeUpActivity(true) {
    /**
     * ApprovalsURLNavigator's init calls this with a new presenter.
     */
    abstract fun setPresenter(presenter: ApprovalsUrlPresenter?)
}
