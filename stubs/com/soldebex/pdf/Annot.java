// Stand-in for the PDF SDK's Annot (commercial native PDF SDK, not available): an annotation, known by its type number; as a type only (nothing here makes one).
package com.soldebex.pdf;

public abstract class Annot {
    public abstract int getType();
}
