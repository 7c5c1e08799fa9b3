/*
 * Maps the numeric version stored in a backup to how its payload is stored: 0 is plain and 1 is
 * passphrase-encrypted.
 */
package com.mitanex.mitanex.model.managers

enum class BackupProtocol {
    PLAINTEXT,
    PASSPHRASE_PROTECTED;

    companion object {
        /**
         * Any other value gives null, and callers report that as an invalid backup.
         */
        fun from(protcolVersion: Long): BackupProtocol? {
            return if (protcolVersion == 0L) {
                PLAINTEXT
            } else if (protcolVersion == 1L) {
                PASSPHRASE_PROTECTED
            } else {
                null
            }
        }
    }
}
