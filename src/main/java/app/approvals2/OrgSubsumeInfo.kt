package app.approvals2

// What the org subsume screen shows: the org asking, who asked, and the account it would take in.
data class OrgSubsumeInfo(val organizationName: String, val inviterName: String, val accountAddress: String)
