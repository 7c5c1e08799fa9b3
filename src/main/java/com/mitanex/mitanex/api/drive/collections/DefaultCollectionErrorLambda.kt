/*
 * Maps any Throwable to a NOT_FOUND error Result and drops the original throwable's type and
 * message.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.Result
import com.mitanex.mitanex.model.drive.ID

object DefaultCollectionErrorLambda : (Throwable) -> Result<ID> {
	override fun invoke(it: Throwable): Result<ID> {
		return Result.Error(DriveError(DriveError.Type.NOT_FOUND))
	}
}
