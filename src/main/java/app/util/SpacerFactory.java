package app.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

/**
 * Factory methods for creating {@link Space}s needed for appropriately spacing elements.
 */
abstract public class SpacerFactory {

    /**
     * Standard gaps: 18 dp here and 12 dp in smallSpacingPx, both rounded by dpToPx.
     */
    public static int largeSpacingPx(Context context) {
        return dpToPx(18, context);
    }

    public static int smallSpacingPx(Context context) {
        return dpToPx(12, context);
    }

    /**
     * @param widthDp   width in dips
     * @return A {@link Space} with a size of {@param widthDp} and height as large as possible
     */
    public static Space createHorizontalSpace(int widthDp, Context context) {
        Space result = new Space(context);
        // LinearLayout params, so the fixed width only takes effect when the parent is a
        // LinearLayout; height fills the parent.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(dpToPx(widthDp, context), ViewGroup.LayoutParams.MATCH_PARENT);
        result.setLayoutParams(layoutParams);

        return result;
    }

    /**
     * Creates a Space that takes up the remaining room of its LinearLayout.
     */
    public static Space createFlexibleSpace(Context context) {
        Space result = new Space(context);
        // Width 0 with weight 1 lets a horizontal LinearLayout give this Space all room left after
        // the other children; height is 1 px.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(0, 1, 1);
        result.setLayoutParams(layoutParams);

        return result;
    }

    public static Space createVerticalSpace(int heightDp, Context context) {
        Space result = new Space(context);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(heightDp, context));
        result.setLayoutParams(layoutParams);

        return result;
    }

    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 12
        // dp at density 1.5 gives 18, and 18 dp at density 2.625 gives 47.75, cast to 47.
        return (int) (dp * density + 0.5);
    }

    public static RelativeLayout createMatchParentLayout(Context context) {
        RelativeLayout result = new RelativeLayout(context);
        result.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return result;
    }

    public static LinearLayout createVerticalLinearLayout(Context context) {
        LinearLayout result = new LinearLayout(context);
        // Uses LinearLayout params, so this layout is meant to sit inside a LinearLayout parent.
        result.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        result.setOrientation(LinearLayout.VERTICAL);
        return result;
    }

}
