/*
 * Lazily converts each element of a source iterator with an ItemMapper. hasNext defers to the
 * source, and computeNext pulls one element and returns the mapper's result.
 */
package iterators;

import functions.ItemMapper;
import iteration.ValueIterator;

import java.util.Iterator;

public class MappingIterator extends ValueIterator {
    private final Iterator iterator;
    private final ItemMapper mapper;

    public MappingIterator(Iterator iterator, ItemMapper mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public Object computeNext() {
        Object next = iterator.next();
        return mapper.apply(next);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
}
