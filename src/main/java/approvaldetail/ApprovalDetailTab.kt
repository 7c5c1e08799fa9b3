/*
 * Gives the two approval detail tabs their fixed English titles.
 */
package approvaldetail

enum class ApprovalDetailTab {
    GROUP,
    DETAILS;

    fun title(): String = when (this) {
        GROUP -> "Group"
        DETAILS -> "Details"
    }
}
