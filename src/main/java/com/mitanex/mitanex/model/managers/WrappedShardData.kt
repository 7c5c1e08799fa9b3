/*
 * Carries a secret string with its key and protocol version numbers.
 */
package com.mitanex.mitanex.model.managers

class WrappedShardData(
    val secret: String,
    val approverKeyVersion: Int,
    val wrappedKeyVersion: Int,
    val sharderKeyVersion: Int,
    val protocolVersion: Int
)
