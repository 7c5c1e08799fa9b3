/*
 * Builds rounded, single-colour rectangle backgrounds: set the radius and colour on a builder, and
 * each build() returns a new GradientDrawable from them, so one builder can make many.
 */
package shapes;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Plain shape drawables for rows built in code.
 */
public final class ShapeDrawables {

    private ShapeDrawables() {
    }

    /**
     * A rectangle with rounded corners and one fill colour.
     */
    public static final class DrawableBuilder {
        /**
         * In pixels; the default of 0 gives square corners.
         */
        private int cornerRadius;
        private int color = Color.TRANSPARENT;

        public DrawableBuilder cornerRadius(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        /**
         * The colour as "#RRGGBB"/"#AARRGGBB", or as the decimal form of an ARGB int
         * (what String.valueOf(int) gives).
         */
        public DrawableBuilder solidColor(String color) {
            // Example: String.valueOf(Color.BLACK) is "-16777216"; the unsigned "4278190080" also
            // parses as a long and truncates to that same int. A colour name such as "red" has no
            // '#' and so fails Long.parseLong with a NumberFormatException.
            this.color = color.startsWith("#") ? Color.parseColor(color) : (int) Long.parseLong(color);
            return this;
        }

        public DrawableBuilder fillColor(String color) {
            return solidColor(color);
        }

        public GradientDrawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(color);
            return drawable;
        }
    }
}
