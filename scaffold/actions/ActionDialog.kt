package actions

// TEMPORARY compile-only scaffold (removed before landing): mail12a brings actions.*
class ActionDialog(context: android.content.Context, items: List<ActionItem>, header: String? = null) {
    fun show() {}
}
