/*
 * Promotes the given users against a collection passed in at call time, returning the Observable
 * from promotePermissionsV1.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.ObservableSource
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.drive.Collection

internal class RekeyPermissionsV1RefreshLambda(private val collections: Collections, private val promotedUsers: List<ModifiedSharedUser>) : (Collection) -> ObservableSource<*> {
    override fun invoke(refreshedCollection: Collection): ObservableSource<*> {
        return collections.promotePermissionsV1(promotedUsers, refreshedCollection)
    }
}
