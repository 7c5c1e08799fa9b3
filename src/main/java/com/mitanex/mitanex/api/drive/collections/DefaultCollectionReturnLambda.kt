/*
 * Ignores its Unit argument and returns the collection passed to the constructor.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.model.drive.Collection

class DefaultCollectionReturnLambda(private val collection: Collection) : (Unit) -> Collection {
    override fun invoke(p1: Unit): Collection = collection
}
