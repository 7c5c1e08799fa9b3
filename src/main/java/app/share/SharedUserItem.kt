/*
 * Renders one row of a sharing list for a user an item is shared with: display name, user ID, a
 * share-type label and an edit button. bind reads the shared user and any pending
 * ModifiedSharedUser to choose the label text and its color. It hides the button on the row of the
 * LocalUser instance's own ID or when editing is off. The row's views are built in code by
 * SharedUserRowLayout and held by SharedUserViewHolder. Tapping the button only calls the
 * onEditTap callback given at construction.
 */
package app.share

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.SharedUser
import com.mitanex.mitanex.module.HeaderItem
import eu.davidea.flexibleadapter.FlexibleAdapter as ItemAdapter
import eu.davidea.viewholders.FlexibleViewHolder as BaseHolder
import app.flexible.HierarchicalItem
import app.util.DimenUtils
import app.util.SpacerFactory
import app.util.createBodyView
import app.util.createTitleView
import app.util.getAccentColor
import app.util.getPrimaryColor
import app.util.setPrimaryBackground

class SharedUserItem(
    header: HeaderItem,
    private val sharedUser: SharedUser,
    private val modifiedShareUser: ModifiedSharedUser?,
    private val canEdit: Boolean,
    private val onEditTap: () -> Unit
) : HierarchicalItem(header) {

    /**
     * Identity rests on sharedUser alone, so items that differ only in pending modification,
     * canEdit, header or callback compare equal; hashCode follows the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SharedUserItem) return false
        return other.sharedUser == sharedUser
    }

    override fun hashCode(): Int = sharedUser.hashCode()

    /**
     * Hash of the class name, so every SharedUserItem row gets the same view type and rows of this
     * class reuse each other's holders.
     */
    override fun getItemViewType(): Int =
        this::class.java.toString().hashCode()

    // layout resource id
    override fun getLayoutRes(): Int =
        2131493011

    override fun bindViewHolderWithPayloads(
        adapter: ItemAdapter<*>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<*>
    ) {
        // The cast holds only for holders made by createViewHolder below.
        bind(adapter, holder as SharedUserViewHolder, position, payloads)
    }

    fun bind(
        adapter: ItemAdapter<*>, holder: SharedUserViewHolder, position: Int, payloads: List<*>
    ) {
        // Compared ignoring case, so IDs "Bob" and "bob" count as the same user.
        val isCurrentUser =
            sharedUser.user.userID.lowercase() == LocalUser.instance().userID.lowercase()
        holder.layout.titleTextView.text = sharedUser.user.displayName
        // Blank when the display name only repeats the ID: displayName "Ann" with userID "ann"
        // gives "", while "Ann Lee" with "ann" shows "ann".
        holder.layout.subtitleTextView.text =
            if (sharedUser.user.displayName.lowercase() == sharedUser.user.userID.lowercase()) ""
            else sharedUser.user.userID

        // A pending unshare wins; a Modify shows the new type's label only when it differs, so a
        // Modify back to the current type reads the same as no change.
        val shareTypeLabel = when (val mod = modifiedShareUser) {
            is ModifiedSharedUser.Unshare -> "Unshare"
            is ModifiedSharedUser.Modify -> {
                if (mod.newShareType != sharedUser.shareType) ShareTypeLabels.label(mod.newShareType)
                else ShareTypeLabels.label(sharedUser.shareType)
            }
            else -> ShareTypeLabels.label(sharedUser.shareType)
        }
        holder.layout.shareTypeTextView.text = shareTypeLabel

        // Set on each bind because holders are recycled across items.
        holder.layout.editButton.setOnClickListener { this.onEditClicked(it) }
        // INVISIBLE keeps the button's space, so the text column laid out to its left has the same
        // width in every row.
        holder.layout.editButton.visibility = if (isCurrentUser || !canEdit) View.INVISIBLE else View.VISIBLE

        // Matches the label choice: red for unshare, accent color for a changed type, and
        // otherwise the same gray the layout sets by default.
        val shareTypeColor = when (val mod = modifiedShareUser) {
            is ModifiedSharedUser.Unshare -> Color.RED
            is ModifiedSharedUser.Modify -> {
                if (mod.newShareType != sharedUser.shareType) holder.layout.context.getAccentColor()
                else Color.GRAY
            }
            else -> Color.GRAY
        }
        holder.layout.shareTypeTextView.setTextColor(shareTypeColor)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter<*>): SharedUserViewHolder {
        // The row is built in code from the view's context.
        val layout = SharedUserRowLayout(view.context)
        return SharedUserViewHolder(layout, adapter)
    }

    private fun onEditClicked(view: View) {
        onEditTap()
    }

    class SharedUserViewHolder(
        val layout: SharedUserRowLayout, adapter: ItemAdapter<*>
    ) : BaseHolder(layout, adapter)

    class SharedUserRowLayout(context: Context) : RelativeLayout(context) {
        val titleTextView: TextView
        val shareTypeTextView: TextView
        val subtitleTextView: TextView
        val editButton: ImageButton

        init {
            setBackgroundColor(Color.WHITE)
            setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )

            val primaryContainer = RelativeLayout(context)
            primaryContainer.setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // inset is 10 converted by DimenUtils.toPx; the container pads twice that on the left
            // and right and once on the top and bottom.
            val inset = DimenUtils.toPx(10, context)
            primaryContainer.setPadding(2 * inset, inset, 2 * inset, inset)
            addView(primaryContainer)

            val tileView = SpacerFactory.createMatchParentLayout(context)

            titleTextView = createTitleView(context)
            shareTypeTextView = createTitleView(context)
            subtitleTextView = createBodyView(context)
            editButton = ImageButton(context)

            // Type 1 is uniform auto-sizing, letting the ID's text shrink to fit its width.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitleTextView, 1)

            // Ids are needed because the RelativeLayout rules below refer to these views by id;
            // the subtitle gets none because no rule points at it.
            titleTextView.id = View.generateViewId()
            shareTypeTextView.id = View.generateViewId()
            editButton.id = View.generateViewId()

            val textParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            textParams.addRule(ALIGN_PARENT_LEFT)
            // The text column runs from the container's left edge to the edit button; both sit in
            // primaryContainer, so the rule can resolve.
            textParams.addRule(LEFT_OF, editButton.id)
            textParams.addRule(CENTER_VERTICAL)
            tileView.setLayoutParams(textParams)
            tileView.setPadding(inset, 0, inset, 0)
            primaryContainer.addView(tileView)

            val titleParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            titleParams.addRule(ALIGN_PARENT_LEFT)
            // Ending the title at the share label's left keeps long names from running under it;
            // they ellipsize at the end instead.
            titleParams.addRule(LEFT_OF, shareTypeTextView.id)
            titleTextView.setLayoutParams(titleParams)
            titleTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            titleTextView.maxLines = 1
            titleTextView.ellipsize = TextUtils.TruncateAt.END
            tileView.addView(titleTextView)

            val shareTypeParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            shareTypeParams.addRule(ALIGN_PARENT_RIGHT)
            shareTypeParams.addRule(CENTER_VERTICAL)
            shareTypeTextView.setLayoutParams(shareTypeParams)
            shareTypeTextView.setTextColor(Color.GRAY)
            shareTypeTextView.setPadding(inset, 0, inset, 0)
            shareTypeTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            shareTypeTextView.maxLines = 1
            tileView.addView(shareTypeTextView)

            val subtitleParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            subtitleParams.addRule(BELOW, shareTypeTextView.id)
            subtitleParams.addRule(ALIGN_PARENT_LEFT)
            subtitleTextView.setLayoutParams(subtitleParams)
            subtitleTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            subtitleTextView.maxLines = 1
            // Middle ellipsis keeps both the start and the end of a long ID visible.
            subtitleTextView.ellipsize = TextUtils.TruncateAt.MIDDLE
            tileView.addView(subtitleTextView)

            val buttonPx = DimenUtils.toPx(20, context)
            val buttonParams = RelativeLayout.LayoutParams(buttonPx, buttonPx)
            buttonParams.addRule(ALIGN_PARENT_RIGHT)
            buttonParams.addRule(CENTER_VERTICAL)
            editButton.setLayoutParams(buttonParams)
            editButton.setPrimaryBackground(context)
            // drawable resource id
            editButton.setImageResource(2131230882)
            editButton.setColorFilter(context.getPrimaryColor())
            primaryContainer.addView(editButton)
        }
    }
}
