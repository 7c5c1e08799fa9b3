/*
 * Describes the notification connection: incoming binary frames go to messageHandler, and isOpened
 * reports whether it is open.
 */
package com.mitanex.mitanex.model.managers

import auth.ChallengeResponse
import io.reactivex.subjects.BehaviorSubject

interface UserNotificationManagerSocket {
    var messageHandler: ((ByteArray) -> Unit)?

    fun send(response: ChallengeResponse)
    fun ping()
    fun disconnect()
    fun openSocketIfNecessary()
    fun isOpened(): BehaviorSubject<Boolean>
}
