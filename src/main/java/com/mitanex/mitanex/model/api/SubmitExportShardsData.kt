/*
 * Gson-mapped group ID and group version, both carried as strings under their snake_case keys.
 */
package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName

class SubmitExportShardsData(
  @SerializedName("group_id") val groupID: String,
  @SerializedName("group_version") val groupVersion: String
)
