package com.mitanex.mitanex.model.drive

import io.reactivex.Observable

import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.model.BaseModel

//Contains the data views need to present the contents of a collection
data class PresentableEntity (
        val entity: Entity,
        val shareInfo: Observable<ShareInfo?>
): BaseModel() {

    /**
     * Delegates to the entity, passing in grants fetched separately from shareInfo.
     */
    fun shareType(nodeGrants: NodeGrants?): ShareType {
        return entity.shareType(nodeGrants)
    }

    /**
     * nodeGrants is null when no grants are available, even though the share flags are still set.
     */
    data class ShareInfo(
            val nodeGrants: NodeGrants?,
            val isShareable: Boolean,
            val isUnshareable: Boolean,
    ) : BaseModel()
}
