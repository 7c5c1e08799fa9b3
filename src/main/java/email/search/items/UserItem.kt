/*
 * Shows recipient.description() on a padded rowView text row. Identity is the recipient's email
 * alone, since equals and hashCode both use it. Two Recipient objects with the same address
 * therefore make one row, whatever else differs.
 */
package email.search.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitanex.mitanex.model.Recipient
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/** A suggested user; tapping it searches for the user's address. */
class UserItem(val recipient: Recipient) : AbstractFlexibleItem<SearchRowHolder>() {
    override fun getLayoutRes(): Int = 2131493011

    /**
     * Each item class hashes its own name, so user rows form a view type apart from query and date
     * rows.
     */
    override fun getItemViewType(): Int = UserItem::class.java.name.hashCode()

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SearchRowHolder =
        SearchRowHolder(rowView(view), adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SearchRowHolder, position: Int, payloads: MutableList<Any>) {
        holder.textView.text = recipient.description()
    }

    override fun equals(other: Any?): Boolean = other is UserItem && other.recipient.email == recipient.email

    override fun hashCode(): Int = recipient.email.hashCode()
}
