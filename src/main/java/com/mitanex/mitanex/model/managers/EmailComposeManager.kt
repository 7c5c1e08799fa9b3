/*
 * Composes outgoing mail against the user's local Couchbase database. It builds an email document
 * and an outbox document for a send or a draft save, writes attachment files through FileWrite,
 * and saves both documents in one batch. The instance methods use the database and local user read
 * at construction, while the companion functions open the database for a given user ID and need no
 * instance. The compose type (new, draft or reply) sets the thread, reply headers, quoted reply
 * body and collection of the new email through the get* helpers. synchronousDispatchEmail saves
 * the documents first, and completedDispatchEmail is called afterwards with the IDs it returns to
 * attach files and mark the outbox entry sendable.
 */
package com.mitanex.mitanex.model.managers

import com.couchbase.lite.Database
import io.reactivex.Observable
import io.reactivex.Single
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.mail.EmailBodyLoad
import com.mitanex.mitanex.api.operations.mail.EmailCompose
import com.mitanex.mitanex.api.operations.mail.EmailSave
import com.mitanex.mitanex.api.operations.storage.FileWrite
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.Block
import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.Email
import com.mitanex.mitanex.model.EmailMeta
import com.mitanex.mitanex.model.EmailThread
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.Flag
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.MailboxType
import com.mitanex.mitanex.model.MessageBuilder
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.documents.BlockDocument
import com.mitanex.mitanex.model.documents.EmailAttachmentDocument
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.EmailRecipientDocument
import com.mitanex.mitanex.model.documents.Encoding
import com.mitanex.mitanex.model.documents.OutboxMessageDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.message
import com.mitanex.mitanex.model.managers.util.constructedReplyHTML
import com.mitanex.mitanex.model.managers.util.constructedReplyText
import com.mitanex.mitanex.model.managers.util.replyHTML
import com.mitanex.mitanex.model.managers.util.replyText
import app.util.SchedulersKt
import java.io.File
import java.util.UUID

@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER")
class EmailComposeManager : EmailDeleter {
    /**
     * Read once at construction, so an instance stays bound to the database it got then.
     */
    override val database: Database = DatabaseManager.userCouchbase()

    /**
     * Loaded from that database; its key sets are what dispatchEmail passes to the attachment
     * writes.
     */
    val localUser: UserDocument = UserDocument.localUser(database)

    fun close() {
    }

    fun dispatchEmail(
        composeAction: ComposeAction,
        composeMessageData: EmailComposeMessageData,
        composeType: ComposeType,
        attachmentDirectoryGenerator: (attachmentID: String) -> File
    ) : Observable<Boolean> {
        // A missing key set ends the dispatch with FAILED before any document is built, since
        // every attachment write needs both sets.
        val publicKeySet = localUser.publicKeySet ?: return Observable.error(APIError(APIError.Type.FAILED))
        val privateKeySet = localUser.privateKeySet ?: return Observable.error(APIError(APIError.Type.FAILED))

        // Building the documents can throw, for example when there is no outbox mailbox; the
        // exception becomes an error Observable rather than escaping. isComplete is true, so the
        // outbox entry is sendable as soon as it is saved.
        val (emailDocument, outboxDocument) = try {
            dispatchDocuments(
                database, localUser, composeAction, composeMessageData, composeType, true
            )
        } catch (exception: Exception) {
            return Observable.error(exception)
        }

        // Each attachment gets a new attachment document. Its id names the directory its file is
        // written to, and the pair keeps document and data together for the write and the later
        // append.
        val attachmentPairs = composeMessageData.attachments.map { attachment ->
            val attachmentDocument = EmailAttachmentDocument(
                name = attachment.filename
            )
            attachmentDocument.mimeType = attachment.mimeType
            Pair(attachmentDocument, attachment)
        }

        val fileWriteObservables = fileWriteOperations(
            attachmentPairs, publicKeySet, privateKeySet, attachmentDirectoryGenerator
        )

        // The email and outbox documents are saved together only after every attachment file write
        // has emitted. If a write fails, neither document is saved.
        val combinedObservable = SchedulersKt.observeIo(Observable.zip(fileWriteObservables) {
            // Each zipped value is cast to Boolean; a value of another type would throw here and
            // reach the subscriber as an error.
            it.map { it as Boolean }
        })
            .doOnNext {
                // Appends to the attachments already built from pending attachments instead of
                // replacing them.
                emailDocument.attachments = emailDocument.attachments + attachmentPairs.map { it.first }
                database.inBatch {
                    database.save(emailDocument)
                    database.save(outboxDocument)
                }
            }.map {
                // Every emission becomes true; a failed write arrives as an error, never as false.
                return@map true
            }

        return combinedObservable as Observable<Boolean>
    }

    fun loadDraft(draft: Email) : Observable<Email> {
        // The draft is found by its message identifier; if no document exists the result is
        // FAILED.
        val emailDocument = database.document(draft.message.identifier, EmailMessageDocument::class) ?: return Observable.error(APIError(APIError.Type.FAILED))

        // MIME-encoded drafts are rejected with UNSUPPORTED_ENCODING; any other encoding is passed
        // on to EmailBodyLoad.
        if (emailDocument.encoding == Encoding.MIME) {
            return Observable.error(APIError(APIError.Type.UNSUPPORTED_ENCODING))
        }

        // The body is fetched from the document's body blocks in the user's mail collection; the
        // !! throws if the local user has no mail collection ID.
        return EmailBodyLoad(
            localUser.mailCollectionID!!,
            emailDocument.bodyBlocks.map { Block(it) },
            emailDocument.encoding
        )
            .operation()
            .map { networkBody ->
                emailDocument.body = networkBody.text
                // The loaded text and HTML are stored before the Email is built, so the returned
                // message carries the filled-in body while keeping the draft's thread.
                emailDocument.htmlBody = networkBody.html
                database.save(emailDocument)

                Email(
                    emailDocument.message(),
                    draft.thread
                )
            }
    }

    /**
     * Unlike dispatchEmail, this saves nothing to the database and makes no outbox entry. The
     * email document only feeds MessageBuilder, and the compose or save operation is returned
     * directly. A fresh message ID and thread ID are generated on every call.
     */
    fun sendEmail(
        composeAction: ComposeAction,
        composeMessageData: EmailComposeMessageData
    ) : Observable<DispatchResult> {
        val senderID = "${UUID.randomUUID()}@mail.example"
        val subject = composeMessageData.subject
        val body = composeMessageData.body
        val replyHTML = null
        val replyText = null
        // Both reply values are null, so the bodies are just the escaped HTML and the raw typed
        // text.
        val htmlBody = htmlBody(body, replyHTML)
        val textBody = textBody(body, replyText)

        val threadID = UUID.randomUUID().toString()

        val emailDocument = EmailMessageDocument(
            messageID = senderID,
            subject = subject,
            threadID = threadID
        )

        emailDocument.senderID = localUser.id
        emailDocument.encoding = Encoding.JSON
        emailDocument.body = textBody
        emailDocument.htmlBody = htmlBody

        val recipientLists = composeMessageData.recipients
        val flattenedRecipientDocumentLists = mutableListOf<EmailRecipientDocument>()
        // Flattens the recipient map into one list, each entry keeping its type key;
        // UserDocument.user resolves each address to the user document whose id is stored.
        for (kvPair in recipientLists) {
            val type = kvPair.key
            val users = kvPair.value

            val recipientDocuments = users.map {recipient ->
                EmailRecipientDocument(
                    type,
                    UserDocument.user(recipient.email, recipient.externalEmail, database).id
                )
            }

            flattenedRecipientDocumentLists.addAll(recipientDocuments)
        }

        emailDocument.recipients = flattenedRecipientDocumentLists

        val message = emailDocument.message()
        val messageBuilder = MessageBuilder(message, localUser,)
        val recipient = Recipient(localUser)

        // SEND targets the SENT mailbox (the !! throws if it is missing) and passes the resolved
        // pending recipients. SAVE targets DRAFTS and reports the local user as recipient with
        // SendAction.INVITE.
        return when (composeAction) {
            ComposeAction.SEND -> EmailCompose(
                composeMessageData.recipients,
                messageBuilder,
                LocalUser.instance(),
                MailboxesManager.mailboxIDOfType(MailboxType.SENT)!!,
                recipient,
                pendingRecipients(composeAction, composeMessageData, database).map { Recipient(it) },
                composeMessageData.attachments
            ).operation()
            ComposeAction.SAVE -> EmailSave(
                composeMessageData.recipients,
                composeMessageData.attachments,
                messageBuilder,
                LocalUser.instance(),
                MailboxesManager.mailboxIDOfType(MailboxType.DRAFTS)
            ).operation().map {
                DispatchResult(recipient, SendAction.INVITE)
            }
        }
    }

    /**
     * Rebuilds the thread from its ID and filter and picks the message whose identifier matches
     * the meta's messageID; first throws NoSuchElementException when the thread has no such
     * message.
     */
    fun emailFrom(emailMeta: EmailMeta) : Email {
        val thread = EmailThread(emailMeta.threadID, emailMeta.filter)
        return thread.messages.first { it.identifier == emailMeta.messageID }.let { message ->
            Email(
                message,
                thread
            )
        }
    }

    companion object {
        /**
         * Builds the email and outbox documents for one dispatch. Both are returned unsaved, so
         * callers save them together (the outbox picks up an email only with its entry). Both documents share one
         * generated messageID. Throws FAILED when there is no outbox mailbox.
         */
        @Throws(APIError::class)
        private fun dispatchDocuments(
            database: Database,
            localUser: UserDocument,
            composeAction: ComposeAction,
            composeMessageData: EmailComposeMessageData,
            composeType: ComposeType,
            isComplete: Boolean
        ) : Pair<EmailMessageDocument, OutboxMessageDocument> {
            val messageID = "${UUID.randomUUID()}@mail.example"
            val subject = composeMessageData.subject
            val body = composeMessageData.body
            // Reply headers, quoted bodies, thread, collection and draft link all come from the
            // compose type; a New compose type gets none of them.
            val inReplyTo = getInReplyTo(composeType)
            val references = getReferences(composeType)

            val replyHTML = getReplyHTML(composeType)
            val replyText = getReplyText(composeType)

            val htmlBody = htmlBody(body, replyHTML)
            val textBody = textBody(body, replyText)

            val transactionOutboxID = MailboxesManager.mailboxIDOfType(MailboxType.OUTBOX, database) ?: throw APIError(APIError.Type.FAILED)

            // A new message starts a fresh thread; drafts and replies stay in their existing
            // thread.
            val threadID = getThreadID(composeType) ?: UUID.randomUUID().toString()

            val email = EmailMessageDocument(
                messageID = messageID,
                subject = subject,
                threadID = threadID,
                mailboxID = transactionOutboxID,
            )

            email.senderID = localUser.id
            email.encoding = Encoding.JSON
            email.inReplyTo = inReplyTo
            email.references = references
            // The sender's own copy starts as SEEN, added to whatever flags the new document
            // already has.
            email.flags = email.flags + listOf(Flag.SEEN)

            val senderID = localUser.id
            // Only SEND yields pending recipients; for SAVE the list is empty.
            val recipientIDs = pendingRecipients(composeAction, composeMessageData, database).map { it.id }
            // Only a Draft compose type links the outbox entry to an existing draft; new messages
            // and replies pass null.
            val emailID = getDraftID(composeType)
            // isSendable comes from isComplete, so synchronousDispatchEmail can hold the entry
            // back until completedDispatchEmail has written the attachments.
            val outboxMessage = OutboxMessageDocument(
                messageID = messageID,
                pendingSenderID = senderID,
                pendingRecipientIDs = recipientIDs,
                composeAction = composeAction,
                draftID = emailID,
                isSendable = isComplete
            )

            /**
             * Generate Email Attachments
             */
            email.attachments = composeMessageData.pendingAttachments.map { pendingAttachment ->
                val attachment = EmailAttachmentDocument(
                    name = pendingAttachment.name,
                    size = pendingAttachment.size,
                    blocks = pendingAttachment.blocks.map { block ->
                        BlockDocument(
                            block.identifier,
                            block.wrappedKey,
                            block.keyVersion
                        )
                    }
                )
                attachment.mimeType = pendingAttachment.mimeType
                attachment
            }
            val collectionID = getCollectionID(composeType)
            email.collectionID = collectionID

            email.body = textBody
            email.htmlBody = htmlBody

            val recipientLists = composeMessageData.recipients
            val flattenedRecipientDocumentLists = mutableListOf<EmailRecipientDocument>()
            // Same flattening as in sendEmail: one recipient document per address, tagged with its
            // type key.
            for (kvPair in recipientLists) {
                val type = kvPair.key
                val users = kvPair.value

                val recipientDocuments = users.map {recipient ->
                    EmailRecipientDocument(
                        type,
                        UserDocument.user(recipient.email, recipient.externalEmail, database).id
                    )
                }

                flattenedRecipientDocumentLists.addAll(recipientDocuments)
            }

            email.recipients = flattenedRecipientDocumentLists

            return Pair(email, outboxMessage)
        }

        /**
         * Refuses with FAILED when the database has no local user, or when its local user is not
         * the given user. Unlike dispatchEmail, it saves at once, writes no files and returns both
         * document IDs for a later completedDispatchEmail call. Exceptions from dispatchDocuments
         * reach the caller as thrown.
         */
        fun synchronousDispatchEmail(
            localUserID: String,
            composeAction: ComposeAction,
            composeMessageData: EmailComposeMessageData,
            composeType: ComposeType,
            isComplete: Boolean
        ): DispatchIDPair {
            val database = DatabaseManager.userCouchbase(localUserID)
            if (!UserDocument.localUserExists(database)) throw APIError(APIError.Type.FAILED)
            val localUser = UserDocument.localUser(database)
            if (localUser.userID != localUserID) throw APIError(APIError.Type.FAILED)

            val (emailDocument, outboxDocument) = dispatchDocuments(
                database, localUser, composeAction, composeMessageData, composeType, isComplete
            )

            // The email is saved together with the outbox document.
            database.inBatch {
                database.save(emailDocument)
                database.save(outboxDocument)
            }

            return DispatchIDPair(emailDocument.id, outboxDocument.id)
        }

        /**
         * Second step after synchronousDispatchEmail: it loads both saved documents by ID, writes
         * the given attachments, appends their documents to the email and marks the outbox entry
         * sendable.
         */
        fun completedDispatchEmail(
            localUserID: String,
            emailMessageID: String,
            outboxMessageID: String,
            attachments: List<Attachment>,
            attachmentDirectoryGenerator: (attachmentID: String) -> File
        ) : Single<Unit> {
            val database = DatabaseManager.userCouchbase(localUserID)
            if (!UserDocument.localUserExists(database)) return Single.error(APIError(APIError.Type.FAILED))
            val localUser = UserDocument.localUser(database)
            val publicKeySet = localUser.publicKeySet
            val privateKeySet = localUser.privateKeySet

            val emailDocument = database.document(emailMessageID, EmailMessageDocument::class)
            val outboxDocument = database.document(outboxMessageID, OutboxMessageDocument::class)

            // A failed check on the user ID, either key set or either document gives FAILED before
            // any file is written.
            if (
                localUser.userID != localUserID ||
                publicKeySet == null ||
                privateKeySet == null ||
                emailDocument == null ||
                outboxDocument == null
            ) {
                return Single.error(APIError(APIError.Type.FAILED))
            }

            val attachmentPairs = attachments.map { attachment ->
                val attachmentDocument = EmailAttachmentDocument(
                    name = attachment.filename
                )
                attachmentDocument.mimeType = attachment.mimeType
                Pair(attachmentDocument, attachment)
            }

            val fileWriteObservables = fileWriteOperations(
                attachmentPairs, publicKeySet, privateKeySet, attachmentDirectoryGenerator
            )

            // Unlike dispatchEmail, saving happens in doOnComplete, after every write source has
            // finished, not on the first zipped emission.
            val combinedObservable = Observable.zip(fileWriteObservables) {
                it.map { it as Boolean }
            }
                .doOnComplete {
                    emailDocument.attachments = emailDocument.attachments + attachmentPairs.map { it.first }
                    outboxDocument.isSendable = true
                    database.inBatch {
                        database.save(emailDocument)
                        database.save(outboxDocument)
                    }
                }
                .doOnError {
                    // On a write error the outbox entry is still marked sendable and saved on its
                    // own, while the email document gets none of the new attachments.
                    outboxDocument.isSendable = true
                    database.save(outboxDocument)
                }
                .map { }
                .singleOrError()

            return combinedObservable
        }

        /**
         * Escapes the typed body for HTML before line breaks become <br>; "&" is replaced first so
         * the "&" in the later "&lt;" and "&gt;" is not escaped again. For example "a<b & c\nd"
         * becomes "a&lt;b &amp; c<br>d". The reply HTML is appended as is, without escaping.
         */
        fun htmlBody(body: String, replyHTML: String?) : String {
            val safeBody = body
                .replace("&","&amp;")
                .replace("<","&lt;")
                .replace(">","&gt;")
                .replace("\n","<br>")

            return if (replyHTML == null) {
                safeBody
            } else {
                "$safeBody<br><br>$replyHTML"
            }
        }

        /**
         * Plain-text form of htmlBody: no escaping, and the reply follows a blank line; "hi" with
         * reply "> old" gives "hi\n\n> old".
         */
        fun textBody(body: String, replyText: String?) : String {
            return if (replyText == null) {
                body
            } else {
                "$body\n\n$replyText"
            }
        }

        private fun fileWriteOperations(
            attachmentPairs: List<Pair<EmailAttachmentDocument, Attachment>>,
            publicKeySet: EncryptorType.PublicKeySet,
            privateKeySet: EncryptorType.PrivateKeySet,
            attachmentDirectoryGenerator: (attachmentID: String) -> File) : List<Observable<Boolean>> {
            // Observable.zip over an empty list completes without emitting, so dispatchEmail's
            // doOnNext would never run and nothing would be saved. A single just(true) makes the
            // zip emit once.
            if (attachmentPairs.isEmpty()) return listOf(Observable.just(true))

            return attachmentPairs.map {
                val attachmentDocument = it.first
                val attachment = it.second
                // Each write goes to the directory generated from its attachment document's id and
                // uses both key sets.
                FileWrite(
                    attachmentDirectoryGenerator(attachmentDocument.id),
                    attachment.data,
                    publicKeySet,
                    privateKeySet
                ).operation()
            }
        }

        /**
         * Resolves every SEND recipient to user documents. A recipient with members is expanded
         * into one document per member, looked up by that member's email but with the group
         * recipient's externalEmail. For example, to: [group with members a, b] and cc: [c] give
         * users for a, b and c. Duplicates across types are kept.
         */
        private fun pendingRecipients(
            composeAction: ComposeAction,
            composeMessageData: EmailComposeMessageData,
            database: Database
        ): List<UserDocument> {
            if (composeAction != ComposeAction.SEND) return listOf()

            val allTransactionRecipients = mutableListOf<Recipient>()

            val users = composeMessageData.recipients

            for (kvPair in users) {
                val recipientUsers = kvPair.value
                allTransactionRecipients.addAll(recipientUsers)
            }

            val pendingRecipients = mutableListOf<UserDocument>()
            for (recipient in allTransactionRecipients) {
                val members = recipient.members ?: listOf()

                val users = if (members.isNotEmpty()) {
                    members.map {
                        UserDocument.user(it.email, recipient.externalEmail, database)
                    }
                } else {
                    listOf(UserDocument.user(recipient.email, recipient.externalEmail, database))
                }

                pendingRecipients.addAll(users)
            }

            return pendingRecipients
        }

        /**
         * A reply points at the replied-to message's messageID, while a draft keeps the value it
         * already had.
         */
        private fun getInReplyTo(composeType: ComposeType) : String? {
            return when (composeType) {
                is ComposeType.New -> null
                is ComposeType.Draft -> {
                    composeType.draft.message.inReplyTo
                }
                is ComposeType.Reply -> {
                    composeType.email.message.messageID
                }
            }
        }

        /**
         * A draft's reply HTML is read back from the stored draft with replyHTML(true), while a
         * reply builds fresh quoted HTML from the original message.
         */
        private fun getReplyHTML(composeType: ComposeType) : String? {
            return when (composeType) {
                is ComposeType.New -> null
                is ComposeType.Draft -> {
                    composeType.draft.message.replyHTML(true)
                }
                is ComposeType.Reply -> {
                    composeType.email.message.constructedReplyHTML()
                }
            }
        }

        private fun getReplyText(composeType: ComposeType): String? {
            return when (composeType) {
                is ComposeType.New -> null
                is ComposeType.Draft -> {
                    composeType.draft.message.replyText()
                }
                is ComposeType.Reply -> {
                    composeType.email.message.constructedReplyText()
                }
            }
        }

        /**
         * For a reply, the original's inReplyTo goes before its references, so inReplyTo "B" with
         * references ["A"] gives ["B", "A"]. If the original has no inReplyTo the result is empty,
         * even when it has references.
         */
        private fun getReferences(composeType: ComposeType): List<String> {
            return when (composeType) {
                is ComposeType.New -> emptyList()
                is ComposeType.Draft -> {
                    composeType.draft.message.references
                }
                is ComposeType.Reply -> {
                    val inReplyTo = composeType.email.message.inReplyTo ?: return emptyList()
                    val references = composeType.email.message.references
                    listOf(inReplyTo) + references
                }
            }
        }

        private fun getThreadID(composeType: ComposeType): String? {
            return when (composeType) {
                is ComposeType.New -> null
                is ComposeType.Draft -> {
                    composeType.draft.thread.identifier
                }
                is ComposeType.Reply -> {
                    composeType.email.thread.identifier
                }
            }
        }

        /**
         * New messages get no collection ID; drafts and replies reuse their message's one.
         */
        private fun getCollectionID(composeType: ComposeType): String? {
            return when (composeType) {
                is ComposeType.New -> null
                is ComposeType.Draft -> {
                    composeType.draft.message.collectionID
                }
                is ComposeType.Reply -> {
                    composeType.email.message.collectionID
                }
            }
        }

        private fun getDraftID(composeType: ComposeType) : String? {
            return when (composeType) {
                is ComposeType.New -> null
                is ComposeType.Draft -> {
                    composeType.draft.message.identifier
                }
                is ComposeType.Reply -> {
                    null
                }
            }
        }
    }
}
