/*
 * Represents one attachment as a row in a FlexibleAdapter list. createViewHolder builds an
 * AttachmentLayout in code around an AttachmentRowView. bindAttachment then fills that view from
 * the stored AttachmentInfo and wires its tappable area to the tap handler. The adapter creates a
 * holder and then binds it, and may rebind the same holder to other attachment items later. Two
 * items count as equal when their attachments share an identifier.
 */
package app.compose;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.SpacerFactory;
import email.thread.data.AttachmentInfo;
import email.thread.data.AttachmentRowView;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AttachmentItem extends AbstractFlexibleItem {
    private final AttachmentInfo attachment;
    /**
     * Called with this item's AttachmentInfo when the row's tappable area is clicked; its return
     * value is ignored.
     */
    private final Function1 tapHandler;

    public static final class AttachmentLayout extends FrameLayout {
        private final AttachmentRowView attachmentView;

        public AttachmentLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            this.attachmentView = new AttachmentRowView(context);
            // The row fills the parent's width and wraps its content's height. A white background
            // and small-spacing padding on the left, right and bottom inset the attachment view.
            setLayoutParams(new LayoutParams(-1, -2));
            setBackgroundColor(-1);
            int sp = SpacerFactory.smallSpacingPx(context);
            setPadding(sp, 0, sp, sp);
            addView(this.attachmentView);
        }

        public final AttachmentRowView getAttachmentView() {
            return this.attachmentView;
        }
    }

    public static final class AttachmentHolder extends FlexibleViewHolder {
        private final AttachmentLayout layout;

        public AttachmentHolder(AttachmentLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            this.layout = layout;
        }

        public final AttachmentLayout getLayout() {
            return this.layout;
        }
    }

    public AttachmentItem(AttachmentInfo attachment, Function1 tapHandler) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        Intrinsics.checkNotNullParameter(tapHandler, "tapHandler");
        this.attachment = attachment;
        this.tapHandler = tapHandler;
    }

    public int getLayoutRes() {
        return 2131493011;
    }

    /**
     * Equality rests only on the attachment identifier, so two items built for the same attachment
     * match even when their tap handlers differ.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AttachmentItem)) {
            return false;
        } else {
            AttachmentInfo ownAttachment = this.attachment;
            AttachmentItem otherItem = (AttachmentItem)other;
            return ownAttachment.getIdentifier().equals(otherItem.attachment.getIdentifier());
        }
    }

    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast is unchecked: the holder must be one made by createViewHolder, which the
        // adapter pairs with this item through getItemViewType.
        this.bindAttachment(adapter, (AttachmentHolder)holder, position, payloads);
    }

    public int getItemViewType() {
        // Every AttachmentItem reports the same view type, the hash of the class's string form, so
        // holders are reused across all attachment rows.
        return AttachmentItem.class.toString().hashCode();
    }

    public void bindAttachment(FlexibleAdapter adapter, @NotNull AttachmentHolder holder, int position, @NotNull List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // A recycled holder can arrive here showing another attachment, so both the content and
        // the click listener are reset. The new listener replaces the old one and captures this
        // item's attachment.
        holder.getLayout().getAttachmentView().bind(this.attachment);
        holder.getLayout().getAttachmentView().getTappableLayout().setOnClickListener(view -> {
            tapHandler.invoke(this.attachment);
        });
    }

    @NotNull
    public AttachmentHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Each holder gets a layout built in code; the resource id from getLayoutRes is not
        // inflated here.
        AttachmentLayout layout = new AttachmentLayout(context);
        return new AttachmentHolder(layout, adapter);
    }
}
