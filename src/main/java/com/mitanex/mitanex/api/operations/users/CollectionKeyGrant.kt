/*
 * Bundles a collection-key grant for one user as a NetworkOperation<Unit>, with Role and Group
 * describing what is granted. Group and its nested RoleInfo carry Gson SerializedName annotations,
 * so under Gson their fields appear as group_id, key_version, role_info and wrapped_key, while
 * Role's fields keep their own names.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.google.gson.annotations.SerializedName
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Grants a collection key to a user.
 */
class CollectionKeyGrant(private val userID: String,
                         private val collectionID: String,
                         private val roles: List<Role>,
                         private val groups: List<Group>,
                         private val requestCredentials: ServiceFactory.RequestCredentials? = null): NetworkOperation<Unit>
{
    /**
     * requestCredentials is null when the caller omits it, and is forwarded as stored.
     */
    override fun networkOperation(): Observable<Unit> {
        return grantCollectionKey(userID, collectionID, roles, groups, requestCredentials)
    }

    class Role(val role: String, val version: Int)

    class Group(@SerializedName("group_id") val groupID: String,
                @SerializedName("key_version") val keyVersion: Int,
                @SerializedName("role_info") val roleInfo: List<RoleInfo>)
    {
        /**
         * One RoleInfo per role in a Group, each pairing a signature with a wrapped key string.
         */
        class RoleInfo(val role: String, val signature: String, @SerializedName("wrapped_key") val wrappedKey: String)
    }
}
