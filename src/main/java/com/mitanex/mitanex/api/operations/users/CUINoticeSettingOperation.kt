/*
 * Wraps a getOrgValuesByKey call for one entity ID and one key as a NetworkOperation yielding
 * Responses.OrgByKeyResponse.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

class CUINoticeSettingOperation(private val entityID: String,
                                private val key: String) : NetworkOperation<Responses.OrgByKeyResponse> {
    override fun networkOperation(): Observable<Responses.OrgByKeyResponse> {
        return getOrgValuesByKey(entityID, key)
    }
}
