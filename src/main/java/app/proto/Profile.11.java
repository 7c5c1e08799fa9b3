/*
 * Defines a protobuf-lite message, Profile, whose shown part is only its field state, plus nested
 * messages Bundle2, BatchItem, Metadata and Change. BatchItem, Metadata and Change share one
 * pattern. Private setters check for null, set a presence bit in bitField0 and store the value,
 * and their builders call copyOnWrite before delegating to those setters. getSerializedSize and
 * writeTo both go through fields in field-number order and include only fields whose bit is set,
 * followed by unknown fields. dynamicMethod is the single entry point the library uses to merge,
 * parse, create builders and lazily create the parser. Each default instance is built once in a
 * static initializer and frozen with makeImmutable.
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

/**
 * Top-level message whose state is the fields below; no methods of its own appear here, and
 * DEFAULT_INSTANCE is created eagerly at class load.
 */
public final class Profile extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    private static final Profile DEFAULT_INSTANCE = new Profile();
    private long timestamp;
    private Envelope envelope;
    private Config config;
    private Attributes attributes;
    private Guard guard;
    private Lease lease;
    private Accounts accounts;
    private Edge edge;
    private Flags flags;
    private Anchor anchor;
    private Limits2 limits2;
    private boolean enabled;
    private Limits limits;
    private Body body;
    private Frame frame;
    private int bitField0;
    private int mode;
    private long serial;
    private int count;
    private Summary summary;
    private Session session;
    private Section section;
    private Change change;
    private Metadata metadata;
    private ByteString data;
    private ByteString extraData;
    private String name;
    private boolean active;

    /**
     * Message holding one int code and four repeated lists; every list starts as the shared result
     * of emptyProtobufList rather than a new list per instance.
     */
    public static final class Bundle2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static final Bundle2 defaultInstance = new Bundle2();
        private int bitField0;
        private int code;
        private Internal.ProtobufList headers = emptyProtobufList();
        private Internal.ProtobufList bodies = emptyProtobufList();
        private Internal.ProtobufList details = emptyProtobufList();
        private Internal.ProtobufList counters = emptyProtobufList();

        /** Builder for Bundle2.*/
        public static final class BatchBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            /**
             * The builder starts from the shared frozen default instance, so each mutating method
             * below must call copyOnWrite before it touches instance.
             */
            private BatchBuilder() {
                super(Bundle2.defaultInstance);
            }

            /**
             * copyOnWrite runs first so the delegated list change lands on a private copy and
             * never on a shared or frozen message; returning this allows chained calls.
             */
            public BatchBuilder addAllIds(java.lang.Iterable values) {
                copyOnWrite();
                ((Bundle2) instance).addAllHeaders(values);
                return this;
            }

            /**
             * Same copy-then-delegate order as the other builder methods; values is passed on
             * without being checked here.
             */
            public BatchBuilder addAllDetails(java.lang.Iterable values) {
                copyOnWrite();
                ((Bundle2) instance).addAllBodies(values);
                return this;
            }

            /**
             * Copies before adding a single element, so a builder created from a frozen message
             * can still be changed.
             */
            public BatchBuilder addDetail(Detail value) {
                copyOnWrite();
                ((Bundle2) instance).addDetails(value);
                return this;
            }

            /**
             * Delegates one element to the message after the copy step; the result is the same
             * builder for chaining.
             */
            public BatchBuilder addHeader(Counter value) {
                copyOnWrite();
                ((Bundle2) instance).addCounter(value);
                return this;
            }
        }

        /**
         * Message with three optional fields, an enum-backed kind and two byte strings, whose
         * presence is tracked separately from their values in bitField0.
         */
        public static final class BatchItem extends GeneratedMessageLite implements MessageLiteOrBuilder {

            /** Builder for BatchItem.*/
            public static final class BatchItemBuilder extends GeneratedMessageLite.Builder
                implements MessageLiteOrBuilder {
                /**
                 * Builder state begins from the frozen default BatchItem; every setter below
                 * copies before writing.
                 */
                private BatchItemBuilder() {
                    super(BatchItem.defaultInstance);
                }

                /**
                 * The Permission value is forwarded to the private setter, which stores only its
                 * number and marks bit 1.
                 */
                public BatchItemBuilder setKind(Permission value) {
                    copyOnWrite();
                    ((BatchItem) instance).setKind(value);
                    return this;
                }

                public BatchItemBuilder setKeyId(ByteString value) {
                    copyOnWrite();
                    ((BatchItem) instance).setKeyId(value);
                    return this;
                }

                public BatchItemBuilder setPayload(ByteString value) {
                    copyOnWrite();
                    ((BatchItem) instance).setPayload(value);
                    return this;
                }
            }

            /**
             * Assigned in the static block below rather than at declaration, so makeImmutable runs
             * on it before any builder or parser can reach it.
             */
            private static final BatchItem defaultInstance;
            public static BatchItemBuilder createBuilder() {
                return (BatchItemBuilder) defaultInstance.b();
            }

            /**
             * getParserForType reaches the GET_PARSER branch of dynamicMethod, so the parser is
             * created on first use rather than at class load.
             */
            public static Parser parserInstance() {
                return defaultInstance.getParserForType();
            }

            static {
                defaultInstance = new BatchItem();
                // Freezing the default makes it safe to share between all builders and parsers;
                // changes are made only on copies.
                defaultInstance.makeImmutable();
            }

            /**
             * volatile is needed for the double-checked locking in GET_PARSER so that a parser
             * published by one thread is seen fully built by others.
             */
            private static volatile Parser PARSER;
            /**
             * Presence bits are 1 for kind, 2 for keyId and 4 for payload. A field set to an empty
             * ByteString or to number 0 still has its bit set and is still written.
             */
            private int bitField0;
            /**
             * Holds the enum's number, not the enum itself; parsing stores a number here only when
             * Permission.forNumber recognises it.
             */
            private int kind;
            private ByteString keyId;
            private ByteString payload;
            /**
             * Starting both byte strings at ByteString.EMPTY keeps them non-null even when their
             * presence bits are clear.
             */
            private BatchItem() {
                keyId = ByteString.EMPTY;
                payload = ByteString.EMPTY;
            }

            private void setKind(Permission value) {
                // getClass throws NullPointerException for null before any state changes, so a
                // failed call leaves both the bit and the old value untouched.
                value.getClass();

                bitField0 |= 1;
                // Only the numeric value is kept, which is what the size, write and merge code
                // work with.
                kind = value.getNumber();
            }

            private void setKeyId(ByteString value) {
                // Null is rejected before bit 2 is set, keeping the bit and the stored value
                // consistent.
                value.getClass();

                bitField0 |= 2;
                keyId = value;
            }

            /**
             * The same null check comes before bit 4 is set and payload is stored.
             */
            private void setPayload(ByteString value) {
                value.getClass();

                bitField0 |= 4;
                payload = value;
            }

            /**
             * Reports whether kind was set or parsed, not whether it differs from 0.
             */
            public boolean hasKind() {
                return (bitField0 & 1) == 1;
            }

            public boolean hasKeyId() {
                return (bitField0 & 2) == 2;
            }

            public boolean hasPayload() {
                return (bitField0 & 4) == 4;
            }

            @Override
            public int getSerializedSize() {
                // memoizedSerializedSize is -1 until first computed; later calls reuse the cached
                // number. This relies on the message not changing after it is measured, since
                // changes go through builders that copy first.
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                // Each field adds to the size only when its bit is set. These are the same
                // conditions writeTo uses, so the computed size matches the bytes actually
                // written.
                if ((bitField0 & 1) == 1) {
                    size += CodedOutputStream.i(1, kind);
                }
                if ((bitField0 & 2) == 2) {
                    size += CodedOutputStream.g(2, keyId);
                }
                if ((bitField0 & 4) == 4) {
                    size += CodedOutputStream.g(3, payload);
                }
                // Unknown fields kept from parsing are counted, so a parse-then-write round trip
                // keeps data this class does not recognise.
                size += unknownFields.d();
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                throws CodedOutputStream.OutOfSpaceException, InvalidProtocolBufferException {
                // Fields are emitted in ascending field-number order 1, 2, 3, and each only when
                // its bit is set, mirroring getSerializedSize.
                if ((bitField0 & 1) == 1) {
                    output.K(1, kind);
                }
                if ((bitField0 & 2) == 2) {
                    output.J(2, keyId);
                }
                if ((bitField0 & 4) == 4) {
                    output.J(3, payload);
                }
                // Unknown fields are appended after the known ones.
                unknownFields.m(output);
            }

            @SuppressWarnings({
                "unchecked",
                "cast"
            })
            @Override
            protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
                // Single dispatch point for the library's operations on this message; any value
                // not handled here falls out to the UnsupportedOperationException at the end.
                switch (method) {
                    case VISIT:
                        Visitor visitor = (Visitor) arg0;
                        BatchItem other = (BatchItem) arg1;
                        // For each field the visitor receives both sides' presence flags and
                        // values and returns the value to keep. With the merge visitor, a field
                        // set on other replaces this one.
                        kind = visitor.visitInt(hasKind(), kind,
                            other.hasKind(), other.kind);
                        keyId = visitor.visitByteString(hasKeyId(), keyId,
                            other.hasKeyId(), other.keyId);
                        payload = visitor.visitByteString(hasPayload(), payload,
                            other.hasPayload(), other.payload);
                        // Presence bits are combined only for the merge visitor, so after a merge
                        // a field counts as set if it was set on either side. Other visitors leave
                        // the bits alone.
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            bitField0 |= other.bitField0;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        // The loop stops on tag 0, which marks the end of input, or when
                        // parseUnknownField returns false. Any other unrecognised tag is kept as
                        // an unknown field and the loop goes on.
                        while (!done) {
                            try {
                                int tag = input.z();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    default: {
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                    // Tag 8 is field 1 with wire type 0 (varint), since (1 << 3) |
                                    // 0 = 8.
                                    case 8: {
                                        int rawValue = input.l();
                                        // A number Permission does not know is kept as an unknown
                                        // varint under field 1 so it is written back out, while
                                        // kind and bit 1 stay as they were.
                                        if (Permission.forNumber(rawValue) == null) {
                                            super.mergeVarintField(1, rawValue);
                                        } else {
                                            bitField0 |= 1;
                                            kind = rawValue;
                                        }
                                        break;
                                    }
                                    // Tag 18 is (2 << 3) | 2, field 2 as a length-delimited value;
                                    // a repeated occurrence overwrites the earlier keyId.
                                    case 18: {
                                        bitField0 |= 2;
                                        keyId = input.k();
                                        break;
                                    }
                                    // Tag 26 is (3 << 3) | 2, field 3 length-delimited, so the
                                    // last payload seen wins.
                                    case 26: {
                                        bitField0 |= 4;
                                        payload = input.k();
                                        break;
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // dynamicMethod cannot throw checked exceptions, so parse errors
                                // are wrapped in RuntimeException with the partly filled message
                                // attached.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                // A plain IOException is first turned into
                                // InvalidProtocolBufferException, so callers see one exception
                                // type carrying the unfinished message.
                                throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                    // The parse branch has no return of its own, so after the loop control falls
                    // into this case. The parsed data lives in this, not in the returned object.
                    case GET_DEFAULT_INSTANCE:
                        return defaultInstance;
                    case GET_PARSER:
                        // Double-checked locking: the unsynchronised test skips the lock once the
                        // parser exists, and the second test inside the lock stops two threads
                        // from each creating one.
                        if (PARSER == null) {
                            synchronized (BatchItem.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser(defaultInstance);
                                }
                            }
                        }
                        return PARSER;
                    // There are no repeated fields to freeze here, unlike Change, which freezes
                    // its steps list in this branch.
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new BatchItemBuilder();
                    // Supplies a fresh, writable BatchItem whose byte strings start empty and
                    // whose presence bits are all clear.
                    case NEW_MUTABLE_INSTANCE:
                        return new BatchItem();
                    case IS_INITIALIZED:
                        return defaultInstance;
                }
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Message with a string name, a long expiry, two byte strings and a nested ReadRequest.
     * Presence bits follow field numbers: 1 name, 2 inner, 4 salt, 8 expiry and 0x10 nonce.
     */
    public static final class Metadata extends GeneratedMessageLite implements MessageLiteOrBuilder {

        /** Builder for Metadata.*/
        public static final class MetadataBuilder extends GeneratedMessageLite.Builder implements
            MessageLiteOrBuilder {
            private MetadataBuilder() {
                super(Metadata.defaultInstance);
            }

            /**
             * Each builder setter copies first, then relies on the private setter for the null
             * check and the presence bit.
             */
            public MetadataBuilder setName(String value) {
                copyOnWrite();
                ((Metadata) instance).setName(value);
                return this;
            }

            public MetadataBuilder setExpiry(long value) {
                copyOnWrite();
                ((Metadata) instance).setExpiry(value);
                return this;
            }

            public MetadataBuilder setSalt(ByteString value) {
                copyOnWrite();
                ((Metadata) instance).setSalt(value);
                return this;
            }

            public MetadataBuilder setNonce(ByteString value) {
                copyOnWrite();
                ((Metadata) instance).setNonce(value);
                return this;
            }

            /**
             * Accepts a ReadRequest builder instead of a message; the private setInner stores the
             * message taken from it.
             */
            public MetadataBuilder setInner(ReadRequest.Builder builderForValue) {
                copyOnWrite();
                ((Metadata) instance).setInner(builderForValue);
                return this;
            }
        }

        private static final Metadata defaultInstance;
        /**
         * Returns the shared frozen default; callers must not expect to change it.
         */
        public static Metadata getInstance() {
            return defaultInstance;
        }

        public static MetadataBuilder createBuilder() {
            return (MetadataBuilder) defaultInstance.b();
        }

        public static Parser parserInstance() {
            return defaultInstance.getParserForType();
        }

        static {
            // Built and frozen at class load, before createBuilder or parserInstance can hand it
            // out.
            defaultInstance = new Metadata();
            defaultInstance.makeImmutable();
        }

        private static volatile Parser PARSER;
        private int bitField0;
        private String name;
        private long expiry;
        private ByteString salt;
        private ByteString nonce;
        /**
         * Stays null until set or parsed, which is why getInner and the size and write paths go
         * through getInner rather than the field.
         */
        private ReadRequest inner;
        /**
         * name starts as an empty string and the byte strings as EMPTY, so none is null while
         * unset; expiry starts at 0 and inner at null.
         */
        private Metadata() {
            name = "";
            salt = ByteString.EMPTY;
            nonce = ByteString.EMPTY;
        }

        private void setName(String value) {
            // Rejects null before the bit is set, so bit 1 never marks a null name.
            value.getClass();

            bitField0 |= 1;
            name = value;
        }

        private void setSalt(ByteString value) {
            value.getClass();

            bitField0 |= 4;
            salt = value;
        }

        /**
         * inner is assigned before bit 2 is set, so if the call on the builder throws, the
         * presence bit stays clear. A null builder fails on that same call.
         */
        private void setInner(ReadRequest.Builder value) {
            inner = (ReadRequest) value.d();
            bitField0 |= 2;
        }

        public String getName() {
            return name;
        }

        public boolean hasName() {
            return (bitField0 & 1) == 1;
        }

        /**
         * No null check is needed for a primitive; setting 0 still marks expiry present and it
         * will be written.
         */
        private void setExpiry(long value) {
            bitField0 |= 8;
            expiry = value;
        }

        public boolean hasSalt() {
            return (bitField0 & 4) == 4;
        }

        /**
         * Nonce uses bit 0x10, the fifth presence bit, matching its field number 5.
         */
        private void setNonce(ByteString value) {
            value.getClass();

            bitField0 |= 0x10;
            nonce = value;
        }

        public boolean hasNonce() {
            return (bitField0 & 0x10) == 0x10;
        }

        @SuppressWarnings({
            "unchecked",
            "cast"
        })
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
            Object arg0, Object arg1) {
            switch (method) {
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Metadata other = (Metadata) arg1;
                    // Scalar and byte fields merge by presence flags, while inner is passed to
                    // visitMessage by value only, with no presence flags.
                    name = visitor.visitString(hasName(), name,
                        other.hasName(), other.name);
                    inner = (ReadRequest) visitor.visitMessage(inner, other.inner);
                    salt = visitor.visitByteString(hasSalt(), salt,
                        other.hasSalt(), other.salt);
                    expiry = visitor.visitLong(hasExpiry(), expiry,
                        other.hasExpiry(), other.expiry);
                    nonce = visitor.visitByteString(hasNonce(), nonce,
                        other.hasNonce(), other.nonce);
                    // As in BatchItem, only the merge visitor ORs in other's presence bits.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.z();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is (1 << 3) | 2, field 1 length-delimited, read here as a
                                // string.
                                case 10: {
                                    String s = input.y();
                                    bitField0 |= 1;
                                    name = s;
                                    break;
                                }
                                // Tag 18 is field 2, a nested message. If inner is already
                                // present, the newly parsed message is merged onto a builder
                                // holding the old one, so repeated occurrences combine fields
                                // instead of replacing them.
                                case 18: {
                                    ReadRequest.Builder subBuilder = null;
                                    if (((bitField0 & 2) == 2)) {
                                        subBuilder = (ReadRequest.Builder) inner.b();
                                    }
                                    inner = (ReadRequest) input.p(ReadRequest.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(inner);
                                        inner = (ReadRequest) subBuilder.o();
                                    }
                                    // Bit 2 is set after either path, whether the value was
                                    // freshly parsed or merged.
                                    bitField0 |= 2;
                                    break;
                                }
                                case 26: {
                                    bitField0 |= 4;
                                    salt = input.k();
                                    break;
                                }
                                // Tag 32 is (4 << 3) | 0, field 4 as a varint, stored into the
                                // long expiry.
                                case 32: {
                                    bitField0 |= 8;
                                    expiry = input.B();
                                    break;
                                }
                                // Tag 42 is (5 << 3) | 2, field 5 length-delimited, for nonce.
                                case 42: {
                                    bitField0 |= 0x10;
                                    nonce = input.k();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // The end of the parse loop falls into this case, as in BatchItem, returning the
                // default instance while the parsed values stay in this.
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                // Same double-checked lazy creation as BatchItem, locking on Metadata.class.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Metadata.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return PARSER;
                // No repeated fields to freeze, so nothing is done.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new MetadataBuilder();
                case NEW_MUTABLE_INSTANCE:
                    return new Metadata();
                case IS_INITIALIZED:
                    return defaultInstance;
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Substitutes the shared default when inner is null, so callers and the size and write
         * code never receive null.
         */
        public ReadRequest getInner() {
            return (inner == null) ? ReadRequest.getDefaultInstance() : inner;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((bitField0 & 1) == 1) {
                // The name counts toward the size only when bit 1 is set; an empty name set
                // explicitly still adds its tag and length.
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if ((bitField0 & 2) == 2) {
                // Uses getInner so the size is computed on a real message even though this branch
                // runs only when bit 2 is set.
                size += CodedOutputStream.s(2, getInner());
            }
            if ((bitField0 & 4) == 4) {
                size += CodedOutputStream.g(3, salt);
            }
            if ((bitField0 & 8) == 8) {
                size += CodedOutputStream.B(4, expiry);
            }
            if ((bitField0 & 0x10) == 0x10) {
                size += CodedOutputStream.g(5, nonce);
            }
            // Unknown fields are counted after the known ones, and the total is cached for later
            // calls.
            size += unknownFields.d();
            memoizedSerializedSize = size;
            return size;
        }

        public boolean hasExpiry() {
            return (bitField0 & 8) == 8;
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws CodedOutputStream.OutOfSpaceException, InvalidProtocolBufferException {
            // Write order 1 to 5 follows field numbers and uses the same bit checks as
            // getSerializedSize, keeping the written bytes equal to the computed size.
            if ((bitField0 & 1) == 1) {
                output.writeString(1, getName());
            }
            if ((bitField0 & 2) == 2) {
                output.P(2, getInner());
            }
            if ((bitField0 & 4) == 4) {
                output.J(3, salt);
            }
            if ((bitField0 & 8) == 8) {
                output.V(4, expiry);
            }
            if ((bitField0 & 0x10) == 0x10) {
                output.J(5, nonce);
            }
            // Unknown fields from parsing are written last so they survive a round trip.
            unknownFields.m(output);
        }
    }

    /**
     * Message with four byte-string fields and a repeated list of Payload steps. It declares its
     * own DEFAULT_INSTANCE, which hides Profile's field of the same name inside this class.
     */
    public static final class Change extends GeneratedMessageLite implements MessageLiteOrBuilder {
        /**
         * Inside Change, DEFAULT_INSTANCE resolves to Change's own static field declared below,
         * not to Profile's.
         */
        public static Change defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ChangeBuilder createBuilder() {
            return (ChangeBuilder) DEFAULT_INSTANCE.b();
        }

        public static Parser parserInstance() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Enum numbers run from 0 to 6 and are what would be stored on the wire.
         */
        public enum ChangeKind {
            ALTER(0),
            RENAME(1),
            MOVE(2),
            REKEY(3),
            REVERT(4),
            REWRAP(5),
            ACL(6);
            private static final Internal.EnumLiteMap ACTION = new Internal.EnumLiteMap() {};

            /**
             * Maps a number back to a constant: forNumber(3) gives REKEY, while 7 or -1 falls to
             * default and gives null, which callers must handle.
             */
            public static ChangeKind forNumber(int value) {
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

            private final int number;
            public final int getNumber() {
                return number;
            }

            ChangeKind(int value) {
                number = value;
            }
        }

        /**
         * Set in the static block, which also freezes it, including its steps list, through
         * makeImmutable.
         */
        private static final Change DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        private int bitField0;
        private ByteString sourceKey;
        private ByteString targetKey;
        private ByteString wrappedKey;
        private ByteString aad;
        /**
         * Repeated field with no presence bit; whether it is present is just whether the list is
         * non-empty.
         */
        private Internal.ProtobufList steps;

        static {
            DEFAULT_INSTANCE = new Change();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * One shared EMPTY value starts all four keys, and steps starts as the shared empty list,
         * which is not modifiable, hence ensureStepsMutable.
         */
        private Change() {
            ByteString empty = ByteString.EMPTY;
            sourceKey = empty;
            targetKey = empty;
            wrappedKey = empty;
            aad = empty;
            steps = emptyProtobufList();
        }

        /**
         * Makes the list writable first, then appends every element from values through
         * AbstractMessageLite.addAll.
         */
        private void addAllSteps(Iterable values) {
            ensureStepsMutable();
            AbstractMessageLite.addAll(values, steps);
        }

        /**
         * Takes the message from the builder and appends it after making the list writable.
         */
        private void addSteps(Payload.PayloadBuilder builderForValue) {
            ensureStepsMutable();
            steps.add((Payload) builderForValue.d());
        }

        /**
         * Null is rejected before the list is copied or changed, so a failed call leaves steps as
         * it was.
         */
        private void addSteps(Payload value) {
            value.getClass();
            ensureStepsMutable();
            steps.add(value);
        }

        /**
         * Copy on first write: the shared empty list, or one frozen by makeImmutable, is replaced
         * by a mutable copy. On a new Change the first addSteps copies the empty list and later
         * adds go straight in.
         */
        private void ensureStepsMutable() {
            if (!steps.isModifiable()) {
                steps = mutableCopy(steps);
            }
        }

        /**
         * Bits are 1 sourceKey, 2 targetKey, 4 wrappedKey and 8 aad; aad is field 5 but takes bit
         * 8 because steps uses no bit.
         */
        private void setSourceKey(ByteString value) {
            value.getClass();

            bitField0 |= 1;
            sourceKey = value;
        }

        /**
         * Rejects null before marking bit 8, so aad is never present with a null value.
         */
        private void setAad(ByteString value) {
            value.getClass();

            bitField0 |= 8;
            aad = value;
        }

        private void setWrappedKey(ByteString value) {
            value.getClass();

            bitField0 |= 4;
            wrappedKey = value;
        }

        private void setTargetKey(ByteString value) {
            value.getClass();

            bitField0 |= 2;
            targetKey = value;
        }

        /**
         * Returns EMPTY when unset; use hasSourceKey to tell an unset key from one set to empty.
         */
        public ByteString getSourceKey() {
            return sourceKey;
        }

        public ByteString getWrappedKey() {
            return wrappedKey;
        }

        public boolean hasSourceKey() {
            return (bitField0 & 1) == 1;
        }

        public boolean hasAad() {
            return (bitField0 & 8) == 8;
        }

        @Override
        public int getSerializedSize() {
            // Same -1 cache check as the other messages; the cached total is reused until the
            // instance is replaced.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((bitField0 & 1) == 1) {
                size += CodedOutputStream.g(1, sourceKey);
            }
            if ((bitField0 & 2) == 2) {
                size += CodedOutputStream.g(2, targetKey);
            }
            if ((bitField0 & 4) == 4) {
                size += CodedOutputStream.g(3, wrappedKey);
            }
            // Each step adds its own tag, length and body size under field 4; an empty list adds
            // nothing.
            for (int i = 0; i < steps.size(); i++) {
                size += CodedOutputStream.s(4, (MessageLite) steps.get(i));
            }
            if ((bitField0 & 8) == 8) {
                size += CodedOutputStream.g(5, aad);
            }
            // Unknown fields are added last, and the total is cached in memoizedSerializedSize.
            size += unknownFields.d();
            memoizedSerializedSize = size;
            return size;
        }

        public boolean hasWrappedKey() {
            return (bitField0 & 4) == 4;
        }

        public boolean hasTargetKey() {
            return (bitField0 & 2) == 2;
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws CodedOutputStream.OutOfSpaceException, InvalidProtocolBufferException {
            if ((bitField0 & 1) == 1) {
                output.J(1, sourceKey);
            }
            if ((bitField0 & 2) == 2) {
                output.J(2, targetKey);
            }
            if ((bitField0 & 4) == 4) {
                output.J(3, wrappedKey);
            }
            // Steps are written between field 3 and field 5 so the output stays in field-number
            // order, one entry per element.
            for (int i = 0; i < steps.size(); i++) {
                output.P(4, (MessageLite) steps.get(i));
            }
            if ((bitField0 & 8) == 8) {
                output.J(5, aad);
            }
            // Unknown fields are written after all known fields.
            unknownFields.m(output);
        }

        @SuppressWarnings({
            "unchecked",
            "cast"
        })
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
            Object arg0, Object arg1) {
            switch (method) {
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    Change other = (Change) arg1;
                    sourceKey = visitor.visitByteString(hasSourceKey(), sourceKey,
                        other.hasSourceKey(), other.sourceKey);
                    targetKey = visitor.visitByteString(hasTargetKey(), targetKey,
                        other.hasTargetKey(), other.targetKey);
                    wrappedKey = visitor.visitByteString(hasWrappedKey(), wrappedKey,
                        other.hasWrappedKey(), other.wrappedKey);
                    aad = visitor.visitByteString(hasAad(), aad,
                        other.hasAad(), other.aad);
                    // The list is handed to visitList as a whole, with no presence flags, since
                    // repeated fields have none.
                    steps = visitor.visitList(steps, other.steps);
                    // Presence bits are combined only for the merge visitor, as in the other
                    // messages.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.z();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    bitField0 |= 1;
                                    sourceKey = input.k();
                                    break;
                                }
                                case 18: {
                                    bitField0 |= 2;
                                    targetKey = input.k();
                                    break;
                                }
                                case 26: {
                                    bitField0 |= 4;
                                    wrappedKey = input.k();
                                    break;
                                }
                                // Tag 34 is (4 << 3) | 2; each occurrence appends one Payload. The
                                // list is copied first when it is still the shared empty or frozen
                                // list, the same check as ensureStepsMutable.
                                case 34: {
                                    if (!steps.isModifiable()) {
                                        steps = mutableCopy(steps);
                                    }
                                    steps.add((Payload) input.p(Payload.getDefaultInstance(), extensionRegistry));
                                    break;
                                }
                                case 42: {
                                    bitField0 |= 8;
                                    aad = input.k();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // The parse loop falls through to here, so the call returns the default instance
                // while the parsed fields and steps stay in this.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Same double-checked lazy parser creation, locking on Change.class.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Change.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Freezing steps means any later change must copy the list first, which
                // ensureStepsMutable and the parse branch do.
                case MAKE_IMMUTABLE:
                    steps.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new ChangeBuilder();
                // A fresh mutable Change starts with empty keys, all bits clear and the shared
                // empty steps list.
                case NEW_MUTABLE_INSTANCE:
                    return new Change();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
            }
            // Reached only for an operation none of the cases handle.
            throw new UnsupportedOperationException();
        }
    }
}
