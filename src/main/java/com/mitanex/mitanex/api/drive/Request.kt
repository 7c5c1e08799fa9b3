package com.mitanex.mitanex.api.drive

import app.proto.Document
import app.proto.Profile

/**
 * Pairs a request profile with the callback that receives its response document.
 */
data class Request(val request: Profile, val handler: (Document) -> Unit)
