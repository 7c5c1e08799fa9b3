package com.mitanex.mitanex.api.operations.storage

// Size in BYTES of the max chunk.
const val CHUNK_SIZE: Int = 2 * 1024 * 1024
