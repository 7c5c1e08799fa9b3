/*
 * Holds a read-only copy of one recovery approver, built from either a RecoveryApproverObject or a
 * RecoveryApproverDocument; both constructors copy the same four fields unchanged.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.RecoveryApproverDocument
import com.mitanex.mitanex.model.objects.RecoveryApproverObject

/**
 * An immutable struct representation of [RecoveryApproverDocument].
 */
class Recoverer(
    val email: String,
    val shard: String?,
    val keyVersion: Int,
    val signature: String?
): BaseModel() {
    /**
     * shard and signature stay null when the source has none. Recovery counts only approvers that
     * have a shard towards completion.
     */
    constructor(
        recoveryApproverObject: RecoveryApproverObject
    ) : this(
        email = recoveryApproverObject.email,
        shard = recoveryApproverObject.shard,
        keyVersion = recoveryApproverObject.keyVersion,
        signature = recoveryApproverObject.signature
    )

    constructor(
        recoveryApproverDocument: RecoveryApproverDocument
    ) : this(
        email = recoveryApproverDocument.email,
        shard = recoveryApproverDocument.shard,
        keyVersion = recoveryApproverDocument.keyVersion,
        signature = recoveryApproverDocument.signature
    )
}
