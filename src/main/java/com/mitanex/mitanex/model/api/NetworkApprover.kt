/*
 * One approver entry, with the user, whether they are required, the account version, and an
 * optional secret and key version.
 */
package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName

class NetworkApprover(
  @SerializedName("user_id") val userID: String,
  val required: Boolean,
  @SerializedName("account_version") val accountVersion: Int,
  val secret: String? = null,
  @SerializedName("key_version") val keyVersion: Int? = null
)
