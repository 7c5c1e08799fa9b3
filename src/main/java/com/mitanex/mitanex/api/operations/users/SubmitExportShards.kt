/*
 * Packages the arguments for submitting export shards into a NetworkOperation whose
 * networkOperation passes them unchanged, in the same order, to submitExportShards and returns its
 * Observable of Unit.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class SubmitExportShards(
    private val entity: String,
    private val userID: String,
    private val groupID: String,
    private val groupVersion: String,
    private val shards: List<Map<String, Any>>,
    private val requestCredentials: ServiceFactory.RequestCredentials? = null
) : NetworkOperation<Unit> {
    override fun networkOperation(): Observable<Unit> {
        return submitExportShards(
            entity, userID, groupID, groupVersion, shards, requestCredentials)
    }
}
