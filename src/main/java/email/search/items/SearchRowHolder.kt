/*
 * The holder keeps the text view it was built on as textView. rowView makes such a view from the
 * given view's context and pads each side by 12 converted with DimenUtils.toPx.
 */
package email.search.items

import android.view.View
import android.widget.TextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

/** Holder of the search screen's one-line rows; the row is a text view built in code. */
class SearchRowHolder(val textView: TextView, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(textView, adapter)

internal fun rowView(view: View): TextView = app.util.TextViewFactoryKt.createBodyView(view.context).apply {
    val padding = app.util.DimenUtils.toPx(12, view.context)
    setPadding(padding, padding, padding, padding)
}
