/*
 * Toggles the star on a whole email thread or on one message by sending a patch for each affected
 * message, then updating the local documents. patchMessage builds and runs the server request. The
 * string it emits becomes the document version that markMessage writes along with the FLAGGED
 * change. Local writes happen only after a patch emits, so a request that errors leaves the stored
 * flags unchanged.
 */
package com.mitanex.mitanex.model.managers

import com.google.common.base.Optional
import com.couchbase.lite.Database
import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.mail.EmailPatch
import com.mitanex.mitanex.model.Email
import com.mitanex.mitanex.model.EmailMessage
import com.mitanex.mitanex.model.Flag
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.save
import com.mitanex.mitanex.model.documents.sortedMessages

internal interface EmailStarToggler {
    val database: Database

    /**
     * Stores the new version, then adds or drops FLAGGED. The document is saved only when the flag
     * set actually changes, so a message already in the wanted state is not saved.
     */
    private fun markMessage(
        messageDocument: EmailMessageDocument,
        star: Boolean,
        version: String,
    ) {
        messageDocument.version = version
        val flags = messageDocument.flags
        if (star) {
            if (Flag.FLAGGED in flags) return
            messageDocument.flags = flags + Flag.FLAGGED
            database.save(messageDocument)
        } else {
            if (Flag.FLAGGED !in flags) return
            messageDocument.flags = flags.filter { it != Flag.FLAGGED }
            database.save(messageDocument)
        }
    }

    /**
     * When starring, FLAGGED goes in the first list and the second list is empty; when unstarring,
     * the two lists swap.
     */
    fun patchMessage(
        message: EmailMessageDocument,
        star: Boolean,
        localUser: LocalUser,
    ): Observable<String> =
        EmailPatch(
            localUser.mailCollectionID!!,
            message.mailboxID,
            message.id,
            message.version,
            message.flags,
            if (star) listOf(Flag.FLAGGED) else emptyList(),
            if (star) emptyList() else listOf(Flag.FLAGGED),
        )
            .operation()

    fun toggleStarEmail(email: Email): Observable<Unit> {
        val star = !email.thread.starred
        // Only messages whose star differs from the target are patched. For example, starring a
        // three-message thread in which one message is already starred sends two patches.
        val changed = email.thread.identifier.sortedMessages(database).filter { it.starred != star }
        val user = LocalUser.Companion.instance(database)
        // A failed patch yields an empty value so the other messages are still marked.
        val patches =
            changed
                .map { message ->
                    patchMessage(message, star, user)
                        .map { Optional.of(it to message) }
                        .onErrorResumeNext(Observable.just(Optional.absent()))
                }
        // zip over an empty list completes without emitting, so the case with nothing to change
        // returns Unit directly.
        if (patches.isEmpty()) return Observable.just(Unit)
        return Observable.zip(patches) { arrays ->
            arrays.map { it as Optional<Pair<String, EmailMessageDocument>> }
                .filter { it.isPresent }
                .map { it.get() }
        }.doOnNext {
            database.inBatch {
                for ((version, message) in it) {
                    markMessage(message, star, version)
                }
            }
        }.map { Unit }
    }

    fun toggleStarEmailMessage(message: EmailMessage): Observable<Unit> {
        // An identifier with no stored document ends with Unit and sends no request.
        val messageDocument = database.document(message.identifier, EmailMessageDocument::class) ?: return Observable.just(Unit)
        val newStarredState = !messageDocument.starred
        return patchMessage(messageDocument, newStarredState, LocalUser.Companion.instance(database)).doOnNext {
            markMessage(messageDocument, newStarredState, it)
        }
            .map { Unit }
    }
}
