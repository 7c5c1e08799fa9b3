/*
 * Shows a single icon button in a FlexibleAdapter list and runs a callback when it is pressed.
 * createViewHolder builds an EllipsisLayout in code, holding a tinted ImageButton with a themed
 * background. Each bind points that button's click listener at this item's tapHandler. Equality
 * rests only on the identifier string passed in, since the item carries no other display data.
 */
package app.mail.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.util.ColorResourcesKt;
import app.util.SpacerFactory;
import app.util.ThemeBackgroundKt;

public final class EllipsisItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Sole input to equals; it has no effect on what is drawn.
     */
    private final String diffIdentifier;
    private final Function0 tapHandler;

    public EllipsisItem(String diffIdentifier, Function0 tapHandler) {
        Intrinsics.checkNotNullParameter(diffIdentifier, "diffIdentifier");
        Intrinsics.checkNotNullParameter(tapHandler, "tapHandler");
        this.diffIdentifier = diffIdentifier;
        this.tapHandler = tapHandler;
    }

    /**
     * Static target of the lambda set in bindEllipsis; the view argument is ignored and the
     * handler's result is discarded.
     */
    private static final void onEllipsisTap(EllipsisItem ellipsisItem, View it) {
        Intrinsics.checkNotNullParameter(ellipsisItem, "this$0");
        ellipsisItem.tapHandler.invoke();
    }

    public void bindEllipsis(eu.davidea.flexibleadapter.FlexibleAdapter adapter, EllipsisHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Set again on every bind because holders are recycled; without this, a reused button
        // would still call the handler of the item it showed before.
        holder.getLayout().getEllipsisButton().setOnClickListener(v -> onEllipsisTap(this, v));
    }

    @Override
    public EllipsisHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        EllipsisLayout layout = new EllipsisLayout(context);
        return new EllipsisHolder(layout, adapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindEllipsis(adapter, (EllipsisHolder) holder, position, payloads);
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EllipsisItem)) {
            return false;
        } else {
            String identifier = this.diffIdentifier;
            String otherIdentifier = ((EllipsisItem)other).diffIdentifier;
            return Intrinsics.areEqual(identifier, otherIdentifier);
        }
    }

    @Override
    public int getItemViewType() {
        return EllipsisItem.class.toString().hashCode();
    }

    public static final class EllipsisLayout extends FrameLayout {
        private final ImageButton ellipsisButton;

        public EllipsisLayout(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            // Padding on the left, right and bottom comes from SpacerFactory; the top gets none.
            int padding = SpacerFactory.getSpacing(context);
            this.setPadding(padding, 0, padding, padding);
            this.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -2));
            this.setBackgroundColor(-1);
            this.ellipsisButton = new ImageButton(context);
            this.ellipsisButton.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
            this.ellipsisButton.setImageResource(2131231263);
            // SRC_IN tinting keeps the drawable's shape but paints its pixels in the theme's icon
            // colour.
            this.ellipsisButton.setColorFilter(ColorResourcesKt.getIconColor(context), PorterDuff.Mode.SRC_IN);
            ThemeBackgroundKt.setSecondaryBackground((View)this.ellipsisButton, context);
            this.addView((View)this.ellipsisButton);
        }

        /**
         * Exposed so bindEllipsis can attach the click listener; the layout itself sets none.
         */
        public final ImageButton getEllipsisButton() {
            return this.ellipsisButton;
        }
    }

    /**
     * Keeps the typed layout so binding can reach the button without casting the holder's item
     * view.
     */
    public static final class EllipsisHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        private final EllipsisLayout layout;

        public EllipsisHolder(EllipsisLayout layout, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
            super((View)layout, adapter);
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.layout = layout;
        }

        public final EllipsisLayout getLayout() {
            return this.layout;
        }
    }
}
