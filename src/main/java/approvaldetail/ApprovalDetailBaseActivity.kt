/*
 * Declares what the approval detail presenter calls on its screen: it receives the presenter and
 * shows the approval with its loaded group change.
 */
package approvaldetail

import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.model.ApprovalGroupChange
import android.view.View
import com.mitanex.mitanex.module.HomeUpActivity

/** The detail screen of a recovery-group change someone asked this user to approve. */
abstract class ApprovalDetailBaseActivity : HomeUpActivity(true) {
    /**
     * The navigator calls this from its init.
     */
    abstract fun setPresenter(presenter: ApprovalDetailPresenter)

    abstract fun showApprovalData(approval: Approval, change: ApprovalGroupChange)

    /** The screen's layout has every view its code looks up. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById(id)!!
}
