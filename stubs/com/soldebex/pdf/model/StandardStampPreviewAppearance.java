// Stand-in for the PDF SDK's StandardStampPreviewAppearance (commercial native PDF SDK, not available): one stamp of a stamp picker; nothing here makes one, it comes in a Bundle.
package com.soldebex.pdf.model;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

/** A stamp's text; with a previewAppearance it is drawn in those colours and stored under its label. */
public class StandardStampPreviewAppearance implements Serializable {
    private static final String KEY = "standard_stamp_preview_appearances";

    public String text;
    public CustomStampPreviewAppearance previewAppearance;

    /** The name the stamp's image is stored under. */
    public String getStampLabel(Context context) {
        return text;
    }

    public static void putToBundle(Bundle bundle, StandardStampPreviewAppearance[] stamps) {
        bundle.putSerializable(KEY, stamps);
    }

    public static StandardStampPreviewAppearance[] getFromBundle(Bundle bundle) {
        return (StandardStampPreviewAppearance[]) bundle.getSerializable(KEY);
    }
}
