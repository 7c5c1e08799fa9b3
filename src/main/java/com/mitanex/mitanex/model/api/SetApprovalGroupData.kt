/*
 * Approval group settings: how many optional approvers are required, plus the approver list.
 */
package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName

class SetApprovalGroupData(
  @SerializedName("optionals_required") val optionalsRequired: Int,
  val approvers: List<NetworkApprover>
)
