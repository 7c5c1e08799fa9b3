/*
 * A tappable row showing one preformatted time string, built in code and bound the same way as the
 * other mail rows. Equality uses the caller's diffIdentifier rather than the text shown, and
 * clicking the row invokes onTap.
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

import java.util.List;

public final class TimeItem extends BaseItem<TimeItem.TimeHolder> {
    private final String timeString;
    /**
     * Sole key for equals, chosen by the caller.
     */
    private final String diffIdentifier;
    private final Function0 onTap;

    public TimeItem(String timeString, String diffIdentifier, Function0 onTap) {
        Intrinsics.checkNotNullParameter(timeString, "timeString");
        Intrinsics.checkNotNullParameter(diffIdentifier, "diffIdentifier");
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        this.timeString = timeString;
        this.diffIdentifier = diffIdentifier;
        this.onTap = onTap;
    }

    private static final void dispatchTap(TimeItem timeItem, View view) {
        Intrinsics.checkNotNullParameter(timeItem, "this$0");
        timeItem.onTap.invoke();
    }

    @Override
    public int getLayoutRes() {
        // Same value as RecipientItem and SubjectHeaderItem return; getItemViewType tells the rows
        // apart.
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // One shared view type for all TimeItems, from the hash of the class's toString.
        return TimeItem.class.toString().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TimeItem)) {
            return false;
        }
        // Items with the same diffIdentifier are equal even if their time text differs.
        return Intrinsics.areEqual(this.diffIdentifier, ((TimeItem) other).diffIdentifier);
    }

    @Override
    public void bindViewHolderWithPayloads(FlexibleAdapter adapter, TimeHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.getLayout().getTimeTextView().setText(this.timeString);
        // Re-set on each bind so a recycled row invokes the callback of the item now bound to it.
        holder.getLayout().setOnClickListener(view -> {
            TimeItem.dispatchTap(TimeItem.this, view);
        });
    }

    @Override
    public TimeHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        TimeLayout timeLayout = new TimeLayout(context);
        return new TimeHolder(timeLayout, adapter);
    }

    public static final class TimeHolder extends FlexibleViewHolder {
        private TimeLayout layout;

        public TimeHolder(TimeLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public final TimeLayout getLayout() {
            return this.layout;
        }
    }

    public static final class TimeLayout extends RelativeLayout {
        private final TextView timeView;

        public TimeLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            setBackgroundColor(-1);
            setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            int horizontalMargin = SpacerFactory.smallSpacingPx(context);
            // Vertical padding is 18 units via DimenUtils.toPx, far more than the 2 used by
            // recipient rows, giving the time line room above and below.
            int verticalMargin = DimenUtils.toPx(18, context);
            setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

            this.timeView = TextViewFactoryKt.createBodyView(context);
            // No placement rules, so the text sits at the top left of the padded area.
            timeView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
            timeView.setId(View.generateViewId());
            // A time string too long for one line ends in an ellipsis.
            timeView.setEllipsize(TextUtils.TruncateAt.END);
            timeView.setMaxLines(1);
            addView(timeView);
        }

        public final TextView getTimeTextView() {
            return this.timeView;
        }
    }
}
