// Stand-in for the PDF SDK's Utils (commercial native PDF SDK, not available): the helpers used here.
package com.soldebex.pdf.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    private static final String ASSET_PREFIX = "android_asset/";

    /**
     * Copies an asset ("android_asset/NAME" or "NAME") to a file of that name in the cache
     * folder and returns it; an existing copy is kept unless force is set. Null when the asset
     * can't be read.
     */
    public static File copyResourceToTempFolder(Context context, String name, boolean force) {
        String asset = name.startsWith(ASSET_PREFIX) ? name.substring(ASSET_PREFIX.length()) : name;
        File file = new File(context.getCacheDir(), new File(asset).getName());
        if (file.exists() && !force) {
            return file;
        }
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    public static float convDp2Pix(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isDeviceNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
