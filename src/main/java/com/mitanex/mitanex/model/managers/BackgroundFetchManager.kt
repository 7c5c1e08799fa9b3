/*
 * Fetches mail for a given user ID into that user's Couchbase database. Each public method first
 * checks that the database holds a local user with that ID. It then runs a list request, observes
 * the result on the main thread, and parses the messages, senders and recipients inside one batch.
 * fetchThread then loads the bodies of thread messages that lack them, so it relies on the
 * thread's messages having just been saved. A failed ID check comes back as an Error stream of
 * type INVALID_USER_ID.
 */
package com.mitanex.mitanex.model.managers

import io.reactivex.Observable
import app.util.observeMain as observeOnMain
import com.mitanex.mitanex.api.operations.mail.EmailListOperation
import com.mitanex.mitanex.api.operations.mail.EmailThreadBodiesLoad
import com.mitanex.mitanex.model.Block
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.documents.sortedMessages
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.managers.util.EmailParser

class BackgroundFetchManager : EmailParser {
    /**
     * The exception message is the enum name, for example "INVALID_USER_ID".
     */
    class Error(val type: ErrorType) : Exception(type.toString())

    enum class ErrorType {
        INVALID_USER_ID,
    }

    private fun localUser(userID: String): LocalUser? {
        val db = DatabaseManager.userCouchbase(userID)

        // This check comes first, so LocalUser.instance(db) is only reached for a database that
        // already holds a local user.
        if (UserDocument.localUserExists(db) == false) {
            return null
        }

        val user = LocalUser.instance(db)

        // IDs compare case-insensitively, so "Ab12" matches a stored "ab12"; any other mismatch
        // means the database holds a different user.
        if (user.userID.lowercase() != userID.lowercase()) {
            return null
        }

        return user
    }

    fun fetchInbox(userID: String): Observable<Unit> {
        val user = localUser(userID) ?: return Observable.error(Error(ErrorType.INVALID_USER_ID))
        // A user without a mail collection ID or inbox ID gets the same INVALID_USER_ID error as
        // an unknown user.
        val mailCollectionID = user.mailCollectionID ?: return Observable.error(Error(ErrorType.INVALID_USER_ID))
        val inboxID = user.inboxID ?: return Observable.error(Error(ErrorType.INVALID_USER_ID))

        // The result is mapped to Unit, so callers learn only of success or failure and read the
        // parsed data back from the database.
        return EmailListOperation(mailCollectionID, inboxID, 10, null, user).operation(userID).observeOnMain().doOnNext { response ->
            val db = DatabaseManager.userCouchbase(userID)

            // Messages and their senders are parsed before recipients, all in one db.inBatch block that
            // uses the same db.
            db.inBatch {
                response.messageSenderPairs.forEach { (message, sender) ->
                    this.parse(message, sender, db)
                }

                response.recipients.forEach { recipient ->
                    this.parse(recipient, db)
                }
            }
        }.map { }
    }

    fun fetchThread(threadID: String, userID: String): Observable<Unit> {
        val user = localUser(userID) ?: return Observable.error(Error(ErrorType.INVALID_USER_ID))
        val _mailCollectionID = user.mailCollectionID ?: return Observable.error(Error(ErrorType.INVALID_USER_ID))

        return EmailListOperation(_mailCollectionID, threadID, null, user).operation(user.userID).observeOnMain().doOnNext { response ->
            val db = DatabaseManager.userCouchbase(userID)

            db.inBatch {
                response.messageSenderPairs.forEach { (message, sender) ->
                    this.parse(message, sender, db)
                }

                response.recipients.forEach { recipient ->
                    this.parse(recipient, db)
                }
            }
        }.flatMap {
            // This runs after doOnNext has saved the thread's messages, because loadBodies chooses
            // its work from what is stored in the database.
            loadBodies(threadID, userID)
        }
    }

    private fun loadBodies(threadID: String, userID: String): Observable<Unit> {
        val couchbase = DatabaseManager.userCouchbase(userID)

        // Only messages whose body is not yet loaded are requested, and any message without a
        // collection ID is dropped.
        val messages = sortedMessages(threadID, couchbase).filter { !it.bodyIsLoaded }.mapNotNull { it ->
            val collectionID = it.collectionID ?: return@mapNotNull null
            val data = EmailThreadBodiesLoad.MessageData(it.id, collectionID, it.bodyBlocks.map { Block(it) }, it.encoding)
            data
        }

        // When there is nothing to load, this returns Observable.just(Unit) and sends no request.
        if (messages.isEmpty()) {
            return Observable.just(Unit)
        }

        // Each pair is a message ID and its loaded body, and both the text and the HTML versions
        // are stored.
        return EmailThreadBodiesLoad(messages, userID).operation(userID).observeOnMain().doOnNext { messages ->
            couchbase.inBatch {
                messages.forEach {
                    val id = it.first
                    val body = it.second

                    // A message missing from the database is skipped, and the remaining messages
                    // are still saved within the batch.
                    val message = couchbase.document(id, EmailMessageDocument::class) ?: return@forEach

                    message.body = body.text
                    message.htmlBody = body.html

                    couchbase.save(message)
                }
            }
        }.map { }
    }
}
