/*
 * Moves the messages of one thread from one mailbox to another, changing the local documents
 * before the server request and then settling them according to its outcome.
 */
package com.mitanex.mitanex.model.managers

import com.couchbase.lite.Database
import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.mail.EmailThreadMoveMailbox
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.documents.purge
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.documents.sortedMessages

internal interface EmailThreadMover {
    val database: Database

    fun moveThread(
        threadID: String,
        fromMailboxID: String,
        toMailboxID: String,
    ): Observable<Boolean> {
        val user = LocalUser.Companion.instance(database)
        // Only messages currently in the source mailbox are moved; other messages in the thread
        // stay untouched.
        val messagesToMove =
            threadID.sortedMessages(database)
                .filter { it.mailboxID == fromMailboxID }

        // Move locally first; purge on success, move back on failure.
        database.inBatch {
            messagesToMove.forEach {
                it.mailboxID = toMailboxID
                database.save(it)
            }
        }

        return EmailThreadMoveMailbox(
            mailCollectionID = user.mailCollectionID!!,
            emailThreadID = threadID,
            currentMailboxID = fromMailboxID,
            destinationMailboxID = toMailboxID,
        )
            .operation()
            .doOnNext {
                // After the server accepts the move, the locally moved documents are purged
                // instead of kept.
                database.inBatch {
                    messagesToMove.forEach {
                        database.purge(it)
                    }
                }
            }
            .doOnError {
                // On error, the saved mailbox change is reverted to the source mailbox, and the
                // error still reaches the subscriber.
                database.inBatch {
                    messagesToMove.forEach {
                        it.mailboxID = fromMailboxID
                        database.save(it)
                    }
                }
            }
    }
}
