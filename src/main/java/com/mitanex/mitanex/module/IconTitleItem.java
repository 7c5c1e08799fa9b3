/*
 * Describes a list row that belongs to a HeaderItem section and shows a title with a fixed 25dp
 * icon at the right edge. createViewHolder builds an IconTitleLayout in code and wraps it in an
 * IconTitleHolder. bindView writes only the title, because the icon image is set once when the
 * layout is built. Equality compares the title alone.
 */
package com.mitanex.mitanex.module;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.util.ThemeBackgroundKt;
import app.util.TextViewFactoryKt;
import app.util.DimenUtils;

public final class IconTitleItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    /**
     * Text for the title view. It may be null, which equals compares without failing.
     */
    private final String title;

    public IconTitleItem(HeaderItem header, String title) {
        // The header handed to the superclass is the section this row is listed under. It takes no
        // part in equals.
        super(header);
        this.title = title;
    }

    @Override
    public int getLayoutRes() {
        // Shared layout constant; the holder's views come from IconTitleLayout, not from this
        // resource.
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IconTitleItem) {
            // Only titles are compared, so two rows with the same title under different headers
            // count as equal.
            return Intrinsics.areEqual(((IconTitleItem) other).title, this.title);
        }
        return false;
    }

    @Override
    public IconTitleHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter) {
        // Only the Context is taken from the supplied view; the row's views are built in code.
        Context context = view.getContext();
        return new IconTitleHolder(new IconTitleLayout(context), itemAdapter);
    }

    @Override
    public int getItemViewType() {
        // View type comes from the hash of "class com.mitanex.mitanex.module.IconTitleItem", so it
        // follows the class name rather than the shared layout constant.
        String canonicalName = IconTitleItem.class.toString();
        return canonicalName.hashCode();
    }

    // Generic bind entry point; forwards to the typed variant.
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int i, List list) {
        bindView(itemAdapter, (IconTitleHolder) holder, i, list);
    }

    public void bindView(eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter, IconTitleHolder holder, int i, List<? extends Object> list) {
        // Only the text changes per bind. Background, padding and icon are set once in the
        // IconTitleLayout constructor and kept when the holder is recycled.
        holder.getLayout().getTitleTextView().setText(this.title);
    }

    public static final class IconTitleHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final IconTitleLayout layout;

        public IconTitleHolder(IconTitleLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public final IconTitleLayout getLayout() {
            return this.layout;
        }
    }

    public static final class IconTitleLayout extends FrameLayout {
        private final TextView titleTextView;

        public IconTitleLayout(Context context) {
            super(context);
            // The colour int -1 is opaque white (0xFFFFFFFF), behind the inner RelativeLayout.
            setBackgroundColor(-1);
            setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            int dp = DimenUtils.dpToPx(10, context);
            // 20dp horizontal and 10dp vertical padding inside the themed inner layout.
            relativeLayout.setPadding(dp * 2, dp, dp * 2, dp);
            // The themed background goes on the inner layout, so it fills the padded area over the
            // outer white.
            ThemeBackgroundKt.setSecondaryBackground(relativeLayout, context);
            addView(relativeLayout);
            TextView createTitleView = TextViewFactoryKt.createTitleView(context);
            this.titleTextView = createTitleView;
            createTitleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            relativeLayout.addView(createTitleView);
            // Pixel size of a 25dp square, used for both the icon's width and its height below.
            int dp2 = DimenUtils.dpToPx(25, context);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(2131231284);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp2, dp2);
            // ALIGN_PARENT_RIGHT keeps the icon on the right even in right-to-left layouts, while
            // the title uses view-start alignment.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            imageView.setLayoutParams(layoutParams);
            relativeLayout.addView(imageView);
        }

        public final TextView getTitleTextView() {
            return this.titleTextView;
        }
    }
}
