/*
 * Shows the query in quotes on a padded rowView text row. Equality and hash follow the query text,
 * so two items for the same text count as the same row.
 */
package email.search.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/** The row that searches for the typed text; tapping it submits the query. */
class QueryItem(val query: String) : AbstractFlexibleItem<SearchRowHolder>() {
    override fun getLayoutRes(): Int = 2131493011

    /**
     * The hash of the class's own name keeps query rows in a view type apart from date and user
     * rows.
     */
    override fun getItemViewType(): Int = QueryItem::class.java.name.hashCode()

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SearchRowHolder =
        SearchRowHolder(rowView(view), adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SearchRowHolder, position: Int, payloads: MutableList<Any>) {
        holder.textView.text = "Search for \"$query\""
    }

    override fun equals(other: Any?): Boolean = other is QueryItem && other.query == query

    override fun hashCode(): Int = query.hashCode()
}
