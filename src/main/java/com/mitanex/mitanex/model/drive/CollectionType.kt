/*
 * Models a drive collection either as one flat root directory with its wrapped key, or as a list
 * of hierarchical roots, each with an entity, its node grants and a true-root flag.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel

sealed class CollectionType: BaseModel() {
    data class Flat(val rootDirectoryID: ID, val rootDirectoryWrappedKey: WrappedKey):
        CollectionType()
    data class Hierarchical(val roots: List<Root>): CollectionType() {
        // The order of the roots does not matter for equality
        override fun equals(other: Any?): Boolean {
            val hierarchical = other as? Hierarchical
                ?: return false
            // Comparing sets also ignores duplicates, so roots [a, a, b] equal [a, b].
            return roots.toSet() == hierarchical.roots.toSet()
        }

        override fun hashCode(): Int {
            // Hashes the same set that equals compares, so equal instances hash alike.
            return roots.toSet().hashCode()
        }

        data class Root(val entity: Entity,
                        val grants: NodeGrants,
                        val isTrueRoot: Boolean): BaseModel()
    }
}
