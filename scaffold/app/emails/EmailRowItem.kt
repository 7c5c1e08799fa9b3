package app.emails

// TEMPORARY compile-only scaffold (removed before landing)
class EmailRowItem(val presentedEmail: email.thread.data.MessageSummary) :
    eu.davidea.flexibleadapter.items.AbstractFlexibleItem<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    override fun getLayoutRes(): Int = TODO()
    override fun createViewHolder(view: android.view.View, adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<androidx.recyclerview.widget.RecyclerView.ViewHolder>>): androidx.recyclerview.widget.RecyclerView.ViewHolder = TODO()
    override fun bindViewHolder(adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<androidx.recyclerview.widget.RecyclerView.ViewHolder>>, holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {}
    override fun equals(other: Any?): Boolean = TODO()
}
