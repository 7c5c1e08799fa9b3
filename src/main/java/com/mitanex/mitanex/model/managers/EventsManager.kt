/*
 * loadEvents starts one request for events after lastRevID, runs each event not yet handled one
 * after another through handle, and on success stores the response's lastRevID for the next load.
 * handle turns an event into an action, which throws EventError for bad payloads, and acknowledges
 * it with EventHandle only after the action emits. The loading flag and the operation Disposable
 * keep one load at a time; pause clears both through finishLoad, while close also closes the
 * ApprovalGroupManager.
 */
package com.mitanex.mitanex.model.managers

import app.util.defaultConfig
import app.util.parseDate
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.api.operations.users.ApprovalGroupList
import com.mitanex.mitanex.api.operations.users.EventHandle
import com.mitanex.mitanex.api.operations.users.EventsList
import com.mitanex.mitanex.api.operations.users.SubmitExportShards
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.api.NetworkEvent
import com.mitanex.mitanex.model.api.SetApprovalGroupData
import com.mitanex.mitanex.model.api.SetApprovalGroupEvent
import com.mitanex.mitanex.model.api.SubmitExportShardsEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import logging.Logger
import java.util.Date

/**
 * Loads the local user's events (EventsList), carries out each one not yet handled and marks it
 * handled (EventHandle). Written from its caller, UserNotificationManager, and the event types of
 * the model (EventType, EventError, SetApprovalGroupEvent, SubmitExportShardsEvent).
 */
class EventsManager {
    private val approvalGroupManager = ApprovalGroupManager()
    private var loading = false
    private var operation: Disposable? = null
    /**
     * Null on the first load; afterwards the last successful response's lastRevID, kept across
     * pause and sent with the next EventsList request.
     */
    private var lastRevID: Int? = null

    fun loadEvents() {
        // A call while a load runs does nothing; with no local user nothing loads and loading
        // stays false.
        if (loading) {
            return
        }
        val localUser = LocalUser.instanceIfExists() ?: return
        loading = true
        operation = EventsList(localUser.userID, lastRevID).operation()
            .flatMap { response ->
                val pending = response.events.filter { !it.handled }
                // With no pending events lastRevID still advances; otherwise concat handles the
                // events in list order, one at a time, and toList waits for all before lastRevID
                // moves.
                if (pending.isEmpty()) return@flatMap Observable.just(response.lastRevID)
                // One event that fails is logged and left unhandled; the others still go through.
                Observable.concat(pending.map { event ->
                    handle(event, localUser).onErrorReturn { error ->
                        Logger.error(error, "Error handling event ${event.id}")
                    }
                }).toList().toObservable().map { response.lastRevID }
            }
            .subscribe({ lastRevID = it }, { error ->
                Logger.error(error, "Error loading events")
                // A failed load keeps the old lastRevID, so the next load repeats the same
                // request.
                finishLoad()
            }, {
                // finishLoad also runs on completion, so loading resets after every load.
                finishLoad()
            })
    }

    fun pause() {
        finishLoad()
    }

    fun close() {
        operation?.dispose()
        approvalGroupManager.close()
    }

    private fun finishLoad() {
        operation?.dispose()
        operation = null
        loading = false
    }

    private fun handle(event: NetworkEvent, localUser: LocalUser): Observable<Unit> {
        // action may throw EventError before any request; returning it as a stream error lets the
        // caller's onErrorReturn log it like any other failure.
        val action = try {
            action(event, localUser)
        } catch (e: EventError) {
            return Observable.error(e)
        }
        // EventHandle runs once per emitted action value, so an action that fails leaves the event
        // unacknowledged.
        return action.flatMap {
            EventHandle(event.id, localUser.userID, mapOf()).operation().map {}
        }
    }

    private fun action(event: NetworkEvent, localUser: LocalUser): Observable<Unit> {
        val payload = try {
            event.payload
        } catch (e: Exception) {
            throw EventError(EventErrorType.INVALID_PAYLOAD)
        }
        // A missing or non-string type fails as UNSPECIFIED_EVENT_TYPE, an unknown name as
        // UNSUPPORTED_EVENT_TYPE.
        val typeName = payload["type"] as? String ?: throw EventError(EventErrorType.UNSPECIFIED_EVENT_TYPE)
        val type = EventType.from(typeName) ?: throw EventError(EventErrorType.UNSUPPORTED_EVENT_TYPE)
        return when (type) {
            // Both types share parsing, expiry check and group building; only the last step
            // differs.
            EventType.SET_APPROVAL_GROUP, EventType.REKEY_AND_SET_APPROVAL_GROUP -> {
                val setEvent = parse(event, SetApprovalGroupEvent::class.java)
                checkExpiration(setEvent.expiration)
                val group = approvalGroup(setEvent.data ?: throw EventError(EventErrorType.INVALID_PAYLOAD))
                // Only a 404 from ApprovalGroupList counts as no group, read as an empty group
                // with 0 optionals required; any other error fails the event.
                if (type == EventType.SET_APPROVAL_GROUP) {
                    // A user without a group yet gets one created; otherwise the group is changed.
                    ApprovalGroupList(localUser.userID).operation().onErrorReturn { error ->
                        if (error is HTTPError && error.responseCode == 404) ApprovalGroup(listOf(), listOf(), 0)
                        else throw error
                    }.flatMap { existing ->
                        approvalGroupManager.saveApprovalGroup(group, existing)
                    }
                } else {
                    approvalGroupManager.rekeyWithApprovalGroup(group)
                }
            }
            EventType.SUBMIT_EXPORT_SHARDS -> {
                val submitEvent = parse(event, SubmitExportShardsEvent::class.java)
                checkExpiration(submitEvent.expiration)
                val data = submitEvent.data ?: throw EventError(EventErrorType.INVALID_PAYLOAD)
                submitExportShards(data.groupID, data.groupVersion, localUser)
            }
        }
    }

    /**
     * Any exception from fromJson, or a null result, becomes INVALID_PAYLOAD.
     */
    private fun <T> parse(event: NetworkEvent, type: Class<T>): T = try {
        defaultConfig().fromJson(event.serializedPayload, type)
    } catch (e: Exception) {
        null
    } ?: throw EventError(EventErrorType.INVALID_PAYLOAD)

    private fun checkExpiration(expiration: String?) {
        // A null expiration, or a null result from parseDate, is INVALID_PAYLOAD; a date before
        // the current time is EXPIRED_EVENT.
        val date = expiration?.parseDate() ?: throw EventError(EventErrorType.INVALID_PAYLOAD)
        if (date.before(Date())) throw EventError(EventErrorType.EXPIRED_EVENT)
    }

    private fun approvalGroup(data: SetApprovalGroupData): ApprovalGroup {
        val approvers = data.approvers ?: throw EventError(EventErrorType.INVALID_PAYLOAD)
        // Example: approvers A required and B, C not, with optionalsRequired 1, give required [A]
        // and optional [B, C], in payload order.
        val required = approvers.filter { it.required }.map { ApprovalGroup.Approver(it.userID, it.userID) }
        val optional = approvers.filter { !it.required }.map { ApprovalGroup.Approver(it.userID, it.userID) }
        return ApprovalGroup(required, optional, data.optionalsRequired)
    }

    // The export group's approvers get shards of every key this user holds, signed with the current one.
    private fun submitExportShards(groupID: String, groupVersion: String, localUser: LocalUser): Observable<Unit> {
        // Fails as INVALID_PAYLOAD when the user has no current key, before any request is made.
        val latestKeys = localUser.currentKey ?: return Observable.error(EventError(EventErrorType.INVALID_PAYLOAD))
        // The entityID comes from the first fetched user; no user or a null entityID gives
        // INVALID_PAYLOAD.
        return UsersFetch(listOf(localUser.userID)).operation().flatMap { response ->
            val entityID = response.users.firstOrNull()?.entityID
                ?: return@flatMap Observable.error<Unit>(EventError(EventErrorType.INVALID_PAYLOAD))
            // Group lookup, secret generation and submission run in sequence, each starting only
            // after the previous one emits.
            approvalGroupManager.orgApprovalGroup(entityID, groupID, groupVersion).flatMap { group ->
                approvalGroupManager.generateExportSecrets(group, latestKeys, localUser.keys, null, null).flatMap { secrets ->
                    SubmitExportShards(entityID, localUser.userID, groupID, groupVersion,
                        approvalGroupManager.exportApprovers(group, secrets)).operation()
                }
            }
        }
    }
}
