package com.mitanex.mitanex.model

/**
 * A [Request] type.
 */
enum class RequestType {
    /// Modify the approval group only.
    CHANGE_APPROVAL_GROUP,

    /// Rekey and change the approval group.
    REKEY_AND_CHANGE_APPROVAL_GROUP,

    /// Subsume another account.
    SUBSUME_ACCOUNT,

    /// Unsupported types.
    UNSUPPORTED;

    /**
     * Only UNSUPPORTED is reported as unsupported; every named type counts as supported.
     */
    val isSupported: Boolean
        get() = this != UNSUPPORTED

    companion object {
        fun from(type: String): RequestType {
            // Matching is exact and case sensitive; any other string, including a different case,
            // maps to UNSUPPORTED.
            return when (type) {
                "subsume_account" -> SUBSUME_ACCOUNT
                "change_approval_group" -> CHANGE_APPROVAL_GROUP
                "rekey_and_change_approval_group" -> REKEY_AND_CHANGE_APPROVAL_GROUP
                else -> UNSUPPORTED
            }
        }
    }
}
