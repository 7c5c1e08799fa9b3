/*
 * Pairs a file's metadata with its loaded contents.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel

data class LoadedFile(
    val file: File,
    val data: FileData
): BaseModel()
