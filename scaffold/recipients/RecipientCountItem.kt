package recipients

// TEMPORARY compile-only scaffold (removed before landing): mail12b brings recipients.*
class RecipientCountItem(count: Int) :
    app.flexible.AdapterItem<androidx.recyclerview.widget.RecyclerView.ViewHolder> by TODO()
