/*
 * Pairs a user ID, code and key version with an account type, which is either individual or an org
 * with display and org names.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.model.BaseModel

class VerifiedCode(
    val userID: String,
    val code: String,
    val keyVersion: Int,
    val accountType: AccountType,
): BaseModel() {
    sealed class AccountType: BaseModel() {
        class Individual: AccountType()
        class Org(
            val displayName: String,
            val orgName: String,
        ): AccountType()
    }
}
