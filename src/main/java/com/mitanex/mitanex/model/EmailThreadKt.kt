/*
 * Shorthand that builds an EmailThread from a string, unfiltered by default.
 */
package com.mitanex.mitanex.model

fun String.thread(filter: EmailThreadFilter = EmailThreadFilter.All()) = EmailThread(this, filter)
