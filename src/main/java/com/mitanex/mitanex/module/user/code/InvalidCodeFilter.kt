/*
 * Flags code text that holds a non-digit or runs past six characters.
 */
package com.mitanex.mitanex.module.user.code

import app.util.containsNonDigit

object InvalidCodeFilter {
  fun isInvalidCode(code: String): Boolean = code.containsNonDigit() || code.length > 6
}
