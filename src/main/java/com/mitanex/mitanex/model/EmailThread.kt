package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.sortedMessages

/**
 * The subject defaults to the first message's subject, or "" when there are no messages.
 */
class EmailThread(
  val identifier: String,
  val messages: List<EmailMessage>,
  val subject: String = messages.firstOrNull()?.subject ?: "",
) : BaseModel() {
  /**
   * Messages are loaded in sorted order, then filtered, then mapped, so the filter sees raw
   * documents and the order is kept.
   */
  constructor(
    threadID: String,
    filter: EmailThreadFilter = EmailThreadFilter.All(),
    userID: String? = null,
  ) : this(
    threadID,
    sortedMessages(threadID, DatabaseManager.userCouchbase(userID))
      .let(filter::filtering)
      .map { message(it, userID) },
  )

  companion object {
    fun createByExcludingMailboxes(
      excludingMailboxes: List<String>,
      threadID: String,
    ) = EmailThread(
      threadID,
      EmailThreadFilter.Excluding(excludingMailboxes),
    )

    fun createByMatchingMailbox(
      mailboxID: String,
      threadID: String,
    ) = EmailThread(
      threadID,
      EmailThreadFilter.OnlyMailbox(mailboxID),
    )
  }

  val hasAttachments: Boolean
    get() = messages.flatMap { it.attachments }.isNotEmpty()
  val starred: Boolean
    get() = messages.any { it.starred }
  val unread: Boolean
    get() = messages.any { !it.read }
}
