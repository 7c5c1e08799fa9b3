package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel

sealed class DirectoryType: BaseModel() {
    data class Genuine(val directory: Directory): DirectoryType()
    /**
     * Each entity is paired with an optional second entity, which may be null.
     */
    data class Reconstructed(val entities: List<Pair<Entity, Entity?>>): DirectoryType()
}
