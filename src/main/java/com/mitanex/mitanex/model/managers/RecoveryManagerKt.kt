/*
 * Reads the stored recovery document without creating one, returning null when none exists, unlike
 * recoveryDocument, which saves an empty one.
 */
@file:JvmName("RecoveryManagerKt")

package com.mitanex.mitanex.model.managers

import com.mitanex.mitanex.model.DatabaseManager
import com.mitanex.mitanex.model.Recovery
import com.mitanex.mitanex.model.documents.RecoveryDocument
import com.mitanex.mitanex.model.documents.document

fun existingRecovery(): Recovery? {
    val db = DatabaseManager.accountsCouchbase
    val document = db.document<RecoveryDocument>() ?: return null

    return Recovery(document)
}
