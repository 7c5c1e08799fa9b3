// Stand-in for the PDF SDK's CustomStampPreviewAppearance (commercial native PDF SDK, not available): the colours a stamp is drawn in; nothing here makes one, it comes in a Bundle.
package com.soldebex.pdf.model;

import java.io.Serializable;

public class CustomStampPreviewAppearance implements Serializable {
    public int textColor;
    public int fillColor;
}
