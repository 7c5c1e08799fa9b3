/*
 * Renders a bold section title as a full-width list row. The TitleView is styled once in code when
 * the holder is created, and each bind sets only the text. Titles with equal text compare equal.
 */
package app.ui.rows;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;

public final class TitleItem extends AbstractFlexibleItem<TitleItem.TitleHolder> {

    private final String titleText;

    public TitleItem(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // One view type for all titles, derived from the class name.
        return TitleItem.class.toString().hashCode();
    }

    public static final class TitleHolder extends FlexibleViewHolder {
        private final TitleView view;

        public TitleHolder(TitleView view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
        }

        public final TitleView getView() {
            return view;
        }
    }

    public static final class TitleView extends TextView {
        public TitleView(Context context) {
            super(context);
            // Padding is 15 dp at the sides, 30 dp above and 20 dp below, so a title sits further
            // from the row above than from the content beneath.
            setPadding(
                DimenUtils.dpToPx(15, context),
                DimenUtils.dpToPx(30, context),
                DimenUtils.dpToPx(15, context),
                DimenUtils.dpToPx(20, context)
            );
            setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            setTypeface(null, Typeface.BOLD);
            // 18 sp, larger than the 15 sp paragraph and instruction text.
            setTextSize(18F);
            setTextColor(ColorResourcesKt.getPrimaryTextColor(context));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TitleItem)) return false;
        // Compares only the title string; a null title equals another null title.
        return Objects.equals(titleText, ((TitleItem) other).titleText);
    }

    @Override
    public void bindViewHolder(
        FlexibleAdapter<IFlexible> adapter,
        TitleHolder holder,
        int position,
        List<Object> payloads
    ) {
        holder.getView().setText(titleText);
    }

    @Override
    public TitleHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The view passed in supplies only the context.
        return new TitleHolder(new TitleView(view.getContext()), adapter);
    }
}
