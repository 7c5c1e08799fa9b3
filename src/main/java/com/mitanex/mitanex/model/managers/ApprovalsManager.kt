/*
 * Loads the local user's approvals and sends signed responses to them. A BehaviorSubject holds the
 * last list that reload fetched, and approvals exposes it. approvalsList and changeForApproval run
 * one-off requests that do not touch that list. Both respond methods sign the approval's raw
 * payload, as UTF-8 bytes, with the user's signing key before sending, and they report a missing
 * key or a failed signature as an error stream rather than a thrown exception.
 */
package com.mitanex.mitanex.model.managers

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.util.utf8Bytes
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.users.ApprovalRequestResponses
import com.mitanex.mitanex.api.operations.users.ApprovalsList
import com.mitanex.mitanex.api.operations.users.ApprovalsRespond
import com.mitanex.mitanex.api.operations.users.OrgApprovalRespond
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.model.ApprovalGroupChange
import com.mitanex.mitanex.model.LocalUser
import io.reactivex.subjects.BehaviorSubject

class ApprovalsManager {
    /**
     * Gives each new subscriber the latest reloaded list at once, and gives nothing until the
     * first reload succeeds.
     */
    private val approvalsSubject = BehaviorSubject.create<List<Approval>>()
    /**
     * Holds the subscription of the reload in flight, or null when no reload is running.
     */
    private var operation: Disposable? = null

    fun approvalsList(): Observable<List<Approval>> {
        val user = LocalUser.instance()
        val op = ApprovalsList(user.userID).operation()
        return op
    }

    fun changeForApproval(approval: Approval): Observable<ApprovalGroupChange> {
        val user = LocalUser.instance()
        return ApprovalRequestResponses(approval.id, user.userID).operation().flatMap {
            // Combines the approval's id and request payload with the fetched responses into one
            // change stream.
            ApprovalGroupChange.create(approval.id, approval.requestPayload, it!!)
        }
    }

    val approvals: Observable<List<Approval>>
        get() {
            return approvalsSubject
        }

    fun reload() {
        val user = LocalUser.instance()
        val op = operation
        if (op != null) {
            // Disposing the earlier request first stops its late result from pushing a stale list
            // after a newer one.
            op.dispose()
        }
        val newOp = ApprovalsList(user.userID).operation()
        // A failed request only clears operation, so subscribers keep the last good list and see
        // no error.
        operation = newOp.subscribe(
            { response ->
                approvalsSubject.onNext(response)
                operation = null
            },
            { error -> operation = null }
        )
    }

    fun respondToApproval(approval: Approval, approve: Boolean): Observable<Unit> {
        val user = LocalUser.instance()

        val signer = user.signKeySet?.signer()
        if (signer == null) {
            return Observable.error(APIError(APIError.Type.INVALID_USER_DATA))
        }

        val sigBytes = signer.signature(approval.rawPayload.utf8Bytes())

        if (sigBytes == null) {
            return Observable.error(APIError(APIError.Type.FAILED_SIGNING))
        }

        return ApprovalsRespond(approval, user.userID, sigBytes, approve).operation()
    }

    fun respondToOrgApproval(approval: Approval, approve: Boolean, entityID: String): Observable<Unit> {
        val user = LocalUser.instance()

        val signer = user.signKeySet?.signer()
        if (signer == null) {
            return Observable.error(APIError(APIError.Type.INVALID_USER_DATA))
        }

        val sigBytes = signer.signature(approval.rawPayload.utf8Bytes())

        if (sigBytes == null) {
            return Observable.error(APIError(APIError.Type.FAILED_SIGNING))
        }

        // The request carries entityID where respondToApproval sends the user ID, but the
        // signature still comes from the local user's key.
        return OrgApprovalRespond(approval, entityID, sigBytes, approve).operation()
    }
}
