/*
 * Wraps each Collection in a present Guava Optional, so it never produces an absent value.
 */
package com.mitanex.mitanex.api.drive.collections

import com.google.common.base.Optional
import com.mitanex.mitanex.model.drive.Collection

object CollectionsListOptionLambda : (Collection) -> Optional<Collection> {
    override fun invoke(collection: Collection): Optional<Collection> = Optional.of(collection)
}
