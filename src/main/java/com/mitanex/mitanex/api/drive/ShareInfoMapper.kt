/*
 * Derives share info for a directory according to how that directory was obtained.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import com.mitanex.mitanex.model.drive.DirectoryType
import com.mitanex.mitanex.model.drive.PresentableEntity

class ShareInfoMapper(private val directories: Directories) : Lambda<PresentableEntity.ShareInfo>(1), Function1<DirectoryType, PresentableEntity.ShareInfo> {
    override fun invoke(p1: DirectoryType): PresentableEntity.ShareInfo {
        // A Genuine directory uses its own grants for the shareability checks. A Reconstructed one
        // gets no grants and is reported as neither shareable nor unshareable, without consulting
        // Directories.
        return when (p1) {
            is DirectoryType.Genuine -> {
                val directory = p1.directory
                PresentableEntity.ShareInfo(
                    nodeGrants = directory.grants,
                    isShareable = directories.isShareable(directory.entity),
                    isUnshareable = directories.isUnshareble(
                        entity = directory.entity,
                        grants = directory.grants
                    )
                )
            }

            is DirectoryType.Reconstructed -> {
                PresentableEntity.ShareInfo(
                    nodeGrants = null,
                    isShareable = false,
                    isUnshareable = false
                )
            }
        }
    }
}
