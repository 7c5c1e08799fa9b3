/*
 * Reads the approval from the launching intent's extras. It passes the approval, the view and this
 * presenter to an ApprovalActionHandler, which is set as the view's presenter.
 */
package app.approvals2

import android.content.Intent
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore

class ApprovalPresenter(view: ApprovalView) : ContextModule(view) {
    init {
        val intent = view.intent
        val approval = IntentArgs(intent).approval
        view.setPresenter(ApprovalActionHandler(view, this, approval))
    }

    class IntentArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        // The approval is stored as the first intent argument.
        var approval: Approval
            get() = getElement(0) as Approval
            set(value) {
                super.putElements(value)
            }
    }
}
