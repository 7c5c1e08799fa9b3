/*
 * A list row for one email recipient, showing an optional type label, the recipient's label and
 * email address side by side, and calling a tap callback when the row is clicked. createViewHolder
 * builds a RecipientLayout in code and wraps it in a RecipientHolder. bindViewHolderWithPayloads
 * then fills the layout's three TextViews from the item's fields and attaches the click listener.
 * Equality rests on a random UUID made per instance, so an item compares unequal to every other
 * instance, even one built for the same recipient.
 */
package app.mail.ui;

import app.flexible.BaseItem;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import eu.davidea.viewholders.FlexibleViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitanex.mitanex.model.RecipientType;

import java.util.List;
import java.util.UUID;

public final class RecipientItem extends BaseItem<RecipientItem.RecipientHolder> {
    private final RecipientType type;
    private final email.thread.data.RecipientItem recipient;
    private final boolean showType;
    /**
     * Invoked on every click of a row bound to this item.
     */
    private final Function0 onTap;
    // Random per instance, so two items are only equal to themselves.
    private final String uuid;

    public RecipientItem(RecipientType type, email.thread.data.RecipientItem recipient, boolean showType, Function0 onTap) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        this.type = type;
        this.recipient = recipient;
        this.showType = showType;
        this.onTap = onTap;
        String uuidString = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuidString, "toString(...)");
        this.uuid = uuidString;
    }

    /**
     * Target of the click listener set in bindViewHolderWithPayloads; runs this item's callback.
     */
    private static final void dispatchTap(RecipientItem recipientItem, View view) {
        Intrinsics.checkNotNullParameter(recipientItem, "this$0");
        recipientItem.onTap.invoke();
    }

    @Override
    public int getLayoutRes() {
        // Same value as SubjectHeaderItem and TimeItem return; the rows are told apart by
        // getItemViewType.
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // Hash of the class's toString, so every RecipientItem shares one view type, and it stays
        // the same between runs.
        return RecipientItem.class.toString().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RecipientItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.uuid, ((RecipientItem) other).uuid);
    }

    @Override
    public void bindViewHolderWithPayloads(FlexibleAdapter adapter, RecipientHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.getLayout().getTypeTextView().setText(this.type.getDescription());
        holder.getLayout().getNameTextView().setText(this.recipient.getLabel());
        holder.getLayout().getEmailTextView().setText(this.recipient.getEmail());
        // 0 is VISIBLE and 4 is INVISIBLE: a hidden type label still takes its width, so the name,
        // placed to its right, keeps the same position.
        holder.getLayout().getTypeTextView().setVisibility(this.showType ? 0 : 4);
        // Reset on each bind, so a recycled layout calls the tap callback of the item now bound to
        // it.
        holder.getLayout().setOnClickListener(view -> {
            RecipientItem.dispatchTap(RecipientItem.this, view);
        });
    }

    @Override
    public RecipientHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The passed view supplies only the Context; the holder wraps a layout built in code.
        RecipientLayout recipientLayout = new RecipientLayout(context);
        return new RecipientHolder(recipientLayout, adapter);
    }

    public static final class RecipientHolder extends FlexibleViewHolder {
        private final RecipientLayout layout;

        public RecipientHolder(RecipientLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public final RecipientLayout getLayout() {
            return this.layout;
        }
    }

    public static final class RecipientLayout extends RelativeLayout {
        private final TextView typeView;
        private final TextView nameView;
        private final TextView emailView;

        public RecipientLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            // -1 is opaque white; the layout params are MATCH_PARENT wide and WRAP_CONTENT high.
            setBackgroundColor(-1);
            setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            int horizontalMargin = SpacerFactory.smallSpacingPx(context);
            int verticalMargin = DimenUtils.toPx(2, context);
            setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
            int spaceMargin = DimenUtils.toPx(8, context);
            this.typeView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rules 9 and 12 are ALIGN_PARENT_LEFT and ALIGN_PARENT_BOTTOM.
            typeParams.addRule(9);
            typeParams.addRule(12);
            typeParams.rightMargin = spaceMargin;
            this.typeView.setLayoutParams(typeParams);
            // The id must exist before nameParams refers to it below; generated ids do not clash
            // with other views' ids.
            this.typeView.setId(View.generateViewId());
            // Each of the three views is limited to one line, ending in an ellipsis when too long.
            this.typeView.setEllipsize(TextUtils.TruncateAt.END);
            this.typeView.setMaxLines(1);
            addView(typeView);
            this.nameView = TextViewFactoryKt.createBodyView(context);
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 1 is RIGHT_OF: the name sits after the type label, bottom-aligned like it.
            nameParams.addRule(1, this.typeView.getId());
            nameParams.addRule(12);
            nameParams.rightMargin = spaceMargin;
            this.nameView.setLayoutParams(nameParams);
            this.nameView.setId(View.generateViewId());
            this.nameView.setEllipsize(TextUtils.TruncateAt.END);
            this.nameView.setMaxLines(1);
            addView(nameView);
            this.emailView = TextViewFactoryKt.createCaptionView(context);
            RelativeLayout.LayoutParams emailParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 1 places the email after the name, and rule 4 (ALIGN_BASELINE) lines its
            // smaller caption text up with the name's baseline.
            emailParams.addRule(1, this.nameView.getId());
            emailParams.addRule(4, this.nameView.getId());
            this.emailView.setLayoutParams(emailParams);
            this.emailView.setId(View.generateViewId());
            this.emailView.setEllipsize(TextUtils.TruncateAt.END);
            this.emailView.setMaxLines(1);
            addView(emailView);
        }

        public final TextView getEmailTextView() {
            return this.emailView;
        }

        public final TextView getNameTextView() {
            return this.nameView;
        }

        public final TextView getTypeTextView() {
            return this.typeView;
        }
    }
}
