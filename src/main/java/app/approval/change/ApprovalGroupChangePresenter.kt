/*
 * Reads an approval group and its pending change from the launching intent's extras, then makes a
 * listener built from both the view's presenter. The args class stores the two values
 * positionally, with the group at index 0 and the change at index 1, so writers and readers must
 * agree on that order.
 */
package app.approval.change

import android.content.Intent
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.ApprovalGroupChange
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore

class ApprovalGroupChangePresenter(view: ApprovalGroupChangeView) : ContextModule(view) {
    class ApprovalGroupChangeArgs(
        intent: Intent
    ) : BundleArguments(
        IntentExtrasStore(intent)
    ) {
        val approvalGroup: ApprovalGroup
            get() = super.getElement(0) as ApprovalGroup

        val approvalGroupChange: ApprovalGroupChange
            get() = super.getElement(1) as ApprovalGroupChange

        /**
         * The argument order matches the getter indices 0 and 1; swapped values would make the
         * getters' casts throw.
         */
        fun putApprovalGroupAndChange(approvalGroup: ApprovalGroup, approvalGroupChange: ApprovalGroupChange) {
            super.putElements(approvalGroup, approvalGroupChange)
        }
    }

    init {
        val args = ApprovalGroupChangeArgs(view.intent)
        view.setPresenter(ApprovalGroupChangeListener(view, this, args.approvalGroup, args.approvalGroupChange))
    }
}
