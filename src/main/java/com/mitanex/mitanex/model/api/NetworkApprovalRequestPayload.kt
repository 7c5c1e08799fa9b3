/*
 * Gson-mapped approval request payload, with the requester read from user_id and the device from
 * device_id.
 */
package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName

class NetworkApprovalRequestPayload(
  @SerializedName("user_id") val requester: String,
  val type: String,
  val data: Map<String, Any>,
  val timestamp: String,
  val expiration: String,
  @SerializedName("device_id") val deviceID: String
)
