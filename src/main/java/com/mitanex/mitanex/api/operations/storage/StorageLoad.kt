/*
 * Downloads each block of one collection with its own request, decrypts it, and joins the
 * plaintexts into one byte array, reporting progress as a fraction through progressSubject.
 */
package com.mitanex.mitanex.api.operations.storage

import io.reactivex.Observable

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Block
import com.mitanex.mitanex.model.EncryptorType

import app.util.concatBytes
import app.util.decodeBase64OrNull

import io.reactivex.subjects.PublishSubject

class StorageLoad(private val collectionID: String,
                  private val blocks: List<Block>,
                  internal val encryptor: EncryptorType) :
    NetworkOperation<ByteArray> {

    val progressSubject = PublishSubject.create<Double>()

    override fun networkOperation(): Observable<ByteArray> {
        // One progress step for the start plus one per downloaded block
        var currentProgress = 1.0
        // With 3 blocks the required total is 4, so progress goes 0.25, then 0.5, 0.75 and 1.0 as
        // the blocks arrive.
        val requiredProgress = this.blocks.size + 1.0
        // This first value is emitted when networkOperation is called, before any subscription, so
        // observers must subscribe to progressSubject beforehand to see it.
        this.progressSubject.onNext(1.0 / requiredProgress)
        return Observable.zip(blocks.map { block ->
            getBlock(this.collectionID, block.identifier).map { encodedData ->
                currentProgress += 1
                progressSubject.onNext(currentProgress / requiredProgress)
                val encryptedData = decodeBase64OrNull(encodedData)
                val data = this.encryptor.decrypt(encryptedData!!) ?: throw APIError(APIError.Type.FAILED_DECRYPTION)
                data
            }
        }) { results ->
            val data = results.toList().map { it as ByteArray }.fold(ByteArray(0)) { acc, elem ->
                concatBytes(listOf(acc, elem)) ?: throw APIError(APIError.Type.FAILED)
            }
            data
        }
    }

}
