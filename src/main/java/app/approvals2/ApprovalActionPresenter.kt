package app.approvals2

// The presenter an ApprovalActions works for (the screen's ApprovalActionHandler).
interface ApprovalActionPresenter
