package com.mitanex.mitanex.model

import com.mitanex.mitanex.api.drive.collections.ShareType

import java.util.Objects

class SharedUser(
    val user: User,
    val shareType: ShareType,
) :
    Comparable<SharedUser> {
  override fun compareTo(other: SharedUser): Int {
    // The local user always sorts first; the rest sort by share type, then by case-insensitive
    // user ID.
    val localUser = LocalUser.instance()

    // the local user
    if (user.userID.lowercase() == localUser.userID.lowercase()) {
      return -1
    }

    // if the other is the local user
    if (other.user.userID.lowercase() == localUser.userID.lowercase()) {
      return 1
    }

    return compareValuesBy(this, other, { it.shareType }, { it.user.userID.lowercase() })
  }

  override fun equals(other: Any?): Boolean {
    if (other !is SharedUser) return false

    // Equality ignores share type and case, and the hash uses the lower-cased user ID alone, so
    // equal objects hash alike.
    return user.userID.lowercase() == other.user.userID.lowercase()
  }

  override fun hashCode(): Int {
    return Objects.hash(user.userID.lowercase())
  }
}
