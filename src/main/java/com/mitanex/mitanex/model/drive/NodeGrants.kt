/*
 * Records which users hold which roles on a node, each grant carrying a key wrapped at some
 * version. Lookups compare user IDs case-insensitively and usually narrow grants to one key
 * version before deriving a share type, a role-to-users map or a wrapped key. That version is
 * either the latest for a user or the latest across all grants.
 */
package com.mitanex.mitanex.model.drive

import app.proto.AccessMode

import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.LocalUser

import java.util.Locale

data class NodeGrants(
        val nodeID: ID,
        val grants: List<Grant>): BaseModel() {

    data class Grant(
        val role: ACLRole,
        val wrappedKey: WrappedKey,
        val userID: String
    ): BaseModel()

    enum class ACLRole {
        VIEWER,
        READER,
        WRITER,
        ACL_READER,
        ACL_WRITER,
        ;

        /**
         * VIEWER and READER both map to AccessMode.READER, the only case where two roles collapse.
         */
        fun aclRole(): AccessMode {
            return when (this) {
                VIEWER, READER -> AccessMode.READER
                WRITER -> AccessMode.WRITER
                ACL_READER -> AccessMode.ACL_READER
                ACL_WRITER -> AccessMode.ACL_WRITER
            }
        }

        /**
         * VIEWER and READER match each other, and every other role matches only itself.
         */
        fun functionallyEquals(aclRole: ACLRole): Boolean {
            return when (this) {
                VIEWER,
                READER -> aclRole == READER || aclRole == VIEWER
                else -> this == aclRole
            }
        }
    }

    fun shareType(): ShareType {
        val user = LocalUser.instance()
        // Only grants at the local user's newest key version count, so roles held only at older
        // versions drop out; e.g. READER at 0 and WRITER at 1 yields just WRITER.
        val latestVersion = latestKeyVersion(user.userID)
        val roles = grants
            .filter { it.userID.lowercase(Locale.ROOT) == user.userID.lowercase(Locale.ROOT) && it.wrappedKey.version == latestVersion  }
            .map { it.role }
        return ShareType.fromRoles(roles)
    }

    fun shareType(userID: String): ShareType {
        val latestVersion = latestKeyVersion(userID)
        val roles = grants
            .filter { it.userID.lowercase(Locale.ROOT) == userID.lowercase(Locale.ROOT) && it.wrappedKey.version == latestVersion  }
            .map { it.role }
        return ShareType.fromRoles(roles)
    }

    fun currentRoleUserSet(): Map<ACLRole, List<String>> {
        // The cutoff is the highest version over all users, so users whose grants lag behind are
        // left out; empty grants give 0 and an empty map.
        val lastVersion = grants.maxByOrNull { it.wrappedKey.version }?.wrappedKey?.version ?: 0L
        val currentGrants = grants.filter { it.wrappedKey.version == lastVersion }
        val grantsMap = currentGrants.groupBy { it.role }
        return grantsMap.mapValues { entry -> entry.value.map { it.userID } }
    }

    fun isComplete(userID: String, role: ACLRole): Boolean {
        val grants = grants.filter { it.role == role && it.userID.lowercase(Locale.ROOT) == userID.lowercase(Locale.ROOT) }
        val keyVersions = grants.map { it.wrappedKey.version }
        // The bound is the version of the last matching grant in list order; the result is true
        // only if the versions cover exactly 0 through that bound, e.g. [0,1,2] gives true, [0,2]
        // false and no grants false.
        val maxVersionIndex = keyVersions.lastOrNull() ?: return false
        return (0L..maxVersionIndex).toSet() == keyVersions.toSet()
    }

    fun latestKeyVersion(userID: String): Long {
        val grant = grants
            .filter { it.userID.lowercase(Locale.ROOT) == userID.lowercase(Locale.ROOT) }
            .maxByOrNull { it.wrappedKey.version }
        // Gives 0 when the user has no grants, the same result as having only version 0.
        return grant?.wrappedKey?.version ?: 0L
    }

    fun wrappedEncryptionKey(keyVersion: Long?, userID: String): WrappedKey? {
        // A null keyVersion means the user's latest version, and only READER or VIEWER grants
        // supply the key.
        val version = keyVersion ?: latestKeyVersion(userID)
        val grant =  grants.firstOrNull { (it.role == ACLRole.READER || it.role == ACLRole.VIEWER) && it.wrappedKey.version == version && it.userID.lowercase(Locale.ROOT) == userID.lowercase(Locale.ROOT) }
        return grant?.wrappedKey
    }

    override fun equals(other: Any?): Boolean {
        other as? NodeGrants ?: return false

        if (other.nodeID != nodeID)
            return false

        // Grant order and duplicates are ignored.
        return grants.toSet() == other.grants.toSet()
    }

    override fun hashCode(): Int {
        var result = nodeID.hashCode()
        result = 31 * result + grants.hashCode()
        return result
    }
}
