package com.mitanex.mitanex.module.user.code

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent as TextViewEvent

object TextEventMapper {
  /**
   * Reads the view's current text rather than a payload in the event.
   */
  fun getEventText(event: TextViewEvent): String = event.view().text.toString()
}
