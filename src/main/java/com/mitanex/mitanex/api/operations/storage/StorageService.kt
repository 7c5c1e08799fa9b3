package com.mitanex.mitanex.api.operations.storage

import http.Body
import http.GET
import http.POST
import http.Path
import http.Query

import rx.Observable

import java.util.HashMap

interface StorageService {

    /**
     * The body maps a key to a list of per-block field maps; the response returns one identifier
     * per block.
     */
    @POST("/storage/{collectionID}/blocks")
    fun create(@Path("collectionID") collectionID: String, @Body blocks: HashMap<String, List<HashMap<String, Any>>>): Observable<Responses.CreateResponse>

    @POST("/storage/download/proxy")
    fun fetchBlocks(@Body blocks: HashMap<String, Any>): Observable<Responses.FetchBlocksResponse>

    /**
     * The block_ids query carries a JSON-encoded list of identifiers as a single string.
     */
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
