/*
 * Ties a drive entity and version to the ID of a linked collection.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel

data class Link(
    val linkedCollectionID: ID,
    val entity: Entity,
    val version: Version
): BaseModel()
