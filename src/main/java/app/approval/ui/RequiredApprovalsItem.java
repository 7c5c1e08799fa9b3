/*
 * Shows a sectioned FlexibleAdapter row with a fixed "Required Approvals" title and a count on the
 * right. The count and a tinted flag are set at construction. bindItem writes the count as text
 * and then either applies the secondary background to the inner content view or clears it.
 * RequiredApprovalsLayout wraps that content view in a white FrameLayout, so an untinted row shows
 * white through the cleared background.
 */
package app.approval.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.viewholders.FlexibleViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitanex.mitanex.R;
import com.mitanex.mitanex.module.HeaderItem;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;
import app.util.ThemeBackgroundKt;

public final class RequiredApprovalsItem extends AbstractSectionableItem {
    /**
     * Shown as is, so 3 becomes "3". No range is checked, so zero or a negative value is displayed
     * too.
     */
    private final int count;
    /**
     * Chooses between the secondary background and none. It is not part of equals or hashCode.
     */
    private final boolean tinted;

    // Kotlin callers leave tinted out: it defaults to true.
    public RequiredApprovalsItem(HeaderItem header, int count) {
        this(header, count, true);
    }

    public RequiredApprovalsItem(HeaderItem header, int count, boolean tinted) {
        super(header);
        this.count = count;
        this.tinted = tinted;
    }

    // Default-arguments constructor: when the mask has bit 4 set, tinted falls back to true
    public /* synthetic */ RequiredApprovalsItem(HeaderItem headerItem, int count, boolean tinted, int mask, DefaultConstructorMarker marker) {
        this(headerItem, count, (mask & 4) != 0 ? true : tinted);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_container;
    }

    @Override
    public int getItemViewType() {
        // The view type comes from the hash of the class name, so the cast to
        // RequiredApprovalsHolder in bindViewHolder matches the holder this class creates.
        return RequiredApprovalsItem.class.toString().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        boolean isItem = object instanceof RequiredApprovalsItem;
        boolean same = false;
        if (!isItem) {
            return false;
        }
        RequiredApprovalsItem item = (RequiredApprovalsItem) object;
        // Only count is compared, so two items with the same count but different tinted values are
        // equal.
        if (item.count == count) {
            same = true;
        }
        return same;
    }

    @Override
    public int hashCode() {
        // Hashing count alone matches equals, so equal items produce equal hashes.
        return Integer.hashCode(count);
    }

    @Override
    public RequiredApprovalsHolder createViewHolder(View view, FlexibleAdapter adapter) {
        final Context context = view.getContext();
        RequiredApprovalsLayout layout = new RequiredApprovalsLayout(context);
        return new RequiredApprovalsHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int i, List payload) {
        bindItem(itemAdapter, (RequiredApprovalsHolder) holder, i, payload);
    }

    public void bindItem(FlexibleAdapter adapter, RequiredApprovalsHolder holder, int i, List payloads) {
        holder.getLayout().getCountTextView().setText(String.valueOf(count));
        // Both branches set a background, because a recycled holder may still carry the tint from
        // an earlier item.
        if (tinted) {
            ThemeBackgroundKt.setSecondaryBackground(holder.getLayout().getContentView(), holder.getLayout().getContext());
        } else {
            // Color 0 is fully transparent, which lets the outer frame's white show through.
            holder.getLayout().getContentView().setBackgroundColor(0);
        }
    }

    public static final class RequiredApprovalsHolder extends FlexibleViewHolder {
        private final RequiredApprovalsLayout layout;

        public RequiredApprovalsHolder(RequiredApprovalsLayout layout, FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public RequiredApprovalsLayout getLayout() {
            return this.layout;
        }
    }

    public static final class RequiredApprovalsLayout extends FrameLayout {
        private final RelativeLayout contentView;
        private final TextView countTextView;

        public RequiredApprovalsLayout(Context context) {
            super(context);
            // The outer frame is white. The inner RelativeLayout gets the tint or transparency at
            // bind time.
            setBackgroundColor(Color.WHITE);
            setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

            RelativeLayout layout = new RelativeLayout(context);
            layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            int pad = DimenUtils.dpToPx(10, context);
            // The inner view gets twice dpToPx(10) of padding on the sides and once on the top and
            // bottom.
            layout.setPadding(pad * 2, pad, pad * 2, pad);
            addView(layout);
            this.contentView = layout;

            // The title view is not kept in a field because its text never changes after
            // construction.
            TextView label = TextViewFactoryKt.createTitleView(context);
            label.setTextAlignment(5);
            label.setText("Required Approvals");
            layout.addView(label);

            TextView count = TextViewFactoryKt.createTitleView(context);
            count.setTextColor(ColorResourcesKt.getCountTextColor(context));
            RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(-2, -2);
            // Rules 11 and 15, ALIGN_PARENT_RIGHT and CENTER_VERTICAL, place the count at the
            // right edge across from the left-aligned title.
            countParams.addRule(11);
            countParams.addRule(15);
            count.setLayoutParams(countParams);
            layout.addView(count);
            this.countTextView = count;
        }

        public RelativeLayout getContentView() {
            return this.contentView;
        }

        public TextView getCountTextView() {
            return this.countTextView;
        }
    }
}
