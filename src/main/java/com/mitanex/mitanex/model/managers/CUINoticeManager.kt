/*
 * Fetches the CUI notice setting for one entity and key through a single server operation and
 * returns that operation's Observable as it is.
 */
package com.mitanex.mitanex.model.managers

import com.mitanex.mitanex.api.operations.users.CUINoticeSettingOperation
import com.mitanex.mitanex.api.operations.users.Responses
import io.reactivex.Observable

class CUINoticeManager {
    fun fetchCUINoticeSetting(entityId: String, key: String): Observable<Responses.OrgByKeyResponse> {
        return CUINoticeSettingOperation(
            entityID = entityId,
            key = key
        ).operation()
    }
}
