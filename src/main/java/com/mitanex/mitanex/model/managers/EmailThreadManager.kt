/*
 * Keeps a live view of one email thread in a given mailbox and fetches its missing parts from the
 * server. A query listener watches the thread's message documents in the local Couchbase database;
 * on each change it rebuilds the EmailThread on a background executor and publishes it through
 * threadSubject on the main looper. reloadThread runs ensureMessagesExist, which parses the
 * fetched message list into the database, then loads missing bodies, then small inline
 * attachments, and the saved changes reach subscribers through the listener. Call close to stop
 * the listener and cancel a running reload.
 */
package com.mitanex.mitanex.model.managers

import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.SelectResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import android.os.Handler
import android.os.Looper
import app.util.megabytesToBytes
import com.mitanex.mitanex.api.operations.mail.AttachmentLoad
import com.mitanex.mitanex.api.operations.mail.EmailListOperation
import com.mitanex.mitanex.api.operations.mail.EmailThreadBodiesLoad
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.Block
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.Email
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.EmailMessage
import com.mitanex.mitanex.model.EmailThread
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.QueryListener
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.query
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.documents.sortedMessages
import com.mitanex.mitanex.model.managers.util.EmailParser
import java.util.concurrent.Executors
import com.mitanex.mitanex.model.message
import com.mitanex.mitanex.model.thread

class EmailThreadManager(
    private val threadID: String,
    private val mailbox: Mailbox
) : EmailReadToggler, EmailParser, EmailDeleter,
    EmailThreadMover, EmailStarToggler {

    override val database: Database = DatabaseManager.userCouchbase()

    /**
     * Keyed by content ID and only ever added to, so an inline attachment is fetched at most once
     * while this manager lives.
     */
    private val loadedInlineAttachments = mutableMapOf<String, Attachment>()
    private val _inlineAttachments = BehaviorSubject.createDefault(loadedInlineAttachments)
    val inlineAttachments get() = _inlineAttachments

    private val _threadSubject = BehaviorSubject.create<EmailThread>()
    val threadSubject get() = _threadSubject

    // Rebuilds the thread on the main thread whenever the thread's messages change
    private val queryListener = QueryListener({
        // The query result serves only as a change trigger: the callback ignores it and rebuilds
        // the whole thread with emailThreadForThreadID.
        val selectResults = arrayOf<SelectResult>(
            SelectResult.expression(Expression.property("id")),
            SelectResult.expression(Expression.property("bodyIsLoaded")),
            SelectResult.expression(Expression.property("flags"))
        )
        database.query(selectResults, Expression.property("threadID").equalTo(Expression.string(threadID)), documentableClass = EmailMessageDocument::class)
    }, {
        val thread = emailThreadForThreadID(threadID)
        // Building the thread happens on the single-thread executor; only the emission is posted,
        // so subscribers always receive threads on the main thread.
        Handler(Looper.getMainLooper()).post {
            _threadSubject.onNext(thread)
        }
    }, Executors.newSingleThreadExecutor())

    /**
     * Holds the running reload so that a later reloadThread or close can cancel it.
     */
    private var operation: Disposable? = null

    fun close() {
        queryListener.close()
        operation?.dispose()
    }

    fun reloadThread() {
        // Cancelling first keeps at most one reload chain running for this manager.
        operation?.dispose()

        // Results and errors are ignored here; the thread subject is fed by the query listener
        operation = ensureMessagesExist().subscribe({
        }, {

        })
    }

    fun toggleStarredEmail(): Observable<Unit> {
        // Stars the last message in sortedMessages order; last() throws NoSuchElementException
        // when the thread has no stored messages.
        val email = sortedMessages(threadID, database).last().message()
        val thread = threadID.thread()
        return toggleStarEmail(Email(email, thread))
    }

    fun moveThread(fromMailbox: Mailbox, toMailbox: Mailbox) =
        moveThread(threadID, fromMailbox.identifier, toMailbox.identifier)

    fun deleteMessage(message: EmailMessage): Observable<Boolean> {
        // When the message's document is not in the local database, false is emitted and delete is
        // never called.
        val document = database.document(message.identifier, EmailMessageDocument::class)
            ?: return Observable.just(false)
        return delete(document)
    }

    fun deleteThread(): Observable<Boolean> {
        return delete(threadID, mailbox.identifier)
    }

    private fun emailThreadForThreadID(threadID: String): EmailThread {
        // Deleted and outbox views show only the thread's messages in that mailbox; any other
        // mailbox shows the thread's messages outside those two. The !! calls throw if
        // MailboxesManager knows no mailbox of either type.
        return if (mailbox.mailboxType == MailboxType.DELETED || mailbox.mailboxType == MailboxType.OUTBOX) {
            EmailThread.createByMatchingMailbox(mailbox.identifier, threadID)
        } else {
            val idsOfMailboxes = listOf(
                MailboxesManager.mailboxIDOfType(MailboxType.DELETED)!!,
                MailboxesManager.mailboxIDOfType(MailboxType.OUTBOX)!!
            )
            return EmailThread.createByExcludingMailboxes(idsOfMailboxes, threadID)
        }
    }

    fun ensureBodiesExist(): Observable<Boolean> {
        val messagesLoadBody: List<EmailMessageDocument> = sortedMessages(threadID, database)
            .filter { !it.bodyIsLoaded }
        return ensureBodiesExistForMessages(messagesLoadBody)
    }

    private fun ensureBodiesExistForMessages(messages: List<EmailMessageDocument>): Observable<Boolean> {
        // An empty list emits true at once, with no server request.
        if (messages.isEmpty())
            return Observable.just(true)

        // Messages without a collectionID are skipped, so none of them gets its body loaded.
        val operationBodies = messages.mapNotNull { document ->
            document.collectionID?.let {
                EmailThreadBodiesLoad.MessageData(document.id, it, document.bodyBlocks.map { Block(it) }, document.encoding)
            }
        }

        val load = EmailThreadBodiesLoad(operationBodies).operation()
        return load.doOnNext { pairs ->
            database.inBatch {
                pairs.forEach { (documentID, body) ->
                    database.document(documentID, EmailMessageDocument::class)?.let { document ->
                        document.body = body.text
                        document.htmlBody = body.html
                        database.save(document)
                    }
                }
            }
        }.map { _ ->
            true
        }
    }

    fun ensureMessagesExist(): Observable<Boolean> {
        val localUser = LocalUser.instance(database)

        // Throws if the local user has no mail collection ID.
        return EmailListOperation(localUser.mailCollectionID!!, threadID, null, localUser).operation()
            .doOnNext { operationResponse ->
                database.inBatch {
                    for (pair in operationResponse.messageSenderPairs) {
                        parse(pair.first, pair.second, database)
                    }
                    operationResponse.recipients.forEach { parse(it, database) }
                }
            }.flatMap { ensureBodiesExist() }
            .flatMap { loadInlineAttachments() }
    }

    private fun loadInlineAttachments(): Observable<Boolean> {
        // Only small inline attachments with a content ID that are not loaded yet
        val inlineEmailAttachments = sortedMessages(threadID, database)
            .map { document ->
                document.attachments.map { Pair(it, document.collectionID) }
            }.flatten().filter {
                // A content ID is required because it becomes the map key; the size must be under
                // 2 megabytes, converted with megabytesToBytes.
                it.first.displayType == EmailAttachment.DisplayType.INLINE
                        && it.first.contentID != null && it.first.size < 2.megabytesToBytes

            }.filter { !loadedInlineAttachments.containsKey(it.first.contentID) }
            .map {
                EmailAttachment(it.first, it.second)
            }

        if (inlineEmailAttachments.isEmpty())
            return Observable.just(true)

        // zip emits once, after every load has emitted: three attachments give one list of three
        // pairs. If any load fails, the chain errors and none of them are stored.
        return Observable.zip(inlineEmailAttachments.map {
            AttachmentLoad(it).operation().map { attachment -> Pair(it.contentID!!, attachment) }
        }) { results ->
            results.toList().map { it as Pair<String, Attachment> }
        }.doOnNext {
            it.forEach { pair ->
                loadedInlineAttachments[pair.first] = pair.second
            }
            // The same map instance is emitted again, now holding the new entries.
            _inlineAttachments.onNext(loadedInlineAttachments)
        }.map { true }
    }
}
