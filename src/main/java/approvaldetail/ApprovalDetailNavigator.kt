/*
 * Building the navigator is enough to wire the screen: its init reads the approval and hands the
 * screen a presenter.
 */
package approvaldetail

import com.mitanex.mitanex.module.ContextModule

/** Reads the approval from the screen's intent and gives the screen its presenter. */
class ApprovalDetailNavigator(view: ApprovalDetailBaseActivity) : ContextModule(view) {
    init {
        view.setPresenter(ApprovalDetailPresenter(view, this, ApprovalDetailPresenter.IntentArgs(view.intent).approval))
    }
}
