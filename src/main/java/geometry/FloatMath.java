package geometry;

import android.graphics.RectF;

public abstract class FloatMath {
    // This file provides basic symbolic math operations.

    // Compute the slope from point <y1, x1> to point <y2, x2>
    public static float slope(float y1, float x1, float y2, float x2) {
        // x2 equal to x1 gives an infinite slope and identical points give NaN; float division
        // never throws.
        return ratio(y2 - y1, x2 - x1);
    }

    // Compute the aspect ratio of a RectF
    public static float aspectRatio(RectF rectF) {
        return ratio(rectF.width(), rectF.height());
    }

    // Compute a multiple of a scalar.
    public static float multiply(float scalar, float coefficient) {
        return coefficient * scalar;
    }

    // Compute a ratio between two scalars (fractions).
    public static float ratio(float numerator, float denominator) {
        return numerator / denominator;
    }

    // Compute the difference between two points of a dimension,
    // divided by some factor and offset by another value.
    public static float scaledOffset(float minimum, float maximum, float highest, float factor) {
        // Example: minimum 10, maximum 5, highest 30, factor 4 gives 20 / 4 + 5 = 10.
        return (highest - minimum) / factor + maximum;
    }

    // Compute the point equivalent to the given scalar, sharing
    // the property of a and b having said scalar among them.
    public static float lerp(float min_a, float a, float b, float scalar) {
        // Example: min_a 2, a 1, b 5, scalar 0.5 gives 2 + 0.5 * 4 = 4.
        min_a += scalar * (b - a);
        return min_a;
    }

    // Unscale a given offset by the inverse of a factor,
    // translated by point-offset a_0.
    public static float unscale(float x, float x_0, float x_min, float scale) {
        // Example: x_min 10, x_0 20, x 12, scale 2 gives 10 - 8 / 2 = 6.
        return x_min - (x_0 - x) / scale;
    }

    // Move a_0 back by the scaled difference between two lengths.
    public static float offsetFrom(float length_a, float a_0, float length_b, float scale) {
        a_0 -= scale * (length_b - length_a);
        return a_0;
    }
}
