package com.mitanex.mitanex.api.drive.collections

import C0.b_2
import com.mitanex.mitanex.model.drive.Collection

/**
 * Wraps every collection as present; the zip drops only absent ones.
 */
object CollectionsListOptionLambda : (Collection) -> b_2<Collection> {
    override fun invoke(collection: Collection): b_2<Collection> = b_2.d(collection)
}
