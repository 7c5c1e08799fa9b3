/*
 * Accepts code text whose length is exactly six characters.
 */
package com.mitanex.mitanex.module.user.code

object SixDigitFilter {
  fun isSixDigits(code: String): Boolean = code.length == 6
}
