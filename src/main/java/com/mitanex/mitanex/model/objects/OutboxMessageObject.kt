/*
 * Persists one queued outgoing message in Realm, keyed by a random UUID string: its pending and
 * invited recipients, compose action, message and draft identifiers, sendability and last attempt
 * time.
 */
package com.mitanex.mitanex.model.objects

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import com.mitanex.mitanex.model.managers.ComposeAction
import java.util.Date
import java.util.UUID

open class OutboxMessageObject: RealmObject() {

    @PrimaryKey
    var id = UUID.randomUUID().toString()
    var pendingRecipients = RealmList<UserObject>()
    var invitedRecipients = RealmList<UserObject>()

    var composeActionValue: String = ComposeAction.SEND.toString()
    /**
     * The enum is stored as its name in composeActionValue and defaults to SEND; enumValueOf
     * throws if that string matches no ComposeAction constant.
     */
    var composeAction: ComposeAction
        get() = enumValueOf<ComposeAction>(composeActionValue)
        set(value) {
            composeActionValue = value.toString()
        }
    var messageID: MessageIDObject? = null
    var draftID: String? = null

    var isSendable: Boolean = false
    var lastTried: Date? = null
    var pendingSender: UserObject? = null
}
