/*
 * Shows a single drawable resource as a full-width image row in a FlexibleAdapter list. The row
 * view is built in code once per holder, and each bind sets the image from the item's resource id;
 * two items with the same resource id compare equal.
 */
package app.ui.rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import app.util.ColorResourcesKt;

public final class ImageItem extends AbstractFlexibleItem<ImageItem.ImageHolder> {

    private final int imageRes;

    public ImageItem(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // All image rows share one view type derived from the class name, so any ImageItemView can
        // be rebound to any ImageItem.
        return ImageItem.class.toString().hashCode();
    }

    public static final class ImageHolder extends FlexibleViewHolder {
        private final ImageItemView view;

        public ImageHolder(ImageItemView view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
        }

        public final ImageItemView getView() {
            return view;
        }
    }

    public static final class ImageItemView extends ImageView {
        public ImageItemView(Context context) {
            super(context);
            // Width fills the list and height follows the drawable.
            setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // The background color fills any part of the row the image leaves uncovered.
            setBackgroundColor(ColorResourcesKt.getImageBackgroundColor(context));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImageItem)) return false;
        // Identity is the resource id alone.
        return imageRes == ((ImageItem) other).imageRes;
    }

    @Override
    public void bindViewHolder(
        FlexibleAdapter<IFlexible> adapter,
        ImageHolder holder,
        int position,
        List<Object> payloads
    ) {
        holder.getView().setImageResource(imageRes);
    }

    @Override
    public ImageHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The view passed in supplies only the context.
        return new ImageHolder(new ImageItemView(view.getContext()), adapter);
    }
}
