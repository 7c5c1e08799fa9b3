/*
 * Loads the user's approvals once at construction, handles the result on the main thread, and ties
 * the subscription to the link screen's lifecycle. A match that can still be answered goes to the
 * navigator. Every other outcome becomes a dialog, and dismissing the dialog finishes the screen.
 * Nothing needs to be called on the presenter after it is built.
 */
package approvals

import androidx.appcompat.app.AlertDialog
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.model.managers.ApprovalsManager
import com.mitanex.mitanex.module.HomeUpActivity
import com.mitanex.mitanex.module.LifecycleActivityHost
import io.reactivex.android.schedulers.AndroidSchedulers

/** Finds the linked approval among the user's pending ones; one that is gone, answered or unsupported ends in a dialog. */
class ApprovalsUrlPresenter(
    private val view: ApprovalsUrlBaseActivity,
    private val navigator: ApprovalsURLNavigator,
    approvalID: String
) : LifecycleActivityHost {

    /**
     * Supplies the link screen as the activity that LifecycleActivityHost works with, which
     * bindLifecycle below relies on.
     */
    override fun getActivity(): HomeUpActivity = view

    init {
        // Any error from the list request ends in the third, load-failure dialog instead of
        // reaching the subscriber unhandled.
        ApprovalsManager().approvalsList()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle<List<Approval>>())
            .subscribe({ approvals ->
                val approval = approvals.firstOrNull { it.id == approvalID }
                // An ID not in the list lands here, as does a match whose status is, say,
                // "approved", or whose isExpired is true.
                if (approval == null || approval.status != "pending" || approval.isExpired) {
                    close("This approval request is no longer awaiting your answer.")
                } else if (!approval.requestPayload.requestType.isSupported) {
                    // Only pending, unexpired approvals reach this type check, so the unsupported
                    // message is shown only for requests still awaiting an answer.
                    close("This type of approval request is currently unsupported on Android. Please vote on this request on your PC or Mac.")
                } else {
                    // The navigator starts the matching screen and finishes this one, so success
                    // shows no dialog.
                    navigator.openApproval(approval)
                }
            }) { close("The approval request could not be loaded.") }
    }

    /**
     * Every failure path ends here. The screen stays up behind the dialog and finishes only when
     * the dialog is dismissed, by OK or otherwise.
     */
    private fun close(message: String) {
        AlertDialog.Builder(view).setMessage(message)
            .setPositiveButton("OK", null)
            .setOnDismissListener { navigator.finishActivity(view) }
            .show()
    }
}
