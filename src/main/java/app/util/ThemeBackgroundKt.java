/*
 * Sets a view's background to the resource a theme attribute points to, resolved in the given
 * context's theme; primary and secondary read different attributes.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeBackgroundKt {
    public static void setPrimaryBackground(View view, Context context) {
        boolean resolveRefs = true;
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed to the final resource ID; if nothing
        // resolves, resourceId stays 0 and setBackgroundResource(0) removes the background.
        context.getTheme().resolveAttribute(2130969616, typedValue, resolveRefs);
        view.setBackgroundResource(typedValue.resourceId);
    }

    public static void setSecondaryBackground(View view, Context context) {
        boolean resolveRefs = true;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(2130969615, typedValue, resolveRefs);
        view.setBackgroundResource(typedValue.resourceId);
    }
}
