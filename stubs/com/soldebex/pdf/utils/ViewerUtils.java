// Stand-in for the PDF SDK's ViewerUtils (commercial native PDF SDK, not available).
package com.soldebex.pdf.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class ViewerUtils {
    /** True when the context is an Activity whose window is full screen. */
    public static boolean isInFullScreenMode(Context context) {
        return context instanceof Activity
                && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
