/*
 * Describes one pending change to a share: sharing with a known user, inviting by email, changing
 * a share type, or removing a user. The getters expose the four cases through common accessors for
 * the key, the affected user and the resulting type. Because equality uses only that key, a set
 * holds at most one change per person.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.api.drive.collections.ShareType

sealed class ModifiedSharedUser {
    class Share(val user: User, val shareType: ShareType): ModifiedSharedUser()
    class Invite(val email: String, val shareType: ShareType): ModifiedSharedUser()
    class Modify(val user: User, val existingShareType: ShareType, val newShareType: ShareType): ModifiedSharedUser()
    class Unshare(val user: User): ModifiedSharedUser()

    val modifiedUser: User?
        get() {
            return when (this) {
                is Share -> user
                is Invite -> null
                is Modify -> user
                is Unshare -> user
            }
        }

    /**
     * An Invite has no User, so its email is used as the key instead.
     */
    val userID: String
        get() {
            return when (this) {
                is Share -> user.userID
                is Invite -> email
                is Modify -> user.userID
                is Unshare -> user.userID
            }
        }

    /**
     * Null means the change removes access (Unshare).
     */
    val newType: ShareType?
        get() {
            return when (this) {
                is Share -> shareType
                is Invite -> shareType
                is Modify -> newShareType
                is Unshare -> null
            }
        }

    /**
     * Two changes are equal when their userID matches ignoring case, whatever the kind of change;
     * hashCode is overridden to match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ModifiedSharedUser) return false

        return userID.lowercase() == other.userID.lowercase()
    }

    override fun hashCode(): Int {
        return userID.lowercase().hashCode()
    }
}
