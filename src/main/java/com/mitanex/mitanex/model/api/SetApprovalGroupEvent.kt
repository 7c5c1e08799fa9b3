package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName

/**
 * Event object for setting the approval group
 */
class SetApprovalGroupEvent(
  val timestamp: String,
  @SerializedName("for_user_id") val forUserID: String,
  val expiration: String,
  val data: SetApprovalGroupData
)
