/*
 * Describes a row inside a HeaderItem section with a one-line title on the start side and a
 * subtext in the subtext colour on the right. Each constructor funnels into the four-argument one,
 * with highlighted defaulting to true. createViewHolder builds a TitleSubtextLayout in code and
 * wraps it in a TitleSubtextHolder. bindView fills both text views and sets the inner content
 * view's background on each call. Items are equal when title and subtext both match.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.util.ThemeBackgroundKt;
import app.util.TextViewFactoryKt;
import app.util.DimenUtils;
import app.util.ColorResourcesKt;

public final class TitleSubtextItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    /**
     * Decides in bindView whether contentView gets the theme's secondary background or a
     * transparent one; not used by equals.
     */
    private final boolean highlighted;
    private final String subtext;
    private final String title;

    // Default-arguments constructor: highlighted defaults to true when bit 8 of the mask is set.
    public TitleSubtextItem(HeaderItem header, String title, String subtext, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: a mask of 8 gives (8 & 8) != 0, so highlighted becomes true even if z is false;
        // with a mask of 0, z is kept. The marker argument is not read.
        this(header, title, subtext, (i & 8) != 0 ? true : z);
    }

    // Kotlin callers leave highlighted out: it defaults to true.
    public TitleSubtextItem(HeaderItem header, String title, String subtext) {
        this(header, title, subtext, true);
    }

    /**
     * Main constructor; the other two delegate here.
     */
    public TitleSubtextItem(HeaderItem header, String title, String subtext, boolean z) {
        super(header);
        this.title = title;
        this.subtext = subtext;
        this.highlighted = z;
    }

    @Override
    public int getLayoutRes() {
        // Shared layout constant; the holder's views come from TitleSubtextLayout, not from this
        // resource.
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TitleSubtextItem) {
            TitleSubtextItem titleSubtextItem = (TitleSubtextItem) other;
            // Both fields are compared null-safely, so a row with the same title but a different
            // subtext is a different item.
            return Intrinsics.areEqual(titleSubtextItem.title, this.title) && Intrinsics.areEqual(titleSubtextItem.subtext, this.subtext);
        }
        return false;
    }

    @Override
    public TitleSubtextHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter) {
        // Only the Context of the supplied view is used; the row's views are built in code.
        Context context = view.getContext();
        return new TitleSubtextHolder(new TitleSubtextLayout(context), itemAdapter);
    }

    // Generic bind entry point; forwards to the typed variant.
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindView(adapter, (TitleSubtextHolder) holder, position, payloads);
    }

    public void bindView(eu.davidea.flexibleadapter.FlexibleAdapter adapter, TitleSubtextHolder holder, int position, List<? extends Object> payloads) {
        // Reads the holder's private layout field directly, which Java allows because the holder
        // is nested in this class.
        holder.layout.getTitleTextView().setText(this.title);
        holder.layout.getSubtextTextView().setText(this.subtext);

        // The background is set in both branches because holders are recycled. Without the else, a
        // plain row could keep a highlighted row's background.
        if (this.highlighted) {
            ThemeBackgroundKt.setSecondaryBackground(holder.layout.getContentView(), holder.layout.getContext());
        } else {
            // Colour 0 is transparent, so the outer white frame shows through the content view.
            holder.layout.getContentView().setBackgroundColor(0);
        }
    }

    public static final class TitleSubtextHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final TitleSubtextLayout layout;

        public TitleSubtextHolder(TitleSubtextLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public final TitleSubtextLayout getLayout() {
            return this.layout;
        }
    }

    public static final class TitleSubtextLayout extends FrameLayout {
        private final RelativeLayout contentView;
        private final TextView subtextTextView;
        private final TextView titleTextView;

        public TitleSubtextLayout(Context context) {
            super(context);
            // Both text views come from createTitleView; the subtext differs only by the colour
            // set below.
            this.titleTextView = TextViewFactoryKt.createTitleView(context);
            this.subtextTextView = TextViewFactoryKt.createTitleView(context);
            this.contentView = new RelativeLayout(context);

            setBackgroundColor(-1);
            setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

            // RelativeLayout rules refer to siblings by id. The title's START_OF rule reads the
            // subtext's id when it is added, so these ids must be assigned first.
            this.titleTextView.setId(View.generateViewId());
            this.subtextTextView.setId(View.generateViewId());
            this.contentView.setId(View.generateViewId());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            this.contentView.setLayoutParams(layoutParams);
            int dpToPx = DimenUtils.dpToPx(10, context);
            // 20dp horizontal and 10dp vertical padding around both text views.
            this.contentView.setPadding(dpToPx * 2, dpToPx, dpToPx * 2, dpToPx);
            addView(this.contentView);

            this.titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            // The title ends where the subtext begins, so the two do not overlap. With one line
            // and END ellipsizing, a long title is cut short, e.g. "Very long account na…",
            // instead of pushing the subtext aside.
            layoutParams2.addRule(RelativeLayout.START_OF, this.subtextTextView.getId());
            this.titleTextView.setLayoutParams(layoutParams2);
            this.titleTextView.setMaxLines(1);
            this.titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            this.contentView.addView(this.titleTextView);

            // The colour from getSubtextColor is the only styling that sets the subtext apart from
            // the title.
            this.subtextTextView.setTextColor(ColorResourcesKt.getSubtextColor(context));
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
            // Pins the subtext to the right edge. It is sized to its content, so the title gets
            // the remaining width.
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
            this.subtextTextView.setLayoutParams(layoutParams3);
            // Added after the title; RelativeLayout resolves the id-based rules whatever the child
            // order.
            this.contentView.addView(this.subtextTextView);
        }

        /**
         * Inner padded layout whose background bindView switches; the outer frame stays white.
         */
        public final RelativeLayout getContentView() {
            return this.contentView;
        }

        public final TextView getSubtextTextView() {
            return this.subtextTextView;
        }

        public final TextView getTitleTextView() {
            return this.titleTextView;
        }
    }
}
