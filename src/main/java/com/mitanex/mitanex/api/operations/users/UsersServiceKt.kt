/*
 * Top-level wrappers around UsersService: each call builds a fresh service through createService,
 * sends a request body assembled as a map with snake_case keys, and often reshapes the result. The
 * authentication mode is Default unless the caller passes request credentials (Credentialed) or a
 * user ID (SpecifiedUser). Public keys and signatures are turned into Base64 strings with
 * toBase64String before they go into a body. No state is kept between calls, so functions can be
 * called in any order the server accepts.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.Parser
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.ServiceFactory.AuthenticationMode.Credentialed
import com.mitanex.mitanex.api.ServiceFactory.AuthenticationMode.Default
import com.mitanex.mitanex.api.ServiceFactory.AuthenticationMode.SpecifiedUser
import com.mitanex.mitanex.api.ServiceFactory.createService
import com.mitanex.mitanex.api.operations.users.InviteMetadataList.Mode
import com.mitanex.mitanex.model.Alias
import com.mitanex.mitanex.model.CompletedApprover
import com.mitanex.mitanex.model.LocalDevice
import app.util.toBase64String
import app.proto2.PublicUserKey

/**
 * device_type is always "fcm", the same value removeDevice sends. The response is replaced with
 * true, so callers learn only whether the call succeeded.
 */
fun addDevice(userID: String, token: String) =
    createService(UsersService::class.java).addDevice(mapOf("user_id" to userID, "token" to token, "device_type" to "fcm")).map { true }

fun approversSecret(userID: String) = createService(UsersService::class.java).approversSecret(userID).map { true }

fun approversShard(userID: String, forUserID: String) =
    createService(UsersService::class.java).approversShard(userID, forUserID)

/**
 * The empty map block drops the response and yields Unit.
 */
fun cancelApprovalRequest(requestID: String, userID: String) =
    createService(UsersService::class.java).deleteApprovalRequest(requestID = requestID, userID = userID).map { }

fun checkCode(userID: String, code: String) =
    createService(UsersService::class.java).checkCode(mapOf("user_id" to userID, "secret" to code))

/**
 * Credentials are required here, so the Credentialed mode is used unconditionally. This calls the
 * same createDeviceKeys endpoint as createDeviceKeys below, but the body carries a serialized
 * request and approver signatures instead of a device map. Each approver's email is sent under the
 * "user_id" key, alongside its key version and signature.
 */
fun completeRecovery(userID: String, serializedRequest: String, approvers: List<CompletedApprover>, requestCredentials: ServiceFactory.RequestCredentials) =
    createService(UsersService::class.java, mode = ServiceFactory.AuthenticationMode.Credentialed(requestCredentials))
        .createDeviceKeys(hashMapOf(
            "user_id" to userID,
            "serialized_request" to serializedRequest,
            "approver_signatures" to approvers.map { mapOf("user_id" to it.email, "user_key_version" to it.keyVersion, "signature" to it.signature) }
        ))

fun create(userID: String) = createService(UsersService::class.java).create(body = mapOf("user_id" to userID))

/**
 * The backup key is serialized to bytes and then Base64-encoded. The response is dropped and Unit
 * is returned.
 */
fun createBackup(userID: String, backupID: String, backupKey: PublicUserKey) =
    createService(UsersService::class.java)
        .createBackup(
            mapOf("user_id" to userID, "backup_id" to backupID, "backup_public_key" to toBase64String(backupKey.toByteArray()))
        ).map { Unit }

/**
 * The device map has the same shape as the ones built in restoreBackup and verify, and its
 * platform is always "android". The device's public key is sent as Base64 of its serialized bytes.
 */
fun createDeviceKeys(userID: String, device: LocalDevice) =
    createService(UsersService::class.java).createDeviceKeys(hashMapOf("user_id" to userID, "device" to mapOf("device_id" to device.id, "platform" to "android", "public_key" to toBase64String(device.publicKey.toByteArray()), "device_name" to device.name)))

fun deleteBackup(userID: String, backupID: String) =
    createService(UsersService::class.java).deleteBackup(mapOf("user_id" to userID, "backup_id" to backupID)).map { Unit }

fun deleteDevice(deviceID: String, userID: String) =
    createService(UsersService::class.java).deleteDevice(deviceID = deviceID, userID = userID)

fun deleteUser(userID: String) = createService(UsersService::class.java).deleteUser(userID = userID).map { Unit }

fun fetchBackup(userID: String) =
    createService(UsersService::class.java).fetchBackup(userID)

/**
 * This mode choice recurs throughout the file: null credentials give Default(), and any non-null
 * credentials give Credentialed(requestCredentials).
 */
fun getDevices(userID: String, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java, mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default()).getDevices(
        userID = userID
    )

/**
 * A null sinceID is passed through unchanged rather than replaced with a default.
 */
fun getEvents(userID: String, sinceID: Int?) =
    createService(UsersService::class.java).getEvents(userID = userID, sinceID = sinceID)

fun getLogKeys(userID: String, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java, mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default()).getLogKeys(userID)

fun getOrgApprovalGroup(entityID: String, groupID: String, version: String, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java, mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default()).getOrgApprovalGroup(entityID = entityID, groupID = groupID, version = version)

fun getOrgMetadata(entityID: String, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java, mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default()).getOrgMetadata(entityID)

fun getOrgValues(entityID: String, keys: List<String>, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java, mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default()).getOrgValues(
        entityID = entityID,
        body = hashMapOf("keys" to keys)
    )

fun getOrgValuesByKey(entityId: String, key: String) =
    createService(UsersService::class.java).getOrgValuesByKey(entityId, key)

/**
 * Each email becomes its own spec entry, and a parser is registered so Alias values in the
 * response can be deserialized. For example, ["a@x", "b@x"] is sent as spec [{user_id: a@x},
 * {user_id: b@x}].
 */
fun getUsers(emails: List<String>, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java,
        parserList = listOf(Parser(Alias::class.java, Alias.Deserializer())),
        mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default())
        .getUsers(hashMapOf("spec" to emails.map { hashMapOf("user_id" to it) }))

/**
 * This uses the same getUsers endpoint, but key_version is added only when the pair's second value
 * is non-null. For example, [("u1", 3), ("u2", null)] becomes [{user_id: u1, key_version: 3},
 * {user_id: u2}]. A non-null userID selects SpecifiedUser mode instead of credentials.
 */
fun getUsersWithKeyVersions(userIDs: List<Pair<String, Int?>>, userID: String?) =
    createService(UsersService::class.java,
        parserList = listOf(Parser(Alias::class.java, Alias.Deserializer())),
        mode = userID?.let { SpecifiedUser(it) } ?: Default()
    ).getUsers(hashMapOf("spec" to userIDs.map { p -> p.second?.let { mapOf("user_id" to p.first, "key_version" to p.second) } ?: mapOf("user_id" to p.first) }))

/**
 * Roles and groups are put into the body as CollectionKeyGrant objects rather than as pre-built
 * maps. The response is dropped and Unit is returned.
 */
fun grantCollectionKey(userID: String, collectionID: String, roles: List<CollectionKeyGrant.Role>, groups: List<CollectionKeyGrant.Group>, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java, mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default())
        .grantCollectionKey(hashMapOf(
            "user_id" to userID,
            "collection_id" to collectionID,
            "roles" to roles,
            "groups" to groups
        )).map { Unit }

/**
 * eventID is passed separately from the body, and the caller's request map is nested unchanged
 * under "request".
 */
fun handleEvent(userID: String, eventID: String, request: Map<String, Any>) =
    createService(UsersService::class.java).handleEvent(eventID, hashMapOf("user_id" to userID, "request" to request)).map { true }

/**
 * Only the status field of the response reaches the caller.
 */
fun invite(userID: String, inviteeEmail: String, metadata: String, signature: String) =
    createService(UsersService::class.java).invite(hashMapOf("user_id" to userID, "invitee_email" to inviteeEmail, "metadata" to metadata, "signature" to signature)).map { it.status }

/**
 * The when expression covers both Mode variants: Inviter selects the inviter listing and Invitee
 * the invitee listing. Whichever branch runs, its result is then mapped to its invites field.
 */
fun inviteMetadataList(mode: InviteMetadataList.Mode) =
    createService(UsersService::class.java).let {
        return@let when(mode) {
            is Mode.Inviter -> it.inviterMetadataList(mode.inviter)
            is Mode.Invitee -> it.inviteeMetadataList(mode.invitee)
        }
    }.map { it.invites }

fun keyHistory(userID: String, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java, mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default()).keyHistory(userID)

/**
 * A null secret is forwarded as is.
 */
fun listApprovalGroup(userID: String, secret: String?) =
    createService(UsersService::class.java).listApprovalGroup(userID = userID, secret = secret)

/**
 * Only the responses list of the result is returned.
 */
fun listApprovalRequestResponses(requestID: String, userID: String) =
    createService(UsersService::class.java).listApprovalRequestResponses(requestID, userID).map { it.responses }

fun listApprovalRequests(userID: String) =
    createService(UsersService::class.java).listApprovalRequests(userID = userID).map { it.requests }

fun listApprovals(userID: String) =
    createService(UsersService::class.java).listApprovals(userID = userID).map { it.approvals }

fun lockDevice(deviceID: String, userID: String) =
    createService(UsersService::class.java).lockDevice(deviceID = deviceID, body = mapOf("user_id" to userID))

/**
 * Arguments are positional, so the order token, userID, "fcm" must match the service method's
 * parameter order. The "fcm" type pairs this call with addDevice.
 */
fun removeDevice(userID: String, token: String) =
    createService(UsersService::class.java).removeDevice(token, userID, "fcm").map { true }

/**
 * The body has no user_id, only the Base64 signature and the payload string.
 */
fun requestApprovalGroupUpdate(signature: ByteArray, payload: String) =
    createService(UsersService::class.java).requestApprovalGroupUpdate(hashMapOf("signature" to toBase64String(signature), "request_payload" to payload)).map { Unit }

fun resolveInvite(inviteID: String) =
    createService(UsersService::class.java).resolveInvite(inviteID).map { Unit }

/**
 * The decision is sent as a boolean under "approve", and the signature is Base64-encoded.
 */
fun respondToApproval(id: String, userID: String, requesterID: String, signature: ByteArray, approved: Boolean) =
    createService(UsersService::class.java).respondToApproval(
        requestID = id,
        body = hashMapOf(
            "user_id" to userID,
            "requester_user_id" to requesterID,
            "signature" to toBase64String(signature),
            "approve" to approved
        )
    )

/**
 * Unlike respondToApproval, the body has no user_id; entityID and requestID are passed outside the
 * body.
 */
fun respondToOrgApproval(requestID: String, entityID: String, requesterID: String, signature: ByteArray, approved: Boolean) =
    createService(UsersService::class.java).respondToOrgApproval(entityID = entityID, requestID = requestID, body = hashMapOf(
        "requester_user_id" to requesterID,
        "signature" to toBase64String(signature),
        "approve" to approved
    ))

/**
 * Like completeRecovery, this always uses Credentialed mode. The device map has the same shape as
 * in createDeviceKeys.
 */
fun restoreBackup(userID: String, device: LocalDevice, requestCredentials: ServiceFactory.RequestCredentials) =
    createService(UsersService::class.java, mode = ServiceFactory.AuthenticationMode.Credentialed(requestCredentials)).restoreBackup(
        body = hashMapOf("user_id" to userID, "device" to mapOf("device_id" to device.id, "platform" to "android", "public_key" to toBase64String(device.publicKey.toByteArray()), "device_name" to device.name))
    )

/**
 * Shards are forwarded as the caller built them; groupID and groupVersion are sent in the body.
 * The response is dropped and Unit is returned.
 */
fun submitExportShards(entityID: String, userID: String, groupID: String, groupVersion: String, shards: List<Map<String, Any>>, requestCredentials: ServiceFactory.RequestCredentials?) =
    createService(UsersService::class.java, mode = requestCredentials?.let { Credentialed(requestCredentials) } ?: Default()).submitExportShards(entityID = entityID, body = hashMapOf(
        "user_id" to userID,
        "group_id" to groupID,
        "group_version" to groupVersion,
        "shards" to shards
    )).map { Unit }

fun unlockDevice(deviceID: String, userID: String) =
    createService(UsersService::class.java).unlockDevice(deviceID = deviceID, body = mapOf("user_id" to userID))

/**
 * optionalsRequiredCount is sent under "optionals_required", and success maps to true.
 */
fun updateApprovalGroup(userID: String, group: List<Map<String, Any>>, optionalsRequiredCount: Int) =
    createService(UsersService::class.java).updateApprovalGroup(hashMapOf("user_id" to userID, "group" to group, "optionals_required" to optionalsRequiredCount)).map { true }

/**
 * apply adds device_name to the mutable HashMap only when it is non-null, so a null name leaves
 * the key out rather than sending a null value.
 */
fun updateDevice(deviceID: String, userID: String, deviceName: String?, metadata: Map<String, Any>) = createService(UsersService::class.java)
    .updateDevice(deviceID, hashMapOf("user_id" to userID, "metadata" to metadata)
        .apply { deviceName?.let { put("device_name", it) } }
    ).map {  }

/**
 * The new public key is sent as Base64 of its serialized bytes, and success maps to true.
 */
fun updateDeviceKeys(userID: String, deviceID: String, publicKey: PublicUserKey) =
    createService(UsersService::class.java).updateDeviceKeys(
        deviceID = deviceID,
        body = hashMapOf("user_id" to userID, "public_key" to toBase64String(publicKey.toByteArray()))
    ).map { true }

/**
 * The account key and the log viewer key are grouped under public_keys, and the wrapped viewer
 * private key is Base64-encoded raw bytes. display_name is added only when it is non-null, using
 * the same apply pattern as updateDevice.
 */
fun verify(userID: String, displayName: String?, code: String, publicUserKey: PublicUserKey, device: LocalDevice, publicLogKey: PublicUserKey, wrappedViewerKey: ByteArray) =
    createService(UsersService::class.java).verify(hashMapOf(
        "user_id" to userID,
        "secret" to code,
        "public_keys" to mapOf("public_key" to toBase64String(publicUserKey.toByteArray()), "log_viewer_key" to toBase64String(publicLogKey.toByteArray())),
        "wrapped_keys" to mapOf("wrapped_log_viewer_private_key" to toBase64String(wrappedViewerKey)),
        "device" to mapOf("device_id" to device.id, "platform" to "android", "public_key" to toBase64String(device.publicKey.toByteArray()), "device_name" to device.name)
    ).apply { displayName?.let { put("display_name", it) } })
