package com.mitanex.mitanex.api.drive

/**
 * Upper bound on folder name length.
 */
const val MAX_FOLDER_NAME_LENGTH = 255
