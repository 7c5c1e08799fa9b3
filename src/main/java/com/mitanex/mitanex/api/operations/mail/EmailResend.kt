/*
 * Sends a resend request built from ResendData and returns the server's reply.
 */
package com.mitanex.mitanex.api.operations.mail

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

class EmailResend(private val resendData: ResendData,) : NetworkOperation<Responses.ResendResponse> {
    override fun networkOperation(): Observable<Responses.ResendResponse> = resend(resendData)
}
