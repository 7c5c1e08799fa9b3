/*
 * An approver record holding only completed data, built from a Recoverer.
 */
package com.mitanex.mitanex.model

class CompletedApprover(val email: String,
                        val shard: String,
                        val keyVersion: Int,
                        val signature: String) {

    companion object {
        fun from(approver: Recoverer): CompletedApprover? {
            // Returns null when either shard or signature is missing; keyVersion is copied without
            // any check.
            val shard = approver.shard ?: return null
            val keyVersion = approver.keyVersion
            val signature = approver.signature ?: return null

            return CompletedApprover(approver.email,
                                     shard,
                                     keyVersion,
                                     signature)
        }
    }

}
