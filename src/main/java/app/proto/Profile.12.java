/*
 * Holds protocol buffer lite message types: a Profile record and its nested Change type, whose
 * Payload messages carry an Operation code, item and parent ids, content bytes with a content key,
 * a Policy, a signature and lists of labels, grants, permissions and entries. Payload is changed
 * only through its Builder, which calls copyOnWrite and then a private setter that stores the
 * value and sets a presence bit in bitField0_. getSerializedSize and writeTo use those bits to
 * emit only present singular fields, in field-number order. The MERGE_FROM_STREAM branch of
 * dynamicMethod reverses this and keeps unrecognized tags as unknown fields. Each type shares a
 * frozen static DEFAULT_INSTANCE and a lazily created PARSER.
 */
package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.util.List;

/**
 * Top-level message extending the protobuf lite base class; its fields mix longs, ints, booleans,
 * strings, byte strings and nested message references, following the same pattern as the nested
 * types below.
 */
public final class Profile extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    private static final Profile DEFAULT_INSTANCE = new Profile();
    private long createdAt_;
    private Account account_;
    private Device device_;
    private int version_;
    private long expiresAt_;
    private Session session_;
    private Storage storage_;
    private Quota quota_;
    private Sharing sharing_;
    private Subscription subscription_;
    private Profile.Settings settings_;
    private Recovery recovery_;
    private boolean verified_;
    private Security security_;
    private Sync sync_;
    private Notifications notifications_;
    private int bitField0_;
    private int state_;
    private long updatedAt_;
    private int flags_;
    private Stats stats_;
    private Backup backup_;
    private Profile.Contact contact_;
    private Change change_;
    private Audit audit_;
    private ByteString avatarCid_;
    private String displayName_;
    private ByteString opaque_;
    private String bio_;
    private boolean discoverable_;

    /**
     * Nested message pairing id, parent id, key id and signature byte strings with a repeated list
     * of Payload messages; it is assembled through Change.Builder.
     */
    public static final class Change extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static volatile Parser PARSER;
        private static final Change DEFAULT_INSTANCE = new Change();
        private int bitField0_;
        private ByteString id_;
        private ByteString parentId_;
        private ByteString keyId_;
        private ByteString signature_;
        /**
         * Holds the repeated Payload messages appended by the builder's addPayloads and
         * addAllPayloads calls, in call order.
         */
        private Internal.ProtobufList payloads_;

        /**
         * Each constant carries a fixed wire number from 0 to 6, and Payload stores and serializes
         * that number, so renumbering a constant changes the meaning of payloads that are already
         * encoded.
         */
        public enum Operation implements Internal.EnumLite {
            ALTER(0),
            RENAME(1),
            MOVE(2),
            REKEY(3),
            REVERT(4),
            REWRAP(5),
            ACL(6);

            /**
             * Lets the protobuf runtime map a raw number back to a constant; it only delegates to
             * forNumber, so it yields null for any number outside 0 to 6.
             */
            private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
                @Override
                public Operation findValueByNumber(int number) {
                    return Operation.forNumber(number);
                }
            };
            private final int value;

            Operation(int value) {
                this.value = value;
            }

            /**
             * Returns null rather than throwing for an unrecognized number such as 7 or -1; the
             * stream parser uses that null to send the value to the unknown fields.
             */
            public static Change.Operation forNumber(int value) {
                switch (value) {
                    case 0:
                        return ALTER;
                    case 1:
                        return RENAME;
                    case 2:
                        return MOVE;
                    case 3:
                        return REKEY;
                    case 4:
                        return REVERT;
                    case 5:
                        return REWRAP;
                    case 6:
                        return ACL;
                    default:
                        return null;
                }
            }

            /**
             * Gives the wire value, e.g. REWRAP yields 5; Payload keeps this int, not the enum
             * constant.
             */
            public final int getNumber() {
                return value;
            }
        }

        /**
         * One change step: an optional operation, item and parent ids, an Item message, content
         * bytes with a content key, a Policy and a signature, plus repeated labels, grants,
         * permissions and entries.
         */
        public static final class Payload extends GeneratedMessageLite implements MessageLiteOrBuilder {
            /**
             * Created on the first GET_PARSER request and reused afterwards; volatile so that a
             * parser published by one thread is fully visible to others that read it without the
             * lock.
             */
            private static volatile Parser PARSER;
            /**
             * Assigned during class initialization and used as the shared empty payload, the
             * starting point for every builder and the return value of several dynamicMethod
             * branches.
             */
            private static final Change.Payload DEFAULT_INSTANCE = new Change.Payload();
            private Policy policy_;
            /**
             * Presence bits for the singular fields: 1 operation, 2 itemId, 4 parentId, 8 item,
             * 0x10 content, 0x20 contentKey, 0x40 policy, 0x80 signature. Repeated fields have no
             * bit; an empty list means nothing to write.
             */
            private int bitField0_;
            /**
             * Stored as the raw wire number and 0, which is ALTER, until set, so only hasOperation
             * can tell an explicit ALTER from an unset operation.
             */
            private int operation_;
            private Item item_;
            /**
             * Initialized at its declaration instead of in the constructor, but it starts as the
             * same shared immutable empty list as the other three lists, which the ensure methods
             * replace with a copy before the first add.
             */
            private Internal.ProtobufList labels_ = GeneratedMessageLite.emptyProtobufList();
            private ByteString itemId_;
            private ByteString parentId_;
            private ByteString content_;
            private ByteString contentKey_;
            private Internal.ProtobufList grants_;
            private Internal.ProtobufList permissions_;
            private Internal.ProtobufList entries_;
            private ByteString signature_;

            static {
                // Freezes the default instance's lists so the shared empty value cannot be
                // appended to; DEFAULT_INSTANCE is already assigned here because static
                // initializers run in textual order.
                DEFAULT_INSTANCE.makeImmutable();
            }

            private Payload() {
                // Every byte string starts as ByteString.EMPTY and every list as the immutable
                // empty list, so the fields read through this class are not null even when unset.
                ByteString empty = ByteString.EMPTY;
                itemId_ = empty;
                parentId_ = empty;
                content_ = empty;
                contentKey_ = empty;
                grants_ = GeneratedMessageLite.emptyProtobufList();
                permissions_ = GeneratedMessageLite.emptyProtobufList();
                entries_ = GeneratedMessageLite.emptyProtobufList();
                signature_ = empty;
            }

            private void setContent(ByteString value) {
                // getClass throws NullPointerException for a null argument before the presence bit
                // is touched, so a null leaves the message unchanged; the other single-value
                // setters use the same check.
                value.getClass();
                bitField0_ |= 0x10;
                content_ = value;
            }

            /**
             * Copies the list first if it is still frozen, then appends each element of values in
             * iteration order; existing entries are kept, not replaced.
             */
            private void addAllEntries(Iterable values) {
                ensureEntriesIsMutable();
                AbstractMessageLite.addAll(values, entries_);
            }

            private void addAllLabels(Iterable values) {
                ensureLabelsIsMutable();
                AbstractMessageLite.addAll(values, labels_);
            }

            private void addAllGrants(Iterable values) {
                ensureGrantsIsMutable();
                AbstractMessageLite.addAll(values, grants_);
            }

            private void addAllPermissions(Iterable values) {
                ensurePermissionsIsMutable();
                AbstractMessageLite.addAll(values, permissions_);
            }

            /**
             * isModifiable is false for the shared empty list and for lists frozen by
             * makeImmutable; mutableCopy gives a new list with the same elements, so the frozen
             * list itself stays untouched.
             */
            private void ensureEntriesIsMutable() {
                if (!entries_.isModifiable()) {
                    entries_ = GeneratedMessageLite.mutableCopy(entries_);
                }
            }

            private void ensureLabelsIsMutable() {
                if (!labels_.isModifiable()) {
                    labels_ = GeneratedMessageLite.mutableCopy(labels_);
                }
            }

            private void ensureGrantsIsMutable() {
                if (!grants_.isModifiable()) {
                    grants_ = GeneratedMessageLite.mutableCopy(grants_);
                }
            }

            private void ensurePermissionsIsMutable() {
                if (!permissions_.isModifiable()) {
                    permissions_ = GeneratedMessageLite.mutableCopy(permissions_);
                }
            }

            /**
             * Starts from DEFAULT_INSTANCE, so every field of the new builder begins unset.
             */
            public static Change.Payload.Builder newBuilder() {
                return (Change.Payload.Builder) DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Returns the lazily created parser through the GET_PARSER branch of dynamicMethod.
             */
            public static Parser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            private void setContentKey(ByteString value) {
                value.getClass();
                bitField0_ |= 0x20;
                contentKey_ = value;
            }

            /**
             * Stores the message built from builderForValue at the moment of the call and marks
             * the policy present with bit 0x40.
             */
            private void setPolicy(Policy.Builder builderForValue) {
                policy_ = (Policy) builderForValue.build();
                bitField0_ |= 0x40;
            }

            private void setPolicy(Policy value) {
                value.getClass();
                policy_ = value;
                bitField0_ |= 0x40;
            }

            /**
             * Replaces any existing item as a whole; unlike stream parsing, it does not merge with
             * an item that was set earlier.
             */
            private void setItem(Item value) {
                value.getClass();
                item_ = value;
                bitField0_ |= 8;
            }

            private void setItemId(ByteString value) {
                value.getClass();
                bitField0_ |= 2;
                itemId_ = value;
            }

            private void setParentId(ByteString value) {
                value.getClass();
                bitField0_ |= 4;
                parentId_ = value;
            }

            /**
             * Keeps the enum's number rather than the constant, e.g. MOVE is stored as 2 and bit 1
             * is set.
             */
            private void setOperation(Change.Operation value) {
                value.getClass();
                bitField0_ |= 1;
                operation_ = value.getNumber();
            }

            private void setSignature(ByteString value) {
                value.getClass();
                bitField0_ |= 0x80;
                signature_ = value;
            }

            @Override
            public int getSerializedSize() {
                // memoizedSerializedSize stays -1 until the first computation and afterwards
                // returns the cached total. This holds only while the message does not change,
                // which the builders keep by calling copyOnWrite before any mutation.
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                // Enum field 1 costs one tag byte plus the varint of the number, e.g. REKEY (3)
                // gives 1 + 1 = 2 bytes; an unset operation adds 0.
                int result = (bitField0_ & 1) == 1 ? CodedOutputStream.computeEnumSize(1, operation_) : 0;
                int labelsSize = 0;
                for (int i = 0; i < labels_.size(); i++) {
                    labelsSize += CodedOutputStream.computeStringSizeNoTag((String) labels_.get(i));
                }
                // Each label adds its length-prefixed UTF-8 size plus one tag byte for field 2, so
                // the labels "ab" and "c" give (1 + 2) + (1 + 1) + 2 = 7 bytes.
                result = result + labelsSize + getLabelsList().size();
                if ((bitField0_ & 2) == 2) {
                    result += CodedOutputStream.computeBytesSize(3, itemId_);
                }
                if ((bitField0_ & 4) == 4) {
                    result += CodedOutputStream.computeBytesSize(4, parentId_);
                }
                if ((bitField0_ & 8) == 8) {
                    result += CodedOutputStream.computeMessageSize(5, getItem());
                }
                if ((bitField0_ & 0x10) == 16) {
                    result += CodedOutputStream.computeBytesSize(6, content_);
                }
                if ((bitField0_ & 0x20) == 32) {
                    result += CodedOutputStream.computeBytesSize(7, contentKey_);
                }
                // Repeated messages are counted per element, each with its own tag and length
                // prefix; an empty list adds nothing.
                for (int i = 0; i < grants_.size(); i++) {
                    result += CodedOutputStream.computeMessageSize(8, (MessageLite) grants_.get(i));
                }
                for (int i = 0; i < permissions_.size(); i++) {
                    result += CodedOutputStream.computeMessageSize(9, (MessageLite) permissions_.get(i));
                }
                if ((bitField0_ & 0x40) == 64) {
                    result += CodedOutputStream.computeMessageSize(10, getPolicy());
                }
                for (int i = 0; i < entries_.size(); i++) {
                    result += CodedOutputStream.computeMessageSize(11, (MessageLite) entries_.get(i));
                }
                if ((bitField0_ & 0x80) == 128) {
                    result += CodedOutputStream.computeBytesSize(12, signature_);
                }
                // Adds the unknown fields kept from parsing so the total matches what writeTo
                // emits, then caches the sum.
                return memoizedSerializedSize = result + unknownFields.getSerializedSize();
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                // Fields go out in ascending field-number order and only when their presence bit
                // is set, under the same tests getSerializedSize uses. The two methods must agree
                // field by field, because the cached size is meant to equal the bytes written
                // here.
                if ((bitField0_ & 1) == 1) {
                    output.writeEnum(1, operation_);
                }
                // Each label becomes its own field-2 record; an empty list writes nothing.
                for (int i = 0; i < labels_.size(); i++) {
                    output.writeString(2, (String) labels_.get(i));
                }
                if ((bitField0_ & 2) == 2) {
                    output.writeBytes(3, itemId_);
                }
                if ((bitField0_ & 4) == 4) {
                    output.writeBytes(4, parentId_);
                }
                if ((bitField0_ & 8) == 8) {
                    output.writeMessage(5, getItem());
                }
                if ((bitField0_ & 0x10) == 16) {
                    output.writeBytes(6, content_);
                }
                if ((bitField0_ & 0x20) == 32) {
                    output.writeBytes(7, contentKey_);
                }
                for (int i = 0; i < grants_.size(); i++) {
                    output.writeMessage(8, (MessageLite) grants_.get(i));
                }
                for (int i = 0; i < permissions_.size(); i++) {
                    output.writeMessage(9, (MessageLite) permissions_.get(i));
                }
                if ((bitField0_ & 0x40) == 64) {
                    output.writeMessage(10, getPolicy());
                }
                for (int i = 0; i < entries_.size(); i++) {
                    output.writeMessage(11, (MessageLite) entries_.get(i));
                }
                if ((bitField0_ & 0x80) == 128) {
                    output.writeBytes(12, signature_);
                }
                // Unknown fields are written back unchanged at the end, including operation
                // numbers outside 0 to 6 that were met during parsing.
                unknownFields.writeTo(output);
            }

            /**
             * Returns the internal list itself, not a copy; once makeImmutable has run it rejects
             * changes made through this reference.
             */
            public List getLabelsList() {
                return labels_;
            }

            /**
             * Never returns null: an unset policy reads as Policy's default instance, so presence
             * has to be checked through bit 0x40 rather than by comparing with null.
             */
            public Policy getPolicy() {
                Policy policy = policy_;
                return policy == null ? Policy.getDefaultInstance() : policy;
            }

            /**
             * Same fallback as getPolicy: an unset item reads as Item's default instance, and bit
             * 8 tells whether one was really set.
             */
            public Item getItem() {
                Item item = item_;
                return item == null ? Item.getDefaultInstance() : item;
            }

            public boolean hasContentKey() {
                return (bitField0_ & 0x20) == 32;
            }

            public boolean hasItemId() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                // Single entry point the protobuf lite runtime calls to create instances and
                // builders, freeze lists, merge, parse and fetch the parser; the branches that
                // break out of the switch fall through to return DEFAULT_INSTANCE.
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Change.Payload();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        // Freezes the four repeated fields; after this any append first has to
                        // make a mutable copy through an ensure method or the matching copy in the
                        // parsing loop.
                        labels_.makeImmutable();
                        grants_.makeImmutable();
                        permissions_.makeImmutable();
                        entries_.makeImmutable();
                        return null;
                    case NEW_BUILDER:
                        return new Change.Payload.Builder();
                    case VISIT:
                        {
                            // The visitor decides how each pair of values combines: scalars and
                            // byte strings are passed with both presence flags, lists go through
                            // visitList and nested messages through visitMessage.
                            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                            Change.Payload other = (Change.Payload) arg1;
                            operation_ = visitor.visitInt(hasOperation(), operation_, other.hasOperation(), other.operation_);
                            labels_ = visitor.visitList(labels_, other.labels_);
                            itemId_ = visitor.visitByteString(hasItemId(), itemId_, other.hasItemId(), other.itemId_);
                            parentId_ = visitor.visitByteString(hasParentId(), parentId_, other.hasParentId(), other.parentId_);
                            item_ = (Item) visitor.visitMessage(item_, other.item_);
                            content_ = visitor.visitByteString(hasContent(), content_, other.hasContent(), other.content_);
                            contentKey_ = visitor.visitByteString(hasContentKey(), contentKey_, other.hasContentKey(), other.contentKey_);
                            grants_ = visitor.visitList(grants_, other.grants_);
                            permissions_ = visitor.visitList(permissions_, other.permissions_);
                            policy_ = (Policy) visitor.visitMessage(policy_, other.policy_);
                            entries_ = visitor.visitList(entries_, other.entries_);
                            signature_ = visitor.visitByteString(hasSignature(), signature_, other.hasSignature(), other.signature_);
                            // Only a merge ORs in the other message's presence bits, so fields set
                            // there become marked present here, e.g. 0x03 | 0x40 gives 0x43.
                            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                                bitField0_ |= other.bitField0_;
                            }
                            return this;
                        }
                    case MERGE_FROM_STREAM:
                        {
                            CodedInputStream input = (CodedInputStream) arg0;
                            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                            boolean done = false;
                            // Reads tag after tag until readTag returns 0 at end of input or
                            // parseUnknownField reports an end-group tag; each tag is the field
                            // number shifted left three bits, ORed with the wire type.
                            while (!done) {
                                try {
                                    int tag = input.readTag();
                                    switch (tag) {
                                        case 0:
                                            done = true;
                                            break;
                                        // 8 is field 1 with the varint wire type (1 << 3 | 0).
                                        case 8:
                                            {
                                                int rawValue = input.readEnum();
                                                if (Change.Operation.forNumber(rawValue) == null) {
                                                    // Unknown operation values are kept as unknown fields.
                                                    super.mergeVarintField(1, rawValue);
                                                } else {
                                                    bitField0_ = 1 | bitField0_;
                                                    operation_ = rawValue;
                                                }
                                                break;
                                            }
                                        // 18 is field 2 as length-delimited data (2 << 3 | 2);
                                        // each record adds one label, so repeated records
                                        // accumulate in stream order.
                                        case 18:
                                            {
                                                String value = input.readString();
                                                if (!labels_.isModifiable()) {
                                                    labels_ = GeneratedMessageLite.mutableCopy(labels_);
                                                }
                                                labels_.add(value);
                                                break;
                                            }
                                        // For byte fields the last record wins: a second field-3
                                        // record overwrites itemId_, and the bit stays set.
                                        case 26:
                                            bitField0_ |= 2;
                                            itemId_ = input.readBytes();
                                            break;
                                        case 34:
                                            bitField0_ |= 4;
                                            parentId_ = input.readBytes();
                                            break;
                                        // 42 is field 5. If an item is already present, the newly
                                        // read one is merged into a builder of the old one, so
                                        // fields missing from the later record keep their earlier
                                        // values; a first occurrence is stored as read.
                                        case 42:
                                            {
                                                GeneratedMessageLite.Builder subBuilder;
                                                if ((bitField0_ & 8) == 8) {
                                                    subBuilder = (Item.Builder) item_.toBuilder();
                                                } else {
                                                    subBuilder = null;
                                                }
                                                item_ = (Item) input.readMessage(Item.parser(), extensionRegistry);
                                                if (subBuilder != null) {
                                                    subBuilder.mergeFrom(item_);
                                                    item_ = (Item) subBuilder.buildPartial();
                                                }
                                                bitField0_ |= 8;
                                                break;
                                            }
                                        case 50:
                                            bitField0_ |= 0x10;
                                            content_ = input.readBytes();
                                            break;
                                        case 58:
                                            bitField0_ |= 0x20;
                                            contentKey_ = input.readBytes();
                                            break;
                                        // 66, 74 and 90 are fields 8, 9 and 11; each record parses
                                        // one message and appends it, copying the list first if it
                                        // is still frozen.
                                        case 66:
                                            {
                                                if (!grants_.isModifiable()) {
                                                    grants_ = GeneratedMessageLite.mutableCopy(grants_);
                                                }
                                                grants_.add((Grant) input.readMessage(Grant.parser(), extensionRegistry));
                                                break;
                                            }
                                        case 74:
                                            {
                                                if (!permissions_.isModifiable()) {
                                                    permissions_ = GeneratedMessageLite.mutableCopy(permissions_);
                                                }
                                                permissions_.add((Permission) input.readMessage(Permission.parser(), extensionRegistry));
                                                break;
                                            }
                                        // 82 is field 10, the policy, merged into an existing
                                        // policy the same way as the item under tag 42.
                                        case 82:
                                            {
                                                GeneratedMessageLite.Builder subBuilder;
                                                if ((bitField0_ & 0x40) == 64) {
                                                    subBuilder = (Policy.Builder) policy_.toBuilder();
                                                } else {
                                                    subBuilder = null;
                                                }
                                                policy_ = (Policy) input.readMessage(Policy.parser(), extensionRegistry);
                                                if (subBuilder != null) {
                                                    subBuilder.mergeFrom(policy_);
                                                    policy_ = (Policy) subBuilder.buildPartial();
                                                }
                                                bitField0_ |= 0x40;
                                                break;
                                            }
                                        case 90:
                                            {
                                                if (!entries_.isModifiable()) {
                                                    entries_ = GeneratedMessageLite.mutableCopy(entries_);
                                                }
                                                entries_.add((Change.Entry) input.readMessage(Change.Entry.parser(), extensionRegistry));
                                                break;
                                            }
                                        case 98:
                                            bitField0_ |= 0x80;
                                            signature_ = input.readBytes();
                                            break;
                                        // Any other tag, including fields this type does not
                                        // declare, is kept as an unknown field; a false return
                                        // marks an end-group tag and ends the loop.
                                        default:
                                            if (!parseUnknownField(tag, input)) {
                                                done = true;
                                            }
                                            break;
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                                }
                            }
                            break;
                        }
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        // Double-checked locking on the class creates one parser built on
                        // DEFAULT_INSTANCE; the volatile field keeps the unlocked first read
                        // correct.
                        if (PARSER == null) {
                            synchronized (Change.Payload.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            public boolean hasParentId() {
                return (bitField0_ & 4) == 4;
            }

            public boolean hasOperation() {
                return (bitField0_ & 1) == 1;
            }

            public boolean hasSignature() {
                return (bitField0_ & 0x80) == 128;
            }

            public boolean hasContent() {
                return (bitField0_ & 0x10) == 16;
            }

            /**
             * Each setter calls copyOnWrite before delegating to the private setter on instance
             * and returns this for chaining, so a message already built from this builder is not
             * changed by later calls.
             */
            public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
                private Builder() {
                    super(Change.Payload.DEFAULT_INSTANCE);
                }

                public Change.Payload.Builder setPolicy(Policy value) {
                    copyOnWrite();
                    ((Change.Payload) instance).setPolicy(value);
                    return this;
                }

                public Change.Payload.Builder setItem(Item value) {
                    copyOnWrite();
                    ((Change.Payload) instance).setItem(value);
                    return this;
                }

                public Change.Payload.Builder setItemId(ByteString value) {
                    copyOnWrite();
                    ((Change.Payload) instance).setItemId(value);
                    return this;
                }

                public Change.Payload.Builder setParentId(ByteString value) {
                    copyOnWrite();
                    ((Change.Payload) instance).setParentId(value);
                    return this;
                }

                public Change.Payload.Builder setOperation(Change.Operation value) {
                    copyOnWrite();
                    ((Change.Payload) instance).setOperation(value);
                    return this;
                }

                public Change.Payload.Builder setSignature(ByteString value) {
                    copyOnWrite();
                    ((Change.Payload) instance).setSignature(value);
                    return this;
                }

                public Change.Payload.Builder setContent(ByteString value) {
                    copyOnWrite();
                    ((Change.Payload) instance).setContent(value);
                    return this;
                }

                /**
                 * Appends rather than replaces; calling it twice with the same values lists them
                 * twice. The other addAll methods behave the same way.
                 */
                public Change.Payload.Builder addAllEntries(Iterable values) {
                    copyOnWrite();
                    ((Change.Payload) instance).addAllEntries(values);
                    return this;
                }

                public Change.Payload.Builder addAllLabels(Iterable values) {
                    copyOnWrite();
                    ((Change.Payload) instance).addAllLabels(values);
                    return this;
                }

                public Change.Payload.Builder addAllGrants(Iterable values) {
                    copyOnWrite();
                    ((Change.Payload) instance).addAllGrants(values);
                    return this;
                }

                public Change.Payload.Builder addAllPermissions(Iterable values) {
                    copyOnWrite();
                    ((Change.Payload) instance).addAllPermissions(values);
                    return this;
                }

                public Change.Payload.Builder setContentKey(ByteString value) {
                    copyOnWrite();
                    ((Change.Payload) instance).setContentKey(value);
                    return this;
                }

                /**
                 * Overload taking a builder; the stored policy is built from it at call time, and
                 * bit 0x40 is set.
                 */
                public Change.Payload.Builder setPolicy(Policy.Builder builderForValue) {
                    copyOnWrite();
                    ((Change.Payload) instance).setPolicy(builderForValue);
                    return this;
                }
            }
        }

        /**
         * Uses the same copy-on-write delegation as Payload.Builder, starting from
         * Change.DEFAULT_INSTANCE so every field begins unset.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            private Builder() {
                super(Change.DEFAULT_INSTANCE);
            }

            public Change.Builder setKeyId(ByteString value) {
                copyOnWrite();
                ((Change) instance).setKeyId(value);
                return this;
            }

            public Change.Builder setParentId(ByteString value) {
                copyOnWrite();
                ((Change) instance).setParentId(value);
                return this;
            }

            /**
             * Appends every payload from values after the ones already present; the existing list
             * is not cleared.
             */
            public Change.Builder addAllPayloads(Iterable values) {
                copyOnWrite();
                ((Change) instance).addAllPayloads(values);
                return this;
            }

            /**
             * Adds one payload built from builderForValue; the list keeps the order of these
             * calls.
             */
            public Change.Builder addPayloads(Change.Payload.Builder builderForValue) {
                copyOnWrite();
                ((Change) instance).addPayloads(builderForValue);
                return this;
            }

            public Change.Builder addPayloads(Change.Payload value) {
                copyOnWrite();
                ((Change) instance).addPayloads(value);
                return this;
            }

            /**
             * Reads straight from the current instance without copyOnWrite, because nothing is
             * changed.
             */
            public ByteString getId() {
                return ((Change) instance).getId();
            }

            public Change.Builder setId(ByteString value) {
                copyOnWrite();
                ((Change) instance).setId(value);
                return this;
            }

            public Change.Builder setSignature(ByteString value) {
                copyOnWrite();
                ((Change) instance).setSignature(value);
                return this;
            }
        }
    }
}
