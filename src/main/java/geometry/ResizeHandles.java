/*
 * Geometry for dragging a rectangle by its handles: hitHandle picks the handle a touch point
 * grabs, and computeHandleDelta gives the offset from the touch to that handle's anchor. The
 * rectangle is passed as corners (x0, y0) and (x1, y1) on every call, and the edge and inside
 * tests assume x0 < x1 and y0 < y1. Neither method keeps state, so a handle found by hitHandle can
 * be passed to computeHandleDelta with the same rectangle.
 */
package geometry;

import android.graphics.PointF;

import handles.ResizeHandle;

public abstract class ResizeHandles {

    /**
     * Writes into result_d instead of allocating a point. For rectangle (10,20)-(110,220) and
     * touch (12,25), TOP_LEFT gives (-2,-5). Edge handles leave the other axis at 0. The switch
     * needs a non-null handle.
     */
    public static void computeHandleDelta(
            ResizeHandle handle,
            float x, float y,
            float x0, float y0,
            float x1, float y1,
            PointF result_d) {

        float dx = 0f;
        float dy = 0f;

        switch (handle) {
            case TOP_LEFT:
                dx = x0 - x;
                dy = y0 - y;
                break;
            case TOP_RIGHT:
                dx = x1 - x;
                dy = y0 - y;
                break;
            case BOTTOM_LEFT:
                dx = x0 - x;
                dy = y1 - y;
                break;
            case BOTTOM_RIGHT:
                dx = x1 - x;
                dy = y1 - y;
                break;
            case LEFT:
                dx = x0 - x;
                break;
            case TOP:
                dy = y0 - y;
                break;
            case RIGHT:
                dx = x1 - x;
                break;
            case BOTTOM:
                dy = y1 - y;
                break;
            case CENTER:
                // For the same rectangle the center is (60,120), so a touch at (50,100) gives
                // (10,20).
                float cx = (x1 + x0) / 2;
                float cy = (y0 + y1) / 2;
                dx = cx - x;
                dy = cy - y;
                break;
        }

        result_d.set(dx, dy);
    }

    /**
     * Corners win over edges, and edges win over the inside. Returns null when the point is on
     * none of them.
     */
    public static ResizeHandle hitHandle(float x, float y,
                                         float x0, float y0,
                                         float x1, float y1,
                                         float touchTolerance) {
        float baseDistance = Float.POSITIVE_INFINITY;
        ResizeHandle closest = null;
        float distance;

        // Compute the distance between the point and each corner,
        // keeping the shortest one.

        // TOP LEFT
        distance = Distances.between(x, y, x0, y0);
        // Strict < keeps the earlier corner on a tie, so TOP_LEFT beats the others at equal
        // distance.
        if (distance < baseDistance) {
            baseDistance = distance;
            closest = ResizeHandle.TOP_LEFT;
        }

        // TOP RIGHT
        distance = Distances.between(x, y, x1, y0);
        if (distance < baseDistance) {
            baseDistance = distance;
            closest = ResizeHandle.TOP_RIGHT;
        }

        // BOTTOM LEFT
        distance = Distances.between(x, y, x0, y1);
        if (distance < baseDistance) {
            baseDistance = distance;
            closest = ResizeHandle.BOTTOM_LEFT;
        }

        // BOTTOM RIGHT
        distance = Distances.between(x, y, x1, y1);
        if (distance < baseDistance) {
            baseDistance = distance;
            closest = ResizeHandle.BOTTOM_RIGHT;
        }

        // if the closest corner is within the touch tolerance
        if (baseDistance <= touchTolerance) {
            return closest;
        }

        // TOP
        if (isNearHorizontalEdge(x, y, x0, x1, y0, touchTolerance))
            return ResizeHandle.TOP;

        // BOTTOM
        if (isNearHorizontalEdge(x, y, x0, x1, y1, touchTolerance))
            return ResizeHandle.BOTTOM;

        // LEFT
        if (isNearVerticalEdge(x, y, x0, y0, y1, touchTolerance))
            return ResizeHandle.LEFT;

        // RIGHT
        if (isNearVerticalEdge(x, y, x1, y0, y1, touchTolerance))
            return ResizeHandle.RIGHT;

        // CENTER
        if (isInsideRect(x, y, x0, y0, x1, y1))
            return ResizeHandle.CENTER;

        // not occupied
        return null;
    }

    private static boolean isNearHorizontalEdge(
            float x, float y, float x0, float x1, float y0, float touchTolerance) {
        // The strict x bounds leave points exactly at x0 or x1 to the corner and vertical tests.
        return (x > x0) && (x < x1) && (Math.abs(y - y0) <= touchTolerance);
    }

    private static boolean isNearVerticalEdge(
            float x, float y, float x0, float y0, float y1, float touchTolerance) {
        return (Math.abs(x - x0) <= touchTolerance) && (y > y0) && (y < y1);
    }

    private static boolean isInsideRect(
            float x, float y, float x0, float y0, float x1, float y1) {
        // Inclusive bounds, so a point on the border still counts as CENTER.
        return (x >= x0) && (x <= x1) && (y >= y0) && (y <= y1);
    }
}
