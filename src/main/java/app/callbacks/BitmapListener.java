/*
 * Receives a rendered bitmap, either alone or with its page number.
 */
package app.callbacks;

import android.graphics.Bitmap;

public interface BitmapListener {

    void onBitmap(Bitmap bitmap);

    void onBitmapPage(Bitmap bitmap, int page);
}
