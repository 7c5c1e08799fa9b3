/*
 * Defines the Profile message and several nested message types that follow the protocol buffers
 * lite pattern. Each nested type holds its fields plus a presence bit mask, writes itself with
 * writeTo, sizes itself with a cached getSerializedSize, and answers runtime requests (new
 * instance, builder, merge, parse, parser, default instance) through a single dynamicMethod
 * switch. Parsing reads tags from a CodedInputStream, sets the matching presence bit, and hands
 * unknown tags to parseUnknownField so they are written back after the known fields. Each nested
 * type keeps one default instance, frozen at class load, and its Builder calls copyOnWrite before
 * forwarding to a private setter on the wrapped instance. Anchor nests ReportEntry and also holds
 * two repeated fields, whose lists are swapped for a mutable copy before any add.
 */
package app.proto;

import app.runtime.ByteString;
import app.runtime.CodedInputStream;
import app.runtime.CodedOutputStream;
import app.runtime.CollectionHelper;
import app.runtime.ExtensionRegistry;
import app.runtime.InvalidProtocolBufferException;
import app.runtime.MessageLite;
import app.runtime.Parser2;
import app.runtime.ProtoMessageOrBuilder;
import app.runtime.ProtobufLists;
import java.io.IOException;

public final class Profile extends MessageLite implements ProtoMessageOrBuilder {
    /**
     * Created once when Profile loads; each nested type below keeps its own separate default
     * instance, bit mask and parser.
     */
    private static final Profile defaultInstance = new Profile();
    private ByteString token;
    private int bitField0;
    private ByteString payload;
    private boolean pending;
    private ByteString digest;
    private int count2;
    private Accounts accounts;
    private Lease notes;
    private Limits2 limits2;
    private long deadline;
    private Frame header2;
    private Edge accessLevel;
    private String title;
    private Section label2;
    private Guard context;
    private Envelope config2;
    private boolean active;
    private int level;
    private Options extra;
    private Anchor owner;
    private Flags flags;
    private Counter counter;
    private Frame2 options2;
    private Blob mode;
    private Limits limits;
    private long offset;
    private Metadata policy;
    private Config info;
    private Extras extras;
    private boolean enabled;
    private static volatile Parser2 parser;

    /**
     * Edge holds a bytes field 1 (value) and a bool field 2 (enabled); bit 1 of bitField marks
     * value as set, bit 2 marks enabled, and only set fields are serialized.
     */
    public static final class Edge extends MessageLite implements ProtoMessageOrBuilder {
        /**
         * Constructed during class initialization and then frozen by the static block at the end
         * of Edge, so defaultInstance() and parser() hand out this one shared object.
         */
        private static final Edge defaultInstance = new Edge();
        /**
         * Presence mask: 1 means value is set and 2 means enabled is set, so 3 means both.
         */
        private int bitField;
        private ByteString value;
        private boolean enabled;
        /**
         * Built lazily in the GET_PARSER case under double-checked locking; volatile so that a
         * parser assigned by one thread is visible to threads that skip the lock.
         */
        private static volatile Parser2 parser;

        public static final class Builder extends MessageLite.Builder implements ProtoMessageOrBuilder {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * Calls copyOnWrite before changing the wrapped instance, then delegates to the
             * private Edge.setValue, which rejects null and sets presence bit 1; returns this so
             * calls can be chained.
             */
            public Builder setValue(ByteString value) {
                copyOnWrite();
                ((Edge)this.instance).setValue(value);
                return this;
            }
        }

        /**
         * Delegates to parserForType on the default instance, which resolves through the
         * GET_PARSER case of dynamicMethod.
         */
        public static Parser2 parser() {
            return defaultInstance.parserForType();
        }

        /**
         * True only when bit 2 is set by parsing tag 16 or by a merge; a false value read from the
         * stream still counts as present.
         */
        public boolean hasEnabled() {
            return (this.bitField & 2) == 2;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Edge();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // For VISIT, arg1 is the visitor and arg2 the message being merged in; each
                    // scalar field is resolved by the visitor using the presence flags of both
                    // sides.
                    Visitor visitor = (Visitor)arg1;
                    Edge other = (Edge)arg2;
                    this.value = visitor.visitBytes(this.hasValue(), this.value, other.hasValue(), other.value);
                    this.enabled = visitor.visitBoolean(this.hasEnabled(), this.enabled, other.hasEnabled(), other.enabled);
                    // Only the default visitor ORs the other message's presence bits into this
                    // one, so a field set on either side stays marked; for example 1 | 2 gives 3.
                    if (visitor == DefaultVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream)arg1;
                    ExtensionRegistry extensions = (ExtensionRegistry)arg2;
                    boolean done = false;
                    // Reads one tag per pass until tag 0 (end of input) or a tag that
                    // parseUnknownField declines by returning false.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (length-delimited): 10 >> 3 =
                                // 1 and 10 & 7 = 2.
                                case 10: {
                                    this.bitField |= 1;
                                    this.value = input.readBytes();
                                    break;
                                }
                                // Tag 16 is field 2 with wire type 0 (varint): 16 >> 3 = 2 and 16
                                // & 7 = 0.
                                case 16: {
                                    this.bitField |= 2;
                                    this.enabled = input.readBool();
                                    break;
                                }
                                default: {
                                    // Any other tag is stored as an unknown field so writeTo can
                                    // emit it again; when parseUnknownField returns false, parsing
                                    // stops.
                                    if (this.parseUnknownField(tag, input)) break;
                                    done = true;
                                    break;
                                }
                            }
                            continue;
                        }
                        catch (InvalidProtocolBufferException e) {
                            // A parse failure attaches the partly filled message to the exception,
                            // which is then wrapped in an unchecked RuntimeException because
                            // dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e) {
                            // Plain IO errors are first turned into
                            // InvalidProtocolBufferException, so callers see one exception type
                            // that carries the unfinished message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // When the read loop ends, MERGE_FROM_STREAM has no return of its own and falls
                // through to this case, so a completed parse returns defaultInstance while the
                // parsed data stays in this instance.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    // Double-checked locking: the first check avoids taking the lock once a parser
                    // exists, and the second check inside the lock stops two threads from each
                    // creating one.
                    if (parser == null) {
                        synchronized (Edge.class) {
                            if (parser == null) {
                                parser = new MessageLite.DefaultParser<Edge>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException, InvalidProtocolBufferException {
            // Fields are written in field-number order, each only when its presence bit is set;
            // unknown fields kept from parsing go last.
            if ((this.bitField & 1) == 1) {
                output.writeBytes(1, this.value);
            }
            if ((this.bitField & 2) == 2) {
                output.writeBool(2, this.enabled);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A memoizedSize of -1 means not yet computed; after the first call the cached total
            // is returned, reflecting the fields as they were at that moment.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                // For a 3-byte value this adds 5: one tag byte, one length byte and the 3 data
                // bytes.
                size += CodedOutputStream.computeBytesSize(1, this.value);
            }
            if ((this.bitField & 2) == 2) {
                // A bool costs 2 bytes here: one tag byte plus one value byte.
                size += CodedOutputStream.computeBoolSize(2, this.enabled);
            }
            // Unknown fields are counted in the total, and the sum is stored for later calls.
            this.memoizedSize = size += this.unknownFields.getSerializedSize();
            return size;
        }

        public static Edge defaultInstance() {
            return defaultInstance;
        }

        private Edge() {
            // value starts as ByteString.EMPTY, so it is never null even before bit 1 is set.
            this.value = ByteString.EMPTY;
        }

        public static Builder newBuilder() {
            // newBuilderForType reaches the NEW_BUILDER case of dynamicMethod, which returns a
            // fresh Builder; the cast depends on that case.
            return (Builder)Edge.defaultInstance().newBuilderForType();
        }

        private void setValue(ByteString value) {
            // Null is rejected before the bit is touched, so a failed call leaves both value and
            // bitField unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField |= 1;
            this.value = value;
        }

        public boolean hasValue() {
            return (this.bitField & 1) == 1;
        }

        static {
            // Freezes the shared default right after its field initializer runs; Edge holds no
            // lists, so its MAKE_IMMUTABLE case has nothing further to freeze.
            defaultInstance.makeImmutable();
        }
    }

    /**
     * Flags wraps one optional Attributes message as field 1, tracked by bit 1 of bitField.
     */
    public static final class Flags extends MessageLite implements ProtoMessageOrBuilder {
        private static final Flags defaultInstance = new Flags();
        /**
         * Stays null until set by parsing or merging; getValue substitutes
         * Attributes.getDefaultInstance(), so readers never receive null.
         */
        private Attributes value;
        private int bitField;
        private static volatile Parser2 parser;

        public static Parser2 parser() {
            return defaultInstance.parserForType();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Flags();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor)arg1;
                    Flags other = (Flags)arg2;
                    // visitMessage combines the two nested messages; presence bits are ORed only
                    // for the default visitor, as the next lines show.
                    this.value = visitor.visitMessage(this.value, other.value);
                    if (visitor == DefaultVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    MessageLite.Builder subBuilder;
                    CodedInputStream input = (CodedInputStream)arg1;
                    ExtensionRegistry extensions = (ExtensionRegistry)arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1, length-delimited, and carries an embedded
                                // Attributes message.
                                case 10: {
                                    subBuilder = null;
                                    // If field 1 was already set, the freshly read message is run
                                    // through a builder obtained from the current value's
                                    // newBuilderForType and rebuilt with buildPartial before it
                                    // replaces value.
                                    if ((this.bitField & 1) == 1) {
                                        subBuilder = this.value.newBuilderForType();
                                    }
                                    this.value = (Attributes)input.readMessage(Attributes.parser(), extensions);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.value);
                                        this.value = (Attributes)subBuilder.buildPartial();
                                    }
                                    // The bit is set after the read, so the check above saw
                                    // whether the field existed before this tag.
                                    this.bitField |= 1;
                                    break;
                                }
                                default: {
                                    if (this.parseUnknownField(tag, input)) break;
                                    done = true;
                                    break;
                                }
                            }
                            continue;
                        }
                        catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    if (parser == null) {
                        synchronized (Flags.class) {
                            if (parser == null) {
                                parser = new MessageLite.DefaultParser<Flags>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        public Attributes getValue() {
            // Returning the default instead of null lets writeTo and getSerializedSize pass the
            // result straight to the stream.
            return this.value == null ? Attributes.getDefaultInstance() : this.value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException, InvalidProtocolBufferException {
            // An unset field writes nothing, so an empty Flags serializes to its unknown fields
            // alone.
            if ((this.bitField & 1) == 1) {
                output.writeMessage(1, this.getValue());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Uses the same -1 sentinel caching as Edge: computed once, then reused.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                // computeMessageSize counts the tag, the length prefix and the nested message's
                // own serialized size.
                size += CodedOutputStream.computeMessageSize(1, this.getValue());
            }
            this.memoizedSize = size += this.unknownFields.getSerializedSize();
            return size;
        }

        /**
         * Flags.Builder exposes no setters of its own here; it only wraps an instance that starts
         * from defaultInstance.
         */
        public static final class Builder extends MessageLite.Builder implements ProtoMessageOrBuilder {
            private Builder() {
                super(defaultInstance);
            }
        }

        public static Flags defaultInstance() {
            return defaultInstance;
        }

        /**
         * value starts null; whether the field is present is carried by bitField, not by the null
         * check.
         */
        private Flags() {
        }

        static {
            // Frozen at class load, like the default instance of Edge.
            defaultInstance.makeImmutable();
        }
    }

    /**
     * Anchor holds an int64 timestamp (field 1), an Attributes subject (2), a nested ReportEntry
     * (3), repeated Note records (4), repeated Folder items (5) and an Attributes summary (6). The
     * singular fields use bits 1, 2, 4 and 8 of bitField, while the two lists carry no presence
     * bit and are written whenever they are non-empty.
     */
    public static final class Anchor extends MessageLite implements ProtoMessageOrBuilder {
        private static final Anchor defaultInstance = new Anchor();
        private Attributes summary;
        private int bitField;
        private ReportEntry entry;
        private Attributes subject;
        /**
         * Starts as the empty list set in the constructor; ensureItemsMutable or the parser swaps
         * in a mutable copy before the first add.
         */
        private ProtobufLists.ProtoList<Folder> items;
        private long timestamp;
        private ProtobufLists.ProtoList<Note> records;
        private static volatile Parser2 parser;

        /**
         * Returns the ReportBuilder that the NEW_BUILDER case of dynamicMethod creates through
         * newBuilderForType.
         */
        public static ReportBuilder newBuilder() {
            return (ReportBuilder)Anchor.defaultInstance().newBuilderForType();
        }

        /**
         * Makes sure the list can be modified, then leaves the appending of every element in
         * values to CollectionHelper.addAll.
         */
        private void addAllItems(Iterable<? extends Folder> values) {
            this.ensureItemsMutable();
            CollectionHelper.addAll(values, this.items);
        }

        private void ensureItemsMutable() {
            // A list that reports it cannot be modified, such as the initial empty list or one
            // frozen by MAKE_IMMUTABLE, is replaced by a mutable copy; an already mutable list is
            // kept, so repeated adds copy at most once until the list is frozen again.
            if (!this.items.isModifiable()) {
                this.items = MessageLite.mutableCopy(this.items);
            }
        }

        public static Parser2 parser() {
            return defaultInstance.parserForType();
        }

        /**
         * The same copy-before-write step as ensureItemsMutable, applied to records.
         */
        private void ensureRecordsMutable() {
            if (!this.records.isModifiable()) {
                this.records = MessageLite.mutableCopy(this.records);
            }
        }

        private void addAllRecords(Iterable<? extends Note> values) {
            this.ensureRecordsMutable();
            CollectionHelper.addAll(values, this.records);
        }

        /**
         * ReportEntry holds a Header label (field 1, bit 1) and a Bundle2 range (field 3, bit 2);
         * a tag for any other field number goes to the default case and is kept as an unknown
         * field.
         */
        public static final class ReportEntry extends MessageLite implements ProtoMessageOrBuilder {
            private static final ReportEntry defaultInstance = new ReportEntry();
            private int bitField;
            /**
             * Null until set; getLabel returns Header.getDefaultInstance() in that case.
             */
            private Header label;
            private Bundle2 range;
            private static volatile Parser2 parser;

            public static final class ReportEntryBuilder extends MessageLite.Builder implements ProtoMessageOrBuilder {
                private ReportEntryBuilder() {
                    super(defaultInstance);
                }

                /**
                 * Calls copyOnWrite, then the private setRange, which throws NullPointerException
                 * for null; returns this for chaining.
                 */
                public ReportEntryBuilder setRange(Bundle2 value) {
                    this.copyOnWrite();
                    ((ReportEntry)this.instance).setRange(value);
                    return this;
                }

                /**
                 * Follows the same pattern as setRange, for label and presence bit 1.
                 */
                public ReportEntryBuilder setLabel(Header value) {
                    this.copyOnWrite();
                    ((ReportEntry)this.instance).setLabel(value);
                    return this;
                }
            }

            public static ReportEntryBuilder newBuilder() {
                return (ReportEntryBuilder)ReportEntry.defaultInstance().newBuilderForType();
            }

            public static Parser2 parser() {
                return defaultInstance.parserForType();
            }

            private void setRange(Bundle2 value) {
                // The null check runs before the assignment, so a null argument leaves range and
                // bit 2 untouched.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.range = value;
                this.bitField |= 2;
            }

            private void setLabel(Header value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.label = value;
                this.bitField |= 1;
            }

            /**
             * Falls back to the default Header when unset, so serialization code can use the
             * result directly.
             */
            public Header getLabel() {
                return this.label == null ? Header.getDefaultInstance() : this.label;
            }

            public Bundle2 getRange() {
                return this.range == null ? Bundle2.getDefaultInstance() : this.range;
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField & 1) == 1) {
                    // Label is field number 1 and range is field number 3, matching writeTo and
                    // the tag 10 and 26 parse cases.
                    size += CodedOutputStream.computeMessageSize(1, this.getLabel());
                }
                if ((this.bitField & 2) == 2) {
                    size += CodedOutputStream.computeMessageSize(3, this.getRange());
                }
                this.memoizedSize = size += this.unknownFields.getSerializedSize();
                return size;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException, InvalidProtocolBufferException {
                // Written in field order 1 then 3, each only if its bit is set, followed by
                // unknown fields.
                if ((this.bitField & 1) == 1) {
                    output.writeMessage(1, this.getLabel());
                }
                if ((this.bitField & 2) == 2) {
                    output.writeMessage(3, this.getRange());
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new ReportEntry();
                    }
                    case IS_INITIALIZED: {
                        return defaultInstance;
                    }
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new ReportEntryBuilder();
                    }
                    case VISIT: {
                        Visitor visitor = (Visitor)arg1;
                        ReportEntry other = (ReportEntry)arg2;
                        this.label = visitor.visitMessage(this.label, other.label);
                        this.range = visitor.visitMessage(this.range, other.range);
                        if (visitor == DefaultVisitor.INSTANCE) {
                            this.bitField |= other.bitField;
                        }
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        Builder subBuilder;
                        CodedInputStream input = (CodedInputStream)arg1;
                        ExtensionRegistry extensions = (ExtensionRegistry)arg2;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0: {
                                        done = true;
                                        break;
                                    }
                                    // Tag 10 is field 1, length-delimited, parsed with
                                    // Header.parser().
                                    case 10: {
                                        subBuilder = null;
                                        if ((this.bitField & 1) == 1) {
                                            subBuilder = this.label.newBuilderForType();
                                        }
                                        this.label = (Header)input.readMessage(Header.parser(), extensions);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(this.label);
                                            this.label = (Header)subBuilder.buildPartial();
                                        }
                                        this.bitField |= 1;
                                        break;
                                    }
                                    // Tag 26: 26 >> 3 = 3 and 26 & 7 = 2, so field 3 is
                                    // length-delimited and parsed as a Bundle2.
                                    case 26: {
                                        subBuilder = null;
                                        // Bit 2 tells whether range was present before this tag;
                                        // if it was, the new value goes through a builder and
                                        // buildPartial, as label does.
                                        if ((this.bitField & 2) == 2) {
                                            subBuilder = this.range.newBuilderForType();
                                        }
                                        this.range = (Bundle2)input.readMessage(Bundle2.parser(), extensions);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(this.range);
                                            this.range = (Bundle2)subBuilder.buildPartial();
                                        }
                                        this.bitField |= 2;
                                        break;
                                    }
                                    default: {
                                        if (this.parseUnknownField(tag, input)) break;
                                        done = true;
                                        break;
                                    }
                                }
                                continue;
                            }
                            catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            }
                            catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                    }
                    // A finished MERGE_FROM_STREAM loop falls through to this case, as it does in
                    // Edge.
                    case GET_DEFAULT_INSTANCE: {
                        return defaultInstance;
                    }
                    case GET_PARSER: {
                        if (parser == null) {
                            synchronized (ReportEntry.class) {
                                if (parser == null) {
                                    parser = new MessageLite.DefaultParser<ReportEntry>(defaultInstance);
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }

            public static ReportEntry defaultInstance() {
                return defaultInstance;
            }

            /**
             * Both message fields start null and bitField starts at 0, so a new entry serializes
             * to its unknown fields only.
             */
            private ReportEntry() {
            }

            static {
                defaultInstance.makeImmutable();
            }
        }

        /**
         * Falls back to ReportEntry's own default instance when entry has not been set.
         */
        public ReportEntry getEntry() {
            return this.entry == null ? ReportEntry.defaultInstance() : this.entry;
        }

        public Attributes getSummary() {
            return this.summary == null ? Attributes.getDefaultInstance() : this.summary;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Anchor();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    // Both repeated lists are frozen here; after that, any add must first replace
                    // the list with a mutable copy.
                    this.records.makeImmutable();
                    this.items.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new ReportBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor)arg1;
                    Anchor other = (Anchor)arg2;
                    // timestamp is resolved with both sides' presence flags; the message fields
                    // are handed to visitMessage and the lists to visitList.
                    this.timestamp = visitor.visitLong(this.hasTimestamp(), this.timestamp, other.hasTimestamp(), other.timestamp);
                    this.subject = visitor.visitMessage(this.subject, other.subject);
                    this.entry = visitor.visitMessage(this.entry, other.entry);
                    // visitList decides how the two lists combine; whatever list it returns is
                    // still checked with isModifiable and copied before any later add.
                    this.records = visitor.visitList(this.records, other.records);
                    this.items = visitor.visitList(this.items, other.items);
                    this.summary = visitor.visitMessage(this.summary, other.summary);
                    if (visitor == DefaultVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    Builder subBuilder;
                    CodedInputStream input = (CodedInputStream)arg1;
                    ExtensionRegistry extensions = (ExtensionRegistry)arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Tag 8 is field 1 with wire type 0 (varint), read as a signed
                                // 64-bit integer.
                                case 8: {
                                    this.bitField |= 1;
                                    this.timestamp = input.readInt64();
                                    break;
                                }
                                // Tag 18 is field 2, length-delimited, an Attributes subject
                                // marked by bit 2.
                                case 18: {
                                    subBuilder = null;
                                    if ((this.bitField & 2) == 2) {
                                        subBuilder = this.subject.newBuilderForType();
                                    }
                                    this.subject = (Attributes)input.readMessage(Attributes.parser(), extensions);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.subject);
                                        this.subject = (Attributes)subBuilder.buildPartial();
                                    }
                                    this.bitField |= 2;
                                    break;
                                }
                                // Tag 26 is field 3, a nested ReportEntry parsed by
                                // ReportEntry.parser() and marked by bit 4.
                                case 26: {
                                    subBuilder = null;
                                    if ((this.bitField & 4) == 4) {
                                        subBuilder = this.entry.newBuilderForType();
                                    }
                                    this.entry = (ReportEntry)input.readMessage(ReportEntry.parser(), extensions);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.entry);
                                        this.entry = (ReportEntry)subBuilder.buildPartial();
                                    }
                                    this.bitField |= 4;
                                    break;
                                }
                                // Tag 34 is field 4; each occurrence appends one Note, so repeated
                                // tags build the list in stream order instead of replacing it.
                                case 34: {
                                    if (!this.records.isModifiable()) {
                                        this.records = MessageLite.mutableCopy(this.records);
                                    }
                                    this.records.add((Note)input.readMessage(Note.parser(), extensions));
                                    break;
                                }
                                // Tag 42 is field 5; each occurrence appends one Folder after the
                                // list is made mutable.
                                case 42: {
                                    if (!this.items.isModifiable()) {
                                        this.items = MessageLite.mutableCopy(this.items);
                                    }
                                    this.items.add((Folder)input.readMessage(Folder.parser(), extensions));
                                    break;
                                }
                                // Tag 50 is field 6, summary, marked by bit 8, so bit values do
                                // not equal field numbers.
                                case 50: {
                                    subBuilder = null;
                                    if ((this.bitField & 8) == 8) {
                                        subBuilder = this.summary.newBuilderForType();
                                    }
                                    this.summary = (Attributes)input.readMessage(Attributes.parser(), extensions);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.summary);
                                        this.summary = (Attributes)subBuilder.buildPartial();
                                    }
                                    this.bitField |= 8;
                                    break;
                                }
                                default: {
                                    if (this.parseUnknownField(tag, input)) break;
                                    done = true;
                                    break;
                                }
                            }
                            continue;
                        }
                        catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // A finished parse falls through to this case and returns the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    if (parser == null) {
                        synchronized (Anchor.class) {
                            if (parser == null) {
                                parser = new MessageLite.DefaultParser<Anchor>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        public Attributes getSubject() {
            return this.subject == null ? Attributes.getDefaultInstance() : this.subject;
        }

        /**
         * True once bit 1 is set, even when timestamp is 0.
         */
        public boolean hasTimestamp() {
            return (this.bitField & 1) == 1;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws CodedOutputStream.OutOfSpaceException, InvalidProtocolBufferException {
            // i is shared by both loops below.
            int i;
            // Output order is field 1 timestamp, 2 subject, 3 entry, each record as field 4, each
            // item as field 5, then field 6 summary and unknown fields; for example bitField 5 (1
            // | 4) with two records and no items writes fields 1, 3, 4, 4.
            if ((this.bitField & 1) == 1) {
                output.writeInt64(1, this.timestamp);
            }
            if ((this.bitField & 2) == 2) {
                output.writeMessage(2, this.getSubject());
            }
            if ((this.bitField & 4) == 4) {
                output.writeMessage(3, this.getEntry());
            }
            // Each list element becomes a separate field-4 entry; an empty list writes nothing.
            for (i = 0; i < this.records.size(); ++i) {
                output.writeMessage(4, this.records.get(i));
            }
            for (i = 0; i < this.items.size(); ++i) {
                output.writeMessage(5, this.items.get(i));
            }
            if ((this.bitField & 8) == 8) {
                output.writeMessage(6, this.getSummary());
            }
            this.unknownFields.writeTo(output);
        }

        public static Anchor defaultInstance() {
            return defaultInstance;
        }

        @Override
        public int getSerializedSize() {
            // Uses the same -1 sentinel caching as the other types.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeInt64Size(1, this.timestamp);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, this.getSubject());
            }
            if ((this.bitField & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(3, this.getEntry());
            }
            for (int i = 0; i < this.records.size(); ++i) {
                // Each element adds its own tag and length prefix, so two records cost two tags,
                // two lengths and their two bodies.
                size += CodedOutputStream.computeMessageSize(4, this.records.get(i));
            }
            for (int i2 = 0; i2 < this.items.size(); ++i2) {
                size += CodedOutputStream.computeMessageSize(5, this.items.get(i2));
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(6, this.getSummary());
            }
            this.memoizedSize = size += this.unknownFields.getSerializedSize();
            return size;
        }

        private Anchor() {
            // Both lists start as emptyProtobufList(); every add path checks isModifiable and
            // copies first where needed.
            this.records = Anchor.emptyProtobufList();
            this.items = Anchor.emptyProtobufList();
        }

        public static final class ReportBuilder extends MessageLite.Builder implements ProtoMessageOrBuilder {
            private ReportBuilder() {
                super(defaultInstance);
            }

            /**
             * Calls copyOnWrite, then appends every value to items through the private
             * addAllItems; returns this so calls chain.
             */
            public ReportBuilder addAllItems(Iterable<? extends Folder> value) {
                this.copyOnWrite();
                ((Anchor)this.instance).addAllItems(value);
                return this;
            }

            public ReportBuilder addAllRecords(Iterable<? extends Note> value) {
                this.copyOnWrite();
                ((Anchor)this.instance).addAllRecords(value);
                return this;
            }

            /**
             * Delegates to setEntry, which throws NullPointerException on null and sets bit 4.
             */
            public ReportBuilder setEntry(ReportEntry value) {
                this.copyOnWrite();
                ((Anchor)this.instance).setEntry(value);
                return this;
            }

            /**
             * Takes a builder rather than a message; the private setter calls build() on it and
             * stores the result under bit 8.
             */
            public ReportBuilder setSummary(Attributes.Builder value) {
                this.copyOnWrite();
                ((Anchor)this.instance).setSummary(value);
                return this;
            }

            public ReportBuilder setSubject(Attributes.Builder value) {
                this.copyOnWrite();
                ((Anchor)this.instance).setSubject(value);
                return this;
            }

            /**
             * Any long, including 0, marks timestamp as present by setting bit 1.
             */
            public ReportBuilder setTimestamp(long value) {
                this.copyOnWrite();
                ((Anchor)this.instance).setTimestamp(value);
                return this;
            }
        }

        private void setEntry(ReportEntry value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.entry = value;
            this.bitField |= 4;
        }

        private void setSummary(Attributes.Builder builder) {
            // Stores the result of build() and keeps no reference to the builder itself.
            this.summary = (Attributes)builder.build();
            this.bitField |= 8;
        }

        private void setSubject(Attributes.Builder builder) {
            this.subject = (Attributes)builder.build();
            this.bitField |= 2;
        }

        private void setTimestamp(long value) {
            // Setting bit 1 makes writeTo emit the timestamp even when the value is 0.
            this.bitField |= 1;
            this.timestamp = value;
        }

        static {
            // Freezes the shared default, including its two empty lists, through the
            // MAKE_IMMUTABLE case.
            defaultInstance.makeImmutable();
        }
    }

}
