/*
 * Builds one recipient chip as a horizontal row: a narrow colored stripe followed by the recipient
 * text, both inset by a thin outer padding. The class only lays out and exposes the two child
 * views; callers fill in the text and the stripe's color.
 */
package app.compose;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ColorResourcesKt;
import app.util.DimenUtils;
import app.util.SpacerFactory;
import app.util.TextViewFactoryKt;

public final class RecipientChipLayout extends LinearLayout {
    private final FrameLayout borderLayout;
    private final TextView textView;

    public RecipientChipLayout(Context context) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int borderPadding = SpacerFactory.dpToPx(1, context);
        setPadding(borderPadding, borderPadding, borderPadding, borderPadding);

        borderLayout = new FrameLayout(context);
        // The fixed 3-unit width and full height make this an empty vertical stripe whose
        // background color is its only content; RecipientTokenView sets that color from the
        // recipient's status.
        borderLayout.setLayoutParams(new LayoutParams(SpacerFactory.dpToPx(3, context), LayoutParams.MATCH_PARENT));
        addView(borderLayout);

        textView = TextViewFactoryKt.createBodyView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setBackgroundColor(ColorResourcesKt.getChipBackgroundColor(context));
        textView.setTextColor(ColorResourcesKt.getChipTextColor(context));

        int vPadding = DimenUtils.toPx(1, context);
        int hPadding = DimenUtils.toPx(7, context);
        // The text gets 7 units of side padding but only 1 unit above and below, so the chip stays
        // close to the text's own height.
        textView.setPadding(hPadding, vPadding, hPadding, vPadding);
        addView(textView);
    }

    public final FrameLayout getBorderLayout() {
        return borderLayout;
    }

    public final TextView getTextView() {
        return textView;
    }
}
