/*
 * Shows a one-line warning row in a FlexibleAdapter list stating how many recipients have external
 * email addresses. createViewHolder builds a WarningLayout in code with a single styled TextView.
 * bindWarning fills that view with a sentence worded from the recipientCount given at
 * construction. All instances compare equal, and all share one view type, so the adapter treats
 * any two of them as the same item.
 */
package app.compose;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExternalEmailWarningItem extends AbstractFlexibleItem {
    /**
     * Fixed for the item's lifetime; showing a different count needs a new item.
     */
    private final int recipientCount;
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Computed once, when the class loads, from the companion's Kotlin class name.
     */
    private static final int viewTypeKey = Reflection.getOrCreateKotlinClass(companion.getClass()).toString().hashCode();

    public static final class WarningLayout extends LinearLayout {
        private final TextView messageTextView;

        public WarningLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            this.messageTextView = TextViewFactoryKt.createBodyView(context);
            setLayoutParams(new LayoutParams(-1, -2));
            setGravity(16);
            setOrientation(HORIZONTAL);
            setBackgroundColor(ColorResourcesKt.getColorForId2131100345(context));
            int sp = DimenUtils.toPx(8, context);
            setPadding(sp, sp, sp, sp);
            this.messageTextView.setTextColor(ColorResourcesKt.getColorForId2131100327(context));
            LayoutParams tvl = new LayoutParams(-2, -2);
            // The text starts three spacing units from the left edge: sp of padding plus this 2*sp
            // margin. With sp = 16 px that makes 48 px.
            tvl.leftMargin = sp * 2;
            this.messageTextView.setLayoutParams(tvl);
            addView(this.messageTextView);
        }

        public final TextView getMessageTextView() {
            return this.messageTextView;
        }
    }

    public static final class WarningHolder extends FlexibleViewHolder {
        private final WarningLayout layout;

        public WarningHolder(@NotNull WarningLayout layout, @NotNull FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            this.layout = layout;
        }

        @NotNull
        public final WarningLayout getLayout() {
            return this.layout;
        }
    }

    public ExternalEmailWarningItem(int recipientCount) {
        super();
        this.recipientCount = recipientCount;
    }

    public int getLayoutRes() {
        return 2131493011;
    }

    public boolean equals(@Nullable Object other) {
        // Equal to any other ExternalEmailWarningItem, regardless of recipientCount.
        return other instanceof ExternalEmailWarningItem;
    }

    public void bindViewHolder(@NotNull FlexibleAdapter adapter, @NotNull RecyclerView.ViewHolder holder, int position, @NotNull List payloads) {
        this.bindWarning(adapter, (WarningHolder)holder, position, payloads);
    }

    public int getItemViewType() {
        // All warning rows share one view type, the hash of the class's string form, so their
        // holders are interchangeable.
        return ExternalEmailWarningItem.class.toString().hashCode();
    }

    public void bindWarning(@NotNull FlexibleAdapter adapter, @NotNull WarningHolder holder, int position, @NotNull List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        TextView tv = holder.getLayout().getMessageTextView();
        // Only a count of exactly 1 gets the singular; every other value, including 0, uses the
        // plural, so 3 gives "3 recipients have external email addresses".
        tv.setText(recipientCount == 1
                ? "1 recipient has an external email address"
                : recipientCount + " recipients have external email addresses");
    }

    @NotNull
    public WarningHolder createViewHolder(@NotNull View view, @NotNull FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        WarningLayout layout = new WarningLayout(context);
        return new WarningHolder(layout, adapter);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            // The marker argument is ignored; both constructors create the same empty companion.
            this();
        }

        private Companion() {
        }
    }
}
