package app.util;

import android.graphics.Bitmap;

public abstract class QrCodeKt {
    /**
     * Encodes the string as a 512 by 512 QR code, or returns null when encoding fails.
     */
    public static final Bitmap toQrBitmap(String str) {
        b3.l_2 writer = new b3.l_2();
        g3.b_2 matrix;
        try {
            matrix = writer.b(str, b3.a_2.QR_CODE, 512, 512);
        } catch (b3.v_2 e) {
            return null;
        }
        int width = matrix.o();
        int height = matrix.k();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Set modules are drawn opaque black and unset ones opaque white.
                createBitmap.setPixel(x, y, matrix.f(x, y) ? -16777216 : -1);
            }
        }
        return createBitmap;
    }
}
