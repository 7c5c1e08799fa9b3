/*
 * A read-only holder for a composed message: its subject, body, recipients grouped by type,
 * attachments and pending attachments.
 */
package com.mitanex.mitanex.model.managers

import com.mitanex.mitanex.model.Attachment
import com.mitanex.mitanex.model.EmailAttachment
import com.mitanex.mitanex.model.Recipient
import com.mitanex.mitanex.model.RecipientType

class EmailComposeMessageData(val subject: String, val body: String, val recipients: Map<RecipientType, List<Recipient>>, val attachments: List<Attachment>, val pendingAttachments: List<EmailAttachment>)
