/*
 * Runs one background fetch for an account, either for a single thread or for the whole inbox,
 * chosen from the input data that buildInputData writes. Both local stores are initialized before
 * the fetch is built. The work succeeds on the fetch's first emission.
 */
package com.mitanex.mitanex.service.notification

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.mitanex.mitanex.model.CouchbaseInitializer
import com.mitanex.mitanex.model.RealmInitializer
import com.mitanex.mitanex.model.managers.BackgroundFetchManager
import io.reactivex.Single

class BackgroundFetchWorker(context: Context, workerParameters: WorkerParameters)
  : RxWorker(context, workerParameters) {

  override fun createWork(): Single<Result> {
    // Without an account id nothing is initialized or fetched, and the work fails at once.
    val accountId = inputData.getString("userID") ?: return Single.just(Result.failure())
    val threadId = inputData.getString("threadID")

    RealmInitializer.initializeRealm(applicationContext)
    CouchbaseInitializer.initializeCouchbase(applicationContext)

    val observable = when {
      threadId != null -> BackgroundFetchManager().fetchThread(threadId, accountId)
      else -> BackgroundFetchManager().fetchInbox(accountId)
    }

    // Only the first emitted item is awaited; a stream that completes without emitting becomes an
    // error instead of a success.
    return observable
      .firstOrError()
      .map { Result.success() }
  }

  companion object {
    fun buildInputData(userID: String, threadId: String?) = Data.Builder()
      .apply {
        putString("userID", userID)
        // A null thread id is stored as absent, so createWork reads it back as null and fetches
        // the inbox.
        putString("threadID", threadId)
      }
      .build()
  }
}
