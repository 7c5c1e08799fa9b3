/*
 * Math.hypot works in double without intermediate overflow, and the result is narrowed to float.
 */
package geometry;

public abstract class Distances {
    // The straight-line distance between point <x0, y0> and point <x1, y1>.
    public static float between(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }
}
