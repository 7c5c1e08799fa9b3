package actions

// TEMPORARY compile-only scaffold (removed before landing): mail12a brings actions.*
class ActionItem(title: String, action: () -> Unit)
