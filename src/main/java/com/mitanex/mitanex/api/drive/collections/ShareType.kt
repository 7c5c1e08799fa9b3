/*
 * Maps a sharing level to the collection permission types and ACL roles it grants, and to the
 * invite type carried in share metadata, and back again. EDIT_AND_SHARE grants a superset of EDIT,
 * which grants a superset of READ_ONLY. VIEW_ONLY grants only VIEWER. Each reverse lookup picks
 * the highest level whose marker value is present.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.NodeGrants
import mail.proto.ShareMetadataMessage

enum class ShareType {
    EDIT_AND_SHARE, EDIT, READ_ONLY, VIEW_ONLY, UNKNOWN;

    /**
     * Gives the collection permission types granted by each level; UNKNOWN grants none.
     * fromPermissions maps every non-empty list here back to the same level.
     */
    internal val permissionTypes: List<CollectionPermission.Type>
        get() = when (this) {
            EDIT_AND_SHARE -> listOf(
                CollectionPermission.Type.READER,
                CollectionPermission.Type.WRITER,
                CollectionPermission.Type.SHARER,
                CollectionPermission.Type.ACL_VIEWER
            )

            EDIT -> listOf(
                CollectionPermission.Type.READER,
                CollectionPermission.Type.WRITER,
                CollectionPermission.Type.ACL_VIEWER
            )

            READ_ONLY -> listOf(CollectionPermission.Type.READER)
            VIEW_ONLY -> listOf(CollectionPermission.Type.VIEWER)
            UNKNOWN -> listOf()
        }

    /**
     * Gives the ACL roles for each level. Only EDIT_AND_SHARE includes ACL_WRITER, which fromRoles
     * uses as its marker.
     */
    internal val aclRoles: List<NodeGrants.ACLRole>
        get() = when (this) {
            EDIT_AND_SHARE -> listOf(
                NodeGrants.ACLRole.READER,
                NodeGrants.ACLRole.WRITER,
                NodeGrants.ACLRole.ACL_READER,
                NodeGrants.ACLRole.ACL_WRITER
            )

            EDIT -> listOf(
                NodeGrants.ACLRole.READER,
                NodeGrants.ACLRole.WRITER,
                NodeGrants.ACLRole.ACL_READER
            )

            READ_ONLY -> listOf(NodeGrants.ACLRole.READER)
            VIEW_ONLY -> listOf(NodeGrants.ACLRole.VIEWER)
            UNKNOWN -> listOf()
        }

    /**
     * UNKNOWN has no invite type, so it is the one level that cannot be carried in share metadata.
     */
    internal val inviteShareType: ShareMetadataMessage.InviteShareType?
        get() = when (this) {
            EDIT_AND_SHARE -> ShareMetadataMessage.InviteShareType.EDIT_AND_SHARE
            EDIT -> ShareMetadataMessage.InviteShareType.EDIT
            READ_ONLY -> ShareMetadataMessage.InviteShareType.READ_ONLY
            VIEW_ONLY -> ShareMetadataMessage.InviteShareType.VIEW_ONLY
            UNKNOWN -> null
        }

    companion object {
        /**
         * Any other invite type value falls to UNKNOWN.
         */
        fun from(inviteShareType: ShareMetadataMessage.InviteShareType): ShareType = when (inviteShareType) {
            ShareMetadataMessage.InviteShareType.EDIT_AND_SHARE -> EDIT_AND_SHARE
            ShareMetadataMessage.InviteShareType.EDIT -> EDIT
            ShareMetadataMessage.InviteShareType.READ_ONLY -> READ_ONLY
            ShareMetadataMessage.InviteShareType.VIEW_ONLY -> VIEW_ONLY
            else -> UNKNOWN
        }

        /**
         * Checks run from the highest level down, so the strongest permission wins: [READER,
         * WRITER] gives EDIT. OWNER counts as EDIT_AND_SHARE, and an empty list gives UNKNOWN.
         */
        fun fromPermissions(permissionTypes: List<CollectionPermission.Type>): ShareType {
            return when {
                permissionTypes.contains(CollectionPermission.Type.SHARER) || permissionTypes.contains(
                    CollectionPermission.Type.OWNER
                ) -> EDIT_AND_SHARE

                permissionTypes.contains(CollectionPermission.Type.WRITER) -> EDIT
                permissionTypes.contains(CollectionPermission.Type.READER) -> READ_ONLY
                permissionTypes.contains(CollectionPermission.Type.VIEWER) -> VIEW_ONLY
                else -> UNKNOWN
            }
        }

        /**
         * ACL_READER is not tested on its own, so a list holding only ACL_READER gives UNKNOWN,
         * while [READER, WRITER, ACL_READER] gives EDIT.
         */
        fun fromRoles(roles: List<NodeGrants.ACLRole>): ShareType {
            return when {
                roles.contains(NodeGrants.ACLRole.ACL_WRITER) -> EDIT_AND_SHARE
                roles.contains(NodeGrants.ACLRole.WRITER) -> EDIT
                roles.contains(NodeGrants.ACLRole.READER) -> READ_ONLY
                roles.contains(NodeGrants.ACLRole.VIEWER) -> VIEW_ONLY
                else -> UNKNOWN
            }
        }

        /**
         * Lists every level except UNKNOWN, ordered from most to least access.
         */
        val shareableTypes: List<ShareType>
            get() = listOf(EDIT_AND_SHARE, EDIT, READ_ONLY, VIEW_ONLY)
    }
}
