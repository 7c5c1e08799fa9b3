package app.approval.detail

// TEMPORARY compile-only scaffold (removed before landing): settings15 brings app/approval/detail
class ApproverInputView(context: android.content.Context) : android.widget.AutoCompleteTextView(context) {
    fun setOnAdd(onAdd: (com.mitanex.mitanex.model.Recipient) -> Unit) {}
}
