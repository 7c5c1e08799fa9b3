/*
 * Requests two org settings for an entity and builds an Org from them: whether biometrics are
 * required and whether file export is disabled.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Org
import io.reactivex.Observable

class OrgValues(
        private val entityID: String,
        private val requestCredentials: ServiceFactory.RequestCredentials? = null,
): NetworkOperation<Org> {
    override fun networkOperation(): Observable<Org> {

        return getOrgValues(entityID, keys = listOf("require_biometrics",
            "disable_file_export"), requestCredentials).map() { response ->
            val authenticationRequired = response.keyValuePairs.find{it.key == "require_biometrics"}?.value?.toBoolean() ?: false
            val fileExportDisabled = response.keyValuePairs.find{it.key == "disable_file_export"}?.value?.toBoolean() ?: false

            Org(entityID, authenticationRequired, fileExportDisabled)
        }
    }

}
