/*
 * Carries the inputs for finishing a recovery and passes them unchanged to completeRecovery from
 * operation(); credentials are required here, not defaulted to null.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.model.CompletedApprover
import io.reactivex.Observable

class RecoveryComplete(
        val userID: String,
        val serializedRequest: String,
        val approvers: List<CompletedApprover>,
        val requestCredentials: ServiceFactory.RequestCredentials
) {

    fun operation(): Observable<Responses.CreateDeviceKeysResponse> {
        return completeRecovery(userID, serializedRequest, approvers, requestCredentials)
    }

}
