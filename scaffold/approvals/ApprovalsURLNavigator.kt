package approvals

// TEMPORARY compile-only scaffold (removed before landing)
class ApprovalsURLNavigator {
    class ApprovalsURLArgs(intent: android.content.Intent) {
        fun putApprovalID(approvalID: String) {}
    }
}
