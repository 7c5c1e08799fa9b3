/*
 * Function object that wraps a Directory as DirectoryType.Genuine, for use in map calls.
 */
package com.mitanex.mitanex.api.drive

import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.DirectoryType

internal object GenuineDirectoryTypeB : (Directory) -> DirectoryType {
    override fun invoke(directory: Directory): DirectoryType = DirectoryType.Genuine(directory)
}
