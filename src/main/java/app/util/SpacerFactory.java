package app.util;

import android.content.Context;
import android.view.View;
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

    /** The padding rows use around their content. */
    public static int getSpacing(Context context) {
        return smallSpacingPx(context);
    }

    public static int sizeFor(int dp, Context context) {
        return dpToPx(dp, context);
    }

    /**
     * A square gap of {@param sizeDp}: it spaces children apart in a column and in a row alike.
     */
    public static Space createSpacer(int sizeDp, Context context) {
        Space result = new Space(context);
        int size = dpToPx(sizeDp, context);
        result.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return result;
    }

    public static Space spacer(int sizeDp, Context context) {
        return createSpacer(sizeDp, context);
    }

    public static Space create(int sizeDp, Context context) {
        return createSpacer(sizeDp, context);
    }

    /** The standard gap (18 dp). */
    public static Space createDefaultSpacer(Context context) {
        return createSpacer(18, context);
    }

    /**
     * A RelativeLayout that takes the height left in its column (weight 1): equal ones before and
     * after a view centre it.
     */
    public static RelativeLayout createSpacer(Context context) {
        RelativeLayout result = new RelativeLayout(context);
        result.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return result;
    }

    /** A 1 dp rule in the divider colour with the small gap above and below it. */
    public static View createDivider(Context context) {
        View result = new View(context);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1, context));
        layoutParams.topMargin = smallSpacingPx(context);
        layoutParams.bottomMargin = smallSpacingPx(context);
        result.setLayoutParams(layoutParams);
        result.setBackgroundColor(ColorResourcesKt.getDividerColor(context));
        return result;
    }

    /** The vertical column a screen or a part of it is built in. */
    public static LinearLayout createLayout(Context context) {
        return createVerticalLinearLayout(context);
    }

    public static LinearLayout createContainer(Context context) {
        return createVerticalLinearLayout(context);
    }

    public static LinearLayout createColumn(Context context) {
        return createVerticalLinearLayout(context);
    }
}
