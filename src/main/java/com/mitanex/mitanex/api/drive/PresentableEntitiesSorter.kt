/*
 * Returns a new list ordered by entity name, ignoring case. The input list is unchanged, and ties
 * keep their input order because sortedWith is stable.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import com.mitanex.mitanex.model.drive.PresentableEntity

object PresentableEntitiesSorter :
    Lambda<List<PresentableEntity>>(1), Function1<List<PresentableEntity>, List<PresentableEntity>> {
    override fun invoke(p1: List<PresentableEntity>): List<PresentableEntity> {
        return p1.sortedWith(PresentableEntitySortComparator())
    }
}
