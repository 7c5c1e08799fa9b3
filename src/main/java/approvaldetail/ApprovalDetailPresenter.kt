/*
 * Drives the approval detail screen. The navigator builds it with the approval from the intent,
 * onResume loads that approval's group change and caches it for tab switches, and approve or
 * voteNo send the answer and close the screen on success. Both requests come back on the main
 * thread and are bound to the screen's lifecycle; a failure shows an alert instead.
 */
package approvaldetail

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.model.ApprovalGroupChange
import com.mitanex.mitanex.model.managers.ApprovalsManager
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.HomeUpActivity
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.LifecycleActivityHost
import io.reactivex.android.schedulers.AndroidSchedulers

/** Loads the proposed group of the approval on resume; approve and vote no answer it on the server and close the screen. */
class ApprovalDetailPresenter(
    private val view: ApprovalDetailBaseActivity,
    private val navigator: ApprovalDetailNavigator,
    private val approval: Approval
) : LifecycleActivityHost {

    /**
     * The approval is extra element 0; a missing or differently typed extra makes the getter
     * throw.
     */
    class IntentArgs(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        var approval: Approval
            get() = getElement(0) as Approval
            set(value) = putElements(value)
    }

    private val approvalsManager = ApprovalsManager()
    private var selectedTab = ApprovalDetailTab.GROUP
    /**
     * Null until the first load succeeds, so a tab picked before then changes only selectedTab.
     */
    private var change: ApprovalGroupChange? = null

    override fun getActivity(): HomeUpActivity = view

    fun selectedTab(): ApprovalDetailTab = selectedTab

    fun onTabSelected(tab: ApprovalDetailTab) {
        selectedTab = tab
        change?.let { view.showApprovalData(approval, it) }
    }

    /**
     * Runs on every resume, so the change is fetched again each time the screen returns.
     */
    fun onResume() {
        approvalsManager.changeForApproval(approval)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle<ApprovalGroupChange>())
            .subscribe({
                change = it
                view.showApprovalData(approval, it)
            }) { showError("The request could not be loaded.") }
    }

    fun onDestroy() {}

    fun approve() = respond(true)

    fun voteNo() = respond(false)

    private fun respond(approve: Boolean) {
        approvalsManager.respondToApproval(approval, approve)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle<Unit>())
            .subscribe({ navigator.finishActivity(view) }) { showError("Your vote could not be sent.") }
    }

    /**
     * A null listener on OK just dismisses the dialog.
     */
    private fun showError(message: String) {
        AlertDialog.Builder(view).setTitle("Error").setMessage(message).setNegativeButton("OK", null).show()
    }
}
