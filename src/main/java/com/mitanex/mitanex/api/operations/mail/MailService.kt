/*
 * Declares the Retrofit HTTP interface for mail. Each method maps to one endpoint under /mail:
 * @Path arguments fill URL segments, @Query arguments become optional parameters, and @Body
 * objects are serialized as the request body. Every call returns an RxJava Observable of the
 * decoded response. Most calls are scoped by a mail collection ID and then by a mailbox, message
 * or thread ID; singleSend and resend post to fixed paths. Every path starts with "/", so Retrofit
 * resolves it against the host root and drops any path in the base URL.
 */
package com.mitanex.mitanex.api.operations.mail

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Observable

import com.mitanex.mitanex.api.operations.mail.Requests.EmailUpdateRequest
import com.mitanex.mitanex.api.operations.mail.Requests.MoveEmailRequest
import com.mitanex.mitanex.api.operations.mail.Responses.EmailListResponse
import com.mitanex.mitanex.api.operations.mail.Responses.EmailUpdateResponse
import com.mitanex.mitanex.api.operations.mail.Responses.MailboxListResponse
import com.mitanex.mitanex.api.operations.mail.Responses.ResendResponse
import com.mitanex.mitanex.api.operations.mail.Responses.SingleSendResponse
import com.mitanex.mitanex.model.api.NetworkEmailMessage

import okhttp3.ResponseBody

/**
 * Stops Kotlin from writing wildcard generics such as Map<String, ? extends Object> into the JVM
 * signatures, so Retrofit's converters see plain parameterized body types.
 */
@JvmSuppressWildcards
interface MailService{
    /**
     * Uses the same path as getEmailsSince. fetch_messages is sent on every call because the
     * Boolean cannot be null.
     */
    @GET("/mail/{mailCollectionID}/mailboxes")
    fun getMailboxes(@Path("mailCollectionID") mailCollectionID: String, @Query("fetch_messages") includeMessages: Boolean): Observable<MailboxListResponse>

    /**
     * Decodes into EmailListResponse instead of MailboxListResponse. When sinceID is null,
     * Retrofit leaves since_rev_id out of the URL, as it does for getThread and for the limit and
     * offset of getEmails.
     */
    @GET("/mail/{mailCollectionID}/mailboxes")
    fun getEmailsSince(@Path("mailCollectionID") mailCollectionID: String, @Query("since_rev_id") sinceID: Int?): Observable<EmailListResponse>

    /**
     * Overloads the next send. This one posts a flat map to the collection root; the other posts a
     * map of maps to one mailbox's messages path.
     */
    @POST("/mail/{mailCollectionID}")
    fun send(@Path("mailCollectionID") mailCollectionID: String, @Body sendData: Map<String, Any>): Observable<ResponseBody>

    /**
     * Both send overloads return the raw ResponseBody, so the caller has to read and parse the
     * reply.
     */
    @POST("/mail/{mailCollectionID}/mailboxes/{mailboxID}/messages")
    fun send(@Path("mailCollectionID") mailCollectionID: String, @Path("mailboxID") mailboxID: String, @Body sendData: Map<String, Map<String, Any>>): Observable<ResponseBody>

    // Update single email data
    @PATCH("/mail/{mailCollectionID}/mailboxes/{mailboxID}/messages/{emailMessageID}")
    fun update(
        @Path("mailCollectionID") mailCollectionID: String,
        @Path("mailboxID") mailboxID: String,
        @Path("emailMessageID") emailMessageID: String,
        @Body request: EmailUpdateRequest
    ): Observable<EmailUpdateResponse>

    // Delete email
    @DELETE("/mail/{mailCollectionID}/mailboxes/{mailboxID}/messages/{messageServerID}")
    fun deleteEmail(@Path("mailCollectionID") mailCollectionID: String, @Path("mailboxID") mailboxID: String, @Path("messageServerID") messageServerID: String): Observable<ResponseBody>

    // Threads
    // Load thread
    @GET("/mail/{mailCollectionID}/threads/{threadID}")
    fun getThread(@Path("mailCollectionID") mailCollectionID: String, @Path("threadID") threadID: String, @Query("since_rev_id") sinceID: Int?): Observable<EmailListResponse>

    // Move thread
    @PUT("/mail/{mailCollectionID}/threads/{emailThreadID}")
    fun moveEmailThread(@Path("mailCollectionID") mailCollectionID: String, @Path("emailThreadID") emailThreadID: String, @Body request: MoveEmailRequest): Observable<ResponseBody>

    // Delete thread
    @DELETE("/mail/{mailCollectionID}/threads/{emailThreadID}")
    fun deleteEmailThread(@Path("mailCollectionID") mailCollectionID: String, @Path("emailThreadID") emailThreadID: String): Observable<ResponseBody>


    // Get emails
    @GET("/mail/{mailCollectionID}/mailboxes/{mailboxID}")
    fun getEmails(@Path("mailCollectionID") mailCollectionID: String, @Path("mailboxID") mailboxID: String, @Query("limit") limit: Int?, @Query("offset") offset: Int?): Observable<EmailListResponse>
    // Get email
    @GET("/mail/{mailCollectionID}/messages/{messageID}")
    fun getMessage(@Path("mailCollectionID") mailCollectionID: String, @Path("messageID") messageID: String): Observable<NetworkEmailMessage>
    // Send new email
    @POST("/mail/send")
    fun singleSend(@Body sendData: Map<String, Any>): Observable<SingleSendResponse>
    // Resend emails
    @POST("/mail/resend")
    fun resend(@Body resendData: Map<String, Any>): Observable<ResendResponse>

}
