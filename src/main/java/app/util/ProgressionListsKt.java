/*
 * Builds lists of evenly stepped ints counted from start, as inclusive or exclusive ranges. Both
 * methods reject a zero step and return an empty list when start is past end.
 */
package app.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract public class ProgressionListsKt {
    public static final List<Integer> inclusiveRangeBy(int start, int end, int by) {
        if (by == 0) {
            throw new IllegalArgumentException("Argument 'by' can't be 0");
        } else if (start == end) {
            return kotlin.collections.CollectionsKt.listOf(start);
        } else if (start > end) {
            return kotlin.collections.CollectionsKt.emptyList();
        } else {
            // The number of steps comes from end / by alone, and each step adds index * by to
            // start. With start 0, end 10 and by 5, the indices are 0..2 and the list is [0, 5,
            // 10]. A negative by with a positive end makes end / by negative, leaving the range
            // empty.
            Iterable range = new kotlin.ranges.IntRange(0, end / by);
            List<Integer> values = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();

            while (iterator.hasNext()) {
                int index = ((kotlin.collections.IntIterator) iterator).nextInt();
                values.add(index * by + start);
            }

            return values;
        }
    }

    public static final List<Integer> exclusiveRangeBy(int start, int end, int by) {
        if (by == 0) {
            throw new IllegalArgumentException("Argument 'by' can't be 0");
        } else if (start >= end) {
            return kotlin.collections.CollectionsKt.emptyList();
        } else {
            // Using end - 1 leaves end itself out: start 0, end 10 and by 5 give indices 0..1 and
            // the list [0, 5].
            Iterable range = new kotlin.ranges.IntRange(0, (end - 1) / by);
            List<Integer> values = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();

            while (iterator.hasNext()) {
                int index = ((kotlin.collections.IntIterator) iterator).nextInt();
                values.add(index * by + start);
            }

            return values;
        }
    }
}
