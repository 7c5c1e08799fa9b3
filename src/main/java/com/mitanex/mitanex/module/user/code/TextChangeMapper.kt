/*
 * Turns a text change event into the string it carries.
 */
package com.mitanex.mitanex.module.user.code

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent as TextChangeEvent

object TextChangeMapper {
  fun mapToText(event: TextChangeEvent): String = event.text().toString()
}
