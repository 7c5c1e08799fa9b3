/*
 * Replaces a message's flags on the server, sending the full resulting flag list along with the
 * version it is based on.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Flag

class EmailPatch(
    private val mailCollectionID: String,
    private val mailboxID: String,
    private val messageServerID: String,
    private val version: String,
    private val existingFlags: List<Flag>,
    private val flagsToAdd: List<Flag>,
    private val flagsToRemove: List<Flag>,
    ) : NetworkOperation<String> {
        /**
         * Removals are applied before additions, so a flag in both lists ends up present. For
         * example, existing [A, B], remove [B], add [C] gives [A, C]. Adding a flag that already
         * exists duplicates it.
         */
        override fun networkOperation(): Observable<String> =
            update(
                mailCollectionID,
                mailboxID,
                messageServerID,
                existingFlags.filterNot { it in flagsToRemove } + flagsToAdd,
                version
            )
}
