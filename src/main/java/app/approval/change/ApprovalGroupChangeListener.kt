/*
 * Presenter-side logic for a pending recovery-group change. It builds the ApprovalChanges once,
 * remembers which tab is selected, and redraws the view on resume and on every tab switch.
 * Cancelling sends the request through ApprovalGroupManager: on success the screen closes through
 * the presenter, and on failure an error dialog appears and the screen stays open. onDestroy
 * closes the manager.
 */
package app.approval.change

import androidx.appcompat.app.AlertDialog
import approvalchanges.ApprovalTab
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.ApprovalGroupChange
import com.mitanex.mitanex.model.managers.ApprovalGroupManager
import com.mitanex.mitanex.module.HomeUpActivity
import com.mitanex.mitanex.module.LifecycleActivityHost
import com.mitanex.mitanex.module.user.approval.changes.ApprovalChanges
import io.reactivex.android.schedulers.AndroidSchedulers

/** Shows the change on the selected tab; cancelling it removes it on the server and closes the screen. */
class ApprovalGroupChangeListener(
    private val view: ApprovalGroupChangeView,
    private val presenter: ApprovalGroupChangePresenter,
    approvalGroup: ApprovalGroup,
    private val approvalGroupChange: ApprovalGroupChange
) : LifecycleActivityHost {

    /**
     * Built once from the group and the change, then passed unchanged on every redraw.
     */
    private val changes = ApprovalChanges(approvalGroup, approvalGroupChange)
    private val approvalGroupManager = ApprovalGroupManager()
    /**
     * The screen opens on the change tab.
     */
    private var tab = ApprovalTab.CHANGE

    override fun getActivity(): HomeUpActivity = view

    fun currentTab(): ApprovalTab = tab

    fun onTabSelected(selected: ApprovalTab) {
        // The tab is stored before the redraw, so currentTab() already returns the new tab when
        // the view draws.
        tab = selected
        view.showApprovalGroup(changes)
    }

    fun onResume() = view.showApprovalGroup(changes)

    /**
     * The screen must call this from its own teardown, because nothing else here closes the
     * manager.
     */
    fun onDestroy() = approvalGroupManager.close()

    fun cancelChanges() {
        // The result comes back on the main thread, because both finishing the screen and showing
        // the dialog touch the UI.
        approvalGroupManager.cancelApprovalGroupChange(approvalGroupChange)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle<Unit>())
            .subscribe({ presenter.finishActivity(view) }) {
                AlertDialog.Builder(view).setTitle("Error").setMessage("The change could not be cancelled.")
                    .setNegativeButton("OK", null).show()
            }
    }
}
