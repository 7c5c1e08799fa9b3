/*
 * Declares the Retrofit storage endpoints. The top-level helpers build each request body, call the
 * service obtained from ServiceFactory and unwrap the response into plain values.
 */
package com.mitanex.mitanex.api.operations.storage

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Observable

import java.util.HashMap

import app.util.toBase64String
import app.util.defaultConfig
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.APIError

interface StorageService {

    @POST("/storage/{collectionID}/blocks")
    fun create(@Path("collectionID") collectionID: String, @Body blocks: HashMap<String, List<HashMap<String, Any>>>): Observable<Responses.CreateResponse>

    @POST("/storage/download/proxy")
    fun fetchBlocks(@Body blocks: HashMap<String, Any>): Observable<Responses.FetchBlocksResponse>

    @GET("/storage/{collectionID}/blocks")
    fun getBlocks(
            @Path("collectionID") collectionID: String,
            @Query("block_ids") blockIDsJson: String
    ): Observable<Responses.BlocksResponse>

    @GET("/storage/{collectionID}/blocks/{blockID}")
    fun getBlock(
            @Path("collectionID") collectionID: String,
            @Path("blockID") blockID: String
    ): Observable<Responses.BlockResponse>

}

/**
 * Uploads one block as base64 data together with its key version and base64 wrapped key. It emits
 * the block IDs the server returns, and an empty ID list fails with INVALID_RESULT.
 */
fun create(
    collectionID: String,
    data: ByteArray,
    keyVersion: Int,
    wrappedKey: ByteArray
): Observable<List<String>> {
    val request = hashMapOf(
        "blocks" to listOf(
            hashMapOf<String, Any>(
                "data" to data.toBase64String(),
                "key_version" to keyVersion,
                "wrapped_key" to wrappedKey.toBase64String()
            )
        )
    )

    return ServiceFactory.createService(StorageService::class.java).create(collectionID, request).map {
        val blockIDs = it.data.map { response -> response.blockID }
        if (blockIDs.any()) {
            return@map blockIDs
        } else {
            throw APIError(APIError.Type.INVALID_RESULT)
        }
    }
}

fun fetchBlocks(
    collectionIDBlockIDPairs: List<Pair<String, String>>,
    userID: String
): Observable<Responses.FetchBlocksResponse> {
    // Uses SpecifiedUser authentication for userID, unlike the other helpers, which call
    // createService without a mode.
    val self = ServiceFactory.createService(
        StorageService::class.java,
        mode = ServiceFactory.AuthenticationMode.SpecifiedUser(userID)
    )

    // Each pair becomes a {collection_id, block_id} object, giving a body shaped like {blocks:
    // [...]}.
    val collectionIDBlockIDPairs = collectionIDBlockIDPairs.map {
        mapOf(
            "collection_id" to it.first,
            "block_id" to it.second
        )
    }

    val request = hashMapOf<String, Any>(
        "blocks" to collectionIDBlockIDPairs
    )

    return self.fetchBlocks(request)
}

fun getBlock(
    collectionID: String,
    blockID: String
): Observable<String> {

    // Emits only the block's base64 text and leaves decoding to the caller.
    return ServiceFactory.createService(StorageService::class.java).getBlock(collectionID, blockID).map {
        it.encodedData
    }
}

fun getBlocks(
    collectionID: String,
    blockIDs: List<String>
): Observable<List<String>> {
    val self = ServiceFactory.createService(StorageService::class.java)

    // The ID list is serialized to JSON text and sent as the single block_ids query parameter.
    return self.getBlocks(collectionID, defaultConfig().toJson(blockIDs)).map {
        it.blocks.map { it.encodedData }
    }
}
