/*
 * Wraps each entity of a directory with share info built from an ACL tree. The info is emitted at
 * once through Observable.just.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import io.reactivex.Observable
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.PresentableEntity

class PresentableEntitiesMapper(private val directory: Directory, private val directories: Directories) : Lambda<List<PresentableEntity>>(1), Function1<ACLTree, List<PresentableEntity>> {
    override fun invoke(p1: ACLTree): List<PresentableEntity> {
        // An entity's grants come from its node in the ACL tree when there is one, and otherwise
        // from the directory's own grants. That fallback casts the permission level to Node, so it
        // needs the directory to be Node-level. The same lookup feeds both nodeGrants and
        // isUnshareable.
        return directory.entities.map { entity ->
            PresentableEntity(
                entity = entity,
                shareInfo = Observable.just(
                    PresentableEntity.ShareInfo(
                        nodeGrants = p1.nodes[entity.id]?.grants ?: (directory.permissionLevel as Entity.PermissionLevel.Node).grants,
                        isShareable = directories.isShareable(entity),
                        isUnshareable = directories.isUnshareble(
                            entity,
                            p1.nodes[entity.id]?.grants ?: (directory.permissionLevel as Entity.PermissionLevel.Node).grants,
                        )
                    )
                )
            )
        }
    }
}
