/*
 * Screen contract for a pending recovery-group change. It accepts the listener and redraws from an
 * ApprovalChanges whenever the listener asks, which happens on resume and on every tab switch.
 */
package app.approval.change

import android.view.View
import com.mitanex.mitanex.module.HomeUpActivity
import com.mitanex.mitanex.module.user.approval.changes.ApprovalChanges

/** The screen of a pending change of the user's recovery group and the approvers' responses. */
abstract class ApprovalGroupChangeView : HomeUpActivity(true) {
    abstract fun setPresenter(presenter: ApprovalGroupChangeListener?)

    /**
     * The listener passes the same ApprovalChanges object on every call, so the view reads the
     * selected tab from the listener to decide what to show.
     */
    abstract fun showApprovalGroup(proposedApprovalGroup: ApprovalChanges)

    /** The screen's layout has every view its code looks up. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById(id)!!
}
