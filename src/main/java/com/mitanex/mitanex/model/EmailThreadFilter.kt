/*
 * Keeps a thread's messages by mailbox ID: All keeps every one, OnlyMailbox keeps one mailbox's,
 * Excluding drops any listed mailbox.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.EmailMessageDocument

sealed class EmailThreadFilter : BaseModel() {
  class All : EmailThreadFilter()
  class OnlyMailbox(val mailboxID: String) : EmailThreadFilter()
  class Excluding(val mailboxIDs: List<String>) : EmailThreadFilter()

  fun filtering(
    messages: List<EmailMessageDocument>,
  ): List<EmailMessageDocument> {
    /**
     * Input order is kept, and an empty Excluding list keeps everything.
     */
    return messages.filter {
      when (this) {
        is All -> true
        is OnlyMailbox -> {
          mailboxID == it.mailboxID
        }
        is Excluding -> {
          !mailboxIDs.contains(it.mailboxID)
        }
      }
    }
  }
}
