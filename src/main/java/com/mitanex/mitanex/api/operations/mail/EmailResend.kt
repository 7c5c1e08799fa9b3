package com.mitanex.mitanex.api.operations.mail

import N5.m_2
import com.mitanex.mitanex.api.operations.NetworkOperation

/**
 * Forwards the given resend data unchanged and returns the server's resend response.
 */
class EmailResend(private val resendData: ResendData,) : NetworkOperation<Responses.ResendResponse> {
    override fun networkOperation(): m_2<Responses.ResendResponse> = resend(resendData)
}
