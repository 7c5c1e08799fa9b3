package com.mitanex.mitanex.api.drive

import app.proto.Profile

/**
 * Pairs a request profile with the callback that receives its response profile.
 */
data class Request(val request: Profile, val handler: (Profile) -> Unit)
