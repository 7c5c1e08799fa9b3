/*
 * Wraps each implementer's raw request in shared error handling. The first doOnError turns
 * device-lock and API-version errors into account states. retryWhen then repairs device or user
 * keys and subscribes to the request again. The last doOnError marks an outdated user key once
 * retrying gives up. Implementers supply only networkOperation, and callers use operation, which
 * can take a user ID that otherwise falls back to the local user's.
 */
package com.mitanex.mitanex.api.operations

import io.reactivex.Observable
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.model.AccountState
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.AccountsManager
import com.mitanex.mitanex.model.managers.UserDeviceManager

interface NetworkOperation<T> {
    fun networkOperation(): Observable<T>

    fun operation(userID: String? = null): Observable<T> = networkOperation()
        .doOnError { error ->
            if (error is HTTPError) {
                // This handler sits before retryWhen, so it runs again for every failed attempt,
                // including attempts that come from retries.
                when (error.type) {
                    is HTTPError.Type.DeviceLocked -> {
                        // A missing isDeleted flag counts as not deleted, so the lock falls
                        // through to the same-user check.
                        val isDeleted = error.type.isDeleted ?: false
                        val lockedByUserID = error.type.lockByUserID
                        // Returning here only skips the state update; the error still travels on
                        // to retryWhen.
                        val userId = userID ?: LocalUser.instanceIfExists()?.userID ?: return@doOnError
                        if (isDeleted) {
                            AccountsManager.updateCurrentAccountState(AccountState.DEVICE_DELETED)
                        } else if (userId == lockedByUserID) {
                            AccountsManager.updateCurrentAccountState(AccountState.DEVICE_LOCKED)
                        } else {
                            AccountsManager.updateCurrentAccountState(AccountState.DEVICE_ADMIN_LOCKED)
                        }
                    }
                    is HTTPError.Type.UnsupportedApiVersion -> {
                        AccountsManager.updateCurrentAccountState(AccountState.OUTDATED_APPLICATION)
                    }
                    else -> {}
                }
            }
        }
        // Repairs device or user keys where the server reports them as outdated, then retries the operation
        .retryWhen { errorObservable ->
            errorObservable.flatMap<Any> { error ->
                if (error is HTTPError) {
                    // Without any user ID, no key repair is possible, so the original error ends
                    // the stream.
                    val userId = userID ?: LocalUser.instanceIfExists()?.userID ?: return@flatMap Observable.error(error)
                    when (error.type) {
                        is HTTPError.Type.ExpiredDeviceKey -> {
                            // A failed key update that is FailedAuthentication or Conflict still
                            // emits true, so the request is retried anyway; any other failure ends
                            // the operation.
                            UserDeviceManager.updateDeviceKeys(userId)
                                .onErrorReturn { internalError ->
                                    if (internalError !is HTTPError) {
                                        throw internalError
                                    } else {
                                        if (internalError.type is HTTPError.Type.FailedAuthentication
                                            || internalError.type is HTTPError.Type.Conflict) {
                                            true
                                        } else {
                                            throw internalError
                                        }
                                    }
                                }
                        }
                        is HTTPError.Type.FailedAuthentication -> UserDeviceManager.tryProposedDeviceKeys(userId)
                        is HTTPError.Type.OutdatedUserKey -> {
                            // Both the expected version and public key are required; if either is
                            // missing, there is no retry.
                            val newVersion = error.type.expectedVersion ?: return@flatMap Observable.error(error)
                            val newPublicKey = error.type.expectedPublicKey ?: return@flatMap Observable.error(error)
                            // updateKey runs synchronously here, then the single Unit triggers
                            // exactly one resubscription.
                            UserDeviceManager.updateKey(userId, newVersion, newPublicKey)
                            Observable.just(Unit)
                        }
                        else -> Observable.error(error)
                    }
                } else {
                    return@flatMap Observable.error(error)
                }
            }
        }
        .doOnError { error ->
            if (error is UserDeviceManager.Error) {
                if (error.type == UserDeviceManager.Error.Type.NO_VALID_PROPOSED_USER_KEY) {
                    AccountsManager.updateCurrentAccountState(AccountState.OUTDATED_USER_KEY)
                }
            }
        }
}
