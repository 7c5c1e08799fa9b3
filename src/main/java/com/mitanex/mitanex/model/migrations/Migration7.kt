/*
 * Builds the Realm schema up to version 7 through a DynamicRealm. Each `if (oldSchemaVersion < n)`
 * block applies the changes for version n, and the blocks run in ascending order: a store at
 * version 3 skips the first three blocks and runs the blocks for 4 to 7. Later blocks look up
 * classes by name that earlier blocks create or change, so the blocks must stay in this order.
 * UserObject is never created here; it must already exist in the schema, or the `!!` lookups
 * throw.
 */
package com.mitanex.mitanex.model.migrations

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import java.util.Date

/**
 * A value of 0 runs every block below, and a value of 7 or more runs none.
 */
@Suppress("ComplexMethod", "LongMethod", "NestedBlockDepth", "ForbiddenComment")
fun migrateTo7(realm: DynamicRealm, oldSchemaVersion: Long) {

    // only migrate if version is less than 1
    if (oldSchemaVersion < 1) {
        // Only identifier is required; name and mailboxTypeValue have no REQUIRED attribute, so
        // they are nullable strings.
        realm.schema.create("MailboxObject").apply {
            addField("identifier", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java)
                .addField("mailboxTypeValue", String::class.java)
        }
    }

    // only migrate if version is less than 2
    if (oldSchemaVersion < 2) {
        // `apply` returns the schema itself rather than the result of the addField chain, so
        // blockObjectSchema can be linked later by the attachment and message classes.
        val blockObjectSchema = realm.schema.create("BlockObject").apply {
            addField(
                "identifier",
                String::class.java,
                FieldAttribute.PRIMARY_KEY,
                FieldAttribute.REQUIRED
            ).addField("wrappedKey", String::class.java, FieldAttribute.REQUIRED)
        }

        // Throws NullPointerException if UserObject is missing, before any class from this block
        // is linked to it.
        val userObjectSchema = realm.schema.get("UserObject")!!

        val recipientObjectSchema = realm.schema.create("EmailRecipientObject").apply {
            addField("recipientTypeValue", String::class.java, FieldAttribute.REQUIRED)
                .addRealmObjectField("user", userObjectSchema)
        }

        val messageIDObjectSchema = realm.schema.create("MessageIDObject")
            .addField("messageID", String::class.java)

        val flagObjectSchema = realm.schema.create("FlagObject")
            .addField("flagValue", String::class.java)

        // size is a primitive int, so it is non-null and existing rows read 0.
        val attachmentObjectSchema = realm.schema.create("EmailAttachmentObject").apply {
            addField(
                "identifier",
                String::class.java,
                FieldAttribute.PRIMARY_KEY,
                FieldAttribute.REQUIRED
            )
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("blocks", blockObjectSchema)
                .addField("size", Int::class.javaPrimitiveType)
        }

        // MessageIDObject is used three times here: as messageID, in the references list and as
        // inReplyTo.
        val messageSchema = realm.schema.create("EmailMessageObject").apply {
            addField(
                "identifier",
                String::class.java,
                FieldAttribute.PRIMARY_KEY,
                FieldAttribute.REQUIRED
            )
                .addRealmObjectField("messageID", messageIDObjectSchema)
                .addRealmObjectField("sender", userObjectSchema)
                .addRealmListField("recipients", recipientObjectSchema)
                .addField("subject", String::class.java, FieldAttribute.REQUIRED)
                .addField("date", Date::class.java, FieldAttribute.REQUIRED)
                .addField("version", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("flagObjects", flagObjectSchema)
                .addField("mailboxID", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("attachments", attachmentObjectSchema)
                .addRealmListField("bodyBlocks", blockObjectSchema)
                .addRealmListField("references", messageIDObjectSchema)
                .addField("body", String::class.java)
                .addField("htmlBody", String::class.java)
                .addField("bodySnippet", String::class.java)
                .addField("signature", ByteArray::class.java)
                .addRealmObjectField("inReplyTo", messageIDObjectSchema)
        }

        // The thread class can only be created after the message class, because its messages list
        // needs messageSchema.
        val threadSchema = realm.schema.create("EmailThreadObject").apply {
            addField(
                "identifier",
                String::class.java,
                FieldAttribute.PRIMARY_KEY,
                FieldAttribute.REQUIRED
            )
                .addField("date", Date::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("messages", messageSchema)
        }

        // The link from a message back to its thread is added only now, after threadSchema exists.
        // Together with messages, this forms a two-way link that cannot be declared in one pass.
        messageSchema.addRealmObjectField("thread", threadSchema)
        attachmentObjectSchema.addRealmObjectField("emailMessage", messageSchema)
    }

    // only migrate if version is less than 3
    if (oldSchemaVersion < 3) {
        // Adds the field, then deletes every stored EmailMessageObject so that messages are
        // fetched again with the new field.
        realm.schema.get("EmailMessageObject")!!.addField("encodingValue", String::class.java)
        realm.delete("EmailMessageObject") // create a new cache
    }

    // only migrate if version is less than 4
    if (oldSchemaVersion < 4) {
        // Deletes the messages rather than the attachments, so the cached messages and their
        // attachments are refetched with mimeType.
        realm.schema.get("EmailAttachmentObject")!!.addField("mimeType", String::class.java)
        realm.delete("EmailMessageObject") // create a new cache
    }

    // only migrate if version is less than 5
    if (oldSchemaVersion < 5) {
        // The new pushToken is a nullable string, so existing users start with null.
        val schema = realm.schema.get("UserObject")
        schema!!.addField("pushToken", String::class.java)
    }

    // only migrate if version is less than 6
    if (oldSchemaVersion < 6) {
        // The approver class is created first so that the RecoveryObject approvers list can
        // reference it; the approver class has no primary key.
        val approversSchema = realm.schema.create("RecoveryApproverObject")
            .addField("email", String::class.java)
            .addField("shard", String::class.java)

        realm.schema.create("RecoveryObject")
            .addField("identifier", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            .addField("email", String::class.java)
            .addRealmListField("approvers", approversSchema)
            .addField("optionalsRequired", Int::class.javaPrimitiveType)
    }

    // only migrate if version is less than 7
    if (oldSchemaVersion < 7) {
        val userObjectSchema = realm.schema.get("UserObject")!!

        // pendingRecipients links UserObject directly, not EmailRecipientObject. errored uses
        // Kotlin's primitive boolean class, so it is non-null and defaults to false.
        realm.schema.create("OutboxMessageObject")
            .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            .addRealmObjectField("messageID", realm.schema.get("MessageIDObject")!!)
            .addRealmObjectField("pendingSender", userObjectSchema)
            .addRealmListField("pendingRecipients", userObjectSchema)
            .addField("composeActionValue", String::class.java)
            .addField("draftID", String::class.java)
            .addField("errored", Boolean::class.java)
    }
}
