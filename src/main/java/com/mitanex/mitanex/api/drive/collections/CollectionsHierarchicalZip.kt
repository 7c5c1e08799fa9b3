package com.mitanex.mitanex.api.drive.collections

import io.reactivex.functions.Function

// Turns the zipped results into a list of the element type
class CollectionsHierarchicalZip<T : Any, R>: Function<Array<Any>, R> {
    /**
     * The casts are unchecked; a wrong element type fails later at use.
     */
    override fun apply(it: Array<Any>): R = it.asList().map { it as T } as R
}
