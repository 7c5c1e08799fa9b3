/*
 * DriveError is the single error type raised for drive operations. Its message is built from the
 * type's description.
 */
package com.mitanex.mitanex.api.drive

/**
 * Errors regarding Drive manipulation.
 *
 * @property type The type of error thrown.
 */
data class DriveError(val type: Type) : Error(type.description()) {
    enum class Type {
        INSUFFICIENT_PERMISSIONS,
        INVALID_OPERATION,
        INVALID_RESULT,
        NOT_FOUND,
        CONFLICT,
        UNSUPPORTED_VERSION,
        EXPIRED_DEVICE_KEY,
        EXPIRED_USER_KEY,
        FAILED_DECRYPTION,
        FAILED_ENCRYPTION,
        EMPTY_FOLDER_NAME,
        TOO_LONG_FOLDER_NAME,
        INVALID_STARTING_CHARACTER,
        INVALID_CHARACTERS_CONTAINED,
        RESERVED_FOLDER_NAME,
        COLLECTION_NOT_FOUND;

        /**
         * Every message has a shared prefix. For example, CONFLICT yields "Drive Error: Already
         * Exists".
         */
        internal fun description(): String = "Drive Error: " + when (this) {
            INSUFFICIENT_PERMISSIONS -> "Insufficient Permissions"
            INVALID_OPERATION -> "Invalid Operation"
            INVALID_RESULT -> "Invalid Result"
            NOT_FOUND -> "Not Found"
            CONFLICT -> "Already Exists"
            UNSUPPORTED_VERSION -> "Unsupported Version"
            EXPIRED_DEVICE_KEY -> "Expired Device Key"
            EXPIRED_USER_KEY -> "Expired User Key"
            FAILED_DECRYPTION -> "Failed Decryption"
            FAILED_ENCRYPTION -> "Failed Encryption"
            EMPTY_FOLDER_NAME -> "Empty Folder Name"
            TOO_LONG_FOLDER_NAME -> "Folder Name is Too Long"
            INVALID_STARTING_CHARACTER -> "Invalid Name Starting With \".\""
            INVALID_CHARACTERS_CONTAINED -> "Contained Invalid Characters"
            RESERVED_FOLDER_NAME -> "Reserved Folder Name"
            COLLECTION_NOT_FOUND -> "Collection Not Found"
        }
    }
}
