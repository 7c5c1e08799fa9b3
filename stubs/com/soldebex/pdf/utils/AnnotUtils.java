// Stand-in for the PDF SDK's AnnotUtils (commercial native PDF SDK, not available).
package com.soldebex.pdf.utils;

import com.soldebex.pdf.Annot;

public class AnnotUtils {
    public static int getAnnotType(Annot annot) {
        return annot.getType();
    }
}
