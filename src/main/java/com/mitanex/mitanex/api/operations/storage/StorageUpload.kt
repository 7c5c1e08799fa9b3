/*
 * Runs one block upload as a network operation that emits a list of strings.
 */
package com.mitanex.mitanex.api.operations.storage

import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class StorageUpload(
    val collectionID: String,
    val keyVersion: Int,
    val data: ByteArray,
    val wrappedKey: ByteArray
) : NetworkOperation<List<String>> {
    override fun networkOperation(): Observable<List<String>> {
        // flatMap defers calling create until subscription rather than when this operation is
        // built.
        return Observable.just(Unit).flatMap {
            // upload the block, retrying up to 3 times
            create(collectionID, data, keyVersion, wrappedKey).retry(3)
        }
    }
}
