package composeui

/** The subject and body text of a message being composed. */
class DraftContent(val subject: String, val body: String)
