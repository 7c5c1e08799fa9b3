/*
 * Compares key history items by timestamp with the arguments swapped.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2

// Orders key history entries newest first
class CollectionsKeyHistoryComparator: Comparator<Document2.Item2> {
    override fun compare(p0: Document2.Item2, p1: Document2.Item2): Int {
        // Timestamps 5 and 9 give compareValues(9, 5) > 0, so the item at 9 sorts first.
        return compareValues(
            p1.timestamp,
            p0.timestamp
        )
    }
}
