/*
 * Renders a string as a QR code bitmap with ZXing: the text is encoded into a bit matrix requested
 * at 512 by 512, and each matrix cell becomes one pixel. Encoding failure gives null.
 */
package app.util;

import android.graphics.Bitmap;

public abstract class QrCodeKt {
    public static final Bitmap toQrBitmap(String str) {
        com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
        com.google.zxing.common.BitMatrix matrix;
        try {
            matrix = writer.encode(str, com.google.zxing.BarcodeFormat.QR_CODE, 512, 512);
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Set cells become -16777216 (0xFF000000, opaque black) and clear cells -1 (opaque
                // white).
                createBitmap.setPixel(x, y, matrix.get(x, y) ? -16777216 : -1);
            }
        }
        return createBitmap;
    }
}
