/*
 * Models a registration outcome as an expiration date plus a status parsed from the server's text.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.model.BaseModel
import java.util.Date

class RegisterResult(
        val expiration: Date,
        val status: RegisterResult.Status
): BaseModel() {

    enum class Status {
        CREATED,
        REFRESHED;

        companion object {

            /**
             * Matching is exact and case-sensitive, so "Created" or any unknown text returns null,
             * which callers must handle.
             */
            fun from(status: String): Status? {
                return when (status) {
                    "created" -> CREATED
                    "refreshed" -> REFRESHED
                    else -> null
                }
            }

        }
    }

}
