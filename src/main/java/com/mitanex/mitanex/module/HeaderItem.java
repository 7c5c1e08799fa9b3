/*
 * Builds the section header row of a FlexibleAdapter list. createViewHolder builds a HeaderLayout
 * in code and wraps it in a HeaderHolder. bindView then writes the item's optional label into that
 * layout's TextView. equals and hashCode both use only the text.
 */
package com.mitanex.mitanex.module;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;
import app.util.DimenUtils;

/**
 * Section header row; a null text hides the label but the 20dp spacer above it stays. It is the
 * Parent of the app.flexible rows under it.
 */
public final class HeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem implements app.flexible.Parent {
    /**
     * Label shown in upper case. It may be null, and it is the only value used by equals and
     * hashCode.
     */
    private final String text;

    public HeaderItem(String str) {
        super();
        this.text = str;
        // The header starts in the shown state from construction on.
        setHidden(false);
    }

    @Override
    public int getLayoutRes() {
        // This is the same constant the other row items return. createViewHolder below takes only
        // the Context from the view it is handed and builds its own layout.
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof HeaderItem) {
            // Null-safe comparison: two headers with null text are equal, and a null label never
            // matches a non-null one.
            return Intrinsics.areEqual(this.text, ((HeaderItem) other).text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null text, so labelless headers still hash the same way
        // equals groups them.
        return java.util.Objects.hashCode(this.text);
    }

    @Override
    public HeaderHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter) {
        // Only the supplied view's Context is used; every view in the row is created by
        // HeaderLayout.
        Context context = view.getContext();
        return new HeaderHolder(new HeaderLayout(context), itemAdapter);
    }

    @Override
    public int getItemViewType() {
        // The view type is the hash of the class's toString, e.g. "class
        // com.mitanex.mitanex.module.HeaderItem". It depends on the class name rather than the
        // shared layout constant, so renaming or moving the class changes it.
        String name = HeaderItem.class.toString();
        return name.hashCode();
    }

    // Generic bind entry point; forwards to the typed variant.
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter, RecyclerView.ViewHolder holder, int pos, List payloads) {
        bindView(itemAdapter, (HeaderHolder) holder, pos, payloads);
    }

    public void bindView(eu.davidea.flexibleadapter.FlexibleAdapter itemAdapter, HeaderHolder holder, int pos, List<? extends Object> payloads) {
        TextView textView = holder.getLayout().getTextView();
        String text = this.text;
        // toUpperCase() with no argument uses the device's default locale, so "Account" is shown
        // as "ACCOUNT".
        textView.setText(text != null ? text.toUpperCase() : null);
        // Visibility is set on every bind because holders are recycled. Without the VISIBLE
        // branch, a holder once bound to a null header would stay hidden for a labelled one.
        textView.setVisibility(this.text == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps a typed reference to the HeaderLayout so bindView can reach its TextView directly.
     */
    public static final class HeaderHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final HeaderLayout layout;

        public HeaderHolder(HeaderLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            this.layout = layout;
        }

        public final HeaderLayout getLayout() {
            return this.layout;
        }
    }

    public static final class HeaderLayout extends LinearLayout {
        private final TextView textView;

        public HeaderLayout(Context context) {
            super(context);
            // MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and grows with
            // the label.
            setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            setOrientation(LinearLayout.VERTICAL);
            addView(SpacerFactory.createSpacer(20, context));
            TextView createBodyView = TextViewFactoryKt.createBodyView(context);
            this.textView = createBodyView;
            createBodyView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            int dp = DimenUtils.dpToPx(10, context);
            // Left padding is twice the 10dp unit (20dp) and the other three sides are 10dp,
            // indenting the label.
            createBodyView.setPadding(dp * 2, dp, dp, dp);
            addView(createBodyView);
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }
}
