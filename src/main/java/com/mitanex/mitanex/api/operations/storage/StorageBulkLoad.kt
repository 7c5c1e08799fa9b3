/*
 * Downloads the blocks of several items through the proxy fetch endpoint as a given user. It
 * decrypts each block with its item's encryptor and joins them into one byte array per item. Items
 * are first packed into buckets of about blockCount blocks, with one request per bucket. The
 * requests run together, and their zipped results are flattened into (id, bytes) pairs in input
 * order. A missing or undecryptable block, or a failed join, ends the stream with APIError FAILED.
 */
package com.mitanex.mitanex.api.operations.storage

import io.reactivex.Observable

import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Block
import com.mitanex.mitanex.model.EncryptorType

import app.util.concatBytes
import app.util.decodeBase64

class StorageBulkLoad(private val joinableBlocksList: List<JoinableBlocks>,
                      private val userID: String) :
    NetworkOperation<List<Pair<String, ByteArray>>> {

    class JoinableBlocks(val id: String, val collectionID: String, val blocks: List<Block>, val encryptor: EncryptorType)

    val blockCount = 20

    override fun networkOperation(): Observable<List<Pair<String, ByteArray>>> {
        // Batch requests into multiple blockCount requests
        var blockRequests = mutableListOf<MutableList<JoinableBlocks>>(mutableListOf())

         for (jb in this.joinableBlocksList) {
             val currBucket = blockRequests.last()
             val currBlockCount = currBucket.sumOf { it.blocks.size }
             // An item never splits across buckets. With a limit of 20 and item sizes 12, 10 and
             // 5, the buckets become [12] and [10, 5], and an item larger than 20 still gets a
             // bucket of its own.
             if (currBlockCount + jb.blocks.size > this.blockCount) {
                 blockRequests.add(mutableListOf(jb))
             } else {
                 currBucket.add(jb)
             }
         }

        return Observable.zip(blockRequests.map { joinableList ->
            val blockPairs = joinableList.flatMap { jb -> jb.blocks.map { block -> Pair(jb.collectionID, block.identifier) } }
            fetchBlocks(blockPairs, this.userID).map { blocks ->
                val blocksMap = blocks.blocks.associate { block ->
                    val bytes = decodeBase64(block.encodedData)
                    // Keys are uppercased here and again at lookup, so block IDs match whatever
                    // their letter case.
                    Pair(block.blockID.uppercase(), bytes)
                }
                joinableList.map { jb ->
                    val decryptedBlocks = jb.blocks.map { block ->
                        val blockData = blocksMap[block.identifier.uppercase()] ?: throw APIError(APIError.Type.FAILED)
                        jb.encryptor.decrypt(blockData) ?: throw APIError(APIError.Type.FAILED)
                    }

                    val decryptedData = decryptedBlocks.fold(ByteArray(0)) { acc, elem ->
                        concatBytes(listOf(acc, elem)) ?: throw APIError(APIError.Type.FAILED)
                    }

                    Pair(jb.id, decryptedData)
                }
            }
        }) { results ->
            results.toList().map { it as List<Pair<String, ByteArray>> }.flatten()
        }
    }
}
