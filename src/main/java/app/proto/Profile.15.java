/*
 * Defines protocol-buffer lite messages: an outer Profile with its builder, and three nested
 * messages, Tag, Extra and Header, that hold byte, string, long and boolean fields. Each nested
 * message records which fields have been set in bitField0_, and that mask drives
 * getSerializedSize, writeTo, the has methods and merging, so a field is written only when its bit
 * is on. Parsing, merging, builder creation and parser lookup all run through dynamicMethod, which
 * the protobuf runtime calls with an operation code. Builders start from their class's shared
 * default instance, call copyOnWrite, then forward each value to a private setter on the instance.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Profile values are edited only through ProfileBuilder, whose setters forward to same-named
 * methods on the instance it wraps; the plain fields below hold the message state those methods
 * fill.
 */
public final class Profile extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared template object; the ProfileBuilder constructor hands it to the base builder, so each
     * new builder starts from this instance's field values.
     */
    private static final Profile defaultInstance = new Profile();
    private long timestamp_;
    private Limits limits_;
    private Cache cache_;
    private Envelope envelope_;
    private int kind_;
    private long sequence_;
    private Body body_;
    private Lease lease_;
    private Edge edge_;
    private Attributes attributes_;
    private Metadata metadata_;
    private Layout layout_;
    private Filter filter_;
    private Counter counter_;
    private Change change_;
    private Permission permission_;
    private Options options_;
    private Blob blob_;
    private Context context_;
    private boolean enabled_;
    private Flags flags_;
    private Config config_;
    private Tags tags_;
    private int bitField0_;
    private int level_;
    private Frame frame_;
    private Settings settings_;
    private Bundle bundle_;
    private Group group_;
    private Scope scope_;
    private String label_;
    private ByteString data_;
    private ByteString extraData_;
    private String note_;
    private boolean visible_;

    /**
     * The constructor is private, so builders are obtained only from code inside Profile; every
     * setter returns this so calls can be chained.
     */
    public static final class ProfileBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private ProfileBuilder() {
            super(defaultInstance);
        }

        public Profile.ProfileBuilder setSettings(Settings.Builder builder) {
            // copyOnWrite runs before the change so the edit lands on the builder's own instance
            // rather than on the shared default it started from.
            copyOnWrite();
            ((Profile) instance).setSettings(builder);
            return this;
        }

        /**
         * Settings, limits and group each have two overloads, one taking a nested builder and one
         * a finished value; both take the same copy-then-forward path, and which form is used is
         * left to the instance's own overload.
         */
        public Profile.ProfileBuilder setSettings(Settings value) {
            copyOnWrite();
            ((Profile) instance).setSettings(value);
            return this;
        }

        public Profile.ProfileBuilder setBundle(Profile.Bundle value) {
            copyOnWrite();
            ((Profile) instance).setBundle(value);
            return this;
        }

        public Profile.ProfileBuilder setConfig(Config.Builder builder) {
            copyOnWrite();
            ((Profile) instance).setConfig(builder);
            return this;
        }

        public Profile.ProfileBuilder setBody(Body value) {
            copyOnWrite();
            ((Profile) instance).setBody(value);
            return this;
        }

        public Profile.ProfileBuilder setLimits(Limits.Builder builder) {
            copyOnWrite();
            ((Profile) instance).setLimits(builder);
            return this;
        }

        public Profile.ProfileBuilder setLimits(Limits value) {
            copyOnWrite();
            ((Profile) instance).setLimits(value);
            return this;
        }

        /**
         * The ByteString is passed on unchanged; any null check is up to the instance method it
         * reaches.
         */
        public Profile.ProfileBuilder setExtraData(ByteString value) {
            copyOnWrite();
            ((Profile) instance).setExtraData(value);
            return this;
        }

        public Profile.ProfileBuilder setFrame(Frame value) {
            copyOnWrite();
            ((Profile) instance).setFrame(value);
            return this;
        }

        public Profile.ProfileBuilder setLease(Lease value) {
            copyOnWrite();
            ((Profile) instance).setLease(value);
            return this;
        }

        /**
         * kind_ and level_ are int fields, while these two setters take typed values; the value is
         * handed to the instance unchanged and any conversion happens there.
         */
        public Profile.ProfileBuilder setKind(app.proto.Kind value) {
            copyOnWrite();
            ((Profile) instance).setKind(value);
            return this;
        }

        public Profile.ProfileBuilder setEnvelope(Envelope value) {
            copyOnWrite();
            ((Profile) instance).setEnvelope(value);
            return this;
        }

        public Profile.ProfileBuilder setLevel(proto.Level value) {
            copyOnWrite();
            ((Profile) instance).setLevel(value);
            return this;
        }

        /**
         * Raw long with no range check at this level; zero and negative values are forwarded like
         * any other.
         */
        public Profile.ProfileBuilder setSequence(long value) {
            copyOnWrite();
            ((Profile) instance).setSequence(value);
            return this;
        }

        public Profile.ProfileBuilder setMetadata(Metadata.Builder builder) {
            copyOnWrite();
            ((Profile) instance).setMetadata(builder);
            return this;
        }

        public Profile.ProfileBuilder setGroup(Group.Builder builder) {
            copyOnWrite();
            ((Profile) instance).setGroup(builder);
            return this;
        }

        public Profile.ProfileBuilder setGroup(Group value) {
            copyOnWrite();
            ((Profile) instance).setGroup(value);
            return this;
        }

        public Profile.ProfileBuilder setCounter(Counter value) {
            copyOnWrite();
            ((Profile) instance).setCounter(value);
            return this;
        }

        public Profile.ProfileBuilder setScope(Scope.Builder builder) {
            copyOnWrite();
            ((Profile) instance).setScope(builder);
            return this;
        }

        public Profile.ProfileBuilder setEnabled(boolean value) {
            copyOnWrite();
            ((Profile) instance).setEnabled(value);
            return this;
        }

        public Profile.ProfileBuilder setOptions(Profile.Options.Builder builder) {
            copyOnWrite();
            ((Profile) instance).setOptions(builder);
            return this;
        }

        public Profile.ProfileBuilder setPermission(Profile.Permission.Builder builder) {
            copyOnWrite();
            ((Profile) instance).setPermission(builder);
            return this;
        }

        public Profile.ProfileBuilder setTimestamp(long value) {
            copyOnWrite();
            ((Profile) instance).setTimestamp(value);
            return this;
        }

        public Profile.ProfileBuilder setLayout(Profile.Layout value) {
            copyOnWrite();
            ((Profile) instance).setLayout(value);
            return this;
        }

        public Profile.ProfileBuilder setData(ByteString value) {
            copyOnWrite();
            ((Profile) instance).setData(value);
            return this;
        }
    }

    /**
     * Three-field message: bit 1 and field 1 hold accessKey, bit 2 and field 2 hold refreshKey,
     * bit 4 and field 3 hold expiresAt.
     */
    public static final class Tag extends GeneratedMessageLite implements MessageLiteOrBuilder {
        /**
         * Created on first GET_PARSER request; volatile so that the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile Parser parser;
        private static final Tag defaultInstance = new Tag();
        /**
         * Presence mask; a field whose bit is on is serialized even when its value equals the
         * default, so an explicit 0 differs from an unset field.
         */
        private int bitField0_;
        private long expiresAt_;
        /**
         * Empty defaults keep both byte fields non-null on a fresh instance, including the one
         * NEW_MUTABLE_INSTANCE returns.
         */
        private ByteString accessKey_ = ByteString.EMPTY;
        private ByteString refreshKey_ = ByteString.EMPTY;

        static {
            // Frozen at class load, so a builder that starts from it has to copy before its first
            // edit.
            defaultInstance.makeImmutable();
        }

        private Tag() {}

        /**
         * The cast holds because the NEW_BUILDER branch of dynamicMethod is where a TokenBuilder
         * is created.
         */
        public static Tag.TokenBuilder newBuilder() {
            return (Tag.TokenBuilder) defaultInstance.toBuilder();
        }

        /**
         * Returns the single parser that the GET_PARSER branch creates lazily.
         */
        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        private void setAccessKey(ByteString value) {
            // A null is rejected before the bit or field changes, so the message is left exactly
            // as it was when the exception is thrown.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 1;
            accessKey_ = value;
        }

        /**
         * Any long is accepted, including 0; setting bit 4 is what makes an explicit 0 count as
         * present.
         */
        private void setExpiresAt(long value) {
            bitField0_ |= 4;
            expiresAt_ = value;
        }

        private void setRefreshKey(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 2;
            refreshKey_ = value;
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; any other value is returned straight
            // away, so fields must not change after the first call, which the private setters
            // reached only through the builder are meant to ensure.
            int memoizedSize = memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }

            // Adds one term per present field; for example a 16-byte accessKey gives 1 tag byte +
            // 1 length byte + 16 = 18, and an absent refreshKey adds nothing.
            int size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, accessKey_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, refreshKey_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.B(3, expiresAt_);
            }
            // Fields kept from parsing but not recognised are counted too, so a re-serialized
            // message carries them again.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                                            throws IOException {
            // Fields are written in number order with the same bit tests as getSerializedSize; if
            // the two disagreed, an enclosing message would write a length prefix that does not
            // match these bytes.
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, accessKey_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, refreshKey_);
            }
            if ((bitField0_ & 4) == 4) {
                output.V(3, expiresAt_);
            }
            // Unknown fields go last, after every known field.
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg1, Object arg2) {
            // The runtime asks for each operation through this switch instead of through separate
            // overridden methods.
            switch (method) {
                // Gives the runtime a fresh instance with field initializers applied: empty byte
                // strings, zero and no bits set.
                case NEW_MUTABLE_INSTANCE: {
                    return new Tag();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                // No repeated or nested message fields need freezing, so nothing is done beyond
                // returning.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new TokenBuilder();
                }
                case VISIT: {
                    // The visitor decides each field from both presence flags and both values, so
                    // a merge can take the other side's value only where the other side has it.
                    Visitor visitor = (Visitor) arg1;
                    Tag other = (Tag) arg2;
                    accessKey_ = visitor.visitByteString(hasAccessKey(),
                            accessKey_, other.hasAccessKey(), other.accessKey_);
                    refreshKey_ = visitor.visitByteString(hasRefreshKey(),
                            refreshKey_, other.hasRefreshKey(), other.refreshKey_);
                    expiresAt_ = visitor.visitLong(hasExpiresAt(),
                            expiresAt_, other.hasExpiresAt(), other.expiresAt_);
                    // Only a merge ORs the masks; for example bits 1 here and 4 in other give 5,
                    // marking both fields present afterwards, while other visitors leave the mask
                    // alone.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry =
                                (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    // Reads one field per pass until end of input or an end-group tag stops the
                    // loop.
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input, which the case 0 branch turns
                            // into loop exit.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Listed first, but Java picks a case by value, so this runs only
                                // for tags other than 0, 10, 18 and 24; parseUnknownField stores
                                // the field and returns false on an end-group tag, which ends the
                                // loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // A tag is field number shifted left by 3 plus wire type: 10 =
                                // 1<<3 | 2, 18 = 2<<3 | 2, 24 = 3<<3 | 0. Field 1 arriving with
                                // another wire type misses these cases and is kept as unknown.
                                case 10: {
                                    // When the same field appears twice in the input, the later
                                    // value overwrites the earlier one.
                                    bitField0_ |= 1;
                                    accessKey_ = input.readBytes();
                                    break;
                                }
                                case 18: {
                                    bitField0_ |= 2;
                                    refreshKey_ = input.readBytes();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 4;
                                    expiresAt_ = input.B();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error is
                            // wrapped; setUnfinishedMessage attaches the partly filled message so
                            // a caller can see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain I/O failure is first turned into an
                            // InvalidProtocolBufferException with the same message, then wrapped
                            // the same way.
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // The first check avoids locking once the parser exists; the second, inside
                    // the lock, keeps two threads racing here from each building one.
                    if (parser == null) {
                        synchronized (Tag.class) {
                            if (parser == null) {
                                parser =
                                    new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // GET_DEFAULT_INSTANCE breaks out of the switch and gets the shared default from this
            // return.
            return defaultInstance;
        }

        /**
         * Builder for Tag; like the outer builder, each setter copies before editing and returns
         * this for chaining.
         */
        public static final class TokenBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            private TokenBuilder() {
                super(defaultInstance);
            }

            public Tag.TokenBuilder setAccessKey(ByteString value) {
                copyOnWrite();
                ((Tag) instance).setAccessKey(value);
                return this;
            }

            public Tag.TokenBuilder setExpiresAt(long value) {
                copyOnWrite();
                ((Tag) instance).setExpiresAt(value);
                return this;
            }

            public Tag.TokenBuilder setRefreshKey(ByteString value) {
                copyOnWrite();
                ((Tag) instance).setRefreshKey(value);
                return this;
            }
        }

        /**
         * Each has method tests the same mask bit that getSerializedSize and writeTo test for that
         * field.
         */
        public boolean hasAccessKey() {
            return (bitField0_ & 1) == 1;
        }

        public boolean hasRefreshKey() {
            return (bitField0_ & 2) == 2;
        }

        public boolean hasExpiresAt() {
            return (bitField0_ & 4) == 4;
        }
    }

    /**
     * Four-field message: text is bit 1 and field 1, data bit 2 and field 2, sentAt bit 4 and
     * field 3, pinned bit 8 and field 4.
     */
    public static final class Extra extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static volatile Parser parser;
        private static final Extra defaultInstance = new Extra();
        private int bitField0_;
        private long sentAt_;
        private boolean pinned_;
        /**
         * Defaults to the empty string, so getText returns non-null text even when hasText is
         * false.
         */
        private String text_ = "";
        private ByteString data_ = ByteString.EMPTY;

        static {
            defaultInstance.makeImmutable();
        }

        private Extra() {}

        /**
         * The returned instance is the frozen shared default; its has methods all report false.
         */
        public static Extra getDefaultInstance() {
            return defaultInstance;
        }

        public static Extra.NoticeBuilder newBuilder() {
            return (NoticeBuilder) defaultInstance.toBuilder();
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 1;
            text_ = value;
        }

        /**
         * Setters are declared in a different order from the bits; the bit, not the position,
         * links each setter to its field number.
         */
        private void setSentAt(long value) {
            bitField0_ |= 4;
            sentAt_ = value;
        }

        /**
         * Storing false still sets bit 8, so an explicit false is written as field 4 and takes 2
         * bytes: 1 tag byte and 1 value byte.
         */
        private void setPinned(boolean value) {
            bitField0_ |= 8;
            pinned_ = value;
        }

        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 2;
            data_ = value;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }

            int size = 0;
            if ((bitField0_ & 1) == 1) {
                // Text is counted through getText; for example "hi" gives 1 tag byte + 1 length
                // byte + 2 bytes = 4.
                size += CodedOutputStream.computeStringSize(1, getText());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, data_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.B(3, sentAt_);
            }
            if ((bitField0_ & 8) == 8) {
                // A present boolean always adds 2 bytes, whether its value is true or false.
                size += CodedOutputStream.computeBoolSize(4, pinned_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                                            throws IOException {
            if ((bitField0_ & 1) == 1) {
                // Writes fields 1 to 4 in order with the same bit tests used when the size was
                // computed.
                output.writeString(1, getText());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, data_);
            }
            if ((bitField0_ & 4) == 4) {
                output.V(3, sentAt_);
            }
            if ((bitField0_ & 8) == 8) {
                output.writeBool(4, pinned_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Extra();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new NoticeBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    Extra other = (Extra) arg2;
                    // Each of the four fields is merged independently, so a field missing from
                    // other keeps its current value and presence here.
                    text_ = visitor.visitString(hasText(), text_,
                            other.hasText(), other.text_);
                    data_ = visitor.visitByteString(hasData(), data_,
                            other.hasData(), other.data_);
                    sentAt_ = visitor.visitLong(hasSentAt(),
                            sentAt_, other.hasSentAt(), other.sentAt_);
                    pinned_ = visitor.visitBoolean(hasPinned(),
                            pinned_, other.hasPinned(), other.pinned_);
                    // As in Tag, the masks are combined only when merging, so presence follows the
                    // values that were copied across.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry =
                                (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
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
                                    // The string is read into a local before the bit is set, so if
                                    // the read throws, hasText keeps its earlier answer.
                                    String s = input.y();
                                    bitField0_ |= 1;
                                    text_ = s;
                                    break;
                                }
                                case 18: {
                                    bitField0_ |= 2;
                                    data_ = input.readBytes();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 4;
                                    sentAt_ = input.B();
                                    break;
                                }
                                // 32 = 4<<3 | 0, the tag for field 4 carrying the pinned boolean.
                                case 32: {
                                    bitField0_ |= 8;
                                    pinned_ = input.readBool();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partial message attached, as in the other nested
                            // messages.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    if (parser == null) {
                        synchronized (Extra.class) {
                            if (parser == null) {
                                parser =
                                    new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        /**
         * Builder for Extra; nulls passed to setText or setData are rejected by the instance
         * setter and the builder keeps its earlier values.
         */
        public static final class NoticeBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            private NoticeBuilder() {
                super(defaultInstance);
            }

            public Extra.NoticeBuilder setText(String value) {
                copyOnWrite();
                ((Extra) instance).setText(value);
                return this;
            }

            public Extra.NoticeBuilder setSentAt(long value) {
                copyOnWrite();
                ((Extra) instance).setSentAt(value);
                return this;
            }

            public Extra.NoticeBuilder setPinned(boolean value) {
                copyOnWrite();
                ((Extra) instance).setPinned(value);
                return this;
            }

            public Extra.NoticeBuilder setData(ByteString value) {
                copyOnWrite();
                ((Extra) instance).setData(value);
                return this;
            }
        }

        public boolean hasText() {
            return (bitField0_ & 1) == 1;
        }

        public boolean hasData() {
            return (bitField0_ & 2) == 2;
        }

        public boolean hasSentAt() {
            return (bitField0_ & 4) == 4;
        }

        public boolean hasPinned() {
            return (bitField0_ & 8) == 8;
        }

        /**
         * Returns the stored text whether or not hasText is true, which gives "" when the field
         * was never set.
         */
        public String getText() {
            return text_;
        }
    }

    /**
     * Five-field message: begin is bit 1 and field 1, end bit 2 and field 2, startedAt bit 4 and
     * field 3, scaleX bit 8 and field 4, scaleY bit 16 and field 5.
     */
    public static final class Header extends GeneratedMessageLite implements MessageLiteOrBuilder {
        private static volatile Parser parser;
        private static final Header defaultInstance = new Header();
        private int bitField0_;
        private long startedAt_;
        private ByteString begin_ = ByteString.EMPTY;
        private ByteString end_ = ByteString.EMPTY;
        /**
         * Both scales start at 1, not 0; a message that never sets scaleX omits field 4, and a
         * reader's fresh instance then still holds 1, so the value survives a round trip without
         * being written.
         */
        private long scaleX_ = 1L;
        private long scaleY_ = 1L;

        static {
            defaultInstance.makeImmutable();
        }

        private Header() {}

        public static Header getDefaultInstance() {
            return defaultInstance;
        }

        public static Header.WindowBuilder newBuilder() {
            return (WindowBuilder) defaultInstance.toBuilder();
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        private void setBegin(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 1;
            begin_ = value;
        }

        /**
         * Calling setScaleX(1) still sets bit 8, so field 4 is written even though 1 is already
         * the default.
         */
        private void setScaleX(long value) {
            bitField0_ |= 8;
            scaleX_ = value;
        }

        private void setEnd(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 2;
            end_ = value;
        }

        private void setScaleY(long value) {
            bitField0_ |= 16;
            scaleY_ = value;
        }

        /**
         * startedAt uses bit 4 and field 3 even though its setter comes last here.
         */
        private void setStartedAt(long value) {
            bitField0_ |= 4;
            startedAt_ = value;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }

            int size = 0;
            // Byte fields are counted as tag, length and content; for example an 8-byte begin adds
            // 1 + 1 + 8 = 10.
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, begin_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, end_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.B(3, startedAt_);
            }
            if ((bitField0_ & 8) == 8) {
                size += CodedOutputStream.B(4, scaleX_);
            }
            // Bit 16 is the highest mask in this message, so these checks cover all five fields.
            if ((bitField0_ & 16) == 16) {
                size += CodedOutputStream.B(5, scaleY_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                                            throws IOException {
            // Fields 1 to 5 are written in number order, each under the same bit test used in
            // getSerializedSize.
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, begin_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, end_);
            }
            if ((bitField0_ & 4) == 4) {
                output.V(3, startedAt_);
            }
            if ((bitField0_ & 8) == 8) {
                output.V(4, scaleX_);
            }
            if ((bitField0_ & 16) == 16) {
                output.V(5, scaleY_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Header();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new WindowBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    Header other = (Header) arg2;
                    begin_ = visitor.visitByteString(hasBegin(),
                            begin_, other.hasBegin(), other.begin_);
                    end_ = visitor.visitByteString(hasEnd(),
                            end_, other.hasEnd(), other.end_);
                    startedAt_ = visitor.visitLong(hasStartedAt(),
                            startedAt_, other.hasStartedAt(), other.startedAt_);
                    // When other lacks a scale, this side keeps its own, which is 1 if it was
                    // never set either.
                    scaleX_ = visitor.visitLong(hasScaleX(),
                            scaleX_, other.hasScaleX(), other.scaleX_);
                    scaleY_ = visitor.visitLong(hasScaleY(),
                            scaleY_, other.hasScaleY(), other.scaleY_);
                    // Masks are ORed only for a merge, so scale presence follows any value taken
                    // from other.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry =
                                (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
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
                                // Tags 10 and 18 are the byte fields 1 and 2; tags 24, 32 and 40
                                // are the long fields 3, 4 and 5, each with wire type 0.
                                case 10: {
                                    bitField0_ |= 1;
                                    begin_ = input.readBytes();
                                    break;
                                }
                                case 18: {
                                    bitField0_ |= 2;
                                    end_ = input.readBytes();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 4;
                                    startedAt_ = input.B();
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 8;
                                    scaleX_ = input.B();
                                    break;
                                }
                                // 40 = 5<<3 | 0, the tag for scaleY; when it is absent from the
                                // input, the initial 1 stays in place.
                                case 40: {
                                    bitField0_ |= 16;
                                    scaleY_ = input.B();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors carry the partially read Header, so a caller can see
                            // which fields were filled before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    if (parser == null) {
                        synchronized (Header.class) {
                            if (parser == null) {
                                parser =
                                    new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        /**
         * Builder for Header; every setter copies before editing, and a null begin or end is
         * rejected by the instance setter, so nothing changes.
         */
        public static final class WindowBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
            private WindowBuilder() {
                super(defaultInstance);
            }

            public Header.WindowBuilder setBegin(ByteString value) {
                copyOnWrite();
                ((Header) instance).setBegin(value);
                return this;
            }

            public Header.WindowBuilder setScaleX(long value) {
                copyOnWrite();
                ((Header) instance).setScaleX(value);
                return this;
            }

            public Header.WindowBuilder setEnd(ByteString value) {
                copyOnWrite();
                ((Header) instance).setEnd(value);
                return this;
            }

            public Header.WindowBuilder setScaleY(long value) {
                copyOnWrite();
                ((Header) instance).setScaleY(value);
                return this;
            }

            public Header.WindowBuilder setStartedAt(long value) {
                copyOnWrite();
                ((Header) instance).setStartedAt(value);
                return this;
            }
        }

        /**
         * The five has methods mirror the masks 1, 2, 4, 8 and 16 used for serialization.
         */
        public boolean hasBegin() {
            return (bitField0_ & 1) == 1;
        }

        public boolean hasEnd() {
            return (bitField0_ & 2) == 2;
        }

        public boolean hasStartedAt() {
            return (bitField0_ & 4) == 4;
        }

        /**
         * hasScaleX is false on a fresh instance even though scaleX_ already holds 1, so presence
         * cannot be inferred from the value.
         */
        public boolean hasScaleX() {
            return (bitField0_ & 8) == 8;
        }

        public boolean hasScaleY() {
            return (bitField0_ & 16) == 16;
        }
    }
}
