/*
 * Keeps an observable, windowed list of email summaries for one mailbox, fed by a live local query
 * and paged in from the server. The QueryListener runs a join on its own single-thread executor
 * and stores the ordered thread IDs. updateEmails then builds EmailMeta entries for the first
 * emailsWindowLength threads and posts them to emailsSubject on the main looper. loadMoreEmails
 * first widens that window, and fetches the next server page only once every known thread fits;
 * reloadEmails restarts paging from the first page. Fetched messages are parsed into the database
 * in one batch, and close() ends both the request and the listener.
 */
package com.mitanex.mitanex.model.managers

import android.os.Handler
import android.os.Looper
import com.couchbase.lite.DataSource
import com.couchbase.lite.Expression
import com.couchbase.lite.Join
import com.couchbase.lite.Ordering
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import com.mitanex.mitanex.api.operations.mail.EmailListOperation
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.Email
import com.mitanex.mitanex.model.EmailMeta
import com.mitanex.mitanex.model.EmailThreadFilter
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.QueryListener
import com.mitanex.mitanex.model.documents.Documentable
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.sortedMessages
import com.mitanex.mitanex.model.managers.util.EmailParser
import com.mitanex.mitanex.model.message
import com.mitanex.mitanex.model.thread
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executors
import logging.Logger
import app.util.observeIo as ioThread
import app.util.observeMain as mainThread

/**
 * Starting window size, and the number of threads added on each expansion.
 */
private const val WINDOW_INTERVAL = 100

class EmailsManager(private val mailbox: Mailbox):
        EmailParser, EmailDeleter, EmailStarToggler {

    override val database = DatabaseManager.userCouchbase()
    private var listOperation: Disposable? = null
    /**
     * Server paging state: the cursor stays null until a page has loaded, so loadMoreEmails cannot
     * fetch before a reload has succeeded.
     */
    private var hasMore = true
    private var emailsCursor: Int? = null
    /**
     * reloadEmails sets loadingTop and loadMoreEmails sets loadingBottom; while either is set,
     * loadMoreEmails does nothing.
     */
    private var loadingTop = false
    private var loadingBottom = false
    private var emailsWindowLength = WINDOW_INTERVAL
    /**
     * True when every known thread fits in the window, e.g. 250 threads with a window of 100 gives
     * false, so loadMoreEmails expands the window instead of fetching.
     */
    private var isWindowFull = false

    /**
     * Drafts, deleted and outbox views show only messages in that mailbox; other mailboxes show
     * thread messages outside those three, and listOfNotNull drops any type with no mailbox ID. It
     * is computed once, on first use.
     */
    private val threadFilter by lazy {
        when (mailbox.mailboxType) {
            MailboxType.DRAFTS, MailboxType.DELETED, MailboxType.OUTBOX ->
                EmailThreadFilter.OnlyMailbox(mailbox.identifier)
            else -> {
                EmailThreadFilter.Excluding(listOfNotNull(
                        MailboxesManager.mailboxIDOfType(MailboxType.DRAFTS),
                        MailboxesManager.mailboxIDOfType(MailboxType.DELETED),
                        MailboxesManager.mailboxIDOfType(MailboxType.OUTBOX)
                ))
            }
        }
    }

    /**
     * Starts with an empty list, and new subscribers receive the latest list at once.
     */
    private val emailsSubject = BehaviorSubject.createDefault<List<EmailMeta>>(emptyList())

    /**
     * Full ordered result of the last query; only a prefix of the window length is turned into
     * summaries.
     */
    private var threadIDs = emptyList<String>()
    // Threads having a message in this mailbox, ordered by that message's date
    private val queryListener = QueryListener({
        val documentType = Expression.string(Documentable.typeString(EmailMessageDocument::class))
        QueryBuilder.select(
                SelectResult.expression(Expression.property("threadID").from("threadMatched")),
                SelectResult.expression(Expression.property("flags").from("threadMatched"))
        )
                .from(DataSource.database(database).`as`("threadMatched"))
                .join(Join.innerJoin(DataSource.database(database).`as`("mailboxMatched"))
                        .on(Expression.property("threadID").from("mailboxMatched").equalTo(Expression.property("threadID").from("threadMatched")))
                )
                .where(
                        Expression.property("type").from("threadMatched").equalTo(documentType).and(
                                Expression.property("type").from("mailboxMatched").equalTo(documentType)).and(
                                Expression.property("mailboxID").from("mailboxMatched").equalTo(Expression.string(mailbox.identifier)))
                )
                .orderBy(Ordering.expression(Expression.property("date").from("mailboxMatched")).descending())

    },
            { query ->
                if (query.results == null) return@QueryListener
                // Every row comes from a message document, so threadID is assumed present; a row
                // without one throws here. The join gives a row per pair of the thread's messages;
                // each thread is kept once, where its newest message in this mailbox puts it.
                val threadIDsList = query.results.map { it.getString("threadID")!! }.distinct()
                threadIDs = threadIDsList
                // E.g. 120 threads with a window of 100 gives false.
                isWindowFull = threadIDsList.size <= emailsWindowLength
                updateEmails(threadIDs)
            },
            Executors.newSingleThreadExecutor())

    /**
     * Reuses the cached threadIDs without re-running the query.
     */
    private fun expandWindow() {
        emailsWindowLength += WINDOW_INTERVAL
        isWindowFull = threadIDs.size <= emailsWindowLength
        updateEmails(threadIDs)
    }

    /**
     * Summaries are built on the calling thread, and only the subject update is posted to the main
     * thread.
     */
    private fun updateEmails(threadIDs: List<String>) {
        val emails = emailsFromThreadIDs(threadIDs.take(emailsWindowLength))
        // jump into main thread and update subject
        Handler(Looper.getMainLooper()).post {
            emailsSubject.onNext(emails)
        }
    }

    /**
     * Both the in-flight request and the query listener need ending, or they keep running after
     * the screen is gone.
     */
    fun close() {
        listOperation?.dispose()
        queryListener.close()
    }

    /**
     * Emits true after a server page was stored, and false when nothing was fetched or the request
     * failed.
     */
    val finishedSubject = PublishSubject.create<Boolean>()

    /**
     * Gives one entry per filtered message rather than per thread, each with a count of 1; a null
     * snippet becomes "" and unread is the inverse of read.
     */
    fun dethreadedEmails(threadIDs: List<String>, mailboxType: MailboxType) =
            threadIDs.flatMap { threadID ->
                threadFilter.filtering(threadID.sortedMessages(database))
                        .map { EmailMeta(threadID, it.id, it.bodySnippet ?: "",
                                EmailMeta.senderRecipientsSummary(it, mailboxType, database),
                                it.date, it.mailboxID, 1, it.subject, it.attachments.isNotEmpty(),
                                it.starred, !it.read, threadFilter) }
            }

    fun emailFrom(emailMeta: EmailMeta): Email {
        // Throws if the message document is no longer in the database.
        val emailMessage = database.document(emailMeta.messageID, EmailMessageDocument::class)!!
        return Email(emailMessage.message(), emailMessage.threadID.thread(emailMeta.filter))
    }

    fun emailsFromThreadIDs(threadIDs: List<String>): List<EmailMeta> {
        // Drafts are listed one message at a time instead of as threads.
        if (mailbox.mailboxType == MailboxType.DRAFTS) {
            return dethreadedEmails(threadIDs, MailboxType.DRAFTS)
        }
        // Threads for which create returns null are dropped.
        return threadIDs.mapNotNull { EmailMeta.create(it, threadFilter, mailbox) }
    }

    val emails: Observable<List<EmailMeta>> get() = emailsSubject

    fun loadMoreEmails()
    {
        if (!isWindowFull) {
            expandWindow()
            return
        }

        val user = LocalUser.instance(database)
        // With no mail collection the method returns without emitting on finishedSubject.
        if (user.mailCollectionID == null) return

        // A null cursor means no page has been fetched yet.
        if (emailsCursor == null || !hasMore) {
            finishedSubject.onNext(false)
            return
        }
        if (loadingTop || loadingBottom) return
        listOperation?.dispose()
        loadingBottom = true
        // Requests a page of 100 starting at the stored cursor.
        listOperation = EmailListOperation(user.mailCollectionID,
                mailbox.identifier, 100, emailsCursor, user).operation()
                .ioThread()
                .doOnNext {
                    // Doing all parses in one batch means the database change is applied as a
                    // single transaction.
                    database.inBatch {
                        it.messageSenderPairs.forEach { pair -> parse(pair.first, pair.second, database) }
                        it.recipients.forEach { recipient -> parse(recipient, database) }
                    }
                }
                .mainThread()
                .subscribe({
                    loadingBottom = false
                    emailsCursor = it.nextOffset
                    // A null hasMore is treated as false, which ends paging.
                    hasMore = it.hasMore ?: false
                    finishedSubject.onNext(true)
                },
                        {
                            loadingBottom = false
                            finishedSubject.onNext(false)
                        })
    }

    fun reloadEmails() {
        val user = LocalUser.instance(database)
        if (user.mailCollectionID == null) return

        // Outbox contents are not fetched from the server.
        if (mailbox.mailboxType == MailboxType.OUTBOX) {
            finishedSubject.onNext(false)
            return
        }

        // Only another reload blocks this one; an in-flight load-more is disposed and
        // loadingBottom is cleared.
        if (loadingTop) return
        listOperation?.dispose()
        // Paging is reset so that the first page is fetched again.
        emailsCursor = null
        hasMore = true
        loadingTop = true
        loadingBottom = false
        listOperation = EmailListOperation(user.mailCollectionID,
                mailbox.identifier, 100, null, user).operation()
                .ioThread()
                .doOnNext {
                    database.inBatch {
                        it.messageSenderPairs.forEach { pair -> parse(pair.first, pair.second, database) }
                        it.recipients.forEach { recipient -> parse(recipient, database) }
                    }
                }
                .mainThread()
                .subscribe({
                    loadingTop = false
                    emailsCursor = it.nextOffset
                    hasMore = it.hasMore ?: false
                    finishedSubject.onNext(true)
                },
                        { e ->
                            loadingTop = false
                            finishedSubject.onNext(false)
                            // The failure is logged with the user ID as well as the error and
                            // cause messages.
                            Logger.log("${user.userID} EmailsManager reloadEmails() failure: ${e.message}" +
                                    " with cause ${e.cause?.message}")
                        })
    }
}
