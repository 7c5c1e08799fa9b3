/*
 * Fetches one approval group for an entity, group and version, and reshapes the response into the
 * ApprovalGroup model by splitting its approvers on their required flag.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.ApprovalGroup
import io.reactivex.Observable

class OrgApprovalGroupList(
        private val entityID: String,
        private val groupID: String,
        private val version: String,
        private val requestCredentials: ServiceFactory.RequestCredentials? = null,
): NetworkOperation<ApprovalGroup> {

    override fun networkOperation(): Observable<ApprovalGroup> {
        return getOrgApprovalGroup(
            entityID,
            groupID,
            version,
            requestCredentials
        ).map() { response ->
            val optionals = response.approvers.filter { !it.required }.map { ApprovalGroup.Approver(it.userID, it.userID) }
            // Both lists keep the response's order, and each approver lands in exactly one of
            // them; userID fills both Approver fields.
            val requireds = response.approvers.filter { it.required }.map { ApprovalGroup.Approver(it.userID, it.userID) }


            ApprovalGroup(
                    requireds,
                    optionals,
                    response.optionalsRequiredCount
            )
        }
    }

}
