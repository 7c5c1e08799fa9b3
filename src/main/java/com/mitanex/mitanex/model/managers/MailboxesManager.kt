/*
 * Keeps the user's local mailbox documents in line with the server's mailbox list and publishes
 * them, sorted by type, through the mailboxes subject. The queryListener is built from a query
 * over mailbox document IDs and a callback that pushes sortedMailboxes() into that subject.
 * reloadMailboxes fetches the server list, then in one batch updates or creates documents via
 * parse and purges those the server no longer lists. The companion reads the shared user database
 * for lookups and creates a local outbox, which reloads keep out of the purge. close() stops the
 * listener and any pending request.
 */
package com.mitanex.mitanex.model.managers

import com.couchbase.lite.Database
import com.couchbase.lite.SelectResult
import com.couchbase.lite.Meta
import io.reactivex.disposables.Disposable
import com.mitanex.mitanex.api.operations.mail.MailboxList
import com.mitanex.mitanex.api.operations.mail.Responses
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.QueryListener
import com.mitanex.mitanex.model.api.NetworkMailbox
import com.mitanex.mitanex.model.documents.MailboxDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.documents
import com.mitanex.mitanex.model.documents.purge
import com.mitanex.mitanex.model.documents.query
import com.mitanex.mitanex.model.documents.save
import io.reactivex.subjects.BehaviorSubject

/**
 * MailboxesManager manages the documents of the user's mailboxes.
 */
class MailboxesManager {

    /**
     * A BehaviorSubject replays the latest sorted list to each new subscriber, so late observers
     * still get the current mailboxes.
     */
    val mailboxes = BehaviorSubject.create<List<Mailbox>>()
    private val database = DatabaseManager.userCouchbase()
    private val queryListener =
        QueryListener(
            { database.query(SelectResult.expression(Meta.id), null, null, MailboxDocument::class) },
            { mailboxes.onNext(sortedMailboxes()) }
        )
    /**
     * Holds the in-flight list request so that a new reload or close() can dispose it.
     */
    private var listOperation: Disposable? = null

    /**
     * Call when the manager is no longer used, so no further list lands in the subject and no late
     * response writes to the database.
     */
    fun close() {
        queryListener.close()
        listOperation?.dispose()
    }

    companion object {
        /**
         * Returns the identifier of the mailbox with a given mailbox type.
         */
        fun mailboxIDOfType(mailboxType: MailboxType, database: Database): String? {
            // The first document of the requested type wins, so if several share a type the result
            // depends on the order documents() returns.
            val document =
                database.documents(MailboxDocument::class)
                    .firstOrNull { it.mailboxType == mailboxType } ?: return null
            return document.id
        }

        /**
         * Convenient version of mailboxIDOfType(database) which uses the global shared instance.
         */
        fun mailboxIDOfType(mailboxType: MailboxType) = mailboxIDOfType(mailboxType, DatabaseManager.userCouchbase())

        /**
         * Creates the outbox mailbox if it doesn't exist yet.
         */
        fun ensureOutboxExists() {
            if (mailboxIDOfType(MailboxType.OUTBOX) != null) return
            val database = DatabaseManager.userCouchbase()
            // The outbox id is generated locally, not taken from the server, so reloadMailboxes
            // adds it to the valid IDs to keep it from being purged.
            val outboxDocument = MailboxDocument(java.util.UUID.randomUUID().toString(), "Outbox", MailboxType.OUTBOX)
            database.save(outboxDocument)
        }

        fun mailboxForID(mailboxID: String): Mailbox? {
            val database = DatabaseManager.userCouchbase()
            val document = database.document(mailboxID, MailboxDocument::class) ?: return null
            return Mailbox(document.id, document.name, document.mailboxType)
        }

        fun mailboxTypeForID(mailboxID: String): MailboxType? {
            val database = DatabaseManager.userCouchbase()
            val document = database.document(mailboxID, MailboxDocument::class)
            return document?.mailboxType
        }

        /**
         * Returns an OutboxManager with the current outbox.
         */
        fun outboxManager(
            broadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager,
            attachmentDirectoryGenerator: UUIDDirectoryGenerator,
            eventHandler: EventHandler,
        ): OutboxManager {
            ensureOutboxExists()
            // The non-null assertion relies on ensureOutboxExists having just found or saved an
            // outbox in the same database.
            val outboxID = mailboxIDOfType(MailboxType.OUTBOX)!!
            return OutboxManager(outboxID, broadcastManager, attachmentDirectoryGenerator, eventHandler)
        }

        /**
         * Returns the list of mailboxes sorted by the mailbox type.
         */
        fun sortedMailboxes(): List<Mailbox> {
            // sortedBy is stable, so mailboxes of equal type keep the order the database returned
            // them in.
            return DatabaseManager.userCouchbase().documents(MailboxDocument::class)
                .map { Mailbox(it.id, it.name, it.mailboxType) }
                .sortedBy { it.mailboxType }
        }
    }

    /**
     * Parse a NetworkMailbox object, used to parse results from the mailbox list operation.
     */
    internal fun parse(networkMailbox: NetworkMailbox) {
        // The server identifier doubles as the document ID, which is how updates find the local
        // copy.
        val existingDocument = database.document(networkMailbox.identifier, MailboxDocument::class)

        // A deleted entry only removes a local copy if there is one; no document is created for
        // it.
        if (networkMailbox.isDeleted) {
            if (existingDocument != null) {
                database.purge(existingDocument)
            }
            return
        }

        if (existingDocument != null) {
            // Only the name is refreshed; the type set from the role on creation is kept.
            existingDocument.name = networkMailbox.name
            database.save(existingDocument)
        } else {
            val document =
                MailboxDocument(
                    networkMailbox.identifier,
                    networkMailbox.name,
                    MailboxType.mailboxTypeForRole(networkMailbox.role)
                )
            database.save(document)
        }
    }

    /**
     * Removes any mailbox documents whose identifiers are not in the given list.
     */
    internal fun purgeMailboxesWithExistingIDs(existingIDs: List<String>) {
        // Every mailbox document whose ID is absent is purged; an empty list purges them all.
        val documents = database.documents(MailboxDocument::class)
        documents
            .filter { !existingIDs.contains(it.id) }
            .forEach { database.purge(it) }
    }

    /**
     * Reloads mailboxes by asking the server for an updated list.
     */
    fun reloadMailboxes() {
        val localUser = LocalUser.instance(database)
        // Without a mail collection ID no request is made and the stored mailboxes stay as they
        // are.
        val mailCollectionID = localUser.mailCollectionID ?: return

        // Cancelling the previous request means only the latest response is applied.
        listOperation?.dispose()

        val mailboxList = MailboxList(mailCollectionID)
        listOperation =
            mailboxList.operation().subscribe(
                { response: Responses.MailboxListResponse ->
                    val validMailboxIDs = response.mailboxes.map { it.identifier }.toMutableList()

                    // Add the outbox identifier to the list of valid identifiers, so the locally
                    // created outbox is not purged.
                    mailboxIDOfType(MailboxType.OUTBOX)?.let { outboxID ->
                        validMailboxIDs.add(outboxID)
                    }

                    // Writes and purges are grouped in one batch, so the database applies them
                    // together rather than one document at a time.
                    database.inBatch {
                        response.mailboxes.forEach { parse(it) }
                        purgeMailboxesWithExistingIDs(validMailboxIDs)
                    }
                },
                { error: Throwable? -> }
            )
    }
}
