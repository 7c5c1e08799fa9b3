package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName

/**
 * The network approval object
 */
class NetworkApproval(
  @SerializedName("request_id") val id: String,
  @SerializedName("approver_id") val approverID: String,
  val payload: String,
  val response: String,
  val status: String,
  @SerializedName("idx") val index: Int
)
