package com.mitanex.mitanex.api.operations.mail

import M8.a_2
import M8.b_2
import M8.f_2
import M8.n_2
import M8.o_2
import M8.p_2
import M8.s_2
import M8.t_2

import N5.m_2

import com.mitanex.mitanex.api.operations.mail.Requests.EmailUpdateRequest
import com.mitanex.mitanex.api.operations.mail.Requests.MoveEmailRequest
import com.mitanex.mitanex.api.operations.mail.Responses.EmailListResponse
import com.mitanex.mitanex.api.operations.mail.Responses.EmailUpdateResponse
import com.mitanex.mitanex.api.operations.mail.Responses.MailboxListResponse
import com.mitanex.mitanex.api.operations.mail.Responses.ResendResponse
import com.mitanex.mitanex.api.operations.mail.Responses.SingleSendResponse
import com.mitanex.mitanex.model.api.NetworkEmailMessage

import m8.H_2

/**
 * Retrofit-style description of the mail endpoints; path placeholders in braces are filled from
 * the matching annotated parameters.
 */
interface MailService{
    /**
     * The same path serves both mailbox listing and incremental fetch; query parameters pick the
     * behaviour.
     */
    @f_2("/mail/{mailCollectionID}/mailboxes")
    fun getMailboxes(@s_2("mailCollectionID") mailCollectionID: String, @t_2("fetch_messages") includeMessages: Boolean): m_2<MailboxListResponse>

    /**
     * A null sinceID leaves the since_rev_id query parameter out of the request.
     */
    @f_2("/mail/{mailCollectionID}/mailboxes")
    fun getEmailsSince(@s_2("mailCollectionID") mailCollectionID: String, @t_2("since_rev_id") sinceID: Int?): m_2<EmailListResponse>

    /**
     * Posts to the collection itself, with the send data as the request body.
     */
    @o_2("/mail/{mailCollectionID}")
    fun send(@s_2("mailCollectionID") mailCollectionID: String, @a_2 sendData: Map<String, Any>): m_2<H_2>

    /**
     * Overload that posts into a given mailbox, with the body keyed per message.
     */
    @o_2("/mail/{mailCollectionID}/mailboxes/{mailboxID}/messages")
    fun send(@s_2("mailCollectionID") mailCollectionID: String, @s_2("mailboxID") mailboxID: String, @a_2 sendData: Map<String, Map<String, Any>>): m_2<H_2>

    // Update single email data
    @n_2("/mail/{mailCollectionID}/mailboxes/{mailboxID}/messages/{emailMessageID}")
    fun update(
        @s_2("mailCollectionID") mailCollectionID: String,
        @s_2("mailboxID") mailboxID: String,
        @s_2("emailMessageID") emailMessageID: String,
        @a_2 request: EmailUpdateRequest
    ): m_2<EmailUpdateResponse>

    // Delete email
    @b_2("/mail/{mailCollectionID}/mailboxes/{mailboxID}/messages/{messageServerID}")
    fun deleteEmail(@s_2("mailCollectionID") mailCollectionID: String, @s_2("mailboxID") mailboxID: String, @s_2("messageServerID") messageServerID: String): m_2<H_2>

    // Threads
    // Load thread
    @f_2("/mail/{mailCollectionID}/threads/{threadID}")
    fun getThread(@s_2("mailCollectionID") mailCollectionID: String, @s_2("threadID") threadID: String, @t_2("since_rev_id") sinceID: Int?): m_2<EmailListResponse>

    // Move thread
    @p_2("/mail/{mailCollectionID}/threads/{emailThreadID}")
    fun moveEmailThread(@s_2("mailCollectionID") mailCollectionID: String, @s_2("emailThreadID") emailThreadID: String, @a_2 request: MoveEmailRequest): m_2<H_2>

    // Delete thread
    @b_2("/mail/{mailCollectionID}/threads/{emailThreadID}")
    fun deleteEmailThread(@s_2("mailCollectionID") mailCollectionID: String, @s_2("emailThreadID") emailThreadID: String): m_2<H_2>


    // Get emails
    @f_2("/mail/{mailCollectionID}/mailboxes/{mailboxID}")
    fun getEmails(@s_2("mailCollectionID") mailCollectionID: String, @s_2("mailboxID") mailboxID: String, @t_2("limit") limit: Int?, @t_2("offset") offset: Int?): m_2<EmailListResponse>
    // Get email
    @f_2("/mail/{mailCollectionID}/messages/{messageID}")
    fun getMessage(@s_2("mailCollectionID") mailCollectionID: String, @s_2("messageID") messageID: String): m_2<NetworkEmailMessage>
    // Send new email
    @o_2("/mail/send")
    fun singleSend(@a_2 sendData: Map<String, Any>): m_2<SingleSendResponse>
    // Resend emails
    @o_2("/mail/resend")
    fun resend(@a_2 resendData: Map<String, Any>): m_2<ResendResponse>

}
