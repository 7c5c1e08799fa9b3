/*
 * Deletes mail messages and threads on the server and mirrors each result in the local Couchbase
 * Lite database; implementers supply only the database, and all logic sits in default methods. The
 * thread-level delete picks a path from the current mailbox. In drafts it deletes the single
 * message. In the deleted mailbox, or when no deleted mailbox is known, it deletes the whole
 * thread. Otherwise it moves the thread to the deleted mailbox. The delete paths purge local
 * documents after a true server result, while the move path saves local changes before the request
 * and restores them on error.
 */
package com.mitanex.mitanex.model.managers

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.mail.EmailDelete
import com.mitanex.mitanex.api.operations.mail.EmailThreadDelete
import com.mitanex.mitanex.api.operations.mail.EmailThreadMoveMailbox
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.purge
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.documents.sortedMessages
import com.couchbase.lite.Database
import io.reactivex.Observable

interface EmailDeleter {
    val database: Database

    fun delete(messageDocument: EmailMessageDocument): Observable<Boolean> {
        // Without a mail collection ID no request can be built, so the stream fails at once with
        // an APIError of type FAILED.
        val mailCollectionID = LocalUser.instance(database).mailCollectionID
                ?: return Observable.error(APIError(APIError.Type.FAILED))

        return EmailDelete(
                mailCollectionID,
                messageDocument.mailboxID,
                messageDocument.id
        )
                .operation()
                .doOnNext {
                    // A false result leaves the local document in place, so local state keeps
                    // following the server.
                    if (!it) {
                        return@doOnNext
                    }

                    database.purge(messageDocument)
                }
    }

    /**
     * A null message ID skips the lookup and passes null, which in drafts makes the call emit
     * false.
     */
    fun delete(threadID: String, currentMailboxID: String, messageID: String?): Observable<Boolean> =
            delete(threadID, currentMailboxID,
                    if (messageID == null) null else database.document(messageID, EmailMessageDocument::class))

    fun delete(threadID: String, messageDocument: EmailMessageDocument) =
            delete(threadID, messageDocument.mailboxID, messageDocument)

    fun delete(threadID: String,
               currentMailboxID: String,
               messageDocument: EmailMessageDocument? = null): Observable<Boolean> {
        val mailCollectionID = LocalUser.instance(database).mailCollectionID
                ?: return Observable.error(APIError(APIError.Type.FAILED))

        // Drafts are deleted message by message instead of moving the thread.
        if (MailboxesManager.mailboxIDOfType(MailboxType.DRAFTS) == currentMailboxID) {
            // Drafts need a concrete message; without one nothing is sent and false is emitted.
            if (messageDocument != null) {
                return delete(messageDocument)
            }

            return Observable.just(false)
        }

        // When no deleted mailbox is known there is nowhere to move the thread, so it is deleted
        // outright.
        val deletedMailboxID = MailboxesManager.mailboxIDOfType(MailboxType.DELETED) ?: return deleteThread(mailCollectionID, threadID)
        // Deleting from the deleted mailbox itself is permanent: if the current ID equals the
        // deleted ID, the thread is deleted.
        if (deletedMailboxID == currentMailboxID) {
            return deleteThread(mailCollectionID, threadID)
        }

        return moveThreadToDeleted(mailCollectionID, threadID, currentMailboxID, deletedMailboxID)
    }

    private fun deleteThread(mailCollectionID: String,
                             emailThreadID: String): Observable<Boolean> {
        return EmailThreadDelete(
                mailCollectionID,
                emailThreadID
        )
                .operation()
                .doOnNext {
                    if (!it) {
                        return@doOnNext
                    }

                    deleteThreadFromDatabase(emailThreadID)
                }
    }

    private fun deleteThreadFromDatabase(emailThreadID: String) {
        // The purges for every message of the thread are grouped into one batch.
        database.inBatch {
            emailThreadID.sortedMessages(database).forEach {
                database.purge(it)
            }
        }
    }

    private fun moveThreadToDeleted(mailCollectionID: String,
                                    emailThreadID: String,
                                    currentMailboxID: String,
                                    deletedMailboxID: String): Observable<Boolean> {
        // Only messages in the current mailbox move; a thread with three messages, two of them in
        // the current mailbox, moves those two.
        val messagesToMove = emailThreadID.sortedMessages(database)
                .filter { it.mailboxID == currentMailboxID }

        // Move locally first; restored below if the server call fails.
        database.inBatch {
            messagesToMove.forEach {
                it.mailboxID = deletedMailboxID
                database.save(it)
            }
        }

        return EmailThreadMoveMailbox(
                mailCollectionID,
                emailThreadID,
                currentMailboxID,
                deletedMailboxID
        )
                .operation()
                .doOnNext {
                    // After the server call emits, the moved documents are purged locally.
                    database.inBatch {
                        messagesToMove.forEach {
                            database.purge(it)
                        }
                    }
                }
                .doOnError {
                    // On error each message's mailbox ID is set back to currentMailboxID, undoing
                    // the save made before the request.
                    database.inBatch {
                        messagesToMove.forEach {
                            it.mailboxID = currentMailboxID
                            database.save(it)
                        }
                    }
                }
    }
}
