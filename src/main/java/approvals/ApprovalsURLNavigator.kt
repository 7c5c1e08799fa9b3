/*
 * Reads the approval ID from the launching intent, builds the presenter that looks that approval
 * up, and later starts the screen that matches its request type. The init hands the link screen a
 * presenter that holds this navigator. That presenter then calls back into openApproval on
 * success, or into finishActivity once its dialog closes.
 */
package approvals

import android.content.Intent
import app.approvals2.ApprovalPresenter
import approvaldetail.ApprovalDetailPresenter
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.model.RequestType
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.settings.approvals.detail.ApprovalsDetailActivity
import com.mitanex.mitanex.module.settings.approvals.subsume.ApprovalsSubsumeActivity

/** Gives the link screen its presenter and opens the screen of the approval the link names. */
class ApprovalsURLNavigator(private val view: ApprovalsUrlBaseActivity) : ContextModule(view) {

    /**
     * approvalID reads element 0, which is the slot that putApprovalID's single value is expected
     * to fill, so the two must stay in step.
     */
    class ApprovalsURLArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        fun putApprovalID(approvalID: String) = putElements(approvalID)

        /**
         * The cast throws if element 0 is missing or not a String, so the intent must have been
         * filled through putApprovalID.
         */
        val approvalID: String
            get() = getElement(0) as String
    }

    init {
        // The presenter starts its lookup in its own init, and results arrive through observeOn on
        // the main thread, after this init has returned.
        view.setPresenter(ApprovalsUrlPresenter(view, this, ApprovalsURLArgs(view.intent).approvalID))
    }

    /** Opens the approval's own screen in place of the link screen. */
    fun openApproval(approval: Approval) {
        // Subsume-account requests get their own screen, and every other type goes to the general
        // detail screen.
        when (approval.requestPayload.requestType) {
            RequestType.SUBSUME_ACCOUNT -> startActivityWith(ApprovalsSubsumeActivity::class.java) {
                ApprovalPresenter.IntentArgs(it).approval = approval
            }
            else -> startActivityWith(ApprovalsDetailActivity::class.java) {
                ApprovalDetailPresenter.IntentArgs(it).approval = approval
            }
        }
        // The link screen is finished after the next one starts, so Back from the approval does
        // not return to the spinner.
        finishActivity(view)
    }
}
