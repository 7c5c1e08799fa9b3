package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName
import app.util.defaultConfig

/**
 * Event model object, meant to reflect the network model
 */
class NetworkEvent(
  val id: String,
  @SerializedName("user_id") val userID: String,
  @SerializedName("key_version") val keyVersion: Int,
  val signature: String,
  @SerializedName("payload") val serializedPayload: String,
  val handled: Boolean,
  @SerializedName("rev_id") val revisionID: Int
) {

  /**
   * Parses the serialized JSON payload into a map
   */
  val payload: Map<String, Any>
    get() {
      // Parsed again on every access; Gson yields untyped values, so numbers arrive as Double.
      return defaultConfig().fromJson(serializedPayload, Map::class.java) as Map<String, Any>
    }
}
