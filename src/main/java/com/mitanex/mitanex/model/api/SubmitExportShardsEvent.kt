package com.mitanex.mitanex.model.api

/**
 * Class for submitting export shards over the network
 */
class SubmitExportShardsEvent(
  val timestamp: String,
  val expiration: String,
  val data: SubmitExportShardsData
)
