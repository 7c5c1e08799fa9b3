/*
 * Builds and signs a request that proposes a new public user key together with a new approval
 * group, then passes the signed JSON to requestApprovalGroupUpdate. Each optional user of the
 * group becomes an entry carrying its wrapped shard secret and versions, and every entry is marked
 * as not required. The request is valid from the moment it is built until three days later.
 */
package com.mitanex.mitanex.api.operations.users

import app.util.defaultConfig
import app.util.toIsoString as formatTimestamp
import app.util.toBase64String
import app.util.utf8Bytes
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.managers.WrappedShardData
import app.proto2.PublicUserKey
import io.reactivex.Observable
import java.util.Calendar

class ApprovalGroupUpdate(private val userID: String,
                          private val approvalGroup: ApprovalGroup,
                          private val wrappedShards: Map<String, WrappedShardData>,
                          private val signer: SignerType,
                          private val deviceID: String,
                          private val proposedUserKey: PublicUserKey,
                          private val wrappedLastKey: ByteArray): NetworkOperation<Unit> {

    override fun networkOperation(): Observable<Unit> {
        val timestamp = Calendar.getInstance()
        val issueDate = timestamp.time
        // issueDate was already read out as its own Date, so moving the calendar changes only the
        // expiration; a request built on day 10 at 09:00 expires on day 13 at 09:00.
        timestamp.add(Calendar.DAY_OF_YEAR, 3)
        val expirationDate = timestamp.time

        // Build the group entries from the wrapped shards
        val group = approvalGroup.optionalUsers.map { it.userID.lowercase() }.map {
            // User IDs are lowercased before the lookup, so the map keys must be lowercase too; a
            // missing shard throws a NullPointerException right away, before any Observable is
            // returned.
            val wrappedShard = wrappedShards[it]!!

            mapOf(
                    "user_id" to it,
                    "secret" to wrappedShard.secret,
                    "key_version" to wrappedShard.approverKeyVersion,
                    "protocol_version" to wrappedShard.protocolVersion,
                    "required" to false
            )
        }

        // Construct request body and sign
        val payload = mapOf(
                "user_id" to userID,
                "type" to "rekey_and_change_approval_group",
                "data" to mapOf(
                        "group" to group,
                        "optionals_required" to approvalGroup.optionalsRequiredCount,
                        "public_key" to proposedUserKey.toByteArray().toBase64String(),
                        "wrapped_last_key" to wrappedLastKey.toBase64String()
                ),
                "timestamp" to issueDate.formatTimestamp(),
                "expiration" to expirationDate.formatTimestamp(),
                "device_id" to deviceID,
                "protocol_version" to 1
        )
        // The signature covers the UTF-8 bytes of this exact string, and the same string is what
        // gets sent, so the signed content and the body match.
        val json = defaultConfig().toJson(payload)
        // A null signature is reported as an error Observable rather than a thrown exception.
        val signature = signer.signature(json.utf8Bytes()) ?: return Observable.error(APIError(APIError.Type.FAILED_SIGNING))

        return requestApprovalGroupUpdate(signature, json)
    }
}
