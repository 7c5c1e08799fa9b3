/*
 * Wraps the org metadata lookup for one entity as a NetworkOperation; the Observable comes
 * straight from getOrgMetadata with no mapping, and credentials default to null.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class OrgMetadata(
        private val entityID: String,
        private val requestCredentials: ServiceFactory.RequestCredentials? = null,
): NetworkOperation<Responses.OrgMetadataResponse> {
    override fun networkOperation(): Observable<Responses.OrgMetadataResponse> {
        return getOrgMetadata(entityID, requestCredentials)
    }

}
