/*
 * Displays a block of body text as a padded full-width row, coloured for a light or dark theme.
 * The theme is fixed per item and applied only when createViewHolder builds the ParagraphView;
 * bindViewHolder then just sets the text. The one-argument constructor defaults to the light
 * theme.
 */
package app.ui.rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.NoWhenBranchMatchedException;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.ThemeMode;

public final class ParagraphItem extends AbstractFlexibleItem<ParagraphItem.ParagraphHolder> {

    private final String text;
    /**
     * Read only in createViewHolder, where it picks the text color.
     */
    private final ThemeMode displayMode;

    public ParagraphItem(String paragraph) {
        this(paragraph, ThemeMode.LIGHT);
    }

    public ParagraphItem(String paragraph, ThemeMode displayMode) {
        this.text = paragraph;
        this.displayMode = displayMode;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // One view type for all paragraphs, derived from the class name.
        return ParagraphItem.class.toString().hashCode();
    }

    public static final class ParagraphHolder extends FlexibleViewHolder {
        private final ParagraphView view;

        public ParagraphHolder(ParagraphView view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
        }

        public final ParagraphView getView() {
            return view;
        }
    }

    public static final class ParagraphView extends TextView {
        public ParagraphView(Context context, ThemeMode displayMode) {
            super(context);
            // Padding is 15 dp on left, top and right and 20 dp at the bottom, leaving extra space
            // below each paragraph.
            setPadding(DimenUtils.dpToPx(15, context), DimenUtils.dpToPx(15, context),
                DimenUtils.dpToPx(15, context), DimenUtils.dpToPx(20, context));
            setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            setTextSize(15F);
            int color;
            // A null displayMode throws a NullPointerException at the switch itself; the default
            // branch is reached only by a ThemeMode constant other than LIGHT and DARK.
            switch (displayMode) {
                case LIGHT:
                    color = ColorResourcesKt.getPrimaryTextColor(context);
                    break;
                case DARK:
                    color = ColorResourcesKt.getDarkModeTextColor(context);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            setTextColor(color);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParagraphItem)) return false;
        // Only the text is compared, so the same paragraph in two modes counts as equal.
        return Objects.equals(text, ((ParagraphItem) other).text);
    }

    @Override
    public void bindViewHolder(
        FlexibleAdapter<IFlexible> adapter,
        ParagraphHolder holder,
        int position,
        List<Object> payloads
    ) {
        holder.getView().setText(text);
    }

    @Override
    public ParagraphHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The view passed in supplies only the context; the item's mode sets the new view's color.
        return new ParagraphHolder(new ParagraphView(view.getContext(), displayMode), adapter);
    }
}
