/*
 * Holds a batch size constant and an extension that reports whether any permission in a set has
 * type OWNER; an empty set gives false.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.CollectionPermissionSet

const val MAX_BATCH_UPATE_SIZE = 500

/** Whether the set contains an OWNER permission. */
val CollectionPermissionSet.hasOwnerPermission: Boolean
    get() {
        val types = permissions.map { it.type }
        return types.contains(CollectionPermission.Type.OWNER)
    }
