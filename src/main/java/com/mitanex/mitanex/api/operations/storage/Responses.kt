/*
 * Gson response bodies for the storage endpoints: @SerializedName binds the JSON keys to these
 * property names, and block data stays base64 text that callers decode themselves.
 */
package com.mitanex.mitanex.api.operations.storage

import com.google.gson.annotations.SerializedName

class Responses {
    class BlockResponse(@SerializedName("data") val encodedData: String)

    class BlocksResponse(val blocks: List<BlockResponse>)

    class CreateResponse(val data: List<CreateBlockResponse>) {
        class CreateBlockResponse(@SerializedName("block_id") val blockID: String)
    }

    class Block(
        @SerializedName("collection_id") val collectionID: String,
        @SerializedName("block_id") val blockID: String,
        @SerializedName("data") val encodedData: String
    )

    class FetchBlocksResponse(val blocks: List<Block>)
}
