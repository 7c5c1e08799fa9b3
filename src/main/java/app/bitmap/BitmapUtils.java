/*
 * Reads a Bitmap's size and copies its ARGB pixels into an int array. PixelBuffer holds a
 * width-by-height int array and turns it into a Bitmap on request. Callers fill PixelBuffer.pixels
 * first and then call buildBitmap, which stores the result in the public bitmap field.
 */
package app.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapUtils {
    public static int getBitmapWidth(Bitmap bitmap) {
        return bitmap.getWidth();
    }

    public static int getBitmapHeight(Bitmap bitmap) {
        return bitmap.getHeight();
    }

    public static void copyPixels(Bitmap bitmap, int[] arr, int width, int height) {
        // Copies only when the array holds exactly width*height ints. For a 4x3 area that means
        // 12; any other length leaves arr untouched and reports nothing.
        if (arr.length == width * height)
            bitmap.getPixels(arr, 0, width, 0, 0, width, height);
    }

    public static class PixelBuffer {
        public int[] pixels;
        public Bitmap bitmap;
        private int width;
        private int height;
        private Bitmap.Config config;

        public PixelBuffer(int width, int height) {
            this.width = width;
            this.height = height;
            // A zero width or height leaves pixels null, and buildBitmap then does nothing.
            if (width != 0 && height != 0)
                pixels = new int[width * height];
        }

        public PixelBuffer(int width, int height, Bitmap.Config config) {
            this (width, height);
            this.config = config;
        }

        // Builds the bitmap from the pixel buffer, falling back to ARGB_4444 when no config was given.
        public void buildBitmap() {
            // With no pixel array or a zero side, bitmap keeps its previous value, which is null
            // if it was never built.
            if (pixels != null && width != 0 && height != 0) {
                if (config == null)
                    config = Bitmap.Config.ARGB_4444;
                bitmap = Bitmap.createBitmap(pixels, width, height, config);
            }
        }
    }
}
