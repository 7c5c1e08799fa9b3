/*
 * Syncs mail from the server into the user's local database. After fetching the mailbox list, load
 * reads the stored cursor. If the cursor is missing, set to -1 or older than two weeks, every
 * mailbox is paged from the top; otherwise the code follows revision IDs until they stop rising,
 * and either way the cursor is saved afterwards. The loading flag and the held Disposable keep one
 * load at a time, and finishLoad clears both when the chain completes or errors.
 */
package com.mitanex.mitanex.model.managers

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.util.observeMain as observeOnMain
import app.util.toObservable
import app.util.weeksAgo
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.api.operations.mail.EmailListOperation
import com.mitanex.mitanex.api.operations.mail.EmailListResponse
import com.mitanex.mitanex.api.operations.mail.MailboxList
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.documents.CursorDocument
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.managers.util.EmailParser
import java.util.Date

class EmailCacheManager
        : EmailParser
{
    // earliestDate is the date of the page's first message, or null when the page has no messages.
    class MailboxLoadResult(val hasMore: Boolean, val nextOffset: Int?, val earliestDate: Date?)

    private var loadOperation: Disposable? = null
    private var loading = false

    val database = DatabaseManager.userCouchbase()

    private fun parse(listResponse: EmailListResponse)
    {
        // All messages, senders and recipients of one response are written inside a single
        // database batch.
        database.inBatch {
            listResponse.messageSenderPairs.forEach { parse(it.first, it.second, database) }
            listResponse.recipients.forEach { parse(it, database) }
        }
    }

    private fun finishLoad()
    {
        loadOperation?.dispose()
        loadOperation = null
        loading = false
    }

    internal fun updateCursor(revisionID: Int)
    {
        val cursor = CursorDocument.instance(database)
        cursor.revisionID = revisionID
        cursor.date = Date()
        database.save(cursor)
    }

    fun close()
    {
        loadOperation?.dispose()
    }

    fun load()
    {
        // A call made while a load is running is ignored, because only finishLoad resets the flag.
        if (loading) return

        val localUser = LocalUser.instanceIfExists() ?: return
        val collectionID = localUser.mailCollectionID ?: return

        loading = true
        loadOperation?.dispose()

        val mailboxesOperation = MailboxList(collectionID).operation()
        loadOperation = mailboxesOperation.flatMap { result ->
            val cursor = CursorDocument.instance(database)
            val date = cursor.date
            // Without a recent cursor, reload every mailbox from the top instead of syncing by revision
            if (date == null || cursor.revisionID == -1 || date.before(weeksAgo(2)))
                // The cursor is updated once, after every mailbox chain completes, with the
                // revision the mailbox list reported.
                loadMailboxesFromTop(result.mailboxes.map { it.identifier }, collectionID, localUser).doOnComplete { updateCursor(result.revisionID) }
            else
                loadFromRevisionID(cursor.revisionID, collectionID, localUser).doOnNext { updateCursor(it) }
        }.subscribe({}, { finishLoad() }, { finishLoad() })
    }

    fun loadFromRevisionID(revisionID: Int, mailCollectionID: String, localUser: LocalUser): Observable<Int>
    {
        val operation = EmailListOperation(mailCollectionID, revisionID, localUser).operation()
        // Each response is parsed before it is checked, and the method recurses per page. A
        // missing lastRevisionID fails the chain, and a revision not above the requested one ends
        // it: asking from 40 and getting 40 emits 40.
        return operation.toObservable().doOnNext { parse(it) }.observeOnMain().flatMap {
            val newRevisionID = it.lastRevisionID ?: throw APIError(APIError.Type.FAILED)
            if (newRevisionID <= revisionID) return@flatMap Observable.just(revisionID)

            loadFromRevisionID(newRevisionID, mailCollectionID, localUser)
        }
    }

    fun loadMailboxFromOffset(offset: Int?, mailboxID: String, mailCollectionID: String, localUser: LocalUser): Observable<Boolean>
    {
        val operation = EmailListOperation(mailCollectionID, mailboxID, 100, offset, localUser).operation()
        return operation.toObservable().doOnNext { parse(it) }.observeOnMain().map {
            MailboxLoadResult(it.hasMore ?: false, it.nextOffset, it.messageSenderPairs.map { p -> p.first.date() }.firstOrNull())
        }.flatMap {
            // Paging stops when the server reports no more pages, or when the page's first message
            // is missing or older than four weeks; otherwise the next 100 are fetched from
            // nextOffset.
            if (!it.hasMore) return@flatMap Observable.just(true)
            if (it.earliestDate == null || it.earliestDate.before(weeksAgo(4))) return@flatMap Observable.just(true)
            loadMailboxFromOffset(it.nextOffset, mailboxID, mailCollectionID, localUser)
        }
    }

    fun loadMailboxFromTop(mailboxID: String, mailCollectionID: String, localUser: LocalUser): Observable<Boolean>
    {
        return loadMailboxFromOffset(null, mailboxID, mailCollectionID, localUser)
    }

    fun loadMailboxesFromTop(mailboxIDs: List<String>, mailCollectionID: String, localUser: LocalUser): Observable<Boolean>
    {
        // The mailbox loads run together and emit once each has emitted; an error in any one fails
        // all of them.
        return Observable.zip(mailboxIDs.map { loadMailboxFromTop(it, mailCollectionID, localUser) }) { true }
    }

    fun pause()
    {
        finishLoad()
    }
}
