/*
 * Four corners, four edges and CENTER for the interior: nine values.
 */
package handles;

/**
 * The part of a box a touch grabs to resize or move it: a corner, an edge or the interior.
 */
public enum ResizeHandle {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
}
