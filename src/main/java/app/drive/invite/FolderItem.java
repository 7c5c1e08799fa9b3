/*
 * List item that shows a centered folder icon above a folder name. createViewHolder builds a
 * FolderLayout from the parent view's context and wraps it in a FolderViewHolder, and bindHolder
 * later writes the stored name into that layout's text view. Equality and hash depend only on the
 * name, so two items with the same name compare equal, and so do two items whose names are both
 * null.
 */
package app.drive.invite;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.viewholders.FlexibleViewHolder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.TextViewFactoryKt;

/**
 * Item showing a folder icon and the folder name.
 *
 * @param name Name of the folder
 */
public final class FolderItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Name shown under the icon; it may be null, and equals and hashCode both accept that.
     */
    private final String name;

    public FolderItem(String name) {
        this.name = name;
    }

    @Override
    public int getLayoutRes()
    {
        return 2131493011;
    }

    @Override
    public int getItemViewType()
    {
        // Hashing the class name gives each item class its own view type, even though FolderItem,
        // KeyValueItem and ShareInviteItem return the same layout resource id.
        return this.getClass().toString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof FolderItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, ((FolderItem) o).name);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null name, which stays consistent with equals treating
        // two null names as equal.
        return java.util.Objects.hashCode(this.name);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The holder must be the FolderViewHolder built by createViewHolder(), or the cast throws
        // ClassCastException.
        bindHolder(adapter, (FolderViewHolder) holder, position, payloads);
    }

    public void bindHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, FolderViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the name is rebound, because the icon is fixed when the layout is built, so a
        // recycled holder needs nothing else reset.
        holder.getLayout().getNameTextView().setText(this.name);
    }

    @Override
    public FolderViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");

        // The passed view is used only for its context; the holder wraps a new FolderLayout built
        // in code.
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        FolderLayout layout = new FolderItem.FolderLayout(context);
        return new FolderViewHolder(layout, adapter);
    }

    public static final class FolderLayout extends LinearLayout {
        private final TextView nameTextView;

        public FolderLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");

            // Padding is 10 on the left and right and 15 on the top and bottom, each converted by
            // DimenUtils.toPx with this context.
            int paddingSides = DimenUtils.toPx(10, context);
            int paddingTopBottom = DimenUtils.toPx(15, context);

            // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT: the layout takes the full
            // width, and its height fits the content.
            setLayoutParams(new LayoutParams(-1, -2));
            setGravity(Gravity.CENTER);
            setBackgroundColor(ColorResourcesKt.getColorForId2131099700(context));
            setPadding(paddingSides, paddingTopBottom, paddingSides, paddingTopBottom);
            setOrientation(LinearLayout.VERTICAL);

            ImageView image = new ImageView(context);
            image.setLayoutParams(new LayoutParams(-2, -2));
            image.setImageResource(2131231074);
            // The icon is added before the name, so in this vertical layout it sits above the
            // text.
            addView(image);

            this.nameTextView = TextViewFactoryKt.createTitleView(context);
            this.nameTextView.setLayoutParams(new LayoutParams(-1, -2));
            this.nameTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            addView(this.nameTextView);
        }

        public final TextView getNameTextView() {
            return this.nameTextView;
        }
    }

    public static final class FolderViewHolder extends FlexibleViewHolder {
        private final FolderLayout layout;

        public FolderViewHolder(FolderItem.FolderLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super((View) layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");

            this.layout = layout;
        }

        public final FolderItem.FolderLayout getLayout() {
            return this.layout;
        }
    }
}
