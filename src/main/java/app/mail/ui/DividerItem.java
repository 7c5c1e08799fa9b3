/*
 * Draws a thin horizontal divider between entries in a FlexibleAdapter list. createViewHolder
 * builds the whole view in code: a FrameLayout one dp tall, filled with the divider colour.
 * Binding has nothing to fill in, so the only per-item state is the identifier used for equality.
 */
package app.mail.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.util.ColorResourcesKt;
import app.util.DimenUtils;

public final class DividerItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Used only by equals, so dividers sharing this string count as the same item.
     */
    private final String diffIdentifier;

    public DividerItem(String diffIdentifier) {
        Intrinsics.checkNotNullParameter(diffIdentifier, "diffIdentifier");
        this.diffIdentifier = diffIdentifier;
    }

    /**
     * Checks its arguments and does nothing else, because the divider's look is fixed when the
     * holder is created and rebinding changes nothing.
     */
    public void bindDivider(eu.davidea.flexibleadapter.FlexibleAdapter adapter, DividerHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public DividerHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        FrameLayout divider = new FrameLayout(context);
        // Fails fast if the view has no context, before dpToPx and the colour lookup use it.
        Intrinsics.checkNotNull(context);
        // The height is 1 dp converted to pixels for this screen's density, so the line keeps the
        // same physical thickness across devices.
        divider.setLayoutParams(new RelativeLayout.LayoutParams(-1, DimenUtils.dpToPx(1, context)));
        divider.setBackgroundColor(ColorResourcesKt.getDividerColor(context));
        return new DividerHolder(divider, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindDivider(adapter, (DividerHolder) holder, position, payloads);
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DividerItem)) {
            return false;
        } else {
            String identifier = this.diffIdentifier;
            String otherIdentifier = ((DividerItem)other).diffIdentifier;
            return Intrinsics.areEqual(identifier, otherIdentifier);
        }
    }

    @Override
    public int getItemViewType() {
        return DividerItem.class.toString().hashCode();
    }

    public static final class DividerHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final FrameLayout layout;

        public DividerHolder(FrameLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super((View)layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }
    }
}
