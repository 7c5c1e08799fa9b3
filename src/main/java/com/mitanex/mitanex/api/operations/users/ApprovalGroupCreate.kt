/*
 * Replaces a user's approval group: each optional approver and their wrapped shard go into a JSON
 * request, which the signer signs before both are sent.
 */
package com.mitanex.mitanex.api.operations.users

import app.util.defaultConfig
import app.util.toIsoString as formatTimestamp
import app.util.utf8Bytes
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.managers.WrappedShardData
import io.reactivex.Observable
import java.util.Calendar

class ApprovalGroupCreate(
    private val userID: String,
    private val approvalGroup: ApprovalGroup,
    private val wrappedShards: Map<String, WrappedShardData>,
    private val signer: SignerType,
    private val deviceID: String
) : NetworkOperation<Unit> {
    override fun networkOperation(): Observable<Unit> {
        // the request expires three days after it is created
        val (timestamp, expiration) = Calendar.getInstance().run {
            val now = time
            add(Calendar.DAY_OF_YEAR, 3)
            now to time
        }
        val signedData = mapOf(
            "user_id" to userID,
            "type" to "change_approval_group",
            "data" to mapOf(
                "group" to approvalGroup.optionalUsers.map { it.userID.lowercase() }.map { approverID ->
                    wrappedShards[approverID]!!.let {
                        mapOf(
                            "user_id" to approverID,
                            "secret" to it.secret,
                            "key_version" to it.approverKeyVersion,
                            "protocol_version" to it.protocolVersion,
                            "required" to false
                        )
                    }
                },
                "optionals_required" to approvalGroup.optionalsRequiredCount
            ),
            "timestamp" to timestamp.formatTimestamp(),
            "expiration" to expiration.formatTimestamp(),
            "device_id" to deviceID,
            "protocol_version" to 1
        ).let { defaultConfig().toJson(it) }
        // The signature covers the exact UTF-8 bytes of this JSON string; a null signature ends
        // the operation with a FAILED_SIGNING error and nothing is sent.
        val signature = signer.signature(signedData.utf8Bytes())
            ?: return Observable.error(APIError(APIError.Type.FAILED_SIGNING))

        // The same JSON string that was signed is sent alongside the signature.
        return requestApprovalGroupUpdate(signature, signedData)
    }
}
