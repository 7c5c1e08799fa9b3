// Stand-in for the PDF SDK's CustomStampPreviewAppearance (commercial native PDF SDK, not available): the colours a stamp is drawn in.
package com.soldebex.pdf.model;

import java.io.Serializable;

public class CustomStampPreviewAppearance implements Serializable {
    public final int textColor;
    public final int fillColor;

    public CustomStampPreviewAppearance(int textColor, int fillColor) {
        this.textColor = textColor;
        this.fillColor = fillColor;
    }
}
