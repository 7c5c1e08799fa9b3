/*
 * Holds the two org setting keys as private file-level constants.
 */
package com.mitanex.mitanex.api.operations.users

private const val AUTHENTICATION_REQUIRED_KEY = "require_biometrics"
private const val DISABLE_FILE_EXPORT_KEY = "disable_file_export"
