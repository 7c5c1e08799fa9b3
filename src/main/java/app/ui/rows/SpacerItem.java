/*
 * Provides a blank full-width row of a given color and height, used as a vertical gap between list
 * rows. The view is a bare FrameLayout created per holder, and bindViewHolder applies the item's
 * height and color on every bind.
 */
package app.ui.rows;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import app.util.DimenUtils;

public final class SpacerItem extends AbstractFlexibleItem<SpacerItem.SpacerHolder> {

    private final int color;
    /**
     * Height in dp; converted to pixels with DimenUtils.dpToPx at bind time.
     */
    private final int height;

    public SpacerItem(int color, int height) {
        this.color = color;
        this.height = height;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        return SpacerItem.class.toString().hashCode();
    }

    public static final class SpacerHolder extends FlexibleViewHolder {
        private final FrameLayout view;

        public SpacerHolder(FrameLayout view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
        }

        public final FrameLayout getView() {
            return view;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SpacerItem)) return false;
        SpacerItem item = (SpacerItem) other;
        // Both color and height must match for two spacers to be equal.
        return color == item.color && height == item.height;
    }

    @Override
    public void bindViewHolder(
        FlexibleAdapter<IFlexible> adapter,
        SpacerHolder holder,
        int position,
        List<Object> payloads
    ) {
        FrameLayout view = holder.getView();
        // Layout params are replaced on each bind because all spacers share one view type, so a
        // recycled FrameLayout must take the current item's height rather than the previous one's.
        view.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DimenUtils.dpToPx(height, holder.getView().getContext())
        ));
        // A color of 0 leaves the row transparent.
        holder.getView().setBackgroundColor(color);
    }

    @Override
    public SpacerHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SpacerHolder(new FrameLayout(view.getContext()), adapter);
    }
}
