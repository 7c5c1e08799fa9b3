/*
 * Describes a plain body-text row inside a HeaderItem section, drawn at 12sp. createViewHolder
 * builds a TextLayout in code and wraps it in a TextHolder. bindView copies the item's text into
 * that layout's single TextView. Equality and hash come from the text only.
 */
package com.mitanex.mitanex.module;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.util.TextViewFactoryKt;
import app.util.DimenUtils;

public final class TextItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {

    public TextItem(HeaderItem header, String text) {
        super(header);
        this.text = text;
    }

    /**
     * Body text. equals tolerates null, but hashCode calls text.hashCode(), so an item that gets
     * hashed must carry non-null text.
     */
    private final String text;

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextItem)) return false;
        // Null-safe text comparison; the section header is not considered.
        return Intrinsics.areEqual(((TextItem) other).text, this.text);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal texts give equal hashes.
        return this.text.hashCode();
    }

    @Override
    public TextHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter) {
        Context context = view.getContext();
        // Only the Context is used; TextLayout creates the row's views.
        return new TextHolder(new TextLayout(context), itemAdapter);
    }

    @Override
    public int getItemViewType() {
        // View type derived from the hash of this class's toString, independent of the shared
        // layout constant.
        String name = TextItem.class.toString();
        return name.hashCode();
    }

    // Generic bind entry point; forwards to the typed variant.
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int i, List list) {
        bindView(itemAdapter, (TextHolder) holder, i, list);
    }

    public void bindView(eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter, TextHolder textHolder, int i, List<? extends Object> list) {
        // Every bind overwrites the text, so a recycled holder never keeps the previous row's
        // content.
        textHolder.getLayout().getTextView().setText(this.text);
    }

    public static final class TextHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final TextLayout layout;

        public TextHolder(TextLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public final TextLayout getLayout() {
            return this.layout;
        }
    }

    public static final class TextLayout extends LinearLayout {
        private final TextView textView;

        public TextLayout(Context context) {
            super(context);
            setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            setOrientation(LinearLayout.VERTICAL);
            TextView createBodyView = TextViewFactoryKt.createBodyView(context);
            this.textView = createBodyView;
            createBodyView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // setTextSize(float) takes scaled pixels, so this is 12sp, whatever size
            // createBodyView applied.
            createBodyView.setTextSize(12.0f);
            int dp = DimenUtils.dpToPx(10, context);
            // 20dp left padding and 10dp on the other sides.
            createBodyView.setPadding(dp * 2, dp, dp, dp);
            addView(createBodyView);
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }
}
