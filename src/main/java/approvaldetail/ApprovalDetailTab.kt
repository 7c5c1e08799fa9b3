package approvaldetail

import com.mitanex.mitanex.R

enum class ApprovalDetailTab {
    GROUP,
    DETAILS;

    fun titleRes(): Int = when (this) {
        GROUP -> R.string.approval_detail_tab_group
        DETAILS -> R.string.approval_detail_tab_details
    }
}
