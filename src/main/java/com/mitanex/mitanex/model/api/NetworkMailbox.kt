package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName

/**
 * Mailbox objects that match the network model
 */
class NetworkMailbox(
  @SerializedName("mailbox_id") val identifier: String,
  @SerializedName("name") val name: String,
  @SerializedName("is_deleted") val isDeleted: Boolean,
  @SerializedName("role") val role: String
)
