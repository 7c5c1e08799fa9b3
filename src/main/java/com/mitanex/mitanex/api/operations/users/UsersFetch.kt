/*
 * Fetches users for a list of emails through getUsers with optional request credentials. An empty
 * list returns at once and sends no request.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class UsersFetch(private val emails: List<String>, private val requestCredentials: ServiceFactory.RequestCredentials? = null): NetworkOperation<Responses.GetUsersResponse> {
    override fun networkOperation(): Observable<Responses.GetUsersResponse> = when {
        // Empty input emits one response holding three empty lists, and getUsers is never called.
        emails.isEmpty() -> Observable.just(Responses.GetUsersResponse(listOf(), listOf(), listOf()))
        else -> getUsers(emails, requestCredentials)
    }
}
