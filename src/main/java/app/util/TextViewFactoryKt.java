/*
 * Creates plain TextViews in three styles that differ only in size and colour: titles at 17 with
 * one colour, and body at 15 and captions at 10 sharing another.
 */
package app.util;

import android.content.Context;
import android.widget.TextView;

public abstract class TextViewFactoryKt {
    public static final TextView createTitleView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(ColorResourcesKt.getColorForId2131100327(context));
        // setTextSize with a bare float uses scaled pixels, so sizes follow the user's font scale.
        textView.setTextSize(17.0f);
        return textView;
    }

    public static final TextView createBodyView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(ColorResourcesKt.getColorForId2131100355(context));
        textView.setTextSize(15.0f);
        return textView;
    }

    public static final TextView createCaptionView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(ColorResourcesKt.getColorForId2131100355(context));
        textView.setTextSize(10.0f);
        return textView;
    }
}
