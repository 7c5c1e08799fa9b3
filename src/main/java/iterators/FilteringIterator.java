/*
 * Lazily yields only the source elements that pass the filter. hasNext does the look-ahead once
 * and caches the result, and next hands out that element and clears the cache. Source [1,2,3] with
 * an even filter: hasNext consumes 1 and 2 and returns true, next returns 2, and the next hasNext
 * consumes 3 and returns false.
 */
package iterators;

import functions.ItemFilter;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FilteringIterator implements Iterator {
    private Object next;
    private boolean valueReady;
    // Set once the search for the next matching element has run.
    private boolean lookedAhead;
    private final Iterator iterator;
    private final ItemFilter filter;

    public FilteringIterator(Iterator iterator, ItemFilter filter) {
        this.iterator = iterator;
        this.filter = filter;
    }

    /**
     * Consumes source elements until one passes. On exhaustion, next still holds the last rejected
     * element, but valueReady is false.
     */
    private void fetchValue() {
        while (iterator.hasNext()) {
            this.next = iterator.next();
            if (filter.test(this.next)) {
                valueReady = true;
                return;
            }
        }

        valueReady = false;
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext calls do not advance the source until next consumes the cached element.
        if (!lookedAhead) {
            fetchValue();
            lookedAhead = true;
        }

        return valueReady;
    }

    @Override
    public Object next() {
        if (!lookedAhead) {
            // Lets next work without a prior hasNext by running the look-ahead itself.
            valueReady = hasNext();
        }

        if (!valueReady) {
            throw new NoSuchElementException();
        }

        // Clearing this makes the following hasNext or next search again instead of returning the
        // same element.
        lookedAhead = false;
        return next;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
