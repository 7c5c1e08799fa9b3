package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName

/**
 * Network approval request object, which is meant to reflect the network model
 */
class NetworkApprovalRequest(
  @SerializedName("request_id") val id: String,
  @SerializedName("collection_id") val collectionID: String,
  val requester: String,
  val type: String,
  val timestamp: String,
  val expiration: String,
  val payload: String,
  val status: String,
  @SerializedName("group_id") val groupID: String,
  @SerializedName("group_version") val groupVersion: ByteArray
)
