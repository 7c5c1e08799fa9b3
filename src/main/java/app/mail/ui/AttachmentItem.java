/*
 * Shows one attachment as a row in a FlexibleAdapter list and passes taps on it to a callback.
 * createViewHolder builds an AttachmentHolder around an AttachmentLayout made in code, which wraps
 * an AttachmentRowView. bindViewHolder then fills that row from the AttachmentInfo and wires its
 * tappable area to onTap. Equality rests only on the attachment identifier.
 */
package app.mail.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import email.thread.data.AttachmentInfo;
import email.thread.data.AttachmentRowView;
import app.util.SpacerFactory;

public final class AttachmentItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    private final AttachmentInfo displayData;
    /**
     * Invoked with no arguments whenever the row's tappable layout is clicked; its result is
     * ignored.
     */
    private final Function0 onTap;

    public AttachmentItem(AttachmentInfo displayData, Function0 onTap) {
        Intrinsics.checkNotNullParameter(displayData, "displayData");
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        this.displayData = displayData;
        this.onTap = onTap;
    }

    private static final void onAttachmentTap(AttachmentItem attachmentItem, View it) {
        Intrinsics.checkNotNullParameter(attachmentItem, "this$0");
        attachmentItem.onTap.invoke();
    }

    /**
     * Runs on every bind, including when a recycled holder is rebound, so the click listener is
     * replaced each time and calls the callback of the item most recently bound rather than one
     * bound earlier.
     */
    public void bindAttachment(eu.davidea.flexibleadapter.FlexibleAdapter adapter, AttachmentHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.getLayout().getAttachmentView().bind(this.displayData);
        holder.getLayout().getAttachmentView().getTappableLayout().setOnClickListener(v -> onAttachmentTap(this, v));
    }

    @Override
    public AttachmentHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        AttachmentLayout layout = new AttachmentLayout(context);
        return new AttachmentHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindAttachment(adapter, (AttachmentHolder) holder, position, payloads);
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AttachmentItem)) {
            return false;
        } else {
            String identifier = this.displayData.getIdentifier();
            AttachmentInfo otherData = ((AttachmentItem)other).displayData;
            String otherIdentifier = otherData.getIdentifier();
            return Intrinsics.areEqual(identifier, otherIdentifier);
        }
    }

    @Override
    public int getItemViewType() {
        return AttachmentItem.class.toString().hashCode();
    }

    /**
     * Row container with side and bottom padding from SpacerFactory but none on top; it holds a
     * single AttachmentRowView that bindAttachment fills.
     */
    public static final class AttachmentLayout extends RelativeLayout {
        private final AttachmentRowView attachmentView;

        public AttachmentLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            int padding = SpacerFactory.getSpacing(context);
            this.setPadding(padding, 0, padding, padding);
            this.setBackgroundColor(-1);
            this.setLayoutParams(new LayoutParams(-1, -2));
            this.attachmentView = new AttachmentRowView(context);
            this.addView((View)this.attachmentView);
        }

        public final AttachmentRowView getAttachmentView() {
            return this.attachmentView;
        }
    }

    public static final class AttachmentHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final AttachmentLayout layout;

        public AttachmentHolder(AttachmentLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super((View)layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public final AttachmentLayout getLayout() {
            return this.layout;
        }
    }
}
