// Stand-in for the PDF SDK's Annot (commercial native PDF SDK, not available): an annotation, known by its type number.
package com.soldebex.pdf;

public class Annot {
    private final int type;

    public Annot(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
