/*
 * Screen contract for the org-subsume request: it accepts its handler, shows the loaded info, and
 * lets the handler lock the answer buttons.
 */
package app.approvals2

import com.mitanex.mitanex.module.HomeUpActivity

/** The org-subsume screen: it shows who asks to take the account in and lets the user answer. */
abstract class ApprovalView : HomeUpActivity(true) {
    abstract fun setPresenter(presenter: ApprovalActionHandler)

    abstract fun showSubsumeInfo(subsumeData: OrgSubsumeInfo)

    /**
     * The handler passes false while an answer is being sent and true again after a failed send.
     */
    abstract fun setButtonsEnabled(enabled: Boolean)
}
