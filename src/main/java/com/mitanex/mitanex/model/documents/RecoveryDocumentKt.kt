/*
 * Fixed id shared by every RecoveryDocument built through its no-argument constructor.
 */
package com.mitanex.mitanex.model.documents

const val RECOVERY_ID = ""
