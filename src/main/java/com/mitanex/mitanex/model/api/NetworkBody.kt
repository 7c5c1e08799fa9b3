package com.mitanex.mitanex.model.api

/**
 * A class that represents the body and snippet text as they can be seen from the network
 * information about the object
 */
class NetworkBody(
  var snippet: String,
  val blocks: List<NetworkBlock>,
  val size: Int
)
