/*
 * Gives each tab of a recovery-group change its title string resource, one per constant.
 */
package approvalchanges

import com.mitanex.mitanex.R

/** The two tabs of a pending recovery-group change. */
enum class ApprovalTab {
    CHANGE,
    RESPONSES;

    fun titleRes(): Int = when (this) {
        CHANGE -> R.string.approval_tab_change
        RESPONSES -> R.string.approval_tab_responses
    }
}
