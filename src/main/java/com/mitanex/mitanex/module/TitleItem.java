/*
 * Describes a title row inside a HeaderItem section. Its text view background is either the
 * theme's secondary background or transparent, chosen by the highlighted flag. Each constructor
 * funnels into the three-argument one, with highlighted defaulting to true. createViewHolder
 * builds a TitleLayout in code and wraps it in a TitleHolder, and bindView sets both text and
 * background on every bind. Equality and hash use only the title.
 */
package com.mitanex.mitanex.module;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.util.ThemeBackgroundKt;
import app.util.TextViewFactoryKt;
import app.util.DimenUtils;

public final class TitleItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    /**
     * Chooses the text view's background in bindView; not part of equals or hashCode.
     */
    private final boolean highlighted;
    private final String title;

    // Default-arguments constructor: highlighted defaults to true when bit 4 of the mask is set.
    public TitleItem(HeaderItem header, String title, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: a mask of 4 gives (4 & 4) != 0, so highlighted is true whatever z holds; a mask
        // of 0 keeps z. The marker argument is not read.
        this(header, title, (i & 4) != 0 ? true : z);
    }

    // Kotlin callers leave highlighted out: it defaults to true.
    public TitleItem(HeaderItem header, String title) {
        this(header, title, true);
    }

    /**
     * Main constructor; the other two delegate here.
     */
    public TitleItem(HeaderItem header, String title, boolean z) {
        super(header);
        this.title = title;
        this.highlighted = z;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TitleItem) {
            // Only titles are compared, so two rows that differ only in highlighted are equal.
            return Intrinsics.areEqual(this.title, ((TitleItem) other).title);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Calls title.hashCode() directly, so title must be non-null whenever the item is hashed.
        return this.title.hashCode();
    }

    @Override
    public TitleHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter) {
        Context context = view.getContext();
        // Only the Context is taken from the supplied view; TitleLayout builds the row.
        return new TitleHolder(new TitleLayout(context), itemAdapter);
    }

    @Override
    public int getItemViewType() {
        // View type is the hash of this class's toString, so it follows the class name.
        String canonicalName = TitleItem.class.toString();
        return canonicalName.hashCode();
    }

    // Generic bind entry point; forwards to the typed variant.
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int pos, List payloads) {
        bindView(adapter, (TitleHolder) holder, pos, payloads);
    }

    public void bindView(eu.davidea.flexibleadapter.FlexibleAdapter adapter, TitleHolder holder, int pos, List<? extends Object> payloads) {
        holder.getLayout().getTextView().setText(this.title);

        // Both branches run on every bind because holders are recycled. Without the else, a plain
        // row could keep the theme background from an earlier highlighted one.
        if (this.highlighted) {
            ThemeBackgroundKt.setSecondaryBackground(holder.getLayout().getTextView(), holder.getLayout().getContext());
        } else {
            // Colour 0 is fully transparent, letting TitleLayout's white show through.
            holder.getLayout().getTextView().setBackgroundColor(0);
        }
    }

    public static final class TitleHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final TitleLayout layout;

        public TitleHolder(TitleLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public final TitleLayout getLayout() {
            return this.layout;
        }
    }

    public static final class TitleLayout extends LinearLayout {
        private final TextView textView;

        public TitleLayout(Context context) {
            super(context);
            // Opaque white (-1), visible behind the text view whenever the item is not
            // highlighted.
            setBackgroundColor(-1);
            setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            setOrientation(LinearLayout.VERTICAL);
            TextView createTitleView = TextViewFactoryKt.createTitleView(context);
            this.textView = createTitleView;
            createTitleView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            int dp = DimenUtils.dpToPx(10, context);
            // 20dp left padding and 10dp on the other sides.
            createTitleView.setPadding(dp * 2, dp, dp, dp);
            addView(createTitleView);
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }
}
