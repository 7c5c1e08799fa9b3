package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the `/users` endpoint.
 */
interface UsersService {
    /** Add a device. */
    @POST("/users/devices")
    fun addDevice(@Body body: Map<String, String>): Observable<ResponseBody>

    /** Get the identifier of the current user's approval group. */
    @GET("/users/approvers/secret")
    fun approversSecret(@Query("user_id") userID: String): Observable<ResponseBody>

    /** Get all of the encrypted shards from the approval group for a given key. */
    @GET("/users/approvers/shard")
    fun approversShard(
        @Query("user_id") userID: String,
        @Query("for_user_id") forUserID: String,
    ): Observable<Responses.ApproversShardResponse>

    /** Verify if the returned code matches what's on the server. */
    @POST("/users/verify")
    fun checkCode(@Body body: Map<String, String>): Observable<Responses.CheckCodeResponse>

    /** Create a new user. */
    @POST("/users")
    fun create(@Body body: Map<String, String>): Observable<Responses.RegisterResponse>

    /** Create a new backup. */
    @PUT("/users/backup")
    fun createBackup(@Body body: Map<String, String>): Observable<ResponseBody>

    /** Create a new device key. */
    @POST("/users/devices/keys")
    fun createDeviceKeys(@Body body: HashMap<String, Any>): Observable<Responses.CreateDeviceKeysResponse>

    /** Delete a request as the requester. */
    @DELETE("/users/requests/{requestID}")
    fun deleteApprovalRequest(
        @Path("requestID")
        requestID: String,
        @Query("user_id")
        userID: String,
    ): Observable<ResponseBody>

    /** Delete a backup. */
    @HTTP(method = "DELETE", path = "/users/backup", hasBody = true)
    fun deleteBackup(@Body body: Map<String, String>): Observable<ResponseBody>

    /** Delete a device key. */
    @DELETE("/users/devices/keys/{device_id}")
    fun deleteDevice(
        @Path("device_id")
        deviceID: String,
        @Query("user_id")
        userID: String,
    ): Observable<Responses.DeviceResponse>

    /** Delete a user. */
    @DELETE("/users")
    fun deleteUser(@Query("user_id") userID: String): Observable<ResponseBody>

    /** Get a backup. */
    @GET("/users/backup")
    fun fetchBackup(@Query("user_id") userID: String): Observable<Responses.BackupFetchResponse>

    /** Get devices for a user. */
    @GET("/users/devices/keys")
    fun getDevices(@Query("user_id") userID: String): Observable<Responses.GetDevicesResponse>

    /** Get events since a revision ID. */
    @GET("/users/events")
    fun getEvents(
        @Query("user_id") userID: String,
        @Query("since_rev_id") sinceID: Int?,
    ): Observable<Responses.GetEventsResponse>

    /** Get keys for a user. */
    @GET("/users/log_keys")
    fun getLogKeys(@Query("user_id") userID: String): Observable<Responses.LogKeysResponse>

    /** Get an org approval group. */
    @GET("/users/orgs/{entity_id}/groups/{group_id}")
    fun getOrgApprovalGroup(
        @Path(value = "entity_id")
        entityID: String,
        @Path(
            value = "group_id",
        )
        groupID: String,
        @Query("version") version: String,
    ): Observable<Responses.OrgApprovalGroupResponse>

    /** Get metadata for an org. */
    @GET("/users/orgs/{entity_id}")
    fun getOrgMetadata(
        @Path(value = "entity_id")
        entityID: String,
    ): Observable<Responses.OrgMetadataResponse>

    /** Get values from a key server. */
    @POST("/users/orgs/{entity_id}/keyval/find")
    fun getOrgValues(
        @Path("entity_id")
        entityID: String,
        @Body
        body: HashMap<String, Any>,
    ): Observable<Responses.OrgValuesResponse>

    /** Get value from a key server by key. */
    @GET("/users/orgs/{entity_id}/keyval/{key}")
    fun getOrgValuesByKey(
        @Path("entity_id") entityID: String,
        @Path("key") key: String,
    ): Observable<Responses.OrgByKeyResponse>

    /** Find multiple users given a list of user IDs. */
    @POST("/users/find")
    fun getUsers(@Body body: HashMap<String, Any>): Observable<Responses.GetUsersResponse>

    /** Grant a user a key in a collection. */
    @PUT("/users/collection/grant")
    fun grantCollectionKey(@Body body: HashMap<String, Any>): Observable<ResponseBody>

    /** Handle an event. */
    @PUT("/users/events/{eventID}")
    fun handleEvent(
        @Path("eventID") eventID: String,
        @Body body: HashMap<String, Any>,
    ): Observable<ResponseBody>

    /** Create a new invite.  */
    @PUT("/users/invite")
    fun invite(@Body body: HashMap<String, Any>): Observable<Responses.InviteResponse>

    /** List information about invites for which a user is an invitee.  */
    @GET("/users/invite")
    fun inviteeMetadataList(
        @Query("invitee") invitee: String,
    ): Observable<Responses.InviteMetadataListResponse>

    /** List information about invites for which a user is an inviter.  */
    @GET("/users/invite")
    fun inviterMetadataList(
        @Query("inviter") inviter: String,
    ): Observable<Responses.InviteMetadataListResponse>

    /** Gets key history. */
    @GET("/users/key_history")
    fun keyHistory(@Query("user_id") userID: String): Observable<Responses.KeyHistoryResponse>

    /** List an approval group. */
    @GET("/users/approvers/info")
    fun listApprovalGroup(
        @Query("user_id") userID: String,
        @Query("secret") secret: String?,
    ): Observable<Responses.ListApprovalGroupResponse>

    /** List the responses a user has to an approval request. */
    @GET("/users/requests/{requestID}/responses")
    fun listApprovalRequestResponses(
        @Path("requestID") requestID: String,
        @Query("user_id") userID: String,
    ): Observable<Responses.ListApprovalRequestResponsesResponse>

    /** List the requests a user has made. */
    @GET("/users/requests")
    fun listApprovalRequests(
        @Query("user_id") userID: String,
    ): Observable<Responses.ListApprovalRequestsResponse>

    /** Get approvals for a single user. */
    @GET("/users/approvals")
    fun listApprovals(
        @Query("user_id") userID: String,
    ): Observable<Responses.ListApprovalsResponse>

    /** Lock a device. */
    @PATCH("/users/devices/keys/{device_id}/lock")
    fun lockDevice(
        @Path("device_id") deviceID: String,
        @Body body: Map<String, String>,
    ): Observable<Responses.DeviceResponse>

    /** Remove a device. */
    @DELETE("/users/devices/{token}")
    fun removeDevice(
        @Path("token") token: String,
        @Query("user_id") userID: String,
        @Query("device_type") deviceType: String,
    ): Observable<ResponseBody>

    /** Request an approval group update. */
    @POST("/users/requests")
    fun requestApprovalGroupUpdate(@Body body: HashMap<String, Any>): Observable<ResponseBody>

    /** Resolve an invite. */
    @PUT("/users/invite/{invite_id}/resolve")
    fun resolveInvite(@Path("invite_id") inviteID: String): Observable<ResponseBody>

    /** Respond to an approval. */
    @PUT("/users/approvals/{requestID}")
    fun respondToApproval(
        @Path("requestID") requestID: String,
        @Body body: HashMap<String, Any>,
    ): Observable<Unit>

    /** Respond to an org approval. */
    @PUT("/users/orgs/{entityID}/requests/{requestID}")
    fun respondToOrgApproval(
        @Path("entityID") entityID: String,
        @Path("requestID") requestID: String,
        @Body body: HashMap<String, Any>,
    ): Observable<Unit>

    /** Restore a backup. */
    @PUT("/users/backup/restore")
    fun restoreBackup(@Body body: HashMap<String, Any>): Observable<Responses.CreateDeviceKeysResponse>

    /** Submit export shards for an org. */
    @POST("/users/orgs/{entity_id}/submit_export_shards")
    fun submitExportShards(
        @Path("entity_id") entityID: String,
        @Body body: HashMap<String, Any>,
    ): Observable<ResponseBody>

    /** Unlock a device. */
    @PATCH("/users/devices/keys/{device_id}/unlock")
    fun unlockDevice(
        @Path("device_id") deviceID: String,
        @Body body: Map<String, String>,
    ): Observable<Responses.DeviceResponse>

    /** Update an approval group. */
    @POST("/users/approvers")
    fun updateApprovalGroup(@Body body: HashMap<String, Any>): Observable<ResponseBody>

    /** Update a device. */
    @PATCH("/users/devices/keys/{device_id}")
    fun updateDevice(
        @Path("device_id") deviceID: String,
        @Body body: HashMap<String, Any>,
    ): Observable<ResponseBody>

    /** Update a device key. */
    @PUT("/users/devices/keys/{device_id}")
    fun updateDeviceKeys(
        @Path("device_id") deviceID: String,
        @Body body: HashMap<String, Any>,
    ): Observable<ResponseBody>

    /** Verify a user that was created and confirm with a verification code. */
    @PUT("/users")
    fun verify(@Body body: HashMap<String, Any>): Observable<Responses.VerifyResponse>
}
