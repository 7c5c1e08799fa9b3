package com.mitanex.mitanex.model.managers

import auth.ChallengeResponse
import k6.a_2

/**
 * This is the transport used by UserNotificationManager. isOpened is expected to emit false on
 * close, which resets the handshake.
 */
interface UserNotificationManagerSocket {
    var messageHandler: ((ByteArray) -> Unit)?

    fun send(response: ChallengeResponse)
    fun ping()
    fun disconnect()
    fun openSocketIfNecessary()
    fun isOpened(): a_2<Boolean>
}
