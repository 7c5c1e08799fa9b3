package com.mitanex.mitanex.model.api

import com.google.gson.annotations.SerializedName
import com.mitanex.mitanex.model.BlockInterface

/**
 * The network block object has an identifier, a key version, and a wrapped key
 * to decode to get the block's key
 */
class NetworkBlock(
  @SerializedName("id") val identifier: String,
  @SerializedName("key_version") override val keyVersion: Int,
  @SerializedName("wrapped_key") override val wrappedKey: String,
) : BlockInterface
