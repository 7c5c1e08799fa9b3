/*
 * Lists a closed set of rekeyed entity changes, each wrapping the Profile message that describes
 * that change.
 */
package com.mitanex.mitanex.api.drive

import com.mitanex.mitanex.model.drive.Version
import app.proto.Profile

sealed class RekeyedEntity {
    data class Block(val block: Profile.Limits.Attribute) : RekeyedEntity()
    data class Create(val create: Profile.Extras) : RekeyedEntity()
    data class Delete(val delete: Profile.Blob) : RekeyedEntity()
    /**
     * Also carries the Version the entity moves to.
     */
    data class SecondaryUpdate(val update: Profile.Change, val newVersion: Version) : RekeyedEntity()
    data class Update(val update: Profile.Change) : RekeyedEntity()
}
