/*
 * Runs as a WorkManager job whose input comes from buildInputData. It reads the user, message and
 * outbox ids plus the picked URIs, opens both local stores, loads every URI into an attachment,
 * and passes the attachments to EmailComposeManager.completedDispatchEmail. A missing id ends the
 * job as a failure before any work starts. An error while loading or saving is reported as
 * Result.failure instead of propagating.
 */
package com.mitanex.mitanex.module.email.compose

import android.content.Context
import android.net.Uri
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.util.AppDirectoriesKt
import com.mitanex.mitanex.model.CouchbaseInitializer
import com.mitanex.mitanex.model.RealmInitializer
import com.mitanex.mitanex.model.managers.EmailComposeManager
import composer.AttachmentLoader
import io.reactivex.Single

/**
 * Second step of a draft saved with picked files (ComposeManager.saveDraft): reads the files, writes
 * them as the message's attachments and makes its outbox entry sendable.
 */
class DispatchCompletionWorker(context: Context, workerParameters: WorkerParameters)
    : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        // All three ids are required, and a job whose input lacks any of them fails at once
        // without opening storage.
        val userID = inputData.getString(USER_ID) ?: return Single.just(Result.failure())
        val emailMessageID = inputData.getString(EMAIL_MESSAGE_ID) ?: return Single.just(Result.failure())
        val outboxMessageID = inputData.getString(OUTBOX_MESSAGE_ID) ?: return Single.just(Result.failure())
        // A missing URI array counts as no files, so loading yields an empty list rather than
        // failing.
        val uris = inputData.getStringArray(URIS)?.map { Uri.parse(it) } ?: listOf()

        // The worker can run while no screen has started the app.
        RealmInitializer.initializeRealm(applicationContext)
        CouchbaseInitializer.initializeCouchbase(applicationContext)

        // fromCallable emits exactly once, so firstOrError turns that single attachment list into
        // a Single. A read error on any one URI fails the whole list.
        return AttachmentLoader.loadAttachments(applicationContext.contentResolver, uris)
            .firstOrError()
            .flatMap { attachments ->
                EmailComposeManager.completedDispatchEmail(userID, emailMessageID, outboxMessageID, attachments) {
                    AppDirectoriesKt.attachmentDir(applicationContext, it)
                }
            }
            .map { Result.success() }
            .onErrorReturn { Result.failure() }
    }

    companion object {
        private const val USER_ID = "userID"
        private const val EMAIL_MESSAGE_ID = "emailMessageID"
        private const val OUTBOX_MESSAGE_ID = "outboxMessageID"
        private const val URIS = "uris"

        fun buildInputData(userID: String, emailMessageID: String, outboxMessageID: String, uris: List<Uri>): Data =
            Data.Builder()
                .putString(USER_ID, userID)
                .putString(EMAIL_MESSAGE_ID, emailMessageID)
                .putString(OUTBOX_MESSAGE_ID, outboxMessageID)
                .putStringArray(URIS, uris.map { it.toString() }.toTypedArray())
                .build()
    }
}
