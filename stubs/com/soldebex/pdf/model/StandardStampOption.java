// Stand-in for the PDF SDK's StandardStampOption (commercial native PDF SDK, not available): stored stamp images, as PNG files.
package com.soldebex.pdf.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.soldebex.sdf.Obj;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StandardStampOption {

    public static boolean checkStandardStampExistence(Context context, String label) {
        return file(context, label).exists();
    }

    public static Bitmap getStandardStampBitmap(Context context, String label) {
        File file = file(context, label);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** This stand-in keeps no PDF form of a stamp: a stored stamp gives an empty object, a missing one null. */
    public static Obj getStandardStampObj(Context context, String label) {
        return file(context, label).exists() ? new Obj() : null;
    }

    public static void saveStandardStamp(Context context, String label, Bitmap bitmap) throws IOException {
        File file = file(context, label);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static File file(Context context, String label) {
        return new File(new File(context.getFilesDir(), "standard_stamps"), label + ".png");
    }
}
