/*
 * Builds its two-line layout in code: a vertical LinearLayout holding a body-style caption and a
 * title-style line, both centred. Binding sets the two texts and picks one text colour for both
 * lines from the theme mode.
 */
package rows

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.TextViewFactoryKt
import app.util.ColorResourcesKt
import app.util.DimenUtils
import app.util.ThemeMode
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A centred heading row: a caption line over a title line, in the light or the dark theme.
 */
class HeaderItem(private val caption: String, private val title: String, private val mode: ThemeMode = ThemeMode.LIGHT) : AbstractFlexibleItem<HeaderItem.Holder>() {

    class Holder(val layout: LinearLayout, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(layout, adapter) {
        /**
         * Children are read by index, so they must stay in the order createViewHolder adds them:
         * caption first, title second.
         */
        val captionView: TextView = layout.getChildAt(0) as TextView
        val titleView: TextView = layout.getChildAt(1) as TextView
    }

    override fun getLayoutRes() = 2131493011

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): Holder {
        // The passed view supplies only the context; the holder is built on the new layout.
        val context = view.context
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        // Padding is 10 dp at top and bottom and twice that, 20 dp, at left and right.
        val padding = DimenUtils.dpToPx(10, context)
        layout.setPadding(2 * padding, padding, 2 * padding, padding)
        layout.addView(TextViewFactoryKt.createBodyView(context).apply { textAlignment = View.TEXT_ALIGNMENT_CENTER })
        layout.addView(TextViewFactoryKt.createTitleView(context).apply { textAlignment = View.TEXT_ALIGNMENT_CENTER })
        return Holder(layout, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: Holder, position: Int, payloads: MutableList<Any>) {
        holder.captionView.text = caption
        holder.titleView.text = title
        // The colour is set on every bind because holders are reused across items with different
        // modes.
        val color = when (mode) {
            ThemeMode.LIGHT -> ColorResourcesKt.getPrimaryTextColor(holder.layout.context)
            ThemeMode.DARK -> ColorResourcesKt.getDarkModeTextColor(holder.layout.context)
        }
        holder.captionView.setTextColor(color)
        holder.titleView.setTextColor(color)
    }

    /**
     * Equality ignores the mode: two items with the same caption and title compare equal even in
     * different themes.
     */
    override fun equals(other: Any?) = other is HeaderItem && other.caption == caption && other.title == title

    /**
     * Uses the same two fields as equals, so equal items hash alike.
     */
    override fun hashCode() = 31 * caption.hashCode() + title.hashCode()
}
