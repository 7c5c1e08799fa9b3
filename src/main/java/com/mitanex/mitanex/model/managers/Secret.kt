/*
 * Pairs a plaintext secret with the key version it belongs to.
 */
package com.mitanex.mitanex.model.managers

class Secret(val plaintextSecret: String, val keyVersion: Int)
