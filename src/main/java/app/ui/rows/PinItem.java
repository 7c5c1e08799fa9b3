/*
 * Displays a PIN as two large bold groups next to a coloured vertical bar. The item holds the
 * whole string; bindViewHolder splits it into its first four and last four characters and sets
 * them on the two TextViews that PinView creates. The view is built in code once per holder, and
 * binding changes only that text.
 */
package app.ui.rows;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.text.StringsKt;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;

public final class PinItem extends AbstractFlexibleItem<PinItem.PinHolder> {

    /**
     * An eight-character value splits into two non-overlapping halves; other lengths are handled
     * as shown in bindViewHolder.
     */
    private final String pin;

    public PinItem(String pin) {
        this.pin = pin;
    }

    @Override
    public int getLayoutRes() {
        return 2131493011;
    }

    @Override
    public int getItemViewType() {
        // One view type for all PIN rows, derived from the class name.
        return PinItem.class.toString().hashCode();
    }

    public static final class PinHolder extends FlexibleViewHolder {
        private final PinView view;

        public PinHolder(PinView view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            this.view = view;
        }

        public final PinView getView() {
            return view;
        }
    }

    public static final class PinView extends LinearLayout {

        private final TextView firstHalfView;
        private final TextView secondHalfView;

        public PinView(Context context) {
            super(context);
            setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            setGravity(Gravity.CENTER_VERTICAL);
            int p = DimenUtils.dpToPx(15, context);
            // Bottom padding is three times the 15 dp used on the other sides.
            setPadding(p, p, p, p * 3);
            setOrientation(HORIZONTAL);

            // This 5 dp value sets the bar's width and its top and bottom margins, so the bar
            // spans the row height less 5 dp at each end.
            int blueHeight = DimenUtils.dpToPx(5, context);
            FrameLayout bar = new FrameLayout(context);
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(blueHeight, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = blueHeight;
            params.bottomMargin = blueHeight;
            bar.setLayoutParams(params);
            bar.setBackgroundColor(ColorResourcesKt.getPinBarColor(context));
            addView(bar);
            // A spacer of size 15 separates the bar from the first group, and a spacer of size 10
            // later separates the two groups.
            addView(SpacerFactory.createSpacer(15, context));
            firstHalfView = new TextView(context);
            firstHalfView.setLayoutParams(
                new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            // Both halves use 35 sp bold text in the primary text color.
            firstHalfView.setTextSize(35F);
            firstHalfView.setTypeface(null, Typeface.BOLD);
            firstHalfView.setTextColor(ColorResourcesKt.getPrimaryTextColor(context));
            addView(firstHalfView);
            addView(SpacerFactory.createSpacer(10, context));
            secondHalfView = new TextView(context);
            secondHalfView.setLayoutParams(
                new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            secondHalfView.setTextSize(35F);
            secondHalfView.setTypeface(null, Typeface.BOLD);
            secondHalfView.setTextColor(ColorResourcesKt.getPrimaryTextColor(context));
            addView(secondHalfView);
        }

        public final TextView getFirstHalfTextView() {
            return firstHalfView;
        }

        public final TextView getSecondHalfTextView() {
            return secondHalfView;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PinItem)) return false;
        // Equality compares the full PIN string.
        return Objects.equals(pin, ((PinItem) other).pin);
    }

    @Override
    public void bindViewHolder(
        FlexibleAdapter<IFlexible> adapter,
        PinHolder holder,
        int position,
        List<Object> payloads
    ) {
        // take and takeLast return at most four characters: "12345678" shows "1234" and "5678",
        // "123" shows "123" in both views, and a ten-character value drops its middle two
        // characters.
        holder.getView().getFirstHalfTextView().setText(StringsKt.take(pin, 4));
        holder.getView().getSecondHalfTextView().setText(StringsKt.takeLast(pin, 4));
    }

    @Override
    public PinHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PinHolder(new PinView(view.getContext()), adapter);
    }
}
