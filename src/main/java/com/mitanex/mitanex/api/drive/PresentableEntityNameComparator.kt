/*
 * Orders entities by lowercased name, so 'apple' sorts before 'Banana'. Names that differ only in
 * case compare as equal.
 */
package com.mitanex.mitanex.api.drive

import com.mitanex.mitanex.model.drive.PresentableEntity
import java.util.Comparator

class PresentableEntityNameComparator : Comparator<PresentableEntity> {
    override fun compare(p0: PresentableEntity, p1: PresentableEntity): Int {
        val lower0 = p0.entity.name.lowercase()
        val lower1 = p1.entity.name.lowercase()
        return compareValues(lower0, lower1)
    }
}
