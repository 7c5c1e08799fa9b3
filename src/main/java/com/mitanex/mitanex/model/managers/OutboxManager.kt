/*
 * Watches the outbox mailbox through a live query and sends or saves queued emails one at a time.
 * Each query change replaces the cached rows and calls dispatchNextMessage, which picks a sendable
 * outbox document, pairs it with its email and starts a pipeline: load attachments, compose or
 * save, record each result against the pending sender and recipients, then delete the draft once
 * nothing is pending. currentMessage is the busy flag; it is set before a pipeline starts and
 * cleared by dispatchFinished or haltOperation. Failures are counted, and a message that keeps
 * failing is stamped as tried so it waits out a 30-second retry window.
 */
package com.mitanex.mitanex.model.managers

import com.couchbase.lite.Database
import com.couchbase.lite.Expression
import com.couchbase.lite.Ordering
import com.couchbase.lite.SelectResult
import logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.mitanex.mitanex.api.operations.mail.AttachmentLoad
import com.mitanex.mitanex.api.operations.mail.EmailCompose
import com.mitanex.mitanex.api.operations.mail.EmailSave
import com.mitanex.mitanex.api.operations.storage.FileRead
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.EmailMessage
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.MessageBuilder
import com.mitanex.mitanex.model.OutboxMessage
import com.mitanex.mitanex.model.QueryListener
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.OutboxMessageDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.purge
import com.mitanex.mitanex.model.documents.query
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.message
import java.io.File
import java.util.Calendar
import java.util.Date
import app.util.subscribeIoObserveMain as defaultSchedulers

/**
 * Dispatches outbox messages, processing only one email at a time.
 */
class OutboxManager(
    outboxID: String,
    private val broadcastManager: LocalBroadcastManager,
    private val attachmentDirectoryGenerator: (String) -> File,
    private val eventHandler: (OutboxEvent, ComposeAction?) -> Unit
) : EmailDeleter {
    /**
     * Overrides the EmailDeleter database, so the inherited delete methods act on the user's
     * Couchbase database.
     */
    override val database = DatabaseManager.userCouchbase()

    private val localUser = UserDocument.localUser(database)
    /**
     * Rows of id and messageID from the outbox mailbox, newest date first; replaced as a whole on
     * each query change and used by nextMessage to find an outbox entry's email document.
     */
    private var messageResults = listOf<MessageResult>()

    /**
     * Counts failures across attempts and across messages; only dispatchFinished or passing the
     * limit in handle clears it.
     */
    private val currentErrors = ArrayList<Throwable>()
    /**
     * Non-null while a message is in flight; dispatchNextMessage returns early while it is set, so
     * at most one pipeline runs.
     */
    private var currentMessage: Pair<OutboxMessage, EmailMessage>? = null
    /**
     * Subscription of the running pipeline, disposed by haltOperation and close.
     */
    private var currentDisposable: Disposable? = null

    /**
     * Selects email documents whose mailboxID equals outboxID; a change with null results is
     * ignored, and a row missing id or messageID throws at the !! calls.
     */
    private val queryListener = QueryListener(
        queryGenerator = {
            query(database, arrayOf(SelectResult.property("id"), SelectResult.property("messageID")), Expression.property("mailboxID").equalTo(Expression.string(outboxID)), Ordering.property("date").descending(), EmailMessageDocument::class)
        },
        changeListener = {
            it.results?.let { results ->
                messageResults = results.map { row ->
                    MessageResult(row.getString("id")!!, row.getString("messageID")!!)
                }
                // Dispatching from the listener means that new outbox entries, and the purges made
                // after a finished message, both prompt the next attempt.
                dispatchNextMessage()
            }
        }
    )

    // A zero size marks attachments that are read from the local attachment directory
    private fun isOnDisk(attachment: EmailAttachment): Boolean = attachment.size == 0

    /**
     * Attachments with a nonzero size come from AttachmentLoad, and zero-size ones are read from
     * their directory with the local key sets. The loads are merged, so list order follows
     * completion order rather than the message's order, and one failed load fails the whole list.
     */
    private fun attachments(emailMessage: EmailMessage, publicKeySet: EncryptorType.PublicKeySet, privateKeySet: EncryptorType.PrivateKeySet): Observable<List<Attachment>> = when {
        // With no attachments, an empty list is emitted at once and no load runs.
        emailMessage.attachments.isEmpty() -> Observable.just(listOf())
        else -> {
            emailMessage.attachments.map { attachment ->
                if(!isOnDisk(attachment)) {
                    AttachmentLoad(attachment).operation()
                } else {
                    // A disk attachment without a mimeType throws at the !! call when its data
                    // arrives.
                    FileRead(attachmentDirectoryGenerator(attachment.identifier), publicKeySet, privateKeySet).operation().defaultSchedulers().map {
                        Attachment(attachment.name, it, attachment.mimeType!!)
                    }
                }
            }.let { Observable.merge(it) }.collectInto(
                ArrayList<Attachment>(),
                { a, b -> a.add(b) }
            ).map { it.toList() }.toObservable()
        }
    }

    /**
     * The action and message are captured before the state is cleared, then both documents are
     * purged. This happens even when success is false, so a message with no valid recipients is
     * dropped rather than retried.
     */
    private fun dispatchFinished(success: Boolean) {
        val action = currentMessage?.first?.composeAction
        val message = currentMessage
        currentErrors.clear()
        currentMessage = null

        when {
            // With no current message the action is also null, so only the success broadcast can
            // follow.
            message == null -> messageDispatched(action, success)
            else -> {
                val outboxMessage = message.first
                val emailMessage = message.second
                val outboxDocument = document(database, outboxMessage.id, OutboxMessageDocument::class)
                val messageDocument = document(database, emailMessage.identifier, EmailMessageDocument::class)

                when {
                    // If either document is already gone, neither is purged.
                    outboxDocument == null || messageDocument == null -> messageDispatched(action, success)
                    else -> {
                        // Attachment directories go first because their ids are read from the
                        // message document that is purged next.
                        purgeAttachmentsFrom(messageDocument)
                        purge(database, outboxDocument)
                        purge(database, messageDocument)
                        messageDispatched(action, success)
                    }
                }
            }
        }
    }

    /**
     * An exception thrown synchronously by startNextOperation, such as a missing key set, is
     * posted to the main looper, so handle runs after this call returns.
     */
    private fun dispatchNextMessage() {
        when {
            currentMessage != null -> return
        }

        nextMessage()?.let {
            currentMessage = it

            try {
                startNextOperation()
            } catch (exception: Throwable) {
                Handler(Looper.getMainLooper()).post { handle(exception) }
            }

            return
        }
    }

    /**
     * Cancels the pipeline and clears currentMessage but leaves the outbox document in place, so
     * the same message can be picked again. DISPATCH_FAILED is sent only when a message with an
     * action was in flight.
     */
    private fun haltOperation() {
        val action = currentMessage?.first?.composeAction
        currentDisposable?.dispose()
        currentDisposable = null
        currentMessage = null

        when(action) {
            null -> {}
            else -> eventHandler(OutboxEvent.DISPATCH_FAILED, action)
        }
    }

    /**
     * Errors 1 to 20 halt and retry immediately. On the 21st, the outbox document gets lastTried
     * set and the count resets, so nextMessage skips that message for 30 seconds. The stamp must
     * come before haltOperation, which clears currentMessage.
     */
    private fun handle(error: Throwable) {
        currentErrors.add(error)
        Logger.error(error, "Outbox Error, ${currentErrors.count()} current errors")

        when {
            currentErrors.count() > 20 -> {
                markCurrentMessageAsTried()
                currentErrors.clear()
            }
        }

        haltOperation()
        dispatchNextMessage()
    }

    /**
     * Does nothing when no message is in flight or its outbox document no longer exists.
     */
    private fun markCurrentMessageAsTried() {
        currentMessage?.let { currentMessage ->
            currentMessage.first.let { message ->
                val document = document(database, message.id, OutboxMessageDocument::class)
                document ?: return

                document.lastTried = Date()
                save(database, document)
            }
        }
    }

    /**
     * A failure emits nothing. Every success sends the broadcast, even when there is no action to
     * report.
     */
    private fun messageDispatched(action: ComposeAction?, success: Boolean) {
        if (!success) { return }
        action?.let { eventHandler(OutboxEvent.DISPATCH_FINISHED, it) }
        broadcastManager.sendBroadcast(Intent("EmailDispatchedBroadcastKey"))
    }

    private fun nextMessage() = nextMessage(messageResults, database)

    /**
     * Each result names the local user as recipient, so process clears the pending sender if it is
     * the local user and otherwise removes the local user from the pending recipients.
     */
    private fun saveEmail(messageToDispatch: EmailMessage, attachments: List<Attachment>): Observable<DispatchResult> {
        val messageBuilder = MessageBuilder(messageToDispatch, this.localUser)
        return EmailSave(
            recipients = messageToDispatch.recipients,
            attachments = attachments,
            messageBuilder = messageBuilder,
            localUser = LocalUser.instance(),
            draftMailboxID = MailboxesManager.mailboxIDOfType(MailboxType.DRAFTS)
        ).operation().map { DispatchResult(Recipient(this.localUser), SendAction.SAVE) }
    }

    /**
     * The throw happens inside the pipeline's flatMap, so it reaches the onError branch and ends
     * in dispatchFinished(false). A missing sent mailbox throws at the !! call and goes to handle
     * instead.
     */
    private fun sendEmail(messageToDispatch: EmailMessage, pendingSender: Recipient?, pendingRecipients: List<Recipient>, attachments: List<Attachment>): Observable<DispatchResult> {
        when {
            pendingRecipients.isEmpty() && pendingSender == null -> throw OutboxError(OutboxErrorType.NO_VALID_RECIPIENTS)
        }

        val messageBuilder = MessageBuilder(messageToDispatch, this.localUser)
        val recipients = messageToDispatch.recipients
        return EmailCompose(
            recipients = recipients,
            messageBuilder = messageBuilder,
            localUser = LocalUser.instance(),
            sentMailboxID = MailboxesManager.mailboxIDOfType(MailboxType.SENT)!!,
            pendingSender = pendingSender,
            pendingRecipients = pendingRecipients,
            attachments = attachments
        ).operation()
    }

    private fun process(result: DispatchResult, message: OutboxMessage): OutboxMessageDocument {
        val document = document(database, message.id, OutboxMessageDocument::class)
        document ?: throw OutboxError(OutboxErrorType.INVALID_OUTBOX_MESSAGE)

        val senderIdentifier = document.pendingSenderID
        val sender = senderIdentifier?.let { senderID ->
            document(database, senderID, UserDocument::class)
        }

        when {
            sender?.email?.lowercase() == result.recipient.email.lowercase() -> {
                document.pendingSenderID = null
                save(database, document)

                return document
            }
        }

        UserDocument.user(result.recipient.email, result.recipient.externalEmail, database).let {
            document.pendingRecipientIDs = document.pendingRecipientIDs.filter { recipientID ->
                recipientID != it.id
            }
        }
        save(database, document)
        return document
    }

    private fun purgeAttachmentsFrom(messageDocument: EmailMessageDocument) {
        messageDocument.attachments.forEach {
            attachmentDirectoryGenerator(it.id).deleteRecursively()
        }
    }

    /**
     * A missing key set throws to the caller's catch. With nothing pending, the message finishes
     * at once as a success. Completion calls dispatchFinished(true), NO_VALID_RECIPIENTS calls
     * dispatchFinished(false), and any other error goes to handle.
     */
    @Throws(OutboxError::class)
    private fun startNextOperation() {
        currentMessage ?: return

        val localPublicKeySet = localUser.publicKeySet ?: throw OutboxError(OutboxErrorType.INVALID_LOCAL_USER)
        val localPrivateKeySet = localUser.privateKeySet ?: throw OutboxError(OutboxErrorType.INVALID_LOCAL_USER)

        currentMessage!!.let { message ->
            val outboxMessage = message.first
            val emailMessage = message.second

            when {
                outboxMessage.pendingSender == null && outboxMessage.pendingRecipients.isEmpty() -> {
                    dispatchFinished(true)
                    return
                }
            }

            currentDisposable = attachments(emailMessage, localPublicKeySet, localPrivateKeySet).flatMap { attachmentLoadList ->
                when (outboxMessage.composeAction) {
                    ComposeAction.SEND -> sendEmail(emailMessage, outboxMessage.pendingSender, outboxMessage.pendingRecipients, attachmentLoadList)
                    ComposeAction.SAVE -> saveEmail(emailMessage, attachmentLoadList)
                }
            }.doOnNext {
                eventHandler(OutboxEvent.DISPATCH_STARTED, outboxMessage.composeAction)
            }.map { result ->
                process(result, outboxMessage)
            }.flatMap { outbox ->
                when {
                    // Once the last pending entry is cleared, the draft is deleted. A missing
                    // draftID or draft document still counts as success.
                    outbox.pendingRecipientIDs.isEmpty() && outbox.pendingSenderID == null -> {
                        val draftID = outboxMessage.draftID
                        draftID ?: return@flatMap Observable.just(true)
                        val document = document(database, draftID, EmailMessageDocument::class)
                        document ?: return@flatMap Observable.just(true)
                        return@flatMap delete(document)
                    }

                    else -> Observable.just(true)
                }
            }.subscribe({
                        },
                        {
                            when {
                                it is OutboxError && it.type == OutboxErrorType.NO_VALID_RECIPIENTS -> dispatchFinished(false)
                                else -> handle(it)
                            }
                        },
                        { dispatchFinished(true) })

            // Sent once when subscribing; doOnNext sends it again for every result.
            eventHandler(OutboxEvent.DISPATCH_STARTED, outboxMessage.composeAction)
        }
    }

    /**
     * Stops the query and cancels the running pipeline.
     */
    fun close() {
        queryListener.close()
        currentDisposable?.dispose()
    }

    /**
     * Re-runs the dispatch check without a query change; it does nothing while a message is in
     * flight.
     */
    fun reload() {
        dispatchNextMessage()
    }

    /**
     * Forward explicitly to the EmailDeleter implementations.
     */
    override fun delete(document: EmailMessageDocument) = super<EmailDeleter>.delete(document)
    override fun delete(mailboxID: String, document: EmailMessageDocument) = super<EmailDeleter>.delete(mailboxID, document)
    override fun delete(mailboxID: String, messageID: String, document: EmailMessageDocument?) = super<EmailDeleter>.delete(mailboxID, messageID, document)
    override fun delete(mailboxID: String, messageID: String, documentID: String?) = super<EmailDeleter>.delete(mailboxID, messageID, documentID)

    companion object {
        // Only the single outbox document returned by the lookup is considered. If it has no
        // matching row in messageResults, or its email document is missing, null is returned even
        // if other entries could be sent.
        internal fun nextMessage(messageResults: List<MessageResult>, database: Database): Pair<OutboxMessage, EmailMessage>? {
            val calendar = Calendar.getInstance()
            // The cutoff is 30 seconds ago. A message tried 20 seconds ago is skipped, and one
            // tried 31 seconds ago is eligible.
            calendar.add(Calendar.SECOND, -30)

            val expression = Expression.property("isSendable").`is`(Expression.booleanValue(true)).and(
                    // Retry every 30 seconds
                    Expression.property("lastTried").isNullOrMissing().or(
                            Expression.property("lastTried").lessThan(Expression.date(calendar.time))
                    )
            )
            val outbox = document(database, expression, OutboxMessageDocument::class)
            outbox ?: return null
            val messageResult = messageResults.find { it.messageID == outbox.messageID }
            messageResult ?: return null
            val messageDocument = document(database, messageResult.id, EmailMessageDocument::class)
            messageDocument ?: return null
            return Pair(OutboxMessage(outbox, database), message(messageDocument))
        }
    }
}
