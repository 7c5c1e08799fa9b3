/*
 * Unpacks the approval group from the intent extras and attaches an edit presenter built from it
 * to the view. It finishes the activity once a save is reported through onSaved.
 */
package app.approval.detail

import android.content.Intent
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore

class ApprovalGroupPresenter(view: ApprovalGroupView) : ContextModule(view) {
    class ApprovalGroupArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        /**
         * Backed by element 0 of the extras; the setter passes the group as the single element
         * that the getter casts back.
         */
        var approvalGroup: ApprovalGroup
            get() = super.getElement(0) as ApprovalGroup
            set(approvalGroup) {
                super.putElements(approvalGroup)
            }
    }

    init {
        val approvalGroup = ApprovalGroupArgs(view.intent).approvalGroup
        view.attachPresenter(ApprovalEditPresenter(view, this, approvalGroup))
    }

    /** A saved group closes the editor; the group list shows the change on its next resume. */
    fun onSaved(view: ApprovalGroupView) = finishActivity(view)
}
