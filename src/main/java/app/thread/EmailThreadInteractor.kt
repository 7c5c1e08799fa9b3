/*
 * Loads one email thread with its inline attachments and runs the thread actions for the
 * presenter. loadThread writes each inline attachment into the view's cache dir, combines the
 * resulting key-to-file map with the thread stream, and sends each pair to the presenter. It also
 * streams the mailbox list to the presenter and reloads the thread whenever an email dispatch
 * callback fires. The other methods hand their work to the thread manager. destroy undoes
 * loadThread: it unregisters the callback, closes both managers and cleans the cache dir.
 */
package app.thread

import io.reactivex.Observable
import logging.Logger
import app.util.FileCleaner
import com.mitanex.mitanex.api.operations.storage.PlaintextFileWrite
import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.EmailMessage
import com.mitanex.mitanex.model.EmailThread
import com.mitanex.mitanex.model.Mailbox
import com.mitanex.mitanex.model.managers.EmailThreadManager
import com.mitanex.mitanex.model.managers.MailboxesManager
import com.mitanex.mitanex.module.EmailDispatchNotifier
import java.io.File

class EmailThreadInteractor(
	threadID: String,
	private val mailbox: Mailbox,
	private val presenter: ThreadView
) : EmailDispatchNotifier(presenter.appContext) {
	
	/**
	 * Scoped to this thread ID and mailbox, so every manager call acts on this one thread.
	 */
	private val threadManager = EmailThreadManager(threadID, mailbox)
	private val mailboxesManager = MailboxesManager()
	
	/**
	 * Identifiers of messages whose mark-read request has been sent but has not yet emitted.
	 */
	private var pendingIds: List<String> = listOf()
	
	// Property getters
	val view: ThreadView
		get() = presenter
	
	fun loadThread() {
		val inlineAttachments = threadManager.inlineAttachments
		// An empty map still emits a value, because combineLatest below emits nothing until every
		// source has emitted at least once.
		val attachments = inlineAttachments.flatMap { inlines: Map<String, Attachment> ->
			if (inlines.isEmpty()) Observable.just(emptyMap<String, File>())
			else {
				// Write each inline attachment to the cache dir and pair its key with the written file
				val tmp = inlines.map { entry ->
					val identifier = entry.key
					val subAttachment = entry.value
					// The file name joins the identifier with the base name of the filename, so
					// "a1" and "docs/img.png" give "a1img.png" in the cache dir.
					PlaintextFileWrite(
                        File(view.cacheDir, subAttachment.identifier + File(subAttachment.filename).name),
                        subAttachment.data
                    ).operation().map { file: File -> Pair(identifier, file) }
				}
				// zip waits until every write has emitted, then turns the pairs into one map from
				// attachment key to file.
				Observable.zip(tmp) { values -> values.map { it as Pair<String, File> }.toMap() }
			}
		}
		// Each new thread value is paired with the latest attachment map, so a reload reuses the
		// files already written.
		val combinedObservable = Observable.combineLatest(
			threadManager.threadSubject,
			attachments
		) {
			thread: EmailThread,
			attachments: Map<String, Any>,
			-> thread to attachments
		}
		combinedObservable.compose(
			presenter.bindLifecycle()
		)
			.subscribe(
				{ pair: Pair<EmailThread, Map<String, Any>> -> presenter.onThreadLoaded(pair.first, pair.second) },
				{ exception: Throwable? ->
					presenter.showError(exception!!)
					Logger.logError(exception, "Error in EmailThreadInteractor combineLatest subscription")
				}
			)
		mailboxesManager.mailboxes
			.compose(
				presenter.bindLifecycle()
			)
			.subscribe(
				{ mailboxLoadResult: List<Mailbox> -> presenter.showMailboxes(mailboxLoadResult) },
				{ exception: Throwable? ->
					presenter.showError(exception!!)
					Logger.logError(exception, "Error in EmailThreadInteractor mailboxes subscription")
				}
			)
		// Callbacks registered here are removed by unregister in destroy.
		registerEmailCallback {
			reloadThread()
		}
	}
	
	fun destroy() {
		unregister()
		threadManager.close()
		mailboxesManager.close()
		// Uses the same cache dir that loadThread writes inline attachment files into.
		FileCleaner.clean(view.cacheDir)
	}
	
	fun deleteMessage(emailMessage: EmailMessage): Observable<Boolean> {
		return threadManager.deleteMessage(emailMessage)
	}
	
	fun deleteThread(): Observable<Boolean> {
		return threadManager.deleteThread()
	}
	
	fun markThreadRead(thread: EmailThread): Observable<Unit> {
		// Skip messages whose mark-read request is still pending; their IDs are
		// released again once the request emits.
		val unreadMessages = thread.messages.filter { mes -> !mes.read }.filter { mes ->
			!pendingIds.contains(
                mes.identifier
            )
		}
		// IDs are added before the request goes out. With m1 unread, m2 read and m3 unread but
		// pending, only m1 is sent and added.
		pendingIds = pendingIds + unreadMessages.map { mes -> mes.identifier }
		return threadManager.mark(unreadMessages, true)
			.doOnNext {
				pendingIds = pendingIds - unreadMessages.map { mes -> mes.identifier }
			}
	}
	
	fun markThreadUnread(thread: EmailThread): Observable<Unit> {
		// Unlike markThreadRead, no pending set is kept here, so every read message is sent on
		// each call.
		val readMessages = thread.messages.filter { mes -> mes.read }
		return threadManager.mark(readMessages, false)
	}
	
	fun moveThread(toMailbox: Mailbox): Observable<Boolean> {
		// The move always starts from the mailbox this interactor was built with.
		return threadManager.moveThread(mailbox, toMailbox)
	}
	
	fun reloadThread() {
		threadManager.reloadThread()
	}
	
	fun toggleStarredThread(): Observable<Unit> {
		return threadManager.toggleStarredEmail()
	}
	
	fun toggleStarMessage(message: EmailMessage): Observable<Unit> {
		return threadManager.toggleStarEmailMessage(message)
	}
}
