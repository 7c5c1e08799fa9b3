package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel

sealed class DirectoryType: BaseModel() {
    data class Genuine(val directory: Directory): DirectoryType()
    /**
     * Each entity is paired with its node grants, which may be null.
     */
    data class Reconstructed(val entities: List<Pair<Entity, NodeGrants?>>): DirectoryType()
}
