/*
 * Holds the Gson-mapped shapes of server replies for user, device, organization, approval, key and
 * event calls, grouped as nested classes of one container so callers name them as Responses.X.
 * Each @SerializedName maps a snake_case JSON key onto a camelCase property, and properties
 * without it use a JSON key spelled exactly like the property. Fields declared nullable mark parts
 * of a reply the code treats as optional, so readers must check them before use.
 */
package com.mitanex.mitanex.api.operations.users

import com.google.gson.annotations.SerializedName
import com.mitanex.mitanex.model.Alias
import com.mitanex.mitanex.model.Group
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.api.NetworkApproval
import com.mitanex.mitanex.model.api.NetworkApprovalRequest
import com.mitanex.mitanex.model.api.NetworkEvent

/**
 * Serves only as a namespace: the nested classes are not inner, so they are built without any
 * Responses instance.
 */
class Responses {

    /**
     * Approver entries arrive as untyped string maps, so their keys are interpreted by whoever
     * reads them, while optionalsRequiredCount carries the optionals_required value.
     */
    class ListApprovalGroupResponse(
        @SerializedName("optional_users")
        val optionalUsers: List<Map<String, String>>,
        @SerializedName("required_users")
        val requiredUsers: List<Map<String, String>>,
        @SerializedName("optionals_required")
        val optionalsRequiredCount: Int
    )

    class RegisterResponse(
        val expires: String,
        val status: String
    )

    /**
     * The device part is parsed as a nested CreateDeviceKeysResponse, and the entity and
     * admin-group fields are nullable, so a reply without them still fits this type.
     */
    class VerifyResponse(
        @SerializedName("mail_collection_id")
        val mailCollectionID: String,
        val mailboxes: List<Map<String, String>>,
        val device: CreateDeviceKeysResponse,
        @SerializedName("entity_id")
        val entityID: String?,
        @SerializedName("entity_metadata")
        val entityMetadata: Map<String, Any>?,
        @SerializedName("admin_group_key")
        val adminGroupKey: String?,
        @SerializedName("admin_group_id")
        val adminGroupID: String?
    )

    /**
     * UsersCheckCode builds an organization account only when displayName and orgName are both
     * non-null, and falls back to an individual account if either is missing.
     */
    class CheckCodeResponse(
        @SerializedName("key_version")
        val keyVersion: Int,
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName("org_name")
        val orgName: String?
    )

    class InviteResponse(
        val status: String
    )

    class OrgByKeyResponse(
        val value: Boolean
    )

    /**
     * Separates the names listed under missing_keys from the key-value pairs that were returned,
     * each pair held as a nested KeyValuePair.
     */
    class OrgValuesResponse(
        @SerializedName("missing_keys")
        val missingKeys: List<String>,
        @SerializedName("keyval_pairs")
        val keyValuePairs: List<KeyValuePair>
    ) {
        class KeyValuePair(
            val key: String,
            val value: String
        )
    }

    class GetEventsResponse(
        val events: List<NetworkEvent>,
        @SerializedName("last_rev_id")
        val lastRevID: Int
    )

    class InviteMetadataListResponse(val invites: List<InviteMetadataResponse>)

    class InviteMetadataResponse(
        val invitee: String,
        val inviter: String,
        @SerializedName("invite_id")
        val inviteID: String,
        val metadata: String,
        val signature: String,
        @SerializedName("inviter_key_version")
        val inviterKeyVersion: Int
    )

    class BackupFetchResponse(
        @SerializedName("backup_id")
        val backupID: String?,
        @SerializedName("backup_public_key")
        val publicKey: String?
    )

    class GetDevicesResponse(
        val devices: List<DeviceResponse>
    )

    /**
     * metadata and lockInfo stay as loosely typed HashMaps, and lockInfo may be null.
     */
    class DeviceResponse(
        @SerializedName("device_id")
        val deviceID: String,
        @SerializedName("device_name")
        val deviceName: String,
        val platform: String,
        val metadata: HashMap<String, Any>,
        @SerializedName("is_active")
        val isActive: Boolean,
        @SerializedName("lock_info")
        val lockInfo: HashMap<String, Any>?
    )

    class CreateDeviceKeysResponse(
        @SerializedName("device_name")
        val deviceName: String
    )

    class ListApprovalRequestResponsesResponse(val responses: List<ApprovalRequestResponse>)

    /**
     * The JSON key approver is mapped onto a property named email, so this property holds whatever
     * the server sends under approver.
     */
    class ApprovalRequestResponse(
        @SerializedName("approver")
        val email: String,
        val response: String
    )

    class ListApprovalRequestsResponse(
        val requests: List<NetworkApprovalRequest>
    )

    class ListApprovalsResponse(
        val approvals: List<NetworkApproval>
    )

    class GetUsersResponse(
        val users: List<User>,
        val groups: List<Group>,
        val aliases: List<Alias>
    )

    class ApproversShardResponse(
        val secret: String,
        @SerializedName("key_version")
        val keyVersion: Int,
        @SerializedName("protocol_version")
        val protocolVersion: Int
    )

    class KeyHistoryResponse(
        @SerializedName("key_history")
        val keyHistory: List<WrappedKeyResponse>
    )

    class WrappedKeyResponse(val version: Int, @SerializedName("wrapped_last_key") val wrappedLastKey: String)

    /**
     * Each LogKey carries a wrapped_key object that itself holds a wrapped_key string and a
     * key_version, so the same JSON name appears at two nesting levels.
     */
    class LogKeysResponse(@SerializedName("log_keys") val logKeys: List<LogKey>) {
        class LogKey(@SerializedName("collection_id") val collectionID: String, val role: String,
                     val version: Int, @SerializedName("wrapped_key") val wrappedKey: WrappedKey)
        {
            class WrappedKey(@SerializedName("wrapped_key") val wrappedKey: String,
                @SerializedName("key_version") val keyVersion: Int)
        }
    }

    class OrgMetadataResponse(
        @SerializedName("display_name") val displayName: String,
        @SerializedName("admin_group_id") val adminGroupID: String,
        @SerializedName("admin_group_key") val adminGroupKey: String,
        @SerializedName("roled_approval_groups") val roledApprovalGroups: Map<String, Group>
    ) {
        /**
         * This nested Group holds a version string and a group_id, and it is a separate class from
         * the imported model Group used by GetUsersResponse.
         */
        class Group(
            val version: String,
            @SerializedName("group_id") val groupID: String
        )
    }

    class OrgApprovalGroupResponse(
        @SerializedName("optionals_required") val optionalsRequiredCount: Int,
        val approvers: List<Approver>
    ) {
        /**
         * Each approver pairs a user_id with a required flag and an account_version, and the
         * enclosing response carries optionals_required as a separate count.
         */
        class Approver(
            @SerializedName("user_id")
            val userID: String,
            @SerializedName("required")
            val required: Boolean,
            @SerializedName("account_version")
            val accountVersion: Int
        )
    }
}
