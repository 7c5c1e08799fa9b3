/*
 * Holds required and optional approvers. isValid needs optionalsRequiredCount above zero and no
 * larger than optionalUsers.size, so a count of 2 with 3 optional approvers passes.
 */
package com.mitanex.mitanex.model

class ApprovalGroup(
    val requiredUsers: List<Approver>,
    val optionalUsers: List<Approver>,
    val optionalsRequiredCount: Int
): BaseModel() {
    val isValid: Boolean
        get() = (optionalsRequiredCount > 0 && optionalUsers.size >= optionalsRequiredCount)

    data class Approver(
        val userID: String,
        val displayName: String
    ): BaseModel()
}
