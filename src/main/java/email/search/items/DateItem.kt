/*
 * A FlexibleAdapter item whose holder wraps a fresh padded text view from rowView rather than the
 * view passed in. bindViewHolder writes the formatted date into that view. Because equality
 * follows the date, two items for the same date count as one row.
 */
package email.search.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DateFormattingKt
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Date

/** The last row of the results: the date the local search reaches back to. */
class DateItem(val date: Date) : AbstractFlexibleItem<SearchRowHolder>() {
    override fun getLayoutRes(): Int = 2131493011

    /**
     * Hashing the class name gives each item class its own view type, so date rows are not
     * recycled as query or user rows.
     */
    override fun getItemViewType(): Int = DateItem::class.java.name.hashCode()

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SearchRowHolder =
        SearchRowHolder(rowView(view), adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SearchRowHolder, position: Int, payloads: MutableList<Any>) {
        holder.textView.text = "Results since ${DateFormattingKt.formatDate(date)}"
    }

    override fun equals(other: Any?): Boolean = other is DateItem && other.date == date

    override fun hashCode(): Int = date.hashCode()
}
