package com.mitanex.mitanex.api.drive.collections

import T5.h_2

// Turns the zipped results into a list of the element type
class CollectionsHierarchicalZip<T : Any, R>: h_2<Array<Any>, R> {
    /**
     * The casts are unchecked; a wrong element type fails later at use.
     */
    override fun apply(it: Array<Any>): R = it.asList().map { it as T } as R
}
