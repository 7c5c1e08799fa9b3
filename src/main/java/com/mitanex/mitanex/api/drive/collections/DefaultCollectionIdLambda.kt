/*
 * Reads the default collection ID from a Document: a set label gives Success with that ID,
 * otherwise the result is a NOT_FOUND error.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.Result
import com.mitanex.mitanex.model.drive.ID
import app.proto.Document

object DefaultCollectionIdLambda : (Document) -> Result<ID> {
    override fun invoke(message: Document): Result<ID> {
        // The branch depends only on hasLabel, and defaultCollectionId is read only on the success
        // path.
        return if (message.hasLabel()) {
            val id = ID(message.defaultCollectionId)
            Result.Success(id)
        } else {
            Result.Error(DriveError(DriveError.Type.NOT_FOUND))
        }
    }
}
