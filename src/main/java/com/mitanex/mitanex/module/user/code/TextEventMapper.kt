package com.mitanex.mitanex.module.user.code

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent as TextViewEvent

object TextEventMapper {
  /**
   * Reads the text carried by the event rather than the view's current text.
   */
  fun getEventText(event: TextViewEvent): String = event.text().toString()
}
