/*
 * Subclasses still supply hasNext; next does no end check of its own and simply calls computeNext.
 */
package iteration;

import java.util.Iterator;

/**
 * An Iterator whose next() yields what computeNext() makes; remove is not supported.
 */
public abstract class ValueIterator implements Iterator {
    public abstract Object computeNext();

    @Override
    public Object next() {
        return computeNext();
    }
}
