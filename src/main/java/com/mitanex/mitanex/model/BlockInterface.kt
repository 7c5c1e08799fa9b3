/*
 * Common contract exposing a wrapped key and its key version, implemented by Block.
 */
package com.mitanex.mitanex.model

interface BlockInterface {
    val wrappedKey: String
    val keyVersion: Int
}
