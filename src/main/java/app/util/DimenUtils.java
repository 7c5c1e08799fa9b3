package app.util;

import android.content.Context;

/**
 * Dimension utilities for unit conversion.
 */
abstract public class DimenUtils {

    /**
     * Converts density-independent pixels (dp) to pixels (px).
     *
     * @param dp      the value in dp to convert
     * @param context the Context used to access resources
     * @return the value converted to px
     */
    public static final int toPx(int dp, Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Delegates to SpacerFactory.dpToPx, so it rounds the same way: 12 dp at density 1.5 is 18
        // px.
        return SpacerFactory.dpToPx(dp, context);
    }

    public static final int dpToPx(int dp, Context context) {
        return toPx(dp, context);
    }

    public static final int dp(int dp, Context context) {
        return toPx(dp, context);
    }
}
