/*
 * Holds the state of an email being composed: recipients grouped into TO, CC and BCC lists,
 * attachments picked from the device, and attachments carried over from an existing message. It
 * turns that state into a send, a dispatch or a draft save. The constructor derives a compose type
 * from the presenter's mode and publishes it on a behavior subject. For replies it also pre-fills
 * recipients or forwarded attachments. Recipients enter as PENDING wrappers and are resolved in
 * the background by a users lookup whose result updates their list, and at send time every valid
 * recipient is resolved again and zipped into one map.
 */
package com.mitanex.mitanex.module.email.compose

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.Email
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.RecipientType
import com.mitanex.mitanex.model.managers.ComposeAction
import com.mitanex.mitanex.model.managers.ComposeType
import com.mitanex.mitanex.model.managers.ContactsManager
import com.mitanex.mitanex.model.managers.EmailComposeManager
import com.mitanex.mitanex.model.managers.EmailComposeMessageData
import composer.AttachmentLoader
import composeui.DraftContent
import composer.PickedAttachment
import app.recipient.RecipientStatus
import app.recipient.RecipientWrapper
import io.reactivex.subjects.BehaviorSubject
import email.thread.data.AttachmentInfo
import email.thread.data.ComposeMode as ReplyAction
import app.util.formatSize
import app.util.isValidEmail
import app.util.subscribeComputationObserveMain
import java.util.Locale

internal class ComposeManager(private val presenter: ComposeView,
                              mode: EmailComposePresenter.ComposeMode)
{
    /**
     * The map always has exactly these three keys, which is why the `!!` lookups elsewhere succeed
     * for TO, CC and BCC.
     */
    val recipientsByType: Map<RecipientType, RecipientList> = mapOf(
        RecipientType.TO to RecipientList(),
        RecipientType.CC to RecipientList(),
        RecipientType.BCC to RecipientList()
    )

    /**
     * If a lookup is already stored under an equal key, subscribeRecipient disposes it before
     * starting a new one.
     */
    private val subscriptions = mutableMapOf<RecipientWrapper, Disposable>()
    private val contactsManager = ContactsManager()
    private val composeManager = EmailComposeManager()

    /**
     * Attachments the user picked from the device.
     */
    private val pickedAttachments = mutableListOf<PickedAttachment>()
    /**
     * Attachments taken from an existing message, either forwarded or from a loaded draft. Unlike
     * pickedAttachments, they are not loaded through the content resolver and go into the message
     * data unchanged.
     */
    private val emailAttachments = mutableListOf<EmailAttachment>()
    /**
     * Starts with an empty list, so subscribers to attachmentsStream get a value at once. Each
     * publishAttachments call replaces the whole list.
     */
    private val attachmentsSubject: BehaviorSubject<List<AttachmentInfo>> =
        BehaviorSubject.createDefault(emptyList())
    /**
     * Receives contact suggestions from loadContacts, not the recipients stored in
     * recipientsByType.
     */
    val recipientsSubject: BehaviorSubject<List<RecipientWrapper>> =
        BehaviorSubject.createDefault(emptyList())
    private val localUser = LocalUser.instance()

    /**
     * Read-only view of composeTypeSubject; loadDraft pushes a new Draft type through it.
     */
    val composeTypeStream: Observable<ComposeType>
    private val composeTypeSubject: BehaviorSubject<ComposeType>

    val attachmentsStream: Observable<List<AttachmentInfo>>
        get() = attachmentsSubject

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block can
     * use the lists, subjects and composeManager declared above it.
     */
    init {
        // Reply and Draft modes wrap the mode's email through composeManager.emailFrom; New
        // carries no email.
        val composeType = when (mode) {
            is EmailComposePresenter.ComposeMode.NewMode -> ComposeType.New()
            is EmailComposePresenter.ComposeMode.ReplyMode -> ComposeType.Reply(
                composeManager.emailFrom(mode.email), mode.replyAction)
            is EmailComposePresenter.ComposeMode.DraftMode -> ComposeType.Draft(
                composeManager.emailFrom(mode.draft))
            else -> throw NoWhenBranchMatchedException()
        }
        composeTypeSubject = BehaviorSubject.createDefault(composeType)
        composeTypeStream = composeTypeSubject
        // For Reply types this pre-fills recipients or forwarded attachments; every other type
        // returns without changes.
        applyReplyAction(composeType)
    }

    /**
     * The PENDING status makes subscribeRecipient start a lookup. An invalid address is reported
     * through presenter.showInvalidEmail instead of being stored.
     */
    private fun addRecipient(recipient: Recipient, recipientType: RecipientType) {
        addRecipientChecked(RecipientWrapper(recipient, RecipientStatus.PENDING), recipientType)
    }

    private fun subscribeRecipient(wrappedRecipient: RecipientWrapper, recipientType: RecipientType) {
        // Wrappers that are already resolved need no lookup and stay as stored.
        if (wrappedRecipient.status != RecipientStatus.PENDING) return
        subscriptions[wrappedRecipient]?.dispose()
        // The lookup is resubscribed up to 3 times on error. On success, the resolved wrapper is
        // handed to the same type's list through updateRecipient.
        val subscription = resolveRecipient(wrappedRecipient)
            .retry(3)
            .compose(presenter.scheduler())
            .subscribe(
                { recipientsByType[recipientType]!!.updateRecipient(it) },
                {}
            )
        // Keeping the disposable lets a later call with an equal key cancel this lookup.
        subscriptions[wrappedRecipient] = subscription
    }

    fun close() {
        composeManager.close()
    }

    /**
     * Queries a picked document Uri for its display name and size. Returns null when the
     * query yields no row.
     */
    private fun queryAttachment(resolver: ContentResolver, uri: Uri): PickedAttachment? {
        val type = resolver.getType(uri)
        // Only the name and size columns are requested. The cursor is closed by use, including on
        // the early return inside it.
        resolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                val size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                // A null MIME type from the resolver becomes an empty string.
                val mimeType = type ?: ""
                return PickedAttachment(name, uri, size.toInt(), mimeType)
            }
        }
        return null
    }

    /**
     * Loads the picked attachments, resolves all recipients, and then hands the message to
     * composeManager.dispatchEmail together with the current compose type. An error only hides the
     * progress indicator, and completion asks the presenter to close.
     */
    fun dispatchEmail(interactorData: DraftContent,
                      composeAction: ComposeAction,
                      contentResolver: ContentResolver) {
        val type = composeTypeSubject.value ?: return

        // Only picked attachments are read from their URIs; emailAttachments pass through as they
        // are.
        val uris = pickedAttachments.map { it.uri }
        AttachmentLoader.loadAttachments(contentResolver, uris)
            .subscribeComputationObserveMain()
            .flatMap { attachments ->
                buildRecipientsObservable().map { Pair(attachments, it) }
            }
            .flatMap { (attachments, recipientsMap) ->
                val message = EmailComposeMessageData(interactorData.subject,
                    interactorData.body,
                    recipientsMap,
                    attachments,
                    emailAttachments)
                // The callback lets the compose manager obtain attachment files through
                // presenter.getAttachmentFile.
                composeManager.dispatchEmail(composeAction, message, type) { presenter.getAttachmentFile(it) }
            }
            .compose(presenter.scheduler())
            .subscribe(
                {},
                { presenter.hideProgress() },
                { presenter.onCloseRequested() })
    }

    /**
     * A non-pending wrapper is returned unchanged; a pending one is looked up by its displayEmail.
     * The first alias whose externalEmail matches gives EXTERNAL, and no users gives
     * DOES_NOT_EXIST. Otherwise the result is EXISTS, built either from the single matching user
     * or from the whole users list.
     */
    private fun resolveRecipient(wrapper: RecipientWrapper)
            : Observable<RecipientWrapper> {
        if (wrapper.status != RecipientStatus.PENDING) {
            return Observable.just(wrapper)
        }

        return UsersFetch(listOf(wrapper.recipient.displayEmail))
            .operation()
            .map { getUsersResponse ->
                val alias = getUsersResponse.aliases.firstOrNull()
                if (alias != null
                    && (alias.externalEmail.lowercase(Locale.ROOT)
                            == wrapper.recipient.displayEmail.lowercase(Locale.ROOT))) {
                    val recipient = Recipient(
                        alias.user.displayName, alias.user.userID, alias.externalEmail)
                    return@map RecipientWrapper(recipient, RecipientStatus.EXTERNAL)
                }

                val toUsers = getUsersResponse.users
                if (toUsers.isEmpty()) {
                    return@map RecipientWrapper(wrapper.recipient, RecipientStatus.DOES_NOT_EXIST)
                }

                // This check compares recipient.email, not displayEmail, with the user's ID. With
                // one user whose userID equals that email, that user's display name is used. Two
                // users, or one that differs, fall to the constructor taking the whole list.
                val newRecipient =
                    if (toUsers.size == 1
                        && (wrapper.recipient.email.lowercase(Locale.ROOT)
                                == toUsers[0].userID.lowercase(Locale.ROOT))) {
                        Recipient(
                            toUsers.first().displayName,
                            wrapper.recipient.email,
                            wrapper.recipient.externalEmail)
                    } else {
                        Recipient(
                            wrapper.recipient.email,
                            toUsers)
                    }
                RecipientWrapper(newRecipient, RecipientStatus.EXISTS)
            }
    }

    private fun buildRecipientsObservable(): Observable<Map<RecipientType, List<Recipient>>> {
        // For each type, recipients with an invalid email are dropped and each remaining one is
        // resolved. The results are zipped into a Pair of type and resolved recipients. An empty
        // type uses Observable.just, because zipping no sources emits nothing and would stall the
        // outer zip. Zip hands its results over as untyped elements, hence the casts.
        return Observable.zip(
            recipientsByType.map { (recipientType, recipientList) ->
                recipientList.recipients
                    .filter { isValidEmail(it.recipient.email) }
                    .map { resolveRecipient(it) }
                    .let { if (it.isEmpty()) Observable.just(Pair(recipientType, emptyList<Recipient>())) else
                        Observable.zip(it) { wrappedRecipients ->
                            Pair(recipientType, wrappedRecipients
                                .map { received -> received as RecipientWrapper }
                                .map { it.recipient }) }
                    }
            }
        ) { it.map { each -> each as Pair<RecipientType, List<Recipient>> }.toMap() }
    }

    /**
     * REPLY addresses the sender, or the original TO list when the local user sent the message.
     * REPLY_ALL copies every non-local recipient under its own type and adds the sender to TO.
     * FORWARD copies the original attachments.
     */
    private fun applyReplyAction(composeType: ComposeType) {
        if (composeType !is ComposeType.Reply) return
        val email = composeType.email
        when (composeType.replyAction) {
            ReplyAction.REPLY -> {
                if (email.message.sender.isLocalUser) {
                    email.message
                        .recipientsOfType(RecipientType.TO)
                        .forEach { addRecipient(it, RecipientType.TO) }
                } else {
                    addRecipient(email.message.sender, RecipientType.TO)
                }
            }
            ReplyAction.REPLY_ALL -> {
                // The local user is filtered out so a reply-all never addresses the user to
                // themselves through the recipient lists.
                email.message.recipients.forEach { (type, recipients) ->
                    recipients.filterNot{ it.isLocalUser }.forEach { addRecipient(it, type) } }
                if (email.message.sender.isLocalUser) {
                    // Counts addresses across all three lists after the copy above. The local
                    // sender is added to TO only when nobody else remains, so the reply still has
                    // a recipient.
                    val existing = recipientsByType.flatMap { it.value.recipientAddresses }
                    if (existing.isEmpty()) {
                        addRecipient(email.message.sender, RecipientType.TO)
                    }
                } else {
                    addRecipient(email.message.sender, RecipientType.TO)
                }
            }
            // Attachments are copied only when the FORWARD action's enabled flag is true.
            ReplyAction.FORWARD -> if (composeType.replyAction.enabled) {
                emailAttachments.addAll(email.message.attachments)
                publishAttachments()
            }
            else -> {}
        }
    }

    /**
     * Picked attachments come first, then the message's attachments, each with its size formatted
     * for display.
     */
    private fun publishAttachments() {
        val pickedInfo = pickedAttachments.map { AttachmentInfo(it.identifier, it.name, it.size.formatSize()) }
        val emailInfo = emailAttachments.map { AttachmentInfo(it.identifier, it.name, it.size.formatSize()) }
        attachmentsSubject.onNext(listOf(pickedInfo, emailInfo).flatten())
    }

    /**
     * The ID is removed from both lists, so it matches whichever list holds it before the list is
     * republished.
     */
    fun removeAttachment(attachmentID: String) {
        pickedAttachments.removeAll { it.identifier == attachmentID }
        emailAttachments.removeAll { it.identifier == attachmentID }
        publishAttachments()
    }

    fun addWrappedRecipient(wrappedRecipient: RecipientWrapper, type: RecipientType) {
        recipientsByType[type]!!.removeRecipient(wrappedRecipient)
    }

    /**
     * Uses the same pipeline as dispatchEmail, but calls composeManager.sendEmail without the
     * compose type or the attachment-file callback.
     */
    fun sendEmail(interactorData: DraftContent,
                  composeAction: ComposeAction,
                  contentResolver: ContentResolver) {
        val uris = pickedAttachments.map { it.uri }
        AttachmentLoader.loadAttachments(contentResolver, uris)
            .subscribeComputationObserveMain()
            .flatMap { attachments ->
                buildRecipientsObservable().map { Pair(attachments, it) }
            }
            .flatMap { (attachments, recipientsMap) ->
                val message = EmailComposeMessageData(interactorData.subject,
                    interactorData.body,
                    recipientsMap,
                    attachments,
                    emailAttachments)
                composeManager.sendEmail(composeAction, message)
            }
            .compose(presenter.scheduler())
            .subscribe({},
                { presenter.hideProgress() },
                { presenter.onCloseRequested() })
    }

    /**
     * Returns early when no compose type is set. Recipients are saved as bare addresses with null
     * names, without resolution, and picked attachments are left out of the message data.
     */
    fun saveDraft(interactorData: DraftContent) {
        val type = composeTypeSubject.value ?: return

        val message = EmailComposeMessageData(interactorData.subject, interactorData.body,
            mapOf(RecipientType.TO to recipientsByType[RecipientType.TO]!!.recipientAddresses.map { Recipient(null, it, null) },
                RecipientType.CC to recipientsByType[RecipientType.CC]!!.recipientAddresses.map { Recipient(null, it, null) },
                RecipientType.BCC to recipientsByType[RecipientType.BCC]!!.recipientAddresses.map { Recipient(null, it, null) }),
            listOf(),
            emailAttachments)

        // When nothing was picked, the draft is completed by the synchronous call. Otherwise the
        // picked files are handed to background work after the draft is created.
        val attachmentDispatchLocal = pickedAttachments.isEmpty()
        // The returned pair carries the IDs the worker needs to attach files to the saved draft.
        val dispatchIDPair = EmailComposeManager.synchronousDispatchEmail(localUser.userID,
            ComposeAction.SAVE, message, type, attachmentDispatchLocal)

        if (attachmentDispatchLocal) {
            // Draft was already created synchronously
            return
        }

        // Enqueue WorkManager work to handle the attachment dispatch asynchronously
        val workData = DispatchCompletionWorker.buildInputData(localUser.userID,
            dispatchIDPair.emailMessageID,
            dispatchIDPair.oubtoxMessageID,
            pickedAttachments.map { it.uri })
        // The work request is one-time, and all inputs travel in its input data: user ID, both
        // message IDs and the picked URIs.
        val dispatchWorkRequest = OneTimeWorkRequest.Builder(DispatchCompletionWorker::class.java)
            .setInputData(workData)
            .build()
        WorkManager.getInstance(presenter.getAppContext()).enqueue(dispatchWorkRequest)
    }

    /**
     * Contacts with an invalid email are dropped, and the rest are offered as PENDING wrappers on
     * recipientsSubject. Errors are ignored.
     */
    fun loadContacts(contentResolver: ContentResolver, currentTextBody: Boolean) {
        contactsManager.getContacts(contentResolver, currentTextBody)
            .compose(presenter.scheduler())
            .subscribe({
                recipientsSubject.onNext(it
                    .mapNotNull { recipient ->
                        if (!isValidEmail(recipient.email)) null
                        else RecipientWrapper(recipient, RecipientStatus.PENDING)
                    })
            }, {})
    }

    /**
     * A valid recipient is stored before its lookup starts; an invalid one is only reported and
     * never stored.
     */
    fun addRecipientChecked(wrappedRecipient: RecipientWrapper, type: RecipientType) {
        if (!isValidEmail(wrappedRecipient.recipient.email)) {
            presenter.showInvalidEmail(wrappedRecipient.recipient.email)
        } else {
            storeRecipient(wrappedRecipient, type)
            subscribeRecipient(wrappedRecipient, type)
        }
    }

    private fun storeRecipient(addRecipient: RecipientWrapper, recipientType: RecipientType) {
        recipientsByType[recipientType]!!.addRecipient(addRecipient)
    }

    /**
     * Any exception while querying aborts the whole batch, so none of the URIs are added. URIs
     * whose query returns no row are silently skipped by mapNotNull.
     */
    fun addAttachmentUris(attachmentsUris: List<Uri>, contentResolver: ContentResolver) {
        try {
            val picked = attachmentsUris.mapNotNull { uri -> queryAttachment(contentResolver, uri) }
            addPickedAttachments(picked)
        } catch (e: Exception) {
            // The exact class is compared, so a subclass of SecurityException is reported as
            // false.
            presenter.showAttachmentError(e.javaClass == SecurityException::class.java)
        }
    }

    private fun addPickedAttachments(list: List<PickedAttachment>) {
        pickedAttachments.addAll(list)
        publishAttachments()
    }

    /**
     * The side effects run for each emitted email and only while the returned Observable is
     * subscribed. They switch the compose type to Draft, add every recipient as PENDING and append
     * the draft's attachments.
     */
    fun loadDraft(draft: Email): Observable<Email> {
        return composeManager.loadDraft(draft).doOnNext { email ->
            composeTypeSubject.onNext(ComposeType.Draft(email))
            email.message.recipients.forEach { (type, recipients) ->
                recipients.forEach { addRecipient(it, type) } }
            emailAttachments.addAll(email.message.attachments)
            publishAttachments()
        }
    }

    /**
     * Sums the address counts of the TO, CC and BCC lists.
     */
    fun countRecipients(): Int {
        return recipientsByType.map { it.value }.sumOf { it.recipientAddresses.size }
    }

    /**
     * Returns the update stream of the list for the given type.
     */
    fun getRecipientsFor(type: RecipientType): Observable<RecipientListUpdate> =
        recipientsByType[type]!!.recipientsRelay
}
