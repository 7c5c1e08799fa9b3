/*
 * Wraps approversShard as a network operation, passing userID then forUserID and returning its
 * observable unchanged.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class UsersGetApproversShard(private val userID: String, private val forUserID: String): NetworkOperation<Responses.ApproversShardResponse> {
    override fun networkOperation(): Observable<Responses.ApproversShardResponse> = approversShard(userID, forUserID)
}
