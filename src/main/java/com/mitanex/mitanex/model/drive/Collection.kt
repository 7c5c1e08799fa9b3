package com.mitanex.mitanex.model.drive

/**
 * A collection with its type, permission set and name.
 */
data class Collection(
    val id: ID,
    val type: CollectionType,
    val permissions: CollectionPermissionSet,
    val name: String)
