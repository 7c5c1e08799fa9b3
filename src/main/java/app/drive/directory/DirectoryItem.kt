/*
 * Builds each drive-listing row in code in createViewHolder (icon, weighted title, chevron) and
 * fills it per item in bindViewHolder, where alpha and chevron visibility follow the dimmed and
 * opens flags. The adapter relies on equals and getItemViewType to match and recycle rows, and
 * equality looks only at name and icon.
 */
package app.drive.directory

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import app.util.TextViewFactoryKt
import com.mitanex.mitanex.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A row of a drive listing: the entry's icon and name in the given colour. A dimmed row (one that
 * cannot be picked) is drawn faded; a row that opens further shows a chevron.
 */
class DirectoryItem(
    val name: String,
    private val icon: Int,
    private val color: Int,
    private val dimmed: Boolean,
    private val opens: Boolean,
) : AbstractFlexibleItem<DirectoryItem.Holder>() {

    /**
     * The view inflated from this layout only supplies its context; createViewHolder builds the
     * real row itself.
     */
    override fun getLayoutRes(): Int = R.layout.item

    /**
     * Every DirectoryItem returns the same value, so all rows share one pool of holders.
     */
    override fun getItemViewType(): Int = DirectoryItem::class.java.toString().hashCode()

    override fun equals(other: Any?): Boolean = other is DirectoryItem && other.name == name && other.icon == icon

    override fun hashCode(): Int = name.hashCode()

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): Holder {
        val context = view.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val padding = DimenUtils.toPx(12, context)
        row.setPadding(padding, padding, padding, padding)
        val image = ImageView(context)
        row.addView(image, LinearLayout.LayoutParams(DimenUtils.toPx(32, context), DimenUtils.toPx(32, context)))
        val title = TextViewFactoryKt.createTitleView(context)
        title.setPadding(padding, 0, padding, 0)
        // Width 0 with weight 1 gives the title all the width left between icon and chevron, so a
        // long name does not push the chevron off the row.
        row.addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val chevron = ImageView(context)
        chevron.setImageResource(R.drawable.ic_chevron)
        // A chevron is created for every row; bindViewHolder only switches its visibility.
        row.addView(chevron, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return Holder(row, image, title, chevron, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: Holder, position: Int, payloads: MutableList<Any>) {
        holder.icon.setImageResource(icon)
        holder.title.text = name
        holder.title.setTextColor(color)
        // Alpha is set in both cases because holders are recycled: a faded row reused for a
        // selectable entry must go back to 1.
        holder.itemView.alpha = if (dimmed) 0.4f else 1f
        // GONE rather than INVISIBLE, so the weighted title takes over the chevron's space.
        holder.chevron.visibility = if (opens) View.VISIBLE else View.GONE
    }

    class Holder(view: View, val icon: ImageView, val title: TextView, val chevron: ImageView, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter)
}
