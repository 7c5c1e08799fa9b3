/*
 * Checks a user's verification code and turns the server's CheckCodeResponse into a VerifiedCode
 * that keeps the submitted userID and code along with the returned keyVersion.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.api.operations.users.VerifiedCode.AccountType
import io.reactivex.Observable

class UsersCheckCode(val userID: String, val code: String) : NetworkOperation<VerifiedCode> {
    override fun networkOperation(): Observable<VerifiedCode> {
        return checkCode(userID, code)
            .map {
                val keyVersion = it.keyVersion
                val displayName = it.displayName
                // An Org account type needs both displayName and orgName, so a reply with a
                // display name but a null orgName falls through to Individual.
                if (displayName != null) {
                    val orgName = it.orgName
                    if (orgName != null)
                        return@map VerifiedCode(
                            userID,
                            code,
                            keyVersion,
                            AccountType.Org(displayName, orgName)
                        )
                }
                VerifiedCode(userID, code, keyVersion, AccountType.Individual())
            }
    }
}
