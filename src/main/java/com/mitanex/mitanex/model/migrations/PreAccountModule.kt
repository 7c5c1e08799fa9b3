/*
 * Declares a Realm module that names exactly twelve model classes, the two recovery classes among
 * them. A Realm configuration built with this module includes only these classes in its schema, so
 * a class left out of the list is not part of that store even if other code defines it.
 */
package com.mitanex.mitanex.model.migrations

import com.mitanex.mitanex.model.objects.BlockObject
import com.mitanex.mitanex.model.objects.EmailAttachmentObject
import com.mitanex.mitanex.model.objects.EmailMessageObject
import com.mitanex.mitanex.model.objects.EmailRecipientObject
import com.mitanex.mitanex.model.objects.EmailThreadObject
import com.mitanex.mitanex.model.objects.FlagObject
import com.mitanex.mitanex.model.objects.MailboxObject
import com.mitanex.mitanex.model.objects.MessageIDObject
import com.mitanex.mitanex.model.objects.OutboxMessageObject
import com.mitanex.mitanex.model.objects.RecoveryApproverObject
import com.mitanex.mitanex.model.objects.RecoveryObject
import com.mitanex.mitanex.model.objects.UserObject
import io.realm.annotations.RealmModule

/**
 * Adding or removing a class here changes the schema of any store opened with this module, so a
 * matching migration is needed.
 */
@RealmModule(classes = [
    BlockObject::class,
    UserObject::class,
    EmailAttachmentObject::class,
    EmailMessageObject::class,
    EmailRecipientObject::class,
    EmailThreadObject::class,
    FlagObject::class,
    MailboxObject::class,
    MessageIDObject::class,
    OutboxMessageObject::class,
    RecoveryObject::class,
    RecoveryApproverObject::class
])
class PreAccountModule
