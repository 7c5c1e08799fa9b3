package com.mitanex.mitanex.model

/**
 * A message together with the thread it belongs to.
 */
class Email(val message: EmailMessage, val thread: EmailThread) : BaseModel()
