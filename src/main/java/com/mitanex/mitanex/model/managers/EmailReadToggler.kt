/*
 * The whole behaviour lives in this default method; an implementer only supplies the user database
 * used for both the message lookup and the final saves. The server must accept the patch for every
 * changed message before any local document is written.
 */
package com.mitanex.mitanex.model.managers

import com.couchbase.lite.Database
import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.mail.EmailPatch
import com.mitanex.mitanex.model.EmailMessage
import com.mitanex.mitanex.model.Flag
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.save

/**
 * Marks messages read or unread: the seen flag is patched on the server first, then the local
 * message documents take the server's version and flags.
 */
internal interface EmailReadToggler {
    val database: Database

    fun mark(messages: List<EmailMessage>, read: Boolean): Observable<Unit> {
        // Messages with no local document, and those already in the wanted state, are skipped;
        // example: marking 3 messages read when one is already read sends 2 patches, and none
        // gives one Unit without a request.
        val documents = messages.mapNotNull { database.document(it.identifier, EmailMessageDocument::class) }
            .filter { it.read != read }
        if (documents.isEmpty()) return Observable.just(Unit)
        val user = LocalUser.instance(database)
        // Each patch sends the stored version and flags and adds SEEN when reading or removes it
        // when unreading; mailCollectionID must be set or the !! throws.
        val patches = documents.map { document ->
            EmailPatch(
                user.mailCollectionID!!,
                document.mailboxID,
                document.id,
                document.version,
                document.flags,
                if (read) listOf(Flag.SEEN) else emptyList(),
                if (read) emptyList() else listOf(Flag.SEEN),
            ).operation().map { version -> version to document }
        }
        // zip emits once, after every patch has emitted; one failed patch fails the whole call and
        // no document is saved.
        return Observable.zip(patches) { results ->
            results.map {
                @Suppress("UNCHECKED_CAST")
                it as Pair<String, EmailMessageDocument>
            }
        }.doOnNext { results ->
            database.inBatch {
                for ((version, document) in results) {
                    document.version = version
                    // Example: flags [FLAGGED] become [FLAGGED, SEEN] on read, and [FLAGGED, SEEN]
                    // become [FLAGGED] on unread.
                    document.flags = if (read) document.flags + Flag.SEEN else document.flags.filter { it != Flag.SEEN }
                    database.save(document)
                }
            }
        }.map { Unit }
    }
}
