// Stand-in for the PDF SDK's AnnotUtils (commercial native PDF SDK, not available).
package com.soldebex.pdf.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.model.StandardStampOption;
import com.soldebex.pdf.model.StandardStampPreviewAppearance;

import java.io.IOException;

public class AnnotUtils {
    public static int getAnnotType(Annot annot) {
        return annot.getType();
    }

    /** The text on the background colour, in black or white (whichever stands out), the given height. */
    public static Bitmap getTextStampBitmap(Context context, String text, int backgroundColor, int height) {
        boolean dark = Color.red(backgroundColor) * 299 + Color.green(backgroundColor) * 587 + Color.blue(backgroundColor) * 114 < 128000;
        return drawStamp(text, dark ? Color.WHITE : Color.BLACK, backgroundColor, height);
    }

    /** Draws the stamp in its preview colours and stores it under its label; on a write error none is stored. */
    public static void saveStandardStampPreview(Context context, StandardStampPreviewAppearance stamp, int height) {
        Bitmap bitmap = drawStamp(stamp.text, stamp.previewAppearance.textColor, stamp.previewAppearance.fillColor, height);
        try {
            StandardStampOption.saveStandardStamp(context, stamp.getStampLabel(context), bitmap);
        } catch (IOException e) {
            AnalyticsHandlerAdapter.getInstance().sendException(e);
        }
    }

    private static Bitmap drawStamp(String text, int textColor, int fillColor, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text) + height * 0.5f));
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(fillColor);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
