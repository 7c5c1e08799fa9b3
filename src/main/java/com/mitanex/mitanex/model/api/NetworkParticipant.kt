package com.mitanex.mitanex.model.api

import java.util.Locale
import java.util.Objects

/**
 * Representation of a network participant
 */
data class NetworkParticipant(val email: String, val externalEmail: String?) {

  /**
   * Two network participants are the same if both their emails and their external emails are the
   * same, ignoring case
   */
  override fun equals(other: Any?): Boolean {
    if (other !is NetworkParticipant) {
      return false
    }

    if (this.email.lowercase(Locale.ROOT) != other.email.lowercase(Locale.ROOT)) {
      return false
    }

    // Both null counts as equal; null and a non-null value never do.
    if (this.externalEmail?.lowercase(Locale.ROOT) != other.externalEmail?.lowercase(Locale.ROOT)) {
      return false
    }

    return true
  }

  /**
   * Built from the same lowercased values as equals, so participants that differ only in case hash
   * alike.
   */
  override fun hashCode(): Int {
    return Objects.hash(
      listOf(
        email.lowercase(Locale.ROOT),
        externalEmail?.lowercase(Locale.ROOT)
      )
    )
  }
}
