/*
 * Supplies an empty, transparent row 12 dp tall that separates other rows in a FlexibleAdapter
 * list. createViewHolder builds a FrameLayout in code and wraps it in a SpacerViewHolder. Binding
 * has nothing to fill in, and spacers match one another only by their diff identifier.
 */
package app.mail.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DimenUtils;

import com.mitanex.mitanex.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpacerItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public static final class SpacerViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final FrameLayout layout;

        public SpacerViewHolder(FrameLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super(layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }
    }

    private final String diffIdentifier;

    public SpacerItem(String diffIdentifier) {
        Intrinsics.checkNotNullParameter(diffIdentifier, "diffIdentifier");
        this.diffIdentifier = diffIdentifier;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SpacerItem) {
            // Only the identifier counts, so two spacers built with the same string are treated as
            // the same row when the list is diffed.
            return Intrinsics.areEqual(this.diffIdentifier, ((SpacerItem) obj).diffIdentifier);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item;
    }

    @Override
    public int getItemViewType() {
        // All SpacerItem instances share this value, which is derived from the class name string,
        // so any spacer holder can be reused for any spacer.
        return SpacerItem.class.toString().hashCode();
    }

    /**
     * A spacer carries no data, so binding only checks its arguments.
     */
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, SpacerViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public SpacerViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        FrameLayout spacer = new FrameLayout(context);
        // dpToPx needs a real context. This throws if the view had none, before any size is
        // computed.
        Intrinsics.checkNotNull(context);
        // Width -1 is MATCH_PARENT. The height is a fixed 12 dp, converted to pixels for the
        // device's screen density.
        spacer.setLayoutParams(new RelativeLayout.LayoutParams(-1, DimenUtils.dpToPx(12, context)));
        // Colour 0 is fully transparent, so the gap shows whatever lies behind the list.
        spacer.setBackgroundColor(0);
        return new SpacerViewHolder(spacer, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast assumes the holder came from this item's createViewHolder. Any other holder
        // type throws ClassCastException.
        bindViewHolder(adapter, (SpacerViewHolder) holder, position, payloads);
    }
}
