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

public final class Profile extends GeneratedMessageLite<Profile, Profile.Builder> implements MessageLiteOrBuilder {
    /**
     * volatile so that a parser published by one thread is seen fully by others.
     */
    private static volatile Parser<Profile> PARSER;
    /**
     * This shared instance backs newBuilder() and the default-returning getters of other message
     * types.
     */
    private static final Profile DEFAULT_INSTANCE = new Profile();
    private Options2 policy_;
    private boolean enabled_;
    private Blob status_;
    private int type_;
    private int instance_;
    private Change body_;
    private Attributes preferences_;
    private Group2 config_;
    private Edge rules_;
    private Guard stats_;
    private Envelope summary_;
    private Limits kind_;
    private Limits2 interval2_;
    private Options options_;
    private Counter config2_;
    private Cache entries_;
    private Extras interval_;
    private String label_;
    private long other_;
    private String label2_;
    private Anchor policy2_;
    private Body filters_;
    private Frame2 profile_;
    private Accounts limits_;
    private Bundle2 cols_;
    private long timestamp_;
    private ByteString profileId_;
    private ByteString signature_;
    // Presence bits for fields 1 to 32.
    private int bitField0_;
    private long delay_;
    private ByteString hash_;
    private Lease retry_;
    // Presence bits for fields 33 to 37.
    private int bitField1_;
    private Frame policy3_;
    private Edge options2_;
    private boolean visible_;
    private boolean grouped_;
    private Metadata meta_;
    private Config child_;
    private AclKeyHistory aclKeyHistory_;
    private AclTreeQuery aclTreeQuery_;
    private MakeShareable makeShareable_;
    private Notification notification_;
    private FetchLink fetchLink_;

    static {
        // Runs once when the class loads, before newBuilder() can use the default instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Profile() {
        // Bytes and strings start as the empty ByteString or "", never null. Getters like
        // getLabel() can return them directly.
        profileId_ = ByteString.EMPTY;
        label_ = "";
        signature_ = ByteString.EMPTY;
        hash_ = ByteString.EMPTY;
        label2_ = "";
        // visible_ defaults to true, not false. An unset value therefore reads as true, while the
        // presence bit 33554432 stays clear until the value is explicitly set.
        visible_ = true;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    private void setEnabled(boolean value) {
        // 65536 is 1 << 16, the presence bit checked by hasEnabled and used when field 17 is sized
        // and written.
        this.bitField0_ |= 65536;
        this.enabled_ = value;
    }

    private void setLimit(Accounts.Builder builderForValue) {
        // The builder is built with build() at call time. Later changes to that builder do not reach
        // this field through this call.
        this.limits_ = (Accounts) builderForValue.build();
        // 1073741824 is 1 << 30, the bit tested for field 31.
        this.bitField0_ |= 1073741824;
    }

    private void setRules(Edge.Builder builderForValue) {
        this.rules_ = (Edge) builderForValue.build();
        // 536870912 is 1 << 29, the bit tested for field 30.
        this.bitField0_ |= 536870912;
    }

    private void setDeadline(long value) {
        // Bit 1 is the presence bit for the value serialized as field 16.
        this.bitField0_ |= 1;
        this.delay_ = value;
    }

    private void setKind(Limits value) {
        // getClass() throws NullPointerException on a null argument. A null value is therefore
        // rejected before the field or its presence bit changes.
        value.getClass();
        this.kind_ = value;
        this.bitField0_ |= 16777216;
    }

    private void setKey(ByteString value) {
        // A null key throws here, before bit 2 is set. Because of the ordering, a failed call
        // leaves hasKey() unchanged.
        value.getClass();
        this.bitField0_ |= 2;
        this.profileId_ = value;
    }

    private void setRoute(Extras.Builder builderForValue) {
        this.interval_ = (Extras) builderForValue.build();
        this.bitField0_ |= 16;
    }

    private void setRoute(Extras value) {
        value.getClass();
        this.interval_ = value;
        this.bitField0_ |= 16;
    }

    private void setMode(Blob value) {
        value.getClass();
        this.status_ = value;
        this.bitField0_ |= 32;
    }

    private void setGroup(Config.Builder builderForValue) {
        this.child_ = (Config) builderForValue.build();
        // Bit 8 of bitField1_ is the second word's flag for field 36. The second word counts from
        // field 33 at bit 1.
        this.bitField1_ |= 8;
    }

    private void setFilter(Frame value) {
        value.getClass();
        this.policy3_ = value;
        this.bitField0_ |= 131072;
    }

    private void setSettings(Bundle2.Builder builderForValue) {
        this.cols_ = (Bundle2) builderForValue.build();
        this.bitField0_ |= 2048;
    }

    private void setSettings(Bundle2 value) {
        value.getClass();
        this.cols_ = value;
        this.bitField0_ |= 2048;
    }

    private void setValue(ByteString value) {
        value.getClass();
        this.bitField0_ |= 512;
        this.signature_ = value;
    }

    private void setHeader(Options value) {
        value.getClass();
        this.options_ = value;
        this.bitField0_ |= 8;
    }

    private void setWindow(Body value) {
        value.getClass();
        this.filters_ = value;
        this.bitField0_ |= 262144;
    }

    private void setType(RequestType value) {
        value.getClass();
        this.bitField0_ |= 4;
        // Only the enum's number is stored. Any int can sit in type_, and getType() maps numbers
        // it does not recognize to UNKNOWN.
        this.type_ = value.getNumber();
    }

    private void setConfig(Group2 value) {
        value.getClass();
        this.config_ = value;
        this.bitField0_ |= 8192;
    }

    private void setLevel(Permission value) {
        value.getClass();
        this.bitField0_ |= 16384;
        // Stores the number of the Permission value. The field is serialized as field 14 with the
        // same int encoder used for type_.
        this.instance_ = value.getNumber();
    }

    private void setTimestamp(long value) {
        this.bitField0_ |= 1024;
        this.timestamp_ = value;
    }

    private void setBudget(Frame2.Builder builderForValue) {
        this.profile_ = (Frame2) builderForValue.build();
        this.bitField0_ |= 4194304;
    }

    private void setBody(Change.Builder builderForValue) {
        this.body_ = (Change) builderForValue.build();
        this.bitField0_ |= 64;
    }

    private void setBody(Change value) {
        value.getClass();
        this.body_ = value;
        this.bitField0_ |= 64;
    }

    private void setLayout(Anchor value) {
        value.getClass();
        this.policy2_ = value;
        this.bitField0_ |= 134217728;
    }

    private void setMeta(Metadata.Builder builderForValue) {
        this.meta_ = (Metadata) builderForValue.build();
        this.bitField0_ |= 128;
    }

    public String getLabel() {
        return this.label_;
    }

    public Lease getRetry() {
        Lease value = this.retry_;
        // Unset message fields are held as null. Getters substitute the type's shared default
        // instance, so callers never see null but also cannot tell unset from default this way.
        // Use the has* checks for presence.
        return value == null ? Lease.getDefaultInstance() : value;
    }

    public Body getWindow() {
        Body value = this.filters_;
        return value == null ? Body.getDefaultInstance() : value;
    }

    public RequestType getType() {
        // forNumber yields null for a number with no matching constant. Mapping that case to
        // UNKNOWN means callers never receive null.
        RequestType value = RequestType.forNumber(this.type_);
        return value == null ? RequestType.UNKNOWN : value;
    }

    public Limits2 getKind() {
        Limits2 value = this.interval2_;
        return value == null ? Limits2.getDefaultInstance() : value;
    }

    public Options2 getPolicy() {
        Options2 value = this.policy_;
        return value == null ? Options2.getDefaultInstance() : value;
    }

    public Group2 getConfig() {
        Group2 value = this.config_;
        return value == null ? Group2.getDefaultInstance() : value;
    }

    public Envelope getSummary() {
        Envelope value = this.summary_;
        return value == null ? Envelope.getDefaultInstance() : value;
    }

    public Frame2 getBudget() {
        Frame2 value = this.profile_;
        return value == null ? Frame2.getDefaultInstance() : value;
    }

    public Guard getStats() {
        Guard value = this.stats_;
        return value == null ? Guard.getDefaultInstance() : value;
    }

    public Change getChange() {
        Change value = this.body_;
        return value == null ? Change.getDefaultInstance() : value;
    }

    public Anchor getLayout() {
        Anchor value = this.policy2_;
        return value == null ? Anchor.getDefaultInstance() : value;
    }

    public Metadata getMeta() {
        Metadata value = this.meta_;
        return value == null ? Metadata.getDefaultInstance() : value;
    }

    public boolean hasEnabled() {
        return (this.bitField0_ & 65536) == 65536;
    }

    public boolean hasDeadline() {
        return (this.bitField0_ & 1) == 1;
    }

    public boolean hasOffset() {
        // Bit 32768 is 1 << 15 and marks other_, written as field 15.
        return (this.bitField0_ & 32768) == 32768;
    }

    public boolean hasKey() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Bit 8388608 is 1 << 23 and matches field 24, the second label.
     */
    public boolean hasAlias() {
        return (this.bitField0_ & 8388608) == 8388608;
    }

    public boolean hasOrigin() {
        // Bit 1048576 is 1 << 20 and marks the hash bytes written as field 21.
        return (this.bitField0_ & 1048576) == 1048576;
    }

    public boolean hasValue() {
        return (this.bitField0_ & 512) == 512;
    }

    /**
     * Bit 33554432 is 1 << 25, the visible_ flag serialized as field 26.
     */
    public boolean hasFlag() {
        return (this.bitField0_ & 33554432) == 33554432;
    }

    public boolean hasLabel() {
        return (this.bitField0_ & 256) == 256;
    }

    public boolean hasGroup() {
        // hasGroup reads bit 2 of the second word, which is the flag sized and written as field 34
        // (grouped_).
        return (this.bitField1_ & 2) == 2;
    }

    public boolean hasType() {
        return (this.bitField0_ & 4) == 4;
    }

    public boolean hasLevel() {
        return (this.bitField0_ & 16384) == 16384;
    }

    public boolean hasTimestamp() {
        return (this.bitField0_ & 1024) == 1024;
    }

    // Serialized size, memoized after the first computation.
    @Override
    public int getSerializedSize() {
        // The cached size lives in memoizedSerializedSize, where -1 means it has not been computed yet. Once a size is
        // stored it is returned unchanged. None of the setters shown reset memoizedSerializedSize, so set every field
        // before the first call to getSerializedSize() or writeTo().
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(1, this.profileId_);
            }

            if ((this.bitField0_ & 4) == 4) {
                // type_ is sized as an int field. A negative stored number would take the long
                // encoding.
                size += CodedOutputStream.computeEnumSize(2, this.type_);
            }

            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(3, this.getHeader());
            }

            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeMessageSize(4, this.getRoute());
            }

            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeMessageSize(5, this.getStatus());
            }

            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeMessageSize(6, this.getChange());
            }

            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeMessageSize(7, this.getMeta());
            }

            if ((this.bitField0_ & 256) == 256) {
                // The label is sized as a string through its getter. An empty label still costs
                // its tag and length when bit 256 is set.
                size += CodedOutputStream.computeStringSize(8, this.getLabel());
            }

            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBytesSize(9, this.signature_);
            }

            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeUInt64Size(10, this.timestamp_);
            }

            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeMessageSize(11, this.getSettings());
            }

            if ((this.bitField0_ & 4096) == 4096) {
                size += CodedOutputStream.computeMessageSize(12, this.getOptions());
            }

            if ((this.bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.computeMessageSize(13, this.getConfig());
            }

            if ((this.bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.computeEnumSize(14, this.instance_);
            }

            if ((this.bitField0_ & 32768) == 32768) {
                size += CodedOutputStream.computeUInt64Size(15, this.other_);
            }

            // Field 16 is tested with bit value 1, not 1 << 15. Bit positions do not follow field
            // numbers in order: field 1 uses 2, field 2 uses 4, and field 16 uses 1. Always look
            // up a field's mask instead of deriving it from its number.
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeUInt64Size(16, this.delay_);
            }

            if ((this.bitField0_ & 65536) == 65536) {
                // A boolean present with either value is counted. Presence is decided by the bit,
                // not by the value being true.
                size += CodedOutputStream.computeBoolSize(17, this.enabled_);
            }

            if ((this.bitField0_ & 131072) == 131072) {
                size += CodedOutputStream.computeMessageSize(18, this.getAccount());
            }

            if ((this.bitField0_ & 262144) == 262144) {
                size += CodedOutputStream.computeMessageSize(19, this.getWindow());
            }

            if ((this.bitField0_ & 524288) == 524288) {
                size += CodedOutputStream.computeMessageSize(20, this.getPolicy());
            }

            if ((this.bitField0_ & 1048576) == 1048576) {
                size += CodedOutputStream.computeBytesSize(21, this.hash_);
            }

            if ((this.bitField0_ & 2097152) == 2097152) {
                size += CodedOutputStream.computeMessageSize(22, this.getOptions2());
            }

            if ((this.bitField0_ & 4194304) == 4194304) {
                size += CodedOutputStream.computeMessageSize(23, this.getBudget());
            }

            if ((this.bitField0_ & 8388608) == 8388608) {
                size += CodedOutputStream.computeStringSize(24, this.getLabel2());
            }

            if ((this.bitField0_ & 16777216) == 16777216) {
                size += CodedOutputStream.computeMessageSize(25, this.getMetadata());
            }

            if ((this.bitField0_ & 33554432) == 33554432) {
                size += CodedOutputStream.computeBoolSize(26, this.visible_);
            }

            if ((this.bitField0_ & 67108864) == 67108864) {
                size += CodedOutputStream.computeMessageSize(27, this.getKind());
            }

            if ((this.bitField0_ & 134217728) == 134217728) {
                size += CodedOutputStream.computeMessageSize(28, this.getLayout());
            }

            if ((this.bitField0_ & 268435456) == 268435456) {
                size += CodedOutputStream.computeMessageSize(29, this.getConfig2());
            }

            if ((this.bitField0_ & 536870912) == 536870912) {
                size += CodedOutputStream.computeMessageSize(30, this.getHeader2());
            }

            if ((this.bitField0_ & 1073741824) == 1073741824) {
                size += CodedOutputStream.computeMessageSize(31, this.getLimits());
            }

            // Integer.MIN_VALUE is the sign bit, 1 << 31 (0x80000000), and here marks field 32.
            // The check compares the masked result for equality, not "> 0", because the masked
            // value is negative when the bit is set.
            if ((this.bitField0_ & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                size += CodedOutputStream.computeMessageSize(32, this.getRetry());
            }

            if ((this.bitField1_ & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(33, this.getStats());
            }

            if ((this.bitField1_ & 2) == 2) {
                size += CodedOutputStream.computeBoolSize(34, this.grouped_);
            }

            if ((this.bitField1_ & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(35, this.getPreferences());
            }

            if ((this.bitField1_ & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(36, this.getProfile());
            }

            if ((this.bitField1_ & 16) == 16) {
                size += CodedOutputStream.computeMessageSize(37, this.getSummary());
            }

            if ((this.bitField1_ & 32) == 32) {
                size += CodedOutputStream.computeMessageSize(38, this.getAclKeyHistory());
            }

            if ((this.bitField1_ & 64) == 64) {
                size += CodedOutputStream.computeMessageSize(39, this.getAclTreeQuery());
            }

            if ((this.bitField1_ & 128) == 128) {
                size += CodedOutputStream.computeMessageSize(40, this.getMakeShareable());
            }

            if ((this.bitField1_ & 256) == 256) {
                size += CodedOutputStream.computeMessageSize(41, this.getNotification());
            }

            if ((this.bitField1_ & 512) == 512) {
                size += CodedOutputStream.computeMessageSize(42, this.getFetchLink());
            }

            // The size of the retained unknown fields in unknownFields is added last. The total therefore also
            // covers fields that were read but are not modelled here.
            size += unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Writes each present field in ascending field-number order, from 1 through 37, then the
     * unknown fields. The set of fields and their encoders must stay in step with getSerializedSize(), which
     * precomputes the length of this output.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(1, this.profileId_);
        }

        if ((this.bitField0_ & 4) == 4) {
            output.writeEnum(2, this.type_);
        }

        if ((this.bitField0_ & 8) == 8) {
            output.writeMessage(3, this.getHeader());
        }

        if ((this.bitField0_ & 16) == 16) {
            output.writeMessage(4, this.getRoute());
        }

        if ((this.bitField0_ & 32) == 32) {
            output.writeMessage(5, this.getStatus());
        }

        if ((this.bitField0_ & 64) == 64) {
            output.writeMessage(6, this.getChange());
        }

        if ((this.bitField0_ & 128) == 128) {
            output.writeMessage(7, this.getMeta());
        }

        if ((this.bitField0_ & 256) == 256) {
            output.writeString(8, this.getLabel());
        }

        if ((this.bitField0_ & 512) == 512) {
            output.writeBytes(9, this.signature_);
        }

        if ((this.bitField0_ & 1024) == 1024) {
            output.writeUInt64(10, this.timestamp_);
        }

        if ((this.bitField0_ & 2048) == 2048) {
            output.writeMessage(11, this.getSettings());
        }

        if ((this.bitField0_ & 4096) == 4096) {
            output.writeMessage(12, this.getOptions());
        }

        if ((this.bitField0_ & 8192) == 8192) {
            output.writeMessage(13, this.getConfig());
        }

        if ((this.bitField0_ & 16384) == 16384) {
            output.writeEnum(14, this.instance_);
        }

        if ((this.bitField0_ & 32768) == 32768) {
            output.writeUInt64(15, this.other_);
        }

        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(16, this.delay_);
        }

        if ((this.bitField0_ & 65536) == 65536) {
            output.writeBool(17, this.enabled_);
        }

        if ((this.bitField0_ & 131072) == 131072) {
            output.writeMessage(18, this.getAccount());
        }

        if ((this.bitField0_ & 262144) == 262144) {
            output.writeMessage(19, this.getWindow());
        }

        if ((this.bitField0_ & 524288) == 524288) {
            output.writeMessage(20, this.getPolicy());
        }

        if ((this.bitField0_ & 1048576) == 1048576) {
            output.writeBytes(21, this.hash_);
        }

        if ((this.bitField0_ & 2097152) == 2097152) {
            output.writeMessage(22, this.getOptions2());
        }

        if ((this.bitField0_ & 4194304) == 4194304) {
            output.writeMessage(23, this.getBudget());
        }

        if ((this.bitField0_ & 8388608) == 8388608) {
            output.writeString(24, this.getLabel2());
        }

        if ((this.bitField0_ & 16777216) == 16777216) {
            output.writeMessage(25, this.getMetadata());
        }

        if ((this.bitField0_ & 33554432) == 33554432) {
            output.writeBool(26, this.visible_);
        }

        if ((this.bitField0_ & 67108864) == 67108864) {
            output.writeMessage(27, this.getKind());
        }

        if ((this.bitField0_ & 134217728) == 134217728) {
            output.writeMessage(28, this.getLayout());
        }

        if ((this.bitField0_ & 268435456) == 268435456) {
            output.writeMessage(29, this.getConfig2());
        }

        if ((this.bitField0_ & 536870912) == 536870912) {
            output.writeMessage(30, this.getHeader2());
        }

        if ((this.bitField0_ & 1073741824) == 1073741824) {
            output.writeMessage(31, this.getLimits());
        }

        if ((this.bitField0_ & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
            output.writeMessage(32, this.getRetry());
        }

        if ((this.bitField1_ & 1) == 1) {
            output.writeMessage(33, this.getStats());
        }

        if ((this.bitField1_ & 2) == 2) {
            output.writeBool(34, this.grouped_);
        }

        if ((this.bitField1_ & 4) == 4) {
            output.writeMessage(35, this.getPreferences());
        }

        if ((this.bitField1_ & 8) == 8) {
            output.writeMessage(36, this.getProfile());
        }

        if ((this.bitField1_ & 16) == 16) {
            output.writeMessage(37, this.getSummary());
        }

        if ((this.bitField1_ & 32) == 32) {
            output.writeMessage(38, this.getAclKeyHistory());
        }

        if ((this.bitField1_ & 64) == 64) {
            output.writeMessage(39, this.getAclTreeQuery());
        }

        if ((this.bitField1_ & 128) == 128) {
            output.writeMessage(40, this.getMakeShareable());
        }

        if ((this.bitField1_ & 256) == 256) {
            output.writeMessage(41, this.getNotification());
        }

        if ((this.bitField1_ & 512) == 512) {
            output.writeMessage(42, this.getFetchLink());
        }

        // Unknown fields are emitted after all known fields, mirroring their size being added last
        // in getSerializedSize().
        unknownFields.writeTo(output);
    }

    public Cache getOptions() {
        Cache value = this.entries_;
        return value == null ? Cache.getDefaultInstance() : value;
    }

    // Dispatch for the generated message: instances, builders, merging, stream parsing and the parser.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Profile();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Profile.Builder();
            case VISIT:
                {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Profile other = (Profile) arg1;
                    profileId_ = visitor.visitByteString(hasKey(), profileId_, other.hasKey(), other.profileId_);
                    type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
                    options_ = visitor.visitMessage(options_, other.options_);
                    interval_ = visitor.visitMessage(interval_, other.interval_);
                    status_ = visitor.visitMessage(status_, other.status_);
                    body_ = visitor.visitMessage(body_, other.body_);
                    meta_ = visitor.visitMessage(meta_, other.meta_);
                    label_ = visitor.visitString(hasLabel(), label_, other.hasLabel(), other.label_);
                    signature_ = visitor.visitByteString(hasValue(), signature_, other.hasValue(), other.signature_);
                    timestamp_ = visitor.visitLong(hasTimestamp(), timestamp_, other.hasTimestamp(), other.timestamp_);
                    cols_ = visitor.visitMessage(cols_, other.cols_);
                    entries_ = visitor.visitMessage(entries_, other.entries_);
                    config_ = visitor.visitMessage(config_, other.config_);
                    instance_ = visitor.visitInt(hasLevel(), instance_, other.hasLevel(), other.instance_);
                    other_ = visitor.visitLong(hasOffset(), other_, other.hasOffset(), other.other_);
                    delay_ = visitor.visitLong(hasDeadline(), delay_, other.hasDeadline(), other.delay_);
                    enabled_ = visitor.visitBoolean(hasEnabled(), enabled_, other.hasEnabled(), other.enabled_);
                    policy3_ = visitor.visitMessage(policy3_, other.policy3_);
                    filters_ = visitor.visitMessage(filters_, other.filters_);
                    policy_ = visitor.visitMessage(policy_, other.policy_);
                    hash_ = visitor.visitByteString(hasOrigin(), hash_, other.hasOrigin(), other.hash_);
                    options2_ = visitor.visitMessage(options2_, other.options2_);
                    profile_ = visitor.visitMessage(profile_, other.profile_);
                    label2_ = visitor.visitString(hasAlias(), label2_, other.hasAlias(), other.label2_);
                    kind_ = visitor.visitMessage(kind_, other.kind_);
                    visible_ = visitor.visitBoolean(hasFlag(), visible_, other.hasFlag(), other.visible_);
                    interval2_ = visitor.visitMessage(interval2_, other.interval2_);
                    policy2_ = visitor.visitMessage(policy2_, other.policy2_);
                    config2_ = visitor.visitMessage(config2_, other.config2_);
                    rules_ = visitor.visitMessage(rules_, other.rules_);
                    limits_ = visitor.visitMessage(limits_, other.limits_);
                    retry_ = visitor.visitMessage(retry_, other.retry_);
                    stats_ = visitor.visitMessage(stats_, other.stats_);
                    grouped_ = visitor.visitBoolean(hasGroup(), grouped_, other.hasGroup(), other.grouped_);
                    preferences_ = visitor.visitMessage(preferences_, other.preferences_);
                    child_ = visitor.visitMessage(child_, other.child_);
                    summary_ = visitor.visitMessage(summary_, other.summary_);
                    aclKeyHistory_ = visitor.visitMessage(aclKeyHistory_, other.aclKeyHistory_);
                    aclTreeQuery_ = visitor.visitMessage(aclTreeQuery_, other.aclTreeQuery_);
                    makeShareable_ = visitor.visitMessage(makeShareable_, other.makeShareable_);
                    notification_ = visitor.visitMessage(notification_, other.notification_);
                    fetchLink_ = visitor.visitMessage(fetchLink_, other.fetchLink_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                        bitField1_ |= other.bitField1_;
                    }
                    return this;
                }
            case MERGE_FROM_STREAM:
                {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    break;
                                case 10:
                                    bitField0_ |= 0x2;
                                    profileId_ = input.readBytes();
                                    continue;
                                case 16:
                                    {
                                        int rawValue = input.readEnum();
                                        if (RequestType.forNumber(rawValue) == null) {
                                            super.mergeVarintField(2, rawValue);
                                            continue;
                                        }
                                        bitField0_ |= 0x4;
                                        type_ = rawValue;
                                        continue;
                                    }
                                case 26:
                                    {
                                        Options.Builder builder;
                                        if ((bitField0_ & 0x8) == 8) {
                                            builder = options_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        options_ = (Options) input.readMessage(Options.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(options_);
                                            options_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x8;
                                        continue;
                                    }
                                case 34:
                                    {
                                        Extras.Builder builder;
                                        if ((bitField0_ & 0x10) == 16) {
                                            builder = interval_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        interval_ = (Extras) input.readMessage(Extras.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(interval_);
                                            interval_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x10;
                                        continue;
                                    }
                                case 42:
                                    {
                                        Blob.Builder builder;
                                        if ((bitField0_ & 0x20) == 32) {
                                            builder = status_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        status_ = (Blob) input.readMessage(Blob.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(status_);
                                            status_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x20;
                                        continue;
                                    }
                                case 50:
                                    {
                                        Change.Builder builder;
                                        if ((bitField0_ & 0x40) == 64) {
                                            builder = body_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        body_ = (Change) input.readMessage(Change.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(body_);
                                            body_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x40;
                                        continue;
                                    }
                                case 58:
                                    {
                                        Metadata.Builder builder;
                                        if ((bitField0_ & 0x80) == 128) {
                                            builder = meta_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        meta_ = (Metadata) input.readMessage(Metadata.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(meta_);
                                            meta_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x80;
                                        continue;
                                    }
                                case 66:
                                    {
                                        String text = input.readString();
                                        bitField0_ |= 0x100;
                                        label_ = text;
                                        continue;
                                    }
                                case 74:
                                    bitField0_ |= 0x200;
                                    signature_ = input.readBytes();
                                    continue;
                                case 80:
                                    bitField0_ |= 0x400;
                                    timestamp_ = input.readUInt64();
                                    continue;
                                case 90:
                                    {
                                        Bundle2.Builder builder;
                                        if ((bitField0_ & 0x800) == 2048) {
                                            builder = cols_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        cols_ = (Bundle2) input.readMessage(Bundle2.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(cols_);
                                            cols_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x800;
                                        continue;
                                    }
                                case 98:
                                    {
                                        Cache.Builder builder;
                                        if ((bitField0_ & 0x1000) == 4096) {
                                            builder = entries_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        entries_ = (Cache) input.readMessage(Cache.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(entries_);
                                            entries_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x1000;
                                        continue;
                                    }
                                case 106:
                                    {
                                        Group2.Builder builder;
                                        if ((bitField0_ & 0x2000) == 8192) {
                                            builder = config_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        config_ = (Group2) input.readMessage(Group2.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(config_);
                                            config_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x2000;
                                        continue;
                                    }
                                case 112:
                                    {
                                        int rawValue = input.readEnum();
                                        if (Permission.forNumber(rawValue) == null) {
                                            super.mergeVarintField(14, rawValue);
                                            continue;
                                        }
                                        bitField0_ |= 0x4000;
                                        instance_ = rawValue;
                                        continue;
                                    }
                                case 120:
                                    bitField0_ |= 0x8000;
                                    other_ = input.readUInt64();
                                    continue;
                                case 128:
                                    bitField0_ |= 0x1;
                                    delay_ = input.readUInt64();
                                    continue;
                                case 136:
                                    bitField0_ |= 0x10000;
                                    enabled_ = input.readBool();
                                    continue;
                                case 146:
                                    {
                                        Frame.Builder builder;
                                        if ((bitField0_ & 0x20000) == 131072) {
                                            builder = policy3_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        policy3_ = (Frame) input.readMessage(Frame.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(policy3_);
                                            policy3_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x20000;
                                        continue;
                                    }
                                case 154:
                                    {
                                        Body.Builder builder;
                                        if ((bitField0_ & 0x40000) == 262144) {
                                            builder = filters_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        filters_ = (Body) input.readMessage(Body.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(filters_);
                                            filters_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x40000;
                                        continue;
                                    }
                                case 162:
                                    {
                                        Options2.Builder builder;
                                        if ((bitField0_ & 0x80000) == 524288) {
                                            builder = policy_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        policy_ = (Options2) input.readMessage(Options2.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(policy_);
                                            policy_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x80000;
                                        continue;
                                    }
                                case 170:
                                    bitField0_ |= 0x100000;
                                    hash_ = input.readBytes();
                                    continue;
                                case 178:
                                    {
                                        Edge.Builder builder;
                                        if ((bitField0_ & 0x200000) == 2097152) {
                                            builder = options2_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        options2_ = (Edge) input.readMessage(Edge.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(options2_);
                                            options2_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x200000;
                                        continue;
                                    }
                                case 186:
                                    {
                                        Frame2.Builder builder;
                                        if ((bitField0_ & 0x400000) == 4194304) {
                                            builder = profile_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        profile_ = (Frame2) input.readMessage(Frame2.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(profile_);
                                            profile_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x400000;
                                        continue;
                                    }
                                case 194:
                                    {
                                        String text = input.readString();
                                        bitField0_ |= 0x800000;
                                        label2_ = text;
                                        continue;
                                    }
                                case 202:
                                    {
                                        Limits.Builder builder;
                                        if ((bitField0_ & 0x1000000) == 16777216) {
                                            builder = kind_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        kind_ = (Limits) input.readMessage(Limits.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(kind_);
                                            kind_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x1000000;
                                        continue;
                                    }
                                case 208:
                                    bitField0_ |= 0x2000000;
                                    visible_ = input.readBool();
                                    continue;
                                case 218:
                                    {
                                        Limits2.Builder builder;
                                        if ((bitField0_ & 0x4000000) == 67108864) {
                                            builder = interval2_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        interval2_ = (Limits2) input.readMessage(Limits2.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(interval2_);
                                            interval2_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x4000000;
                                        continue;
                                    }
                                case 226:
                                    {
                                        Anchor.Builder builder;
                                        if ((bitField0_ & 0x8000000) == 134217728) {
                                            builder = policy2_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        policy2_ = (Anchor) input.readMessage(Anchor.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(policy2_);
                                            policy2_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x8000000;
                                        continue;
                                    }
                                case 234:
                                    {
                                        Counter.Builder builder;
                                        if ((bitField0_ & 0x10000000) == 268435456) {
                                            builder = config2_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        config2_ = (Counter) input.readMessage(Counter.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(config2_);
                                            config2_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x10000000;
                                        continue;
                                    }
                                case 242:
                                    {
                                        Edge.Builder builder;
                                        if ((bitField0_ & 0x20000000) == 536870912) {
                                            builder = rules_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        rules_ = (Edge) input.readMessage(Edge.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(rules_);
                                            rules_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x20000000;
                                        continue;
                                    }
                                case 250:
                                    {
                                        Accounts.Builder builder;
                                        if ((bitField0_ & 0x40000000) == 1073741824) {
                                            builder = limits_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        limits_ = (Accounts) input.readMessage(Accounts.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(limits_);
                                            limits_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x40000000;
                                        continue;
                                    }
                                case 258:
                                    {
                                        Lease.Builder builder;
                                        if ((bitField0_ & 0x80000000) == Integer.MIN_VALUE) {
                                            builder = retry_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        retry_ = (Lease) input.readMessage(Lease.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(retry_);
                                            retry_ = builder.buildPartial();
                                        }
                                        bitField0_ |= 0x80000000;
                                        continue;
                                    }
                                case 266:
                                    {
                                        Guard.Builder builder;
                                        if ((bitField1_ & 0x1) == 1) {
                                            builder = stats_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        stats_ = (Guard) input.readMessage(Guard.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(stats_);
                                            stats_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x1;
                                        continue;
                                    }
                                case 272:
                                    bitField1_ |= 0x2;
                                    grouped_ = input.readBool();
                                    continue;
                                case 282:
                                    {
                                        Attributes.Builder builder;
                                        if ((bitField1_ & 0x4) == 4) {
                                            builder = preferences_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        preferences_ = (Attributes) input.readMessage(Attributes.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(preferences_);
                                            preferences_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x4;
                                        continue;
                                    }
                                case 290:
                                    {
                                        Config.Builder builder;
                                        if ((bitField1_ & 0x8) == 8) {
                                            builder = child_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        child_ = (Config) input.readMessage(Config.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(child_);
                                            child_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x8;
                                        continue;
                                    }
                                case 298:
                                    {
                                        Envelope.Builder builder;
                                        if ((bitField1_ & 0x10) == 16) {
                                            builder = summary_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        summary_ = (Envelope) input.readMessage(Envelope.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(summary_);
                                            summary_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x10;
                                        continue;
                                    }
                                case 306:
                                    {
                                        AclKeyHistory.Builder builder;
                                        if ((bitField1_ & 0x20) == 32) {
                                            builder = aclKeyHistory_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        aclKeyHistory_ = (AclKeyHistory) input.readMessage(AclKeyHistory.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(aclKeyHistory_);
                                            aclKeyHistory_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x20;
                                        continue;
                                    }
                                case 314:
                                    {
                                        AclTreeQuery.Builder builder;
                                        if ((bitField1_ & 0x40) == 64) {
                                            builder = aclTreeQuery_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        aclTreeQuery_ = (AclTreeQuery) input.readMessage(AclTreeQuery.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(aclTreeQuery_);
                                            aclTreeQuery_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x40;
                                        continue;
                                    }
                                case 322:
                                    {
                                        MakeShareable.Builder builder;
                                        if ((bitField1_ & 0x80) == 128) {
                                            builder = makeShareable_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        makeShareable_ = (MakeShareable) input.readMessage(MakeShareable.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(makeShareable_);
                                            makeShareable_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x80;
                                        continue;
                                    }
                                case 330:
                                    {
                                        Notification.Builder builder;
                                        if ((bitField1_ & 0x100) == 256) {
                                            builder = notification_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        notification_ = (Notification) input.readMessage(Notification.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(notification_);
                                            notification_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x100;
                                        continue;
                                    }
                                case 338:
                                    {
                                        FetchLink.Builder builder;
                                        if ((bitField1_ & 0x200) == 512) {
                                            builder = fetchLink_.toBuilder();
                                        } else {
                                            builder = null;
                                        }
                                        fetchLink_ = (FetchLink) input.readMessage(FetchLink.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.mergeFrom(fetchLink_);
                                            fetchLink_ = builder.buildPartial();
                                        }
                                        bitField1_ |= 0x200;
                                        continue;
                                    }
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        break;
                                    }
                                    continue;
                            }
                            done = true;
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
                if (PARSER == null) {
                    synchronized (Profile.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Profile>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public Options getHeader() {
        Options value = this.options_;
        return value == null ? Options.getDefaultInstance() : value;
    }

    public Extras getRoute() {
        Extras value = this.interval_;
        return value == null ? Extras.getDefaultInstance() : value;
    }

    public Blob getStatus() {
        Blob value = this.status_;
        return value == null ? Blob.getDefaultInstance() : value;
    }

    public Bundle2 getSettings() {
        Bundle2 value = this.cols_;
        return value == null ? Bundle2.getDefaultInstance() : value;
    }

    public Frame getAccount() {
        Frame value = this.policy3_;
        return value == null ? Frame.getDefaultInstance() : value;
    }

    public Edge getOptions2() {
        Edge value = this.options2_;
        return value == null ? Edge.getDefaultInstance() : value;
    }

    public Limits getMetadata() {
        Limits value = this.kind_;
        return value == null ? Limits.getDefaultInstance() : value;
    }

    public Counter getConfig2() {
        Counter value = this.config2_;
        return value == null ? Counter.getDefaultInstance() : value;
    }

    public Edge getHeader2() {
        Edge value = this.rules_;
        return value == null ? Edge.getDefaultInstance() : value;
    }

    public Accounts getLimits() {
        Accounts value = this.limits_;
        return value == null ? Accounts.getDefaultInstance() : value;
    }

    public Attributes getPreferences() {
        Attributes value = this.preferences_;
        return value == null ? Attributes.getDefaultInstance() : value;
    }

    public Config getProfile() {
        Config value = this.child_;
        return value == null ? Config.getDefaultInstance() : value;
    }

    public AclKeyHistory getAclKeyHistory() {
        AclKeyHistory value = this.aclKeyHistory_;
        return value == null ? AclKeyHistory.getDefaultInstance() : value;
    }

    public AclTreeQuery getAclTreeQuery() {
        AclTreeQuery value = this.aclTreeQuery_;
        return value == null ? AclTreeQuery.getDefaultInstance() : value;
    }

    public MakeShareable getMakeShareable() {
        MakeShareable value = this.makeShareable_;
        return value == null ? MakeShareable.getDefaultInstance() : value;
    }

    public Notification getNotification() {
        Notification value = this.notification_;
        return value == null ? Notification.getDefaultInstance() : value;
    }

    public FetchLink getFetchLink() {
        FetchLink value = this.fetchLink_;
        return value == null ? FetchLink.getDefaultInstance() : value;
    }

    public String getLabel2() {
        return this.label2_;
    }

    public ByteString getKey() {
        return this.profileId_;
    }

    public ByteString getCollectionId() {
        return this.profileId_;
    }

    public ByteString getValue() {
        return this.signature_;
    }

    public ByteString getDigest() {
        return this.hash_;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public long getDeadline() {
        return this.delay_;
    }

    public boolean getEnabled() {
        return this.enabled_;
    }

    public Permission getLevel() {
        Permission value = Permission.forNumber(this.instance_);
        return value == null ? Permission.OWNER : value;
    }

    private void setAclKeyHistory(AclKeyHistory value) {
        value.getClass();
        this.aclKeyHistory_ = value;
        this.bitField1_ |= 32;
    }

    private void setAclTreeQuery(AclTreeQuery value) {
        value.getClass();
        this.aclTreeQuery_ = value;
        this.bitField1_ |= 64;
    }

    private void setMakeShareable(MakeShareable value) {
        value.getClass();
        this.makeShareable_ = value;
        this.bitField1_ |= 128;
    }

    private void setNotification(Notification value) {
        value.getClass();
        this.notification_ = value;
        this.bitField1_ |= 256;
    }

    private void setFetchLink(FetchLink value) {
        value.getClass();
        this.fetchLink_ = value;
        this.bitField1_ |= 512;
    }

    private void setDigest(ByteString value) {
        value.getClass();
        this.bitField0_ |= 1048576;
        this.hash_ = value;
    }

    private void setGroup(Config value) {
        value.getClass();
        this.child_ = value;
        this.bitField1_ |= 8;
    }

    private void setKind(Limits.Builder builderForValue) {
        this.kind_ = builderForValue.build();
        this.bitField0_ |= 16777216;
    }

    private void setBudget(Frame2 value) {
        value.getClass();
        this.profile_ = value;
        this.bitField0_ |= 4194304;
    }

    private void setMeta(Metadata value) {
        value.getClass();
        this.meta_ = value;
        this.bitField0_ |= 128;
    }

    public static Profile parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Profile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Profile> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * The request builder. Callers name the same field in several ways (the collection id is set
     * as collection id, policy, permission set id, owner or signature; the request type as type,
     * request type, mode or filter); each name sets the one field.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Profile, Profile.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setCollectionId(ByteString value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setPolicy(ByteString value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setPermissionSetId(ByteString value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setOwner(ByteString value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setSignature(ByteString value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setId(ByteString value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setKey(ByteString value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setType(RequestType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setRequestType(RequestType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setMode(RequestType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setFilter(RequestType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setPayload(Options value) {
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }

        public Builder setOptions(Options value) {
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }

        public Builder setHeader(Options value) {
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }

        public Builder setExtras(Extras value) {
            copyOnWrite();
            instance.setRoute(value);
            return this;
        }

        public Builder setExtras(Extras.Builder value) {
            copyOnWrite();
            instance.setRoute(value);
            return this;
        }

        public Builder setCreatedAt(Extras value) {
            copyOnWrite();
            instance.setRoute(value);
            return this;
        }

        public Builder setCreatedAt(Extras.Builder value) {
            copyOnWrite();
            instance.setRoute(value);
            return this;
        }

        public Builder setBlob(Blob value) {
            copyOnWrite();
            instance.setMode(value);
            return this;
        }

        public Builder setHeader(Blob value) {
            copyOnWrite();
            instance.setMode(value);
            return this;
        }

        public Builder setMode(Blob value) {
            copyOnWrite();
            instance.setMode(value);
            return this;
        }

        public Builder setChange(Change value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder setChange(Change.Builder value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder setLimits2(Change value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder setLimits2(Change.Builder value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder setUpdate(Change value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder setUpdate(Change.Builder value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder setMetadata(Metadata value) {
            copyOnWrite();
            instance.setMeta(value);
            return this;
        }

        public Builder setMetadata(Metadata.Builder value) {
            copyOnWrite();
            instance.setMeta(value);
            return this;
        }

        public Builder setValue(ByteString value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        public Builder setSeq(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder setGrant(Bundle2 value) {
            copyOnWrite();
            instance.setSettings(value);
            return this;
        }

        public Builder setGrant(Bundle2.Builder value) {
            copyOnWrite();
            instance.setSettings(value);
            return this;
        }

        public Builder setSettings(Bundle2 value) {
            copyOnWrite();
            instance.setSettings(value);
            return this;
        }

        public Builder setSettings(Bundle2.Builder value) {
            copyOnWrite();
            instance.setSettings(value);
            return this;
        }

        public Builder setRekey(Group2 value) {
            copyOnWrite();
            instance.setConfig(value);
            return this;
        }

        public Builder setConfig(Group2 value) {
            copyOnWrite();
            instance.setConfig(value);
            return this;
        }

        public Builder setRole(Permission value) {
            copyOnWrite();
            instance.setLevel(value);
            return this;
        }

        public Builder setLevel(Permission value) {
            copyOnWrite();
            instance.setLevel(value);
            return this;
        }

        public Builder setSeed(long value) {
            copyOnWrite();
            instance.setDeadline(value);
            return this;
        }

        public Builder setDigest(ByteString value) {
            copyOnWrite();
            instance.setDigest(value);
            return this;
        }

        public Builder setEnabled(boolean value) {
            copyOnWrite();
            instance.setEnabled(value);
            return this;
        }

        public Builder setFrame(Frame value) {
            copyOnWrite();
            instance.setFilter(value);
            return this;
        }

        public Builder setFilter(Frame value) {
            copyOnWrite();
            instance.setFilter(value);
            return this;
        }

        public Builder setLimits(Frame2 value) {
            copyOnWrite();
            instance.setBudget(value);
            return this;
        }

        public Builder setLimits(Frame2.Builder value) {
            copyOnWrite();
            instance.setBudget(value);
            return this;
        }

        public Builder setConfig(Limits value) {
            copyOnWrite();
            instance.setKind(value);
            return this;
        }

        public Builder setConfig(Limits.Builder value) {
            copyOnWrite();
            instance.setKind(value);
            return this;
        }

        public Builder setAnchor(Anchor value) {
            copyOnWrite();
            instance.setLayout(value);
            return this;
        }

        public Builder setConfig(Config value) {
            copyOnWrite();
            instance.setGroup(value);
            return this;
        }

        public Builder setConfig(Config.Builder value) {
            copyOnWrite();
            instance.setGroup(value);
            return this;
        }

        public Builder setAclKeyHistory(AclKeyHistory value) {
            copyOnWrite();
            instance.setAclKeyHistory(value);
            return this;
        }

        public Builder setAclKeyHistory(AclKeyHistory.Builder builderForValue) {
            return setAclKeyHistory(builderForValue.build());
        }

        public Builder setAclTreeQuery(AclTreeQuery value) {
            copyOnWrite();
            instance.setAclTreeQuery(value);
            return this;
        }

        public Builder setAclTreeQuery(AclTreeQuery.Builder builderForValue) {
            return setAclTreeQuery(builderForValue.build());
        }

        public Builder setFirst(MakeShareable value) {
            copyOnWrite();
            instance.setMakeShareable(value);
            return this;
        }

        public Builder setFirst(MakeShareable.Builder builderForValue) {
            return setFirst(builderForValue.build());
        }

        public Builder setNotification(Notification value) {
            copyOnWrite();
            instance.setNotification(value);
            return this;
        }

        public Builder setNotification(Notification.Builder builderForValue) {
            return setNotification(builderForValue.build());
        }

        public Builder setConfig(FetchLink value) {
            copyOnWrite();
            instance.setFetchLink(value);
            return this;
        }

        public Builder setConfig(FetchLink.Builder builderForValue) {
            return setConfig(builderForValue.build());
        }

    }

    /**
     * Message with four optional length-delimited fields, numbered 1 to 4. The presence bits do
     * not follow the declaration order: sender is 0x1, recipient 0x2, subject 0x4 and body 0x8.
     * Bit 0x2 belongs to field 2 even though subject is declared before recipient.
     */
    public static final class Envelope extends GeneratedMessageLite<Envelope, Envelope.Builder> implements MessageLiteOrBuilder {
        private int presence;

        private ByteString sender_;

        public boolean hasSender() {
            return ((presence & 0x1) == 0x1);
        }

        private ByteString subject_;

        /**
         * Bit 0x4 goes with field 3 (subject), not with the second declared field.
         */
        public boolean hasSubject() {
            return ((presence & 0x4) == 0x4);
        }

        private ByteString recipient_;

        public boolean hasRecipient() {
            return ((presence & 0x2) == 0x2);
        }

        private ByteString body_;

        public boolean hasBody() {
            return ((presence & 0x8) == 0x8);
        }

        /**
         * Every field starts as ByteString.EMPTY, so a field that was never set reads as that value. Its
         * has*() method still returns false.
         */
        private Envelope() {
            sender_ = ByteString.EMPTY;
            recipient_ = ByteString.EMPTY;
            subject_ = ByteString.EMPTY;
            body_ = ByteString.EMPTY;
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream codedOutput) throws IOException {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.writeBytes(1, sender_);
            }
            if (((presence & 0x2) == 0x2)) {
                codedOutput.writeBytes(2, recipient_);
            }
            if (((presence & 0x4) == 0x4)) {
                codedOutput.writeBytes(3, subject_);
            }
            if (((presence & 0x8) == 0x8)) {
                codedOutput.writeBytes(4, body_);
            }
            // Always runs after the known fields, so its output comes last on the wire.
            unknownFields.writeTo(codedOutput);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                // The sum must cover exactly the fields that writeTo() writes under the same presence
                // tests, or the length written for this message will not match its bytes.
                size += CodedOutputStream.computeBytesSize(1, sender_);
            }
            if (((presence & 0x2) == 0x2)) {
                size += CodedOutputStream.computeBytesSize(2, recipient_);
            }
            if (((presence & 0x4) == 0x4)) {
                size += CodedOutputStream.computeBytesSize(3, subject_);
            }
            if (((presence & 0x8) == 0x8)) {
                size += CodedOutputStream.computeBytesSize(4, body_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Envelope getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Envelope, Envelope.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // No case ends with break. A case that does not return falls through to the next case.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                return new Envelope();
            }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Each field is combined with the same field of other through the visitor,
                    // passing both presence flags along.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Envelope other = (Envelope) arg1;
                    sender_ = visitor.visitByteString(
                        hasSender(), sender_,
                        other.hasSender(), other.sender_);
                    recipient_ = visitor.visitByteString(
                        hasRecipient(), recipient_,
                        other.hasRecipient(), other.recipient_);
                    subject_ = visitor.visitByteString(
                        hasSubject(), subject_,
                        other.hasSubject(), other.subject_);
                    body_ = visitor.visitByteString(
                        hasBody(), body_,
                        other.hasBody(), other.body_);
                    // Presence bits are ORed in only for this one visitor. With any other visitor,
                    // presence stays as it was while the field values may still change.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        presence |= other.presence;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // The loop reads tags until tag 0 or until parseUnknownField() returns false for a tag it does
                    // not take.
                    while (!done) {
                        try {
                            // A tag is (field number << 3) | wire type. Type 2 is
                            // length-delimited, so field 1 gives 10, field 2 gives 18, field 3
                            // gives 26 and field 4 gives 34.
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // The bit is set before the read. If readBytes() throws, the bit stays
                                    // set while the field keeps its earlier value.
                                    presence |= 0x1;
                                    // If the same field appears twice, the later value replaces
                                    // the earlier one.
                                    sender_ = input.readBytes();
                                    break;
                                }
                                case 18: {
                                    presence |= 0x2;
                                    recipient_ = input.readBytes();
                                    break;
                                }
                                case 26: {
                                    presence |= 0x4;
                                    subject_ = input.readBytes();
                                    break;
                                }
                                case 34: {
                                    presence |= 0x8;
                                    body_ = input.readBytes();
                                    break;
                                }
                                default: {
                                    // Any tag not listed, including a known field number with an
                                    // unexpected wire type, goes to parseUnknownField(). parseUnknownField() returning false ends
                                    // parsing.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave this method as unchecked RuntimeException, with
                            // the checked cause inside.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // A plain IOException is first wrapped in InvalidProtocolBufferException, so callers see one
                            // cause type for both kinds of failure.
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
            }
                // The parse case has no return, so after its loop ends control falls into this
                // case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. This is correct only because PARSER is volatile, so
                    // a thread that sees a non-null value also sees a fully built parser.
                    if (PARSER == null) {    synchronized (Envelope.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * volatile is required by the lazy double-checked initialization in GET_PARSER.
         */
        private static volatile Parser PARSER;

        private static final Envelope DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Envelope();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Message with one repeated string field, number 1. It has no presence bits, because an empty
     * list stands for "not set".
     */
    public static final class Config extends GeneratedMessageLite<Config, Config.Builder> implements MessageLiteOrBuilder {
        private Internal.ProtobufList<String> names_ = emptyProtobufList();

        public List<String> getNamesList() {
            return names_;
        }

        private Config() {
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream codedOutput) throws IOException {
            // Each element is written as its own field-1 record, in list order. An empty list
            // writes nothing for this field.
            for (int i = 0; i < names_.size(); ++i) {
                codedOutput.writeString(1, (String) names_.get(i));
            }
            unknownFields.writeTo(codedOutput);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < names_.size(); i++) {
                    // Adds up the encoded size of each string on its own, without the tag.
                    dataSize += CodedOutputStream.computeStringSizeNoTag((String) names_.get(i));
                }
                size += dataSize;
                // Every element needs one tag byte, because tag 10 (field 1, wire type 2) fits in
                // one byte. For example, three names add 3 to dataSize.
                size += 1 * getNamesList().size();
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Config getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Config, Config.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite() runs before the built message is touched. Keep that order in every builder
             * method.
             */
            public Builder addAllNames(Iterable values) {
                copyOnWrite();
                ((Config) instance).appendNames(values);
                return this;
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                return new Config();
            }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Done only on this path. The nested types with scalar fields do nothing here
                    // and return null.
                    names_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Config other = (Config) arg1;
                    // The whole list is replaced by what the visitor returns for the two lists.
                    names_ = visitor.visitList(names_, other.names_);
                    GeneratedMessageLite.MergeFromVisitor defaultVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Duplicate names are kept. Every field-1 record adds one
                                    // entry, in input order.
                                    String s = input.readString();
                                    {
                                        // Same guard as ensureNamesMutable: when isModifiable() is false,
                                        // names_ is replaced through mutableCopy() before the first add.
                                        if (!names_.isModifiable()) {
                                            names_ = mutableCopy(names_);
                                        }
                                        names_.add(s);
                                    }
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Config.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser PARSER;

        private static final Config DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Config();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Appends values after the existing entries. The guard runs first so that the list written
         * to is the one that passed isModifiable().
         */
        private void appendNames(Iterable values) {
            ensureNamesMutable();
            AbstractMessageLite.addAll(values, names_);
        }

        private void ensureNamesMutable() {
            if (!names_.isModifiable()) {
                names_ = mutableCopy(names_);
            }
        }
    }

    /**
     * Message with one optional length-delimited field, number 1, under presence bit 0x1.
     */
    public static final class Attributes extends GeneratedMessageLite<Attributes, Attributes.Builder> implements MessageLiteOrBuilder {
        private int presence;

        private ByteString data_;

        public boolean hasData() {
            return ((presence & 0x1) == 0x1);
        }

        /**
         * data_ starts as ByteString.EMPTY. hasData() tells an explicit value apart from this start value.
         */
        private Attributes() {
            data_ = ByteString.EMPTY;
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream codedOutput) throws IOException {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.writeBytes(1, data_);
            }
            unknownFields.writeTo(codedOutput);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += CodedOutputStream.computeBytesSize(1, data_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Attributes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Attributes, Attributes.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                return new Attributes();
            }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Attributes other = (Attributes) arg1;
                    data_ = visitor.visitByteString(
                        hasData(), data_,
                        other.hasData(), other.data_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        presence |= other.presence;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, wire type 2. A repeated field 1 keeps only
                                // the last value.
                                case 10: {
                                    presence |= 0x1;
                                    data_ = input.readBytes();
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Attributes.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser PARSER;

        private static final Attributes DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Attributes();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Message with one optional length-delimited field, number 1, under presence bit 0x1. It works
     * the same way as Attributes.
     */
    public static final class Guard extends GeneratedMessageLite<Guard, Guard.Builder> implements MessageLiteOrBuilder {
        private int presence;

        private ByteString value_;

        public boolean hasValue() {
            return ((presence & 0x1) == 0x1);
        }

        private Guard() {
            value_ = ByteString.EMPTY;
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream codedOutput) throws IOException {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.writeBytes(1, value_);
            }
            unknownFields.writeTo(codedOutput);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += CodedOutputStream.computeBytesSize(1, value_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Guard getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Guard, Guard.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                return new Guard();
            }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Guard other = (Guard) arg1;
                    value_ = visitor.visitByteString(
                        hasValue(), value_,
                        other.hasValue(), other.value_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        presence |= other.presence;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, wire type 2. A repeated field 1 keeps only
                                // the last value.
                                case 10: {
                                    presence |= 0x1;
                                    value_ = input.readBytes();
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Guard.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser PARSER;

        private static final Guard DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Guard();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Message with owner as field 1 (length-delimited, bit 0x1) and ttl as field 2 (varint, bit
     * 0x2).
     */
    public static final class Lease extends GeneratedMessageLite<Lease, Lease.Builder> implements MessageLiteOrBuilder {
        private int presence;

        private long ttl_;

        public boolean hasTtl() {
            return ((presence & 0x2) == 0x2);
        }

        private ByteString owner_;

        public boolean hasOwner() {
            return ((presence & 0x1) == 0x1);
        }

        private Lease() {
            // ttl_ starts at 7200, so an unset ttl reads as 7200 and not 0. hasTtl() stays false
            // and writeTo() does not write it. After a round trip through the wire, an unset ttl is
            // still 7200.
            ttl_ = 7200L;
            owner_ = ByteString.EMPTY;
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream codedOutput) throws IOException {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.writeBytes(1, owner_);
            }
            if (((presence & 0x2) == 0x2)) {
                // Field 2 is written only when bit 0x2 is set, even if ttl_ equals its 7200 start
                // value.
                codedOutput.writeUInt64(2, ttl_);
            }
            unknownFields.writeTo(codedOutput);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += CodedOutputStream.computeBytesSize(1, owner_);
            }
            if (((presence & 0x2) == 0x2)) {
                size += CodedOutputStream.computeUInt64Size(2, ttl_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Lease getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Lease, Lease.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                return new Lease();
            }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Lease other = (Lease) arg1;
                    owner_ = visitor.visitByteString(
                        hasOwner(), owner_,
                        other.hasOwner(), other.owner_);
                    // The long field uses visitor.l, while the byte fields use visitor.c. Each
                    // field type has its own visitor method.
                    ttl_ = visitor.visitLong(
                        hasTtl(), ttl_,
                        other.hasTtl(), other.ttl_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        presence |= other.presence;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    presence |= 0x1;
                                    owner_ = input.readBytes();
                                    break;
                                }
                                // Tag 16 is field 2, wire type 0 (varint). The same field number
                                // with any other wire type goes to parseUnknownField().
                                case 16: {
                                    presence |= 0x2;
                                    ttl_ = input.readUInt64();
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Lease.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser PARSER;

        private static final Lease DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Lease();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Message with label as field 1 (length-delimited, bit 0x1) and level as field 2 (an
     * AccessMode number stored as int, bit 0x2).
     */
    public static final class Accounts extends GeneratedMessageLite<Accounts, Accounts.Builder> implements MessageLiteOrBuilder {
        private int presence;

        private int level_;

        public boolean hasLevel() {
            return ((presence & 0x2) == 0x2);
        }

        private ByteString label_;

        public boolean hasLabel() {
            return ((presence & 0x1) == 0x1);
        }

        private Accounts() {
            // level_ starts at 0. hasLevel() is false until a valid value is set or parsed.
            level_ = 0;
            label_ = ByteString.EMPTY;
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream codedOutput) throws IOException {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.writeBytes(1, label_);
            }
            if (((presence & 0x2) == 0x2)) {
                // The stored number is written as is. Parsing is the only place that checks it
                // against AccessMode.
                codedOutput.writeEnum(2, level_);
            }
            unknownFields.writeTo(codedOutput);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += CodedOutputStream.computeBytesSize(1, label_);
            }
            if (((presence & 0x2) == 0x2)) {
                size += CodedOutputStream.computeEnumSize(2, level_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Accounts getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Accounts, Accounts.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setLabel(ByteString value) {
                copyOnWrite();
                ((Accounts) instance).setLabel(value);
                return this;
            }

            /**
             * Takes the enum, not a raw int, so through the builder level_ only ever holds
             * AccessMode.getNumber() values.
             */
            public Builder setLevel(AccessMode value) {
                copyOnWrite();
                ((Accounts) instance).setLevel(value);
                return this;
            }
        }

        private void setLabel(ByteString value) {
            // Throws NullPointerException on null before the presence bit is set, so a null
            // argument leaves the message unchanged.
            value.getClass();
            presence |= 0x1;
            label_ = value;
        }

        private void setLevel(AccessMode value) {
            // Same null check as setLabel. It runs before the bit and the value change.
            value.getClass();
            presence |= 0x2;
            level_ = value.getNumber();
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                return new Accounts();
            }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Accounts other = (Accounts) arg1;
                    label_ = visitor.visitByteString(
                        hasLabel(), label_,
                        other.hasLabel(), other.label_);
                    level_ = visitor.visitInt(
                        hasLevel(), level_,
                        other.hasLevel(), other.level_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        presence |= other.presence;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    presence |= 0x1;
                                    label_ = input.readBytes();
                                    break;
                                }
                                case 16: {
                                    // The raw number is read before it is checked, so an unknown
                                    // value is used up from the input and not left in it.
                                    int rawValue = input.readEnum();
                                    // An unrecognized enum value is kept as an unknown varint field.
                                    if (AccessMode.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                        // The presence bit is set only for a recognized value. An
                                        // unknown value leaves level_ and hasLevel() as they were
                                        // before.
                                        presence |= 0x2;
                                        level_ = rawValue;
                                    }
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Accounts.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser PARSER;

        private static final Accounts DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Accounts();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public static final class Edge extends GeneratedMessageLite<Edge, Edge.Builder> implements MessageLiteOrBuilder {
        private static final Edge defaultInstance = new Edge();
        private int bitField;
        private ByteString value;
        private boolean enabled;
        private static volatile Parser parser;

        public static final class Builder extends GeneratedMessageLite.Builder<Edge, Edge.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(defaultInstance);
            }

            /**
             * copyOnWrite detaches the builder from any instance already handed out, so the change
             * does not leak into a built message.
             */
            public Builder setValue(ByteString value) {
                copyOnWrite();
                ((Edge)this.instance).setValue(value);
                return this;
            }
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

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
                    Visitor visitor = (Visitor)arg1;
                    Edge other = (Edge)arg2;
                    this.value = visitor.visitByteString(this.hasValue(), this.value, other.hasValue(), other.value);
                    this.enabled = visitor.visitBoolean(this.hasEnabled(), this.enabled, other.hasEnabled(), other.enabled);
                    // The presence bits are only OR-ed in for the default merge visitor. Other
                    // visitors, such as an equality check, must not change this message's presence
                    // state.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream)arg1;
                    ExtensionRegistryLite extensions = (ExtensionRegistryLite)arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means end of input (or the end of an enclosing group), so
                                // parsing stops here and keeps whatever fields were already read.
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2 = 10). The
                                // presence bit is set before the read, so if readBytes throws, the
                                // partial message still reports the field as present.
                                case 10: {
                                    this.bitField |= 1;
                                    this.value = input.readBytes();
                                    break;
                                }
                                // Tag 16 is field 2 with varint wire type ((2 << 3) | 0 = 16). It
                                // maps to presence bit 2, which is what hasEnabled tests.
                                case 16: {
                                    this.bitField |= 2;
                                    this.enabled = input.readBool();
                                    break;
                                }
                                // Unrecognized tags go to the unknown-field set so they are
                                // written back out unchanged. A false return ends parsing, just
                                // like tag 0.
                                default: {
                                    if (this.parseUnknownField(tag, input)) break;
                                    done = true;
                                    break;
                                }
                            }
                            continue;
                        }
                        catch (InvalidProtocolBufferException e) {
                            // The exception carries the partially filled message so a caller can
                            // inspect what was parsed. It is wrapped unchecked because
                            // dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                        catch (IOException e) {
                            // A plain I/O failure is turned into a protocol exception first, so
                            // callers only ever need to unwrap one exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM falls through to here once the loop ends, so a finished merge
                // returns the default instance rather than this. Callers get the parsed data
                // through the instance they passed, not through this return value.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                // Double-checked lazy creation of the shared parser. The volatile field makes a
                // parser built by one thread fully visible to others without locking on every
                // call.
                case GET_PARSER: {
                    if (parser == null) {
                        synchronized (Edge.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Edge>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written only when their presence bit is set. A value equal to the default
            // is still emitted if it was explicitly set.
            if ((this.bitField & 1) == 1) {
                output.writeBytes(1, this.value);
            }
            if ((this.bitField & 2) == 2) {
                output.writeBool(2, this.enabled);
            }
            // Unknown fields go last, after known fields in field-number order, so a parse
            // followed by writeTo round-trips bytes it did not understand.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A memoizedSerializedSize of -1 means the size has not been computed yet. The cached value
            // assumes the message no longer changes after building, and any setter path has to
            // keep that true.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, this.value);
            }
            if ((this.bitField & 2) == 2) {
                size += CodedOutputStream.computeBoolSize(2, this.enabled);
            }
            // The unknown-field bytes are counted here so the size matches exactly what writeTo
            // emits.
            this.memoizedSerializedSize = size += this.unknownFields.getSerializedSize();
            return size;
        }

        public static Edge getDefaultInstance() {
            return defaultInstance;
        }

        private Edge() {
            // The value starts as the empty byte string rather than null, so the field read and
            // computeBytesSize never see null, even while bit 1 is clear.
            this.value = ByteString.EMPTY;
        }

        public static Builder newBuilder() {
            return (Builder)Edge.getDefaultInstance().toBuilder();
        }

        /**
         * Null is rejected so a set bit never pairs with a null value. The bit is set before the
         * value is assigned, but both happen before the setter returns.
         */
        private void setValue(ByteString value) {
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
            defaultInstance.makeImmutable();
        }
    }

    public static final class Flags extends GeneratedMessageLite<Flags, Flags.Builder> implements MessageLiteOrBuilder {
        private static final Flags defaultInstance = new Flags();
        private app.proto.Attributes value;
        private int bitField;
        private static volatile Parser parser;

        public static Parser parser() {
            return defaultInstance.getParserForType();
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
                    // visitMessage receives the raw fields, which may be null, not the getters, so
                    // "unset" can be told apart from "set to default" during a merge.
                    this.value = visitor.visitMessage(this.value, other.value);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    GeneratedMessageLite.Builder subBuilder;
                    CodedInputStream input = (CodedInputStream)arg1;
                    ExtensionRegistryLite extensions = (ExtensionRegistryLite)arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // If field 1 appears again in the stream, the new message is
                                // merged into the old one rather than replacing it. This follows
                                // protobuf's last-wins-with-merge rule for embedded messages.
                                case 10: {
                                    subBuilder = null;
                                    if ((this.bitField & 1) == 1) {
                                        // A builder is taken from the existing value before the
                                        // new value is read, because the next line overwrites that
                                        // reference.
                                        subBuilder = this.value.toBuilder();
                                    }
                                    this.value = (app.proto.Attributes)input.readMessage(app.proto.Attributes.parser(), extensions);
                                    if (subBuilder != null) {
                                        // mergeFrom applies the newly read message on top of the
                                        // builder's base. buildPartial skips required-field
                                        // checks, so a message that is still incomplete can be
                                        // stored.
                                        subBuilder.mergeFrom(this.value);
                                        this.value = (app.proto.Attributes)subBuilder.buildPartial();
                                    }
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
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Flags>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        public app.proto.Attributes getValue() {
            // Field access never returns null. An unset message field reads as the app.proto.Attributes
            // default instance.
            return this.value == null ? app.proto.Attributes.getDefaultInstance() : this.value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField & 1) == 1) {
                output.writeMessage(1, this.getValue());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += CodedOutputStream.computeMessageSize(1, this.getValue());
            }
            this.memoizedSerializedSize = size += this.unknownFields.getSerializedSize();
            return size;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Flags, Flags.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(defaultInstance);
            }
        }

        public static Flags getDefaultInstance() {
            return defaultInstance;
        }

        private Flags() {
        }

        static {
            defaultInstance.makeImmutable();
        }
    }

    public static final class Anchor extends GeneratedMessageLite<Anchor, Anchor.Builder> implements MessageLiteOrBuilder {
        private static final Anchor defaultInstance = new Anchor();
        private app.proto.Attributes summary;
        private int bitField;
        private ReportEntry entry;
        private app.proto.Attributes subject;
        /**
         * Repeated fields start as a shared empty list, and each is copied to a mutable list only
         * on its first write (see ensureItemsMutable).
         */
        private Internal.ProtobufList<Folder> items;
        private long timestamp;
        private Internal.ProtobufList<Note> records;
        private static volatile Parser parser;

        public static Builder newBuilder() {
            return (Builder)Anchor.getDefaultInstance().toBuilder();
        }

        private void addAllItems(Iterable<? extends Folder> values) {
            this.ensureItemsMutable();
            // values is added to the list after the list has been made mutable. The list has to be
            // mutable first, or the add would hit a frozen list.
            AbstractMessageLite.addAll(values, this.items);
        }

        private void ensureItemsMutable() {
            // Lists from emptyProtobufList, or lists frozen by makeImmutable, are not modifiable.
            // Copying them keeps writes out of the shared or frozen list.
            if (!this.items.isModifiable()) {
                this.items = mutableCopy(this.items);
            }
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        private void ensureRecordsMutable() {
            if (!this.records.isModifiable()) {
                this.records = mutableCopy(this.records);
            }
        }

        private void addAllRecords(Iterable<? extends Note> values) {
            this.ensureRecordsMutable();
            AbstractMessageLite.addAll(values, this.records);
        }

        public static final class ReportEntry extends GeneratedMessageLite<ReportEntry, ReportEntry.Builder> implements MessageLiteOrBuilder {
            private static final ReportEntry defaultInstance = new ReportEntry();
            private int bitField;
            private Header label;
            private Bundle2 range;
            private static volatile Parser parser;

            public static final class Builder extends GeneratedMessageLite.Builder<ReportEntry, ReportEntry.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(defaultInstance);
                }

                public Builder setRange(Bundle2 value) {
                    this.copyOnWrite();
                    ((ReportEntry)this.instance).setRange(value);
                    return this;
                }

                public Builder setLabel(Header value) {
                    this.copyOnWrite();
                    ((ReportEntry)this.instance).setLabel(value);
                    return this;
                }

                public Builder setBundle(Bundle2 value) {
                    return setRange(value);
                }

                public Builder setPublicKey(Header value) {
                    return setLabel(value);
                }
            }

            public static Builder newBuilder() {
                return (Builder)ReportEntry.getDefaultInstance().toBuilder();
            }

            public static Parser parser() {
                return defaultInstance.getParserForType();
            }

            private void setRange(Bundle2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Field 3 uses presence bit 2 and field 1 uses bit 1. Bit numbers follow the order
                // in which fields were declared, not their field numbers.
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

            public Header getLabel() {
                return this.label == null ? Header.getDefaultInstance() : this.label;
            }

            public Bundle2 getRange() {
                return this.range == null ? Bundle2.getDefaultInstance() : this.range;
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField & 1) == 1) {
                    size += CodedOutputStream.computeMessageSize(1, this.getLabel());
                }
                if ((this.bitField & 2) == 2) {
                    // Field number 3 here, with tag 26 = (3 << 3) | 2. Field number 2 is not used
                    // by this message.
                    size += CodedOutputStream.computeMessageSize(3, this.getRange());
                }
                this.memoizedSerializedSize = size += this.unknownFields.getSerializedSize();
                return size;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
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
                        return new Builder();
                    }
                    case VISIT: {
                        Visitor visitor = (Visitor)arg1;
                        ReportEntry other = (ReportEntry)arg2;
                        this.label = visitor.visitMessage(this.label, other.label);
                        this.range = visitor.visitMessage(this.range, other.range);
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            this.bitField |= other.bitField;
                        }
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        GeneratedMessageLite.Builder subBuilder;
                        CodedInputStream input = (CodedInputStream)arg1;
                        ExtensionRegistryLite extensions = (ExtensionRegistryLite)arg2;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0: {
                                        done = true;
                                        break;
                                    }
                                    case 10: {
                                        subBuilder = null;
                                        if ((this.bitField & 1) == 1) {
                                            subBuilder = this.label.toBuilder();
                                        }
                                        this.label = (Header)input.readMessage(Header.parser(), extensions);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(this.label);
                                            this.label = (Header)subBuilder.buildPartial();
                                        }
                                        this.bitField |= 1;
                                        break;
                                    }
                                    // Tag 26 is field 3 as a length-delimited message, which
                                    // matches the field number used in writeTo and
                                    // getSerializedSize.
                                    case 26: {
                                        subBuilder = null;
                                        if ((this.bitField & 2) == 2) {
                                            subBuilder = this.range.toBuilder();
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
                    case GET_DEFAULT_INSTANCE: {
                        return defaultInstance;
                    }
                    case GET_PARSER: {
                        if (parser == null) {
                            synchronized (ReportEntry.class) {
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ReportEntry>(defaultInstance);
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }

            public static ReportEntry getDefaultInstance() {
                return defaultInstance;
            }

            private ReportEntry() {
            }

            static {
                defaultInstance.makeImmutable();
            }
        }

        public ReportEntry getEntry() {
            return this.entry == null ? ReportEntry.getDefaultInstance() : this.entry;
        }

        public app.proto.Attributes getSummary() {
            return this.summary == null ? app.proto.Attributes.getDefaultInstance() : this.summary;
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
                    // Both repeated lists are frozen together with the message, so any later
                    // change must go through a builder copy.
                    this.records.makeImmutable();
                    this.items.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor)arg1;
                    Anchor other = (Anchor)arg2;
                    this.timestamp = visitor.visitLong(this.hasTimestamp(), this.timestamp, other.hasTimestamp(), other.timestamp);
                    this.subject = visitor.visitMessage(this.subject, other.subject);
                    this.entry = visitor.visitMessage(this.entry, other.entry);
                    // visitList under the default visitor appends the other message's elements.
                    // Repeated fields accumulate on merge instead of being replaced.
                    this.records = visitor.visitList(this.records, other.records);
                    this.items = visitor.visitList(this.items, other.items);
                    this.summary = visitor.visitMessage(this.summary, other.summary);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    GeneratedMessageLite.Builder subBuilder;
                    CodedInputStream input = (CodedInputStream)arg1;
                    ExtensionRegistryLite extensions = (ExtensionRegistryLite)arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // Tag 8 is field 1 as a varint, read as a signed 64-bit value.
                                // Negative values take 10 bytes on the wire.
                                case 8: {
                                    this.bitField |= 1;
                                    this.timestamp = input.readInt64();
                                    break;
                                }
                                case 18: {
                                    subBuilder = null;
                                    if ((this.bitField & 2) == 2) {
                                        subBuilder = this.subject.toBuilder();
                                    }
                                    this.subject = (app.proto.Attributes)input.readMessage(app.proto.Attributes.parser(), extensions);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.subject);
                                        this.subject = (app.proto.Attributes)subBuilder.buildPartial();
                                    }
                                    this.bitField |= 2;
                                    break;
                                }
                                case 26: {
                                    subBuilder = null;
                                    if ((this.bitField & 4) == 4) {
                                        subBuilder = this.entry.toBuilder();
                                    }
                                    this.entry = (ReportEntry)input.readMessage(ReportEntry.parser(), extensions);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.entry);
                                        this.entry = (ReportEntry)subBuilder.buildPartial();
                                    }
                                    this.bitField |= 4;
                                    break;
                                }
                                // Each occurrence of tag 34 appends one Note. Repeated message
                                // fields have no presence bit, so their size alone says whether
                                // they are present.
                                case 34: {
                                    if (!this.records.isModifiable()) {
                                        this.records = mutableCopy(this.records);
                                    }
                                    this.records.add((Note)input.readMessage(Note.parser(), extensions));
                                    break;
                                }
                                // Same as records: tag 42 appends one Folder and copies the list
                                // first if it is still the shared or frozen one.
                                case 42: {
                                    if (!this.items.isModifiable()) {
                                        this.items = mutableCopy(this.items);
                                    }
                                    this.items.add((Folder)input.readMessage(Folder.parser(), extensions));
                                    break;
                                }
                                // Field 6 uses presence bit 8, the fourth bit, because the two
                                // repeated fields between fields 3 and 6 consume no bits.
                                case 50: {
                                    subBuilder = null;
                                    if ((this.bitField & 8) == 8) {
                                        subBuilder = this.summary.toBuilder();
                                    }
                                    this.summary = (app.proto.Attributes)input.readMessage(app.proto.Attributes.parser(), extensions);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.summary);
                                        this.summary = (app.proto.Attributes)subBuilder.buildPartial();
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
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    if (parser == null) {
                        synchronized (Anchor.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Anchor>(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        public app.proto.Attributes getSubject() {
            return this.subject == null ? app.proto.Attributes.getDefaultInstance() : this.subject;
        }

        public boolean hasTimestamp() {
            return (this.bitField & 1) == 1;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            int i;
            if ((this.bitField & 1) == 1) {
                output.writeInt64(1, this.timestamp);
            }
            if ((this.bitField & 2) == 2) {
                output.writeMessage(2, this.getSubject());
            }
            if ((this.bitField & 4) == 4) {
                output.writeMessage(3, this.getEntry());
            }
            // Repeated elements are written one tag per element in list order, so element order
            // survives a round trip. An empty list writes nothing.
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

        public static Anchor getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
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
                size += CodedOutputStream.computeMessageSize(4, this.records.get(i));
            }
            // The loops here must match writeTo field for field and in the same order, or the
            // cached size will disagree with the bytes written.
            for (int i2 = 0; i2 < this.items.size(); ++i2) {
                size += CodedOutputStream.computeMessageSize(5, this.items.get(i2));
            }
            if ((this.bitField & 8) == 8) {
                size += CodedOutputStream.computeMessageSize(6, this.getSummary());
            }
            this.memoizedSerializedSize = size += this.unknownFields.getSerializedSize();
            return size;
        }

        private Anchor() {
            // Both lists start as the shared empty list instead of null, so size() and get() are
            // always safe to call.
            this.records = Anchor.emptyProtobufList();
            this.items = Anchor.emptyProtobufList();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Anchor, Anchor.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(defaultInstance);
            }

            public Builder addAllItems(Iterable<? extends Note> value) {
                this.copyOnWrite();
                ((Anchor)this.instance).addAllRecords(value);
                return this;
            }

            public Builder addAllRecords(Iterable<? extends Folder> value) {
                this.copyOnWrite();
                ((Anchor)this.instance).addAllItems(value);
                return this;
            }

            public Builder setEntry(ReportEntry value) {
                this.copyOnWrite();
                ((Anchor)this.instance).setEntry(value);
                return this;
            }

            public Builder setSummary(app.proto.Attributes.Builder value) {
                this.copyOnWrite();
                ((Anchor)this.instance).setSummary(value);
                return this;
            }

            public Builder setSubject(app.proto.Attributes.Builder value) {
                this.copyOnWrite();
                ((Anchor)this.instance).setSubject(value);
                return this;
            }

            public Builder setTimestamp(long value) {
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

        /**
         * The builder is built at set time, so later changes to that builder do not reach this
         * message. build() may throw if required fields are missing, and in that case the presence
         * bit stays unset.
         */
        private void setSummary(app.proto.Attributes.Builder builder) {
            this.summary = (app.proto.Attributes)builder.build();
            this.bitField |= 8;
        }

        private void setSubject(app.proto.Attributes.Builder builder) {
            this.subject = (app.proto.Attributes)builder.build();
            this.bitField |= 2;
        }

        /**
         * No null check is needed for a primitive. Setting 0 still marks the field present, and it
         * will be serialized.
         */
        private void setTimestamp(long value) {
            this.bitField |= 1;
            this.timestamp = value;
        }

        static {
            defaultInstance.makeImmutable();
        }
    }

    /**
     * Message with two optional 64-bit fields: start_ is field 1 and end_ is field 2. Presence is
     * tracked by bit 0x1 for start_ and bit 0x2 for end_.
     */
    public static final class Limits2 extends GeneratedMessageLite<Limits2, Limits2.Builder> implements MessageLiteOrBuilder {
        private static final Limits2 defaultInstance;

        private Limits2() {

        }

        static {
            defaultInstance = new Limits2();
            // The shared default instance is frozen once here. Parsers and builders start from it,
            // so it must not be mutated afterwards.
            defaultInstance.makeImmutable();
        }

        private int bitField;
        private long start_;
        private long end_;

        public boolean hasEnd() {
            return ((bitField & 0x00000002) == 0x00000002);
        }

        public boolean hasStart() {
            return ((bitField & 0x00000001) == 0x00000001);
        }

        public static Limits2 getDefaultInstance() {
            return defaultInstance;
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Limits2, Limits2.Builder> implements MessageLiteOrBuilder {

            private Builder() {
                super(Limits2.defaultInstance);
            }

        }

        @Override
        public int getSerializedSize() {
            // Sizes are cached in memoizedSerializedSize, and -1 means not yet computed. Caching only holds if the
            // fields do not change after the first call.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Only fields whose presence bit is set add to the size. An unset field adds nothing,
            // even if it holds a nonzero value.
            if (((bitField & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt64Size(1, start_);
            }
            if (((bitField & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeUInt64Size(2, end_);
            }
            // Retained unknown fields count toward the size, so a round trip keeps bytes this
            // version does not recognise.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in ascending field-number order, matching getSerializedSize(). The two methods
            // must stay in step, or the written bytes will not match the computed size.
            if (((bitField & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, start_);
            }
            if (((bitField & 0x00000002) == 0x00000002)) {
                output.writeUInt64(2, end_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(
                final GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Limits2();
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
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Limits2 other = (Limits2) arg1;
                    start_ = visitor.visitLong(hasStart(), start_, other.hasStart(), other.start_);
                    end_ = visitor.visitLong(hasEnd(), end_, other.hasEnd(), other.end_);
                    // Presence bits are combined only for this particular visitor, so the merged
                    // message reports a field as set if either side had it.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag of 0 marks the end of input. Each tag is (field number << 3) |
                            // wire type, so 8 = field 1 varint and 16 = field 2 varint.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                if (tag == 8) {
                                    bitField |= 0x00000001;
                                    start_ = input.readUInt64();
                                    continue;
                                }
                                if (tag == 16) {
                                    bitField |= 0x00000002;
                                    end_ = input.readUInt64();
                                    continue;
                                }
                                // Unrecognised tags are handed to H. When it returns false,
                                // parsing stops without reading further.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Checked parse errors are rethrown unchecked, with this partly filled
                            // message attached through g.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are wrapped the same way, so callers see a single
                            // kind of failure.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // After the parse loop ends, the MERGE_FROM_STREAM case has no return and runs
                // into this case, so it yields the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. The field is volatile, so other threads see
                    // the parser only once it is fully built.
                    if (parser == null) {
                        synchronized (Limits2.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser parser;
    }

    /**
     * Message holding five repeated message fields, numbered 1 to 5 in the order spans, tags,
     * ranges, attributes, blobs.
     */
    public static final class Limits extends GeneratedMessageLite<Limits, Limits.Builder> implements MessageLiteOrBuilder {
        private static final Limits defaultInstance;

        /**
         * Every list starts as the shared empty list from emptyProtobufList(). Each is replaced with a
         * mutable copy before the first add.
         */
        private Limits() {
            spans = emptyProtobufList();
            tags = emptyProtobufList();
            ranges = emptyProtobufList();
            attributes = emptyProtobufList();
            blobs = emptyProtobufList();
        }

        static {
            defaultInstance = new Limits();
            defaultInstance.makeImmutable();
        }

        /**
         * Nested message with optional fields name (1), options (2), kind (3), count (4) and
         * payload (5). Presence bits run from 0x1 for name to 0x10 for payload.
         */
        public static final class Attribute extends GeneratedMessageLite<Attribute, Attribute.Builder> implements MessageLiteOrBuilder {
            private static final Attribute defaultInstance;

            private Attribute() {
                name_ = "";
                // kind_ starts at enum number 1, not 0, so an unset kind reads as number 1.
                kind_ = 1;
                count_ = 0L;
                payload_ = ByteString.EMPTY;
            }

            static {
                defaultInstance = new Attribute();
                defaultInstance.makeImmutable();
            }

            private int bitField;
            private String name_;

            public String getName() {
                return name_;
            }

            public boolean hasName() {
                return ((bitField & 0x00000001) == 0x00000001);
            }

            private ReadRequest options_;

            public ReadRequest getOptions() {
                ReadRequest result = options_;
                // An unset options_ is null, but the getter never returns null. It falls back to
                // the shared default instance.
                return result == null ? ReadRequest.getDefaultInstance() : result;
            }

            public boolean hasOptions() {
                return ((bitField & 0x00000002) == 0x00000002);
            }

            private int kind_;

            public boolean hasKind() {
                return ((bitField & 0x00000004) == 0x00000004);
            }

            private long count_;

            public boolean hasCount() {
                return ((bitField & 0x00000008) == 0x00000008);
            }

            private ByteString payload_;

            public boolean hasPayload() {
                return ((bitField & 0x00000010) == 0x00000010);
            }

            public static Builder newBuilder() {
                return (Builder) defaultInstance.toBuilder();
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Attribute, Attribute.Builder> implements MessageLiteOrBuilder {

                // Construct using Limits.Attribute.newBuilder()
                private Builder() {
                    super(Attribute.defaultInstance);
                }

                public Builder setCount(long value) {
                    // copyOnWrite() runs before each change, so edits go to the builder's own instance
                    // rather than to one already handed out.
                    copyOnWrite();
                    ((Attribute) instance).setCount(value);
                    return this;
                }

                public Builder setKind(Kind value) {
                    copyOnWrite();
                    ((Attribute) instance).setKind(value);
                    return this;
                }

                public Builder setPayload(ByteString value) {
                    copyOnWrite();
                    ((Attribute) instance).setPayload(value);
                    return this;
                }

                public Builder setName(String value) {
                    copyOnWrite();
                    ((Attribute) instance).setName(value);
                    return this;
                }

                public Builder setOptions(ReadRequest.Builder builderForValue) {
                    copyOnWrite();
                    ((Attribute) instance).setOptions(builderForValue);
                    return this;
                }

                public Builder setPayload(ReadRequest value) {
                    copyOnWrite();
                    ((Attribute) instance).setOptions(value);
                    return this;
                }

                public Builder setPayload(ReadRequest.Builder value) {
                    return setOptions(value);
                }

                public Builder setHash(ByteString value) {
                    return setPayload(value);
                }
}

            private void setName(String value) {
                // Null is rejected before the presence bit is set, so a failed call leaves the
                // message unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x00000001;
                name_ = value;
            }

            private void setOptions(ReadRequest.Builder builderForValue) {
                // The sub-builder's result is stored, not the builder itself, so later changes to
                // that builder do not reach this field.
                options_ = (ReadRequest) builderForValue.build();
                bitField |= 0x00000002;
            }

            private void setKind(Kind value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x00000004;
                // Only the enum's number is stored. Field 3 is written from this int.
                kind_ = value.getNumber();
            }

            /**
             * A count of 0 still sets presence and will be written, because output is driven by
             * the bit rather than the value.
             */
            private void setCount(long value) {
                bitField |= 0x00000008;
                count_ = value;
            }

            private void setPayload(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x00000010;
                payload_ = value;
            }

            public static Parser parser() {
                return defaultInstance.getParserForType();
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream.computeStringSize(1, getName());
                }
                if (((bitField & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream.computeMessageSize(2, getOptions());
                }
                if (((bitField & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream.computeEnumSize(3, kind_);
                }
                if (((bitField & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream.computeUInt64Size(4, count_);
                }
                if (((bitField & 0x00000010) == 0x00000010)) {
                    size += CodedOutputStream.computeBytesSize(5, payload_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (((bitField & 0x00000001) == 0x00000001)) {
                    output.writeString(1, getName());
                }
                if (((bitField & 0x00000002) == 0x00000002)) {
                    output.writeMessage(2, getOptions());
                }
                if (((bitField & 0x00000004) == 0x00000004)) {
                    output.writeEnum(3, kind_);
                }
                if (((bitField & 0x00000008) == 0x00000008)) {
                    output.writeUInt64(4, count_);
                }
                if (((bitField & 0x00000010) == 0x00000010)) {
                    output.writeBytes(5, payload_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            protected final Object dynamicMethod(
                    final GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Attribute();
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
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Attribute other = (Attribute) arg1;
                        // Each field merges according to both sides' presence flags. options_ is
                        // merged by value and has no flag passed in.
                        name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                        options_ = (ReadRequest) visitor.visitMessage(options_, other.options_);
                        kind_ = visitor.visitInt(hasKind(), kind_, other.hasKind(), other.kind_);
                        count_ = visitor.visitLong(hasCount(), count_, other.hasCount(), other.count_);
                        payload_ = visitor.visitByteString(hasPayload(), payload_, other.hasPayload(), other.payload_);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField |= other.bitField;
                        }
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else {
                                    // Tag 10 = field 1, length-delimited, so name is read as a
                                    // string.
                                    if (tag == 10) {
                                        String s = input.readString();
                                        bitField |= 0x00000001;
                                        name_ = s;
                                        continue;
                                    }
                                    if (tag == 18) {
                                        // If options was already present, the newly parsed message
                                        // is merged into the existing one rather than replacing
                                        // it. A repeated field 2 therefore accumulates.
                                        ReadRequest.Builder subBuilder = null;
                                        if (((bitField & 0x00000002) == 0x00000002)) {
                                            subBuilder = (ReadRequest.Builder) options_.toBuilder();
                                        }
                                        options_ = (ReadRequest) input.readMessage(ReadRequest.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(options_);
                                            options_ = (ReadRequest) subBuilder.buildPartial();
                                        }
                                        bitField |= 0x00000002;
                                        continue;
                                    }
                                    if (tag == 24) {
                                        // Tag 24 = field 3 varint. The raw number is checked
                                        // against Kind before it is accepted.
                                        int rawValue = input.readEnum();
                                        Kind value = Kind.forNumber(rawValue);
                                        // Unknown enum numbers are kept as unknown varint fields
                                        if (value == null) {
                                            // An unknown enum number leaves kind_ and its presence
                                            // bit untouched, and re-emits the number as field 3
                                            // with the unknown data.
                                            super.mergeVarintField(3, rawValue);
                                            continue;
                                        }

                                        bitField |= 0x00000004;
                                        kind_ = rawValue;
                                        continue;
                                    }
                                    if (tag == 32) {
                                        bitField |= 0x00000008;
                                        count_ = input.readUInt64();
                                        continue;
                                    }
                                    // Tag 42 = field 5, length-delimited, read as bytes into
                                    // payload_.
                                    if (tag == 42) {
                                        bitField |= 0x00000010;
                                        payload_ = input.readBytes();
                                        continue;
                                    }
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(
                                        new InvalidProtocolBufferException(
                                                e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return defaultInstance;
                    }
                    case GET_PARSER: {
                        if (parser == null) {
                            synchronized (Attribute.class) {
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }

            private static volatile Parser parser;

            private void setOptions(ReadRequest value) {
                value.getClass();
                options_ = value;
                bitField |= 2;
            }

            public String getId() {
                return name_;
            }

            public ReadRequest getWrappedKey() {
                return getOptions();
            }

            public Kind getKind() {
                return Kind.forNumber(kind_) == null ? Kind.BASIC : Kind.forNumber(kind_);
            }

            public long getCount() {
                return count_;
            }

            public long getTimestamp() {
                return count_;
            }

            public ByteString getPayload() {
                return payload_;
            }
}

        public static final class Builder extends GeneratedMessageLite.Builder<Limits, Limits.Builder> implements MessageLiteOrBuilder {

            // Construct using Limits.newBuilder()
            private Builder() {
                super(Limits.defaultInstance);
            }

            /**
             * Builder bulk adds copy the current instance through copyOnWrite() first, then append all
             * elements in iteration order.
             */
            public Builder addAllRanges(Iterable<? extends Change> values) {
                copyOnWrite();
                ((Limits) instance).addAllTags(values);
                return this;
            }

            public Builder addAllAttributes(Iterable<? extends Blob> values) {
                copyOnWrite();
                ((Limits) instance).addAllRanges(values);
                return this;
            }

            public Builder addAllBlocks(Iterable<? extends Attribute> values) {
                copyOnWrite();
                ((Limits) instance).addAllAttributes(values);
                return this;
            }

            public Builder addAllSpans(Iterable<? extends Extras> values) {
                copyOnWrite();
                ((Limits) instance).addAllSpans(values);
                return this;
            }

            public Builder addAllTags(Iterable values) {
                copyOnWrite();
                ((Limits) instance).addAllTags(values);
                return this;
            }
        }

        private Internal.ProtobufList<Extras> spans;

        private Internal.ProtobufList<Change> tags;

        private Internal.ProtobufList<Blob> ranges;

        private Internal.ProtobufList<Attribute> attributes;

        private Internal.ProtobufList blobs;

        public static Limits getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return (Builder) defaultInstance.toBuilder();
        }

        private void ensureSpansIsMutable() {
            // isModifiable() reports whether the list may be changed. Shared or frozen lists are copied by
            // GeneratedMessageLite.z before any add.
            if (!spans.isModifiable()) {
                spans = mutableCopy(spans);
            }
        }


        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        private void addAllSpans(
                Iterable values) {
            ensureSpansIsMutable();
            // Elements are appended after any already present. Calling this twice with the same
            // values adds duplicates.
            AbstractMessageLite.addAll(values, spans);
        }

        private void ensureTagsIsMutable() {
            if (!tags.isModifiable()) {
                tags = mutableCopy(tags);
            }
        }

        private void addAllTags(
                Iterable values) {
            ensureTagsIsMutable();
            AbstractMessageLite.addAll(values, tags);
        }

        private void ensureRangesIsMutable() {
            if (!ranges.isModifiable()) {
                ranges = mutableCopy(ranges);
            }
        }

        private void addAllRanges(
                Iterable values) {
            ensureRangesIsMutable();
            AbstractMessageLite.addAll(values, ranges);
        }

        private void ensureAttributesIsMutable() {
            if (!attributes.isModifiable()) {
                attributes = mutableCopy(attributes);
            }
        }

        private void addAllAttributes(
                Iterable values) {
            ensureAttributesIsMutable();
            AbstractMessageLite.addAll(values, attributes);
        }

        @Override
        protected final Object dynamicMethod(
                final GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Limits();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    // Freezing every list makes the message immutable. Any later add goes through
                    // the ensure method and copies first.
                    spans.makeImmutable();
                    tags.makeImmutable();
                    ranges.makeImmutable();
                    attributes.makeImmutable();
                    blobs.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Limits other = (Limits) arg1;
                    // Repeated fields merge list by list through the visitor. There are no
                    // presence bits at this level.
                    spans = visitor.visitList(spans, other.spans);
                    tags = visitor.visitList(tags, other.tags);
                    ranges = visitor.visitList(ranges, other.ranges);
                    attributes = visitor.visitList(attributes, other.attributes);
                    blobs = visitor.visitList(blobs, other.blobs);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                // Tags 10, 18, 26, 34 and 42 are fields 1 to 5, all
                                // length-delimited. Each occurrence appends one parsed element to
                                // its list.
                                if (tag == 10) {
                                    if (!spans.isModifiable()) {
                                        spans =
                                                mutableCopy(spans);
                                    }
                                    spans.add(
                                            (Extras) input.readMessage(Extras.parser(), extensionRegistry));
                                    continue;
                                }
                                if (tag == 18) {
                                    if (!tags.isModifiable()) {
                                        tags =
                                                mutableCopy(tags);
                                    }
                                    // Field 2 elements are parsed with Change.parser(),
                                    // unlike the other lists, which use parser().
                                    tags.add(
                                            (Change) input.readMessage(Change.parser(), extensionRegistry));
                                    continue;
                                }
                                if (tag == 26) {
                                    if (!ranges.isModifiable()) {
                                        ranges =
                                                mutableCopy(ranges);
                                    }
                                    ranges.add(
                                            (Blob) input.readMessage(Blob.parser(), extensionRegistry));
                                    continue;
                                }
                                if (tag == 34) {
                                    if (!attributes.isModifiable()) {
                                        attributes =
                                                mutableCopy(attributes);
                                    }
                                    attributes.add(
                                            (Attribute) input.readMessage(Attribute.parser(), extensionRegistry));
                                    continue;
                                }
                                if (tag == 42) {
                                    if (!blobs.isModifiable()) {
                                        blobs =
                                                mutableCopy(blobs);
                                    }
                                    blobs.add(
                                            (Envelope) input.readMessage(Envelope.parser(), extensionRegistry));
                                    continue;
                                }
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    if (parser == null) {
                        synchronized (Limits.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser parser;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each element is sized as a separate field entry, so an empty list adds nothing. The
            // order must match writeTo() for sizes to agree.
            for (int i = 0; i < spans.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, (MessageLite) spans.get(i));
            }
            for (int i = 0; i < tags.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, (MessageLite) tags.get(i));
            }
            for (int i = 0; i < ranges.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, (MessageLite) ranges.get(i));
            }
            for (int i = 0; i < attributes.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, (MessageLite) attributes.get(i));
            }
            for (int i = 0; i < blobs.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, (MessageLite) blobs.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Lists are written in field order, with each list's elements kept in their stored
            // order.
            for (int i = 0; i < spans.size(); i++) {
                output.writeMessage(1, (MessageLite) spans.get(i));
            }
            for (int i = 0; i < tags.size(); i++) {
                output.writeMessage(2, (MessageLite) tags.get(i));
            }
            for (int i = 0; i < ranges.size(); i++) {
                output.writeMessage(3, (MessageLite) ranges.get(i));
            }
            for (int i = 0; i < attributes.size(); i++) {
                output.writeMessage(4, (MessageLite) attributes.get(i));
            }
            for (int i = 0; i < blobs.size(); i++) {
                output.writeMessage(5, (MessageLite) blobs.get(i));
            }
            unknownFields.writeTo(output);
        }

        public java.util.List<Extras> getSpansList() {
            return spans;
        }

        public java.util.List<Change> getRangesList() {
            return tags;
        }

        public java.util.List<Blob> getAttributesList() {
            return ranges;
        }

        public java.util.List<Attribute> getBlocksList() {
            return attributes;
        }
}

  /**
   * Message with nine optional fields, numbered 1 to 9. Field n owns presence bit 1 << (n - 1), so
   * field 5 (name) uses 0x10 and field 9 (payload) uses 0x100. Every has-method, getSerializedSize(), writeTo(), VISIT
   * and MERGE_FROM_STREAM must use the same bit for a field.
   */
  public static final class Frame2 extends GeneratedMessageLite<Frame2, Frame2.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser defaultParser;
    private static final Frame2 defaultInstance = new Frame2();
    private int presenceBits;
    private boolean rate_;
    private boolean count_;
    private boolean size_;
    private boolean depth_;
    private long startTime_;
    private long endTime_;
    private String name_;
    private String title_;
    private ByteString payload_;

    static {
      // The shared default instance is frozen once when the class loads. Mutation must go through
      // a builder or a new instance, never through this object.
      defaultInstance.makeImmutable();
    }

    private Frame2() {
      // Fields start at empty values with their presence bits clear, so a fresh instance
      // serializes to zero bytes until a setter or the parser marks a field present.
      name_ = "";
      title_ = "";
      payload_ = ByteString.EMPTY;
    }

    public static Frame2 getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return (Builder) defaultInstance.toBuilder();
    }

    public static Parser parser() {
      return defaultInstance.getParserForType();
    }

    private void setPayload(ByteString value) {
      // Null is rejected before the presence bit is set, so a failed call never leaves bit 0x100
      // set over the old payload.
      if (value == null) {
        throw new NullPointerException();
      }
      presenceBits |= 0x100;
      payload_ = value;
    }

    private void setStartTime(long value) {
      presenceBits |= 0x40;
      startTime_ = value;
    }

    public String getTitle() {
      return title_;
    }

    public String getName() {
      return name_;
    }

    public boolean hasSize() {
      return (presenceBits & 4) == 4;
    }

    public boolean hasPayload() {
      return (presenceBits & 0x100) == 256;
    }

    public boolean hasTitle() {
      return (presenceBits & 0x20) == 32;
    }

    public boolean hasCount() {
      return (presenceBits & 2) == 2;
    }

    public boolean hasRate() {
      return (presenceBits & 1) == 1;
    }

    public boolean hasEndTime() {
      return (presenceBits & 0x80) == 128;
    }

    public boolean hasDepth() {
      return (presenceBits & 8) == 8;
    }

    public boolean hasName() {
      return (presenceBits & 0x10) == 16;
    }

    public boolean hasStartTime() {
      return (presenceBits & 0x40) == 64;
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize caches the serialized size, and -1 means not yet computed. The cached value is returned
      // unchanged on later calls, so any change to a field after the size is first taken must also
      // clear memoizedSerializedSize.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      // Only fields whose presence bit is set add to the size. This must match writeTo() field for
      // field, or the written byte count differs from the declared size.
      int size2 = 0;
      if ((presenceBits & 1) == 1) {
        size2 = 0 + CodedOutputStream.computeBoolSize(1, rate_);
      }
      if ((presenceBits & 2) == 2) {
        size2 += CodedOutputStream.computeBoolSize(2, count_);
      }
      if ((presenceBits & 4) == 4) {
        size2 += CodedOutputStream.computeBoolSize(3, size_);
      }
      if ((presenceBits & 8) == 8) {
        size2 += CodedOutputStream.computeBoolSize(4, depth_);
      }
      if ((presenceBits & 0x10) == 16) {
        size2 += CodedOutputStream.computeStringSize(5, getName());
      }
      if ((presenceBits & 0x20) == 32) {
        size2 += CodedOutputStream.computeStringSize(6, getTitle());
      }
      if ((presenceBits & 0x40) == 64) {
        size2 += CodedOutputStream.computeUInt64Size(7, startTime_);
      }
      if ((presenceBits & 0x80) == 128) {
        size2 += CodedOutputStream.computeUInt64Size(8, endTime_);
      }
      if ((presenceBits & 0x100) == 256) {
        size2 += CodedOutputStream.computeBytesSize(9, payload_);
      }
      // Unknown fields kept from parsing are counted too, because writeTo() writes them back.
      int size3 = size2 + unknownFields.getSerializedSize();
      memoizedSerializedSize = size3;
      return size3;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in ascending field-number order, and only if present. A field that
      // holds its default value but was set explicitly is still written.
      if ((presenceBits & 1) == 1) {
        output.writeBool(1, rate_);
      }
      if ((presenceBits & 2) == 2) {
        output.writeBool(2, count_);
      }
      if ((presenceBits & 4) == 4) {
        output.writeBool(3, size_);
      }
      if ((presenceBits & 8) == 8) {
        output.writeBool(4, depth_);
      }
      if ((presenceBits & 0x10) == 16) {
        output.writeString(5, getName());
      }
      if ((presenceBits & 0x20) == 32) {
        output.writeString(6, getTitle());
      }
      if ((presenceBits & 0x40) == 64) {
        output.writeUInt64(7, startTime_);
      }
      if ((presenceBits & 0x80) == 128) {
        output.writeUInt64(8, endTime_);
      }
      if ((presenceBits & 0x100) == 256) {
        output.writeBytes(9, payload_);
      }
      // Unknown fields are written last, so data from newer senders survives a parse and
      // re-serialize round trip.
      unknownFields.writeTo(output);
    }

    // Dispatches the message operations requested by the base class.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Frame2();
        case IS_INITIALIZED:
          return defaultInstance;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT:
          {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Frame2 other = (Frame2) arg1;
            // Each field takes its new value from the visitor, based on whether it is present on
            // each side.
            rate_ = visitor.visitBoolean(hasRate(), rate_, other.hasRate(), other.rate_);
            count_ = visitor.visitBoolean(hasCount(), count_, other.hasCount(), other.count_);
            size_ = visitor.visitBoolean(hasSize(), size_, other.hasSize(), other.size_);
            depth_ = visitor.visitBoolean(hasDepth(), depth_, other.hasDepth(), other.depth_);
            name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
            title_ = visitor.visitString(hasTitle(), title_, other.hasTitle(), other.title_);
            startTime_ = visitor.visitLong(hasStartTime(), startTime_, other.hasStartTime(), other.startTime_);
            endTime_ = visitor.visitLong(hasEndTime(), endTime_, other.hasEndTime(), other.endTime_);
            payload_ = visitor.visitByteString(hasPayload(), payload_, other.hasPayload(), other.payload_);
            // Presence bits are combined only for the merge visitor. Other visitors leave this
            // instance's bits as they were.
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
              presenceBits |= other.presenceBits;
            }
            return this;
          }
        case MERGE_FROM_STREAM:
          {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            int done = 0;
            while (done == 0) {
              try {
                if (false) {
                  throw (InvalidProtocolBufferException) null;
                }
                // Each tag is (field number << 3) | wire type. For example, 8 = field 1 varint, 42
                // = (5 << 3) | 2 = field 5 length-delimited, and 74 = field 9 length-delimited.
                // Tag 0 marks the end of input and ends the loop.
                int tag = input.readTag();
                if (tag != 0) {
                  if (tag == 8) {
                    presenceBits |= 1;
                    rate_ = input.readBool();
                    continue;
                  }
                  if (tag == 16) {
                    presenceBits |= 2;
                    count_ = input.readBool();
                    continue;
                  }
                  if (tag == 24) {
                    presenceBits |= 4;
                    size_ = input.readBool();
                    continue;
                  }
                  if (tag == 32) {
                    presenceBits |= 8;
                    depth_ = input.readBool();
                    continue;
                  }
                  if (tag == 42) {
                    // The string is read before the presence bit is set, so a failed read leaves
                    // the bit untouched.
                    String value = input.readString();
                    presenceBits |= 0x10;
                    name_ = value;
                    continue;
                  }
                  if (tag == 50) {
                    String value = input.readString();
                    presenceBits |= 0x20;
                    title_ = value;
                    continue;
                  }
                  if (tag == 56) {
                    presenceBits |= 0x40;
                    startTime_ = input.readUInt64();
                    continue;
                  }
                  if (tag == 64) {
                    presenceBits |= 0x80;
                    endTime_ = input.readUInt64();
                    continue;
                  }
                  if (tag == 74) {
                    presenceBits |= 0x100;
                    payload_ = input.readBytes();
                    continue;
                  }
                  // Any other tag goes to H, which stores it as an unknown field. When parseUnknownField returns
                  // false, parsing stops, just as it does at tag 0.
                  if (parseUnknownField(tag, input)) {
                    continue;
                  }
                }
                done = 1;
              } catch (InvalidProtocolBufferException e) {
                // A parse error is rethrown unchecked, with this partly filled message attached
                // through setUnfinishedMessage(this). Any I/O error is first wrapped in the same parse-exception
                // type.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
              } catch (Throwable e) {
                throw e;
              }
            }
            break;
          }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          // Double-checked lazy init. defaultParser is volatile so other threads see the parser
          // only once it is fully built. At worst the null check races, and the lock keeps the
          // parser to a single instance.
          if (defaultParser == null) {
            synchronized (Frame2.class) {
              if (defaultParser == null) {
                defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
              }
            }
          }
          return defaultParser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Frame2, Frame2.Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(Frame2.defaultInstance);
      }

      public Builder setPayload(ByteString value) {
        // copyOnWrite() is called before every change to the builder's message.
        copyOnWrite();
        ((Frame2) instance).setPayload(value);
        return this;
      }

      public Builder setStartTime(long value) {
        copyOnWrite();
        ((Frame2) instance).setStartTime(value);
        return this;
      }

      public ByteString getPayload() {
          return instance.getPayload();
      }
}

    public ByteString getPayload() {
        return payload_;
    }

    public long getStartTime() {
        return startTime_;
    }
}

  /**
   * Message with an enum kind (field 1, bit 1), a nested Header (field 2, bit 2) and bytes (field
   * 3, bit 4).
   */
  public static final class Counter extends GeneratedMessageLite<Counter, Counter.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser defaultParser;
    private static final Counter defaultInstance = new Counter();
    private int presenceBits;
    private int kind_;
    private Header inner_;
    private ByteString data_;

    static {
      defaultInstance.makeImmutable();
    }

    private Counter() {
      this.data_ = ByteString.EMPTY;
    }

    public static Counter getDefaultInstance() {
      return defaultInstance;
    }

    public static Parser parser() {
      return defaultInstance.getParserForType();
    }

    public Header getInner() {
      Header result = this.inner_;
      // A missing inner message reads as Header's default instance, never null. Callers therefore
      // cannot tell unset from empty here; they must check the presence bit.
      return result == null ? Header.getDefaultInstance() : result;
    }

    public boolean hasKind() {
      return (this.presenceBits & 1) == 1;
    }

    public boolean hasData() {
      return (this.presenceBits & 4) == 4;
    }

    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      if ((this.presenceBits & 1) == 1) {
        size2 = 0 + CodedOutputStream.computeEnumSize(1, this.kind_);
      }
      if ((this.presenceBits & 2) == 2) {
        size2 += CodedOutputStream.computeMessageSize(2, getInner());
      }
      if ((this.presenceBits & 4) == 4) {
        size2 += CodedOutputStream.computeBytesSize(3, this.data_);
      }
      int size3 = size2 + unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size3;
      return size3;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((this.presenceBits & 1) == 1) {
        output.writeEnum(1, this.kind_);
      }
      if ((this.presenceBits & 2) == 2) {
        output.writeMessage(2, getInner());
      }
      if ((this.presenceBits & 4) == 4) {
        output.writeBytes(3, this.data_);
      }
      unknownFields.writeTo(output);
    }

    // Dispatches the message operations requested by the base class.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Counter();
        case IS_INITIALIZED:
          return defaultInstance;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT:
          {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Counter other = (Counter) arg1;
            kind_ = visitor.visitInt(hasKind(), kind_, other.hasKind(), other.kind_);
            // The nested message is combined by the visitor itself, not per presence bit.
            inner_ = (Header) visitor.visitMessage(inner_, other.inner_);
            data_ = visitor.visitByteString(hasData(), data_, other.hasData(), other.data_);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
              presenceBits |= other.presenceBits;
            }
            return this;
          }
        case MERGE_FROM_STREAM:
          {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            int done = 0;
            while (done == 0) {
              try {
                if (false) {
                  throw (InvalidProtocolBufferException) null;
                }
                int tag = input.readTag();
                if (tag != 0) {
                  if (tag == 8) {
                    int value = input.readEnum();
                    // Unknown enum values are kept as unknown fields.
                    if (Kind.forNumber(value) == null) {
                      super.mergeVarintField(1, value);
                      continue;
                    }
                    presenceBits = 1 | presenceBits;
                    kind_ = value;
                    continue;
                  }
                  if (tag == 18) {
                    GeneratedMessageLite.Builder builder;
                    // If field 2 is already present, the newly parsed Header is merged into the
                    // existing one rather than replacing it. A repeated field 2 therefore
                    // combines, for example one occurrence setting field A and a later one setting
                    // field B gives a Header with both. The builder must be taken from the old
                    // inner_ before the assignment below overwrites it.
                    if ((presenceBits & 2) == 2) {
                      builder = inner_.toBuilder();
                    } else {
                      builder = null;
                    }
                    // inner_ is assigned right after reading, so a single occurrence needs no
                    // builder step.
                    Header message = inner_ = (Header) input.readMessage(Header.parser(), extensionRegistry);
                    if (builder != null) {
                      builder.mergeFrom(message);
                      inner_ = (Header) builder.buildPartial();
                    }
                    presenceBits |= 2;
                    continue;
                  }
                  if (tag == 26) {
                    presenceBits |= 4;
                    data_ = input.readBytes();
                    continue;
                  }
                  if (parseUnknownField(tag, input)) {
                    continue;
                  }
                }
                done = 1;
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
              } catch (Throwable e) {
                throw e;
              }
            }
            break;
          }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (defaultParser == null) {
            synchronized (Counter.class) {
              if (defaultParser == null) {
                defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
              }
            }
          }
          return defaultParser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Counter, Counter.Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(Counter.defaultInstance);
      }
    }
  }

  /**
   * Message with nine optional fields. Field n owns bit 1 << (n - 1): key is field 1 (bit 1), flag
   * field 6 (bit 32), ratio field 8 (bit 128), deadline field 9 (bit 256).
   */
  public static final class Options2 extends GeneratedMessageLite<Options2, Options2.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser defaultParser;
    private static final Options2 defaultInstance = new Options2();
    private int presenceBits;
    private long limit_;
    private boolean flag_;
    private long offset_;
    private long ratio_;
    private long deadline_;
    private String key_;
    private String label_;
    private long interval_;
    private boolean enabled_;

    static {
      defaultInstance.makeImmutable();
    }

    private Options2() {
      this.key_ = "";
      this.label_ = "";
      // interval_ starts at 100 and enabled_ at true, but their presence bits stay clear. Readers
      // see these values, yet getSerializedSize() and writeTo() skip them until they are set or parsed.
      this.interval_ = 100;
      this.enabled_ = true;
    }

    public static Options2 getDefaultInstance() {
      return defaultInstance;
    }

    public static Parser parser() {
      return defaultInstance.getParserForType();
    }

    public String getLabel() {
      return this.label_;
    }

    public String getKey() {
      return this.key_;
    }

    public boolean hasEnabled() {
      return (this.presenceBits & 16) == 16;
    }

    public boolean hasLabel() {
      return (this.presenceBits & 2) == 2;
    }

    public boolean hasInterval() {
      return (this.presenceBits & 4) == 4;
    }

    public boolean hasLimit() {
      return (this.presenceBits & 8) == 8;
    }

    public boolean hasOffset() {
      return (this.presenceBits & 64) == 64;
    }

    public boolean hasFlag() {
      return (this.presenceBits & 32) == 32;
    }

    public boolean hasRatio() {
      return (this.presenceBits & 128) == 128;
    }

    public boolean hasKey() {
      return (this.presenceBits & 1) == 1;
    }

    public boolean hasDeadline() {
      return (this.presenceBits & 256) == 256;
    }

    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      if ((this.presenceBits & 1) == 1) {
        size2 = 0 + CodedOutputStream.computeStringSize(1, getKey());
      }
      if ((this.presenceBits & 2) == 2) {
        size2 += CodedOutputStream.computeStringSize(2, getLabel());
      }
      if ((this.presenceBits & 4) == 4) {
        size2 += CodedOutputStream.computeUInt64Size(3, this.interval_);
      }
      if ((this.presenceBits & 8) == 8) {
        size2 += CodedOutputStream.computeUInt64Size(4, this.limit_);
      }
      if ((this.presenceBits & 16) == 16) {
        size2 += CodedOutputStream.computeBoolSize(5, this.enabled_);
      }
      if ((this.presenceBits & 32) == 32) {
        size2 += CodedOutputStream.computeBoolSize(6, this.flag_);
      }
      if ((this.presenceBits & 64) == 64) {
        size2 += CodedOutputStream.computeUInt64Size(7, this.offset_);
      }
      if ((this.presenceBits & 128) == 128) {
        // Field 8 uses its own size and write calls (u and Q) and reads with x. These three must
        // change together, or the size and encoding of ratio drift apart.
        size2 += CodedOutputStream.computeSInt64Size(8, this.ratio_);
      }
      if ((this.presenceBits & 256) == 256) {
        size2 += CodedOutputStream.computeUInt64Size(9, this.deadline_);
      }
      int size3 = size2 + unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size3;
      return size3;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((this.presenceBits & 1) == 1) {
        output.writeString(1, getKey());
      }
      if ((this.presenceBits & 2) == 2) {
        output.writeString(2, getLabel());
      }
      if ((this.presenceBits & 4) == 4) {
        output.writeUInt64(3, this.interval_);
      }
      if ((this.presenceBits & 8) == 8) {
        output.writeUInt64(4, this.limit_);
      }
      if ((this.presenceBits & 16) == 16) {
        output.writeBool(5, this.enabled_);
      }
      if ((this.presenceBits & 32) == 32) {
        output.writeBool(6, this.flag_);
      }
      if ((this.presenceBits & 64) == 64) {
        output.writeUInt64(7, this.offset_);
      }
      if ((this.presenceBits & 128) == 128) {
        output.writeSInt64(8, this.ratio_);
      }
      if ((this.presenceBits & 256) == 256) {
        output.writeUInt64(9, this.deadline_);
      }
      unknownFields.writeTo(output);
    }

    // Dispatches the message operations requested by the base class.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Options2();
        case IS_INITIALIZED:
          return defaultInstance;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT:
          {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Options2 other = (Options2) arg1;
            // Unlike the Frame2 visit, the fields are visited here in field-number order, not
            // declaration order. The result is the same because each field is handled
            // independently.
            key_ = visitor.visitString(hasKey(), key_, other.hasKey(), other.key_);
            label_ = visitor.visitString(hasLabel(), label_, other.hasLabel(), other.label_);
            interval_ = visitor.visitLong(hasInterval(), interval_, other.hasInterval(), other.interval_);
            limit_ = visitor.visitLong(hasLimit(), limit_, other.hasLimit(), other.limit_);
            enabled_ = visitor.visitBoolean(hasEnabled(), enabled_, other.hasEnabled(), other.enabled_);
            flag_ = visitor.visitBoolean(hasFlag(), flag_, other.hasFlag(), other.flag_);
            offset_ = visitor.visitLong(hasOffset(), offset_, other.hasOffset(), other.offset_);
            ratio_ = visitor.visitLong(hasRatio(), ratio_, other.hasRatio(), other.ratio_);
            deadline_ = visitor.visitLong(hasDeadline(), deadline_, other.hasDeadline(), other.deadline_);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
              presenceBits |= other.presenceBits;
            }
            return this;
          }
        case MERGE_FROM_STREAM:
          {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            int done = 0;
            while (done == 0) {
              try {
                if (false) {
                  throw (InvalidProtocolBufferException) null;
                }
                int tag = input.readTag();
                if (tag != 0) {
                  if (tag == 10) {
                    String value = input.readString();
                    presenceBits = 1 | presenceBits;
                    key_ = value;
                    continue;
                  }
                  if (tag == 18) {
                    String value = input.readString();
                    presenceBits |= 2;
                    label_ = value;
                    continue;
                  }
                  if (tag == 24) {
                    presenceBits |= 4;
                    interval_ = input.readUInt64();
                    continue;
                  }
                  if (tag == 32) {
                    presenceBits |= 8;
                    limit_ = input.readUInt64();
                    continue;
                  }
                  if (tag == 40) {
                    presenceBits |= 0x10;
                    enabled_ = input.readBool();
                    continue;
                  }
                  if (tag == 48) {
                    presenceBits |= 0x20;
                    flag_ = input.readBool();
                    continue;
                  }
                  if (tag == 56) {
                    presenceBits |= 0x40;
                    offset_ = input.readUInt64();
                    continue;
                  }
                  if (tag == 64) {
                    // Tag 64 is (8 << 3) | 0, a varint for field 8. It is read with readSInt64(), unlike
                    // the other long fields, which use readUInt64().
                    presenceBits |= 0x80;
                    ratio_ = input.readSInt64();
                    continue;
                  }
                  if (tag == 72) {
                    presenceBits |= 0x100;
                    deadline_ = input.readUInt64();
                    continue;
                  }
                  if (parseUnknownField(tag, input)) {
                    continue;
                  }
                }
                done = 1;
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
              } catch (Throwable e) {
                throw e;
              }
            }
            break;
          }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (defaultParser == null) {
            synchronized (Options2.class) {
              if (defaultParser == null) {
                defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
              }
            }
          }
          return defaultParser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Options2, Options2.Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(Options2.defaultInstance);
      }
    }
  }

    public static final class Body extends GeneratedMessageLite<Body, Body.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser parser;
        private static final Body defaultInstance;
        private Internal.ProtobufList headers;
        private ByteString firstBytes;
        private ByteString secondBytes;
        private Options options;
        private ByteString thirdBytes;
        private long timestamp;
        private Internal.ProtobufList labels;
        private int bitField;
        private ByteString fifthBytes;
        private ByteString fourthBytes;

        private Body() {
            ByteString empty = ByteString.EMPTY;
            this.firstBytes = empty;
            this.secondBytes = empty;
            this.thirdBytes = empty;
            this.fourthBytes = empty;
            this.fifthBytes = empty;
            this.headers = emptyProtobufList();
            this.labels = emptyProtobufList();
        }

        /**
         * Sets bit 1 so the value is counted and written even when it is empty.
         */
        private void setFirstBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 1;
                this.firstBytes = value;
            }
        }

        private void setSecondBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 2;
                this.secondBytes = value;
            }
        }

        private void setThirdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 4;
                this.thirdBytes = value;
            }
        }

        private void setFourthBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 8;
                this.fourthBytes = value;
            }
        }

        private void setFifthBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 16;
                this.fifthBytes = value;
            }
        }

        /**
         * Bit 64 is used, not 32, because 32 belongs to options.
         */
        private void setTimestamp(long value) {
            this.bitField |= 64;
            this.timestamp = value;
        }

        public Options getOptions() {
            Options current = this.options;
            return current == null ? Options.getDefaultInstance() : current;
        }

        public boolean hasFirstBytes() {
            return (this.bitField & 1) == 1;
        }

        public boolean hasSecondBytes() {
            return (this.bitField & 2) == 2;
        }

        public boolean hasThirdBytes() {
            return (this.bitField & 4) == 4;
        }

        public boolean hasFourthBytes() {
            return (this.bitField & 8) == 8;
        }

        public boolean hasFifthBytes() {
            return (this.bitField & 16) == 16;
        }

        public boolean hasTimestamp() {
            return (this.bitField & 64) == 64;
        }

        /**
         * The size is computed once and kept in memoizedSerializedSize. A value of -1 means it has not been computed
         * yet, so any change to a field after the first call is not reflected here.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                // Each presence bit decides whether its field counts toward the size. These checks
                // must match the ones in writeTo() exactly, or the size will not agree with the bytes
                // written.
                size = (this.bitField & 1) == 1 ? CodedOutputStream.computeBytesSize(1, this.firstBytes) : 0;
                if ((this.bitField & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.secondBytes);
                }

                if ((this.bitField & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, this.thirdBytes);
                }

                if ((this.bitField & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, this.fourthBytes);
                }

                if ((this.bitField & 16) == 16) {
                    size += CodedOutputStream.computeBytesSize(5, this.fifthBytes);
                }

                // Bit 32 marks options as present. In the code shown, only the stream merge sets
                // it, so a builder-made Body never counts or writes options.
                if ((this.bitField & 32) == 32) {
                    size += CodedOutputStream.computeMessageSize(6, this.getOptions());
                }

                // Repeated entries are each sized with their own field number. An empty list adds
                // nothing.
                int i;
                for(i = 0; i < this.headers.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(7, (MessageLite)this.headers.get(i));
                }

                for(i = 0; i < this.labels.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(8, (MessageLite)this.labels.get(i));
                }

                // The timestamp is added last, after the repeated fields, so the order here
                // follows the field numbers: 1 to 5 for bytes, 6 for options, 7 and 8 for the
                // lists, 9 for the timestamp.
                int total = size;
                if ((this.bitField & 64) == 64) {
                    total = size + CodedOutputStream.computeUInt64Size(9, this.timestamp);
                }

                // Bytes held in unknownFields are included in the size and are written again at the end of
                // writeTo(). This keeps fields that were read but not recognised when the message is
                // sent on.
                this.memoizedSerializedSize = total + unknownFields.getSerializedSize();
                return this.memoizedSerializedSize;
            }
        }

        /**
         * Fields are written in the same field-number order used by getSerializedSize(). Only fields whose
         * presence bit is set are written, so an empty byte value that was set explicitly is still
         * written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField & 1) == 1) {
                output.writeBytes(1, this.firstBytes);
            }

            if ((this.bitField & 2) == 2) {
                output.writeBytes(2, this.secondBytes);
            }

            if ((this.bitField & 4) == 4) {
                output.writeBytes(3, this.thirdBytes);
            }

            if ((this.bitField & 8) == 8) {
                output.writeBytes(4, this.fourthBytes);
            }

            if ((this.bitField & 16) == 16) {
                output.writeBytes(5, this.fifthBytes);
            }

            // getOptions() falls back to the shared default when options is null. This keeps the
            // write from failing if bit 32 were set without a value.
            if ((this.bitField & 32) == 32) {
                output.writeMessage(6, this.getOptions());
            }

            int i;
            for(i = 0; i < this.headers.size(); ++i) {
                output.writeMessage(7, (MessageLite)this.headers.get(i));
            }

            for(i = 0; i < this.labels.size(); ++i) {
                output.writeMessage(8, (MessageLite)this.labels.get(i));
            }

            if ((this.bitField & 64) == 64) {
                output.writeUInt64(9, this.timestamp);
            }

            // Retained unknown bytes go after all known fields.
            unknownFields.writeTo(output);
        }

        public static Body getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return (Builder)defaultInstance.toBuilder();
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Body();
                case IS_INITIALIZED:
                    return defaultInstance;
                // Only the two lists need freezing here. After this they reject add(), which is
                // why the stream merge copies them first.
                case MAKE_IMMUTABLE:
                    this.headers.makeImmutable();
                    this.labels.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    Body other = (Body)arg1;
                    // Each field takes its value and presence from this message and from other
                    // through the visitor. The rule for combining them is decided by the visitor
                    // passed in.
                    this.firstBytes = visitor.visitByteString(this.hasFirstBytes(), this.firstBytes, other.hasFirstBytes(), other.firstBytes);
                    this.secondBytes = visitor.visitByteString(this.hasSecondBytes(), this.secondBytes, other.hasSecondBytes(), other.secondBytes);
                    this.thirdBytes = visitor.visitByteString(this.hasThirdBytes(), this.thirdBytes, other.hasThirdBytes(), other.thirdBytes);
                    this.fourthBytes = visitor.visitByteString(this.hasFourthBytes(), this.fourthBytes, other.hasFourthBytes(), other.fourthBytes);
                    this.fifthBytes = visitor.visitByteString(this.hasFifthBytes(), this.fifthBytes, other.hasFifthBytes(), other.fifthBytes);
                    this.options = (Options)visitor.visitMessage(this.options, other.options);
                    this.headers = visitor.visitList(this.headers, other.headers);
                    this.labels = visitor.visitList(this.labels, other.labels);
                    this.timestamp = visitor.visitLong(this.hasTimestamp(), this.timestamp, other.hasTimestamp(), other.timestamp);
                    // Presence bits are joined only for this one visitor. For any other visitor,
                    // bitField is left as it was.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField |= other.bitField;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    // Each tag is the field number shifted left by 3, combined with the wire type.
                    while(!done) {
                        try {
                            // A tag of 0 ends the loop. Known tags follow from the rule above. For
                            // example, 10 is field 1 with wire type 2 (1 << 3 | 2), 50 is field 6,
                            // and 72 is field 9 with wire type 0 (9 << 3 | 0), a varint.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 18) {
                                        if (tag != 26) {
                                            if (tag != 34) {
                                                if (tag != 42) {
                                                    if (tag != 50) {
                                                        if (tag != 58) {
                                                            if (tag != 66) {
                                                                if (tag != 72) {
                                                                    // Unknown tags are passed to H. Reading stops when
                                                                    // it returns false; otherwise the loop goes on to
                                                                    // the next tag.
                                                                    if (!this.parseUnknownField(tag, input)) {
                                                                        done = true;
                                                                    }
                                                                    continue;
                                                                }

                                                                this.bitField |= 64;
                                                                this.timestamp = input.readUInt64();
                                                                continue;
                                                            }

                                                            // A list still shared from a frozen instance is
                                                            // copied before adding, since the frozen one rejects
                                                            // changes.
                                                            if (!this.labels.isModifiable()) {
                                                                this.labels = mutableCopy(this.labels);
                                                            }

                                                            // Every occurrence of tag 66 appends a new Label.
                                                            // Repeated tags add to the list rather than replace
                                                            // it.
                                                            this.labels.add((Label)input.readMessage(Label.parser(), registry));
                                                            continue;
                                                        }

                                                        if (!this.headers.isModifiable()) {
                                                            this.headers = mutableCopy(this.headers);
                                                        }

                                                        this.headers.add((Header)input.readMessage(Header.parser(), registry));
                                                        continue;
                                                    }

                                                    // When options is already present, the newly read
                                                    // options are merged into the existing value instead
                                                    // of replacing it. If options is absent, the value
                                                    // just read is kept as it is.
                                                    Options.Builder optionsBuilder;
                                                    if ((this.bitField & 32) == 32) {
                                                        optionsBuilder = (Options.Builder)this.options.toBuilder();
                                                    } else {
                                                        optionsBuilder = null;
                                                    }

                                                    this.options = (Options)input.readMessage(Options.parser(), registry);
                                                    if (optionsBuilder != null) {
                                                        optionsBuilder.mergeFrom(this.options);
                                                        this.options = (Options)optionsBuilder.buildPartial();
                                                    }

                                                    // The bit is set only after a successful read. A
                                                    // failing read leaves the earlier presence state
                                                    // unchanged.
                                                    this.bitField |= 32;
                                                    continue;
                                                }

                                                this.bitField |= 16;
                                                // For a repeated byte tag, the last value read
                                                // replaces the earlier one.
                                                this.fifthBytes = input.readBytes();
                                                continue;
                                            }

                                            this.bitField |= 8;
                                            this.fourthBytes = input.readBytes();
                                            continue;
                                        }

                                        this.bitField |= 4;
                                        this.thirdBytes = input.readBytes();
                                        continue;
                                    }

                                    this.bitField |= 2;
                                    this.secondBytes = input.readBytes();
                                    continue;
                                }

                                this.bitField |= 1;
                                this.firstBytes = input.readBytes();
                                continue;
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                        }
                    }

                // When the loop ends, control falls through to here and then returns the default
                // instance. MERGE_FROM_STREAM fills this instance in place rather than returning
                // it.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked creation of the parser. The volatile field lets other threads
                    // see a fully built parser. The lock ensures only one is created even when
                    // threads race.
                    if (parser == null) {
                        synchronized(Body.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }

                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }

            return defaultInstance;
        }

        static {
            defaultInstance = new Body();
            defaultInstance.makeImmutable();
        }

        /**
         * A key, value and optional metadata entry stored in the labels list of Body. Key and
         * value start as empty strings, never null.
         */
        public static final class Label extends GeneratedMessageLite<Label, Label.Builder> implements MessageLiteOrBuilder {
            private static final Label DEFAULT_INSTANCE;
            private static volatile Parser parser;
            private String key = "";
            private String value;
            private ReadRequest metadata;
            private int bitField;

            private Label() {
                this.value = "";
            }

            public static Parser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public String getKey() {
                return this.key;
            }

            public String getValue() {
                return this.value;
            }

            /**
             * Returns the shared default when no metadata has been read, so callers never get
             * null.
             */
            public ReadRequest getMeta() {
                ReadRequest current = this.metadata;
                return current == null ? ReadRequest.getDefaultInstance() : current;
            }

            public boolean hasKey() {
                return (this.bitField & 1) == 1;
            }

            public boolean hasValue() {
                return (this.bitField & 2) == 2;
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                } else {
                    // Strings are sized and written only when their bit is set. A key set to "" by
                    // parsing is still written back out.
                    size = (this.bitField & 1) == 1 ? CodedOutputStream.computeStringSize(1, this.getKey()) : 0;
                    if ((this.bitField & 2) == 2) {
                        size += CodedOutputStream.computeStringSize(2, this.getValue());
                    }

                    // Bit 4 marks metadata as present. It is set only when tag 26 is read.
                    if ((this.bitField & 4) == 4) {
                        size += CodedOutputStream.computeMessageSize(3, this.getMeta());
                    }

                    this.memoizedSerializedSize = size + unknownFields.getSerializedSize();
                    return this.memoizedSerializedSize;
                }
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField & 1) == 1) {
                    output.writeString(1, this.getKey());
                }

                if ((this.bitField & 2) == 2) {
                    output.writeString(2, this.getValue());
                }

                if ((this.bitField & 4) == 4) {
                    output.writeMessage(3, this.getMeta());
                }

                unknownFields.writeTo(output);
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch(method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Label();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // Label has no lists, so there is nothing to freeze.
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                        Label other = (Label)arg1;
                        this.key = visitor.visitString(this.hasKey(), this.key, other.hasKey(), other.key);
                        this.value = visitor.visitString(this.hasValue(), this.value, other.hasValue(), other.value);
                        this.metadata = (ReadRequest)visitor.visitMessage(this.metadata, other.metadata);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField |= other.bitField;
                        }

                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream)arg0;
                        ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
                        boolean done = false;

                        while(!done) {
                            try {
                                int tag = input.readTag();
                                if (tag != 0) {
                                    ReadRequest.Builder metaBuilder;
                                    if (tag != 10) {
                                        if (tag != 18) {
                                            if (tag != 26) {
                                                if (!this.parseUnknownField(tag, input)) {
                                                    done = true;
                                                }
                                                continue;
                                            }

                                            // A second metadata occurrence is merged into the
                                            // first one instead of overwriting it.
                                            metaBuilder = null;
                                            if ((this.bitField & 4) == 4) {
                                                metaBuilder = (ReadRequest.Builder)this.metadata.toBuilder();
                                            }

                                            this.metadata = (ReadRequest)input.readMessage(ReadRequest.parser(), registry);
                                            if (metaBuilder != null) {
                                                metaBuilder.mergeFrom(this.metadata);
                                                this.metadata = (ReadRequest)metaBuilder.buildPartial();
                                            }

                                            this.bitField |= 4;
                                            continue;
                                        }

                                        // The string is read before the bit is set. If the read
                                        // fails, hasValue() stays false.
                                        String readValue = input.readString();
                                        this.bitField |= 2;
                                        this.value = readValue;
                                        continue;
                                    }

                                    String readKey = input.readString();
                                    this.bitField |= 1;
                                    this.key = readKey;
                                    continue;
                                }

                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                            }
                        }

                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        if (parser == null) {
                            synchronized(Label.class) {
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }

                        return parser;
                    default:
                        throw new UnsupportedOperationException();
                }

                return DEFAULT_INSTANCE;
            }

            static {
                DEFAULT_INSTANCE = new Label();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Label, Label.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(Label.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * An entry in the headers list of Body with four byte fields and optional metadata. Unlike
         * Body, this class has no setters, so values arrive only through parsing or visiting.
         */
        public static final class Header extends GeneratedMessageLite<Header, Header.Builder> implements MessageLiteOrBuilder {
            private static final Header DEFAULT_INSTANCE;
            private static volatile Parser parser;
            private ByteString firstBytes;
            private ByteString thirdBytes;
            private ReadRequest metadata;
            private int bitField;
            private ByteString fourthBytes;
            private ByteString secondBytes;

            /**
             * All four byte fields start as the shared empty value, never null.
             */
            private Header() {
                this.firstBytes = ByteString.EMPTY;
                this.secondBytes = ByteString.EMPTY;
                this.thirdBytes = ByteString.EMPTY;
                this.fourthBytes = ByteString.EMPTY;
            }

            public static Parser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public ReadRequest getMeta() {
                ReadRequest current = this.metadata;
                return current == null ? ReadRequest.getDefaultInstance() : current;
            }

            public boolean hasFirstBytes() {
                return (this.bitField & 1) == 1;
            }

            public boolean hasSecondBytes() {
                return (this.bitField & 2) == 2;
            }

            public boolean hasThirdBytes() {
                return (this.bitField & 4) == 4;
            }

            public boolean hasFourthBytes() {
                return (this.bitField & 8) == 8;
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = (this.bitField & 1) == 1 ? CodedOutputStream.computeBytesSize(1, this.firstBytes) : 0;
                    if ((this.bitField & 2) == 2) {
                        size += CodedOutputStream.computeBytesSize(2, this.secondBytes);
                    }

                    if ((this.bitField & 4) == 4) {
                        size += CodedOutputStream.computeBytesSize(3, this.thirdBytes);
                    }

                    if ((this.bitField & 8) == 8) {
                        size += CodedOutputStream.computeBytesSize(4, this.fourthBytes);
                    }

                    // Metadata uses bit 16 and field 5. This must stay in step with the parse
                    // branch for tag 42.
                    if ((this.bitField & 16) == 16) {
                        size += CodedOutputStream.computeMessageSize(5, this.getMeta());
                    }

                    this.memoizedSerializedSize = size + unknownFields.getSerializedSize();
                    return this.memoizedSerializedSize;
                }
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField & 1) == 1) {
                    output.writeBytes(1, this.firstBytes);
                }

                if ((this.bitField & 2) == 2) {
                    output.writeBytes(2, this.secondBytes);
                }

                if ((this.bitField & 4) == 4) {
                    output.writeBytes(3, this.thirdBytes);
                }

                if ((this.bitField & 8) == 8) {
                    output.writeBytes(4, this.fourthBytes);
                }

                if ((this.bitField & 16) == 16) {
                    output.writeMessage(5, this.getMeta());
                }

                unknownFields.writeTo(output);
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch(method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Header();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                        Header other = (Header)arg1;
                        this.firstBytes = visitor.visitByteString(this.hasFirstBytes(), this.firstBytes, other.hasFirstBytes(), other.firstBytes);
                        this.secondBytes = visitor.visitByteString(this.hasSecondBytes(), this.secondBytes, other.hasSecondBytes(), other.secondBytes);
                        this.thirdBytes = visitor.visitByteString(this.hasThirdBytes(), this.thirdBytes, other.hasThirdBytes(), other.thirdBytes);
                        this.fourthBytes = visitor.visitByteString(this.hasFourthBytes(), this.fourthBytes, other.hasFourthBytes(), other.fourthBytes);
                        this.metadata = (ReadRequest)visitor.visitMessage(this.metadata, other.metadata);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField |= other.bitField;
                        }

                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream)arg0;
                        ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
                        boolean done = false;

                        while(!done) {
                            try {
                                int tag = input.readTag();
                                // Every handled tag, and every unknown tag that H accepts, reaches
                                // the single continue below. Only tag 0, or H returning false,
                                // ends the loop.
                                if (tag != 0) {
                                    ReadRequest.Builder metaBuilder;
                                    if (tag != 10) {
                                        if (tag != 18) {
                                            if (tag != 26) {
                                                if (tag != 34) {
                                                    if (tag != 42) {
                                                        if (!this.parseUnknownField(tag, input)) {
                                                            done = true;
                                                        }
                                                    } else {
                                                        // A repeated tag 42 merges the new metadata into the
                                                        // metadata already held.
                                                        metaBuilder = null;
                                                        if ((this.bitField & 16) == 16) {
                                                            metaBuilder = (ReadRequest.Builder)this.metadata.toBuilder();
                                                        }

                                                        this.metadata = (ReadRequest)input.readMessage(ReadRequest.parser(), registry);
                                                        if (metaBuilder != null) {
                                                            metaBuilder.mergeFrom(this.metadata);
                                                            this.metadata = (ReadRequest)metaBuilder.buildPartial();
                                                        }

                                                        this.bitField |= 16;
                                                    }
                                                } else {
                                                    this.bitField |= 8;
                                                    this.fourthBytes = input.readBytes();
                                                }
                                            } else {
                                                this.bitField |= 4;
                                                this.thirdBytes = input.readBytes();
                                            }
                                        } else {
                                            this.bitField |= 2;
                                            this.secondBytes = input.readBytes();
                                        }
                                    } else {
                                        this.bitField |= 1;
                                        this.firstBytes = input.readBytes();
                                    }
                                    continue;
                                }

                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                            }
                        }

                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        if (parser == null) {
                            synchronized(Header.class) {
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }

                        return parser;
                    default:
                        throw new UnsupportedOperationException();
                }

                return DEFAULT_INSTANCE;
            }

            static {
                DEFAULT_INSTANCE = new Header();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Header, Header.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(Header.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Builds a Body. Each setter calls copyOnWrite() before changing the message being built, so a
         * message already handed out is not changed later.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Body, Body.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Body.defaultInstance);
            }

            /**
             * Passing null throws NullPointerException and leaves the presence bit unset, because
             * the check comes before the bit is set.
             */
            public Builder setFirstBytes(ByteString value) {
                this.copyOnWrite();
                ((Body) instance).setFirstBytes(value);
                return this;
            }

            public Builder setSecondBytes(ByteString value) {
                this.copyOnWrite();
                ((Body) instance).setSecondBytes(value);
                return this;
            }

            public Builder setThirdBytes(ByteString value) {
                this.copyOnWrite();
                ((Body) instance).setThirdBytes(value);
                return this;
            }

            public Builder setFourthBytes(ByteString value) {
                this.copyOnWrite();
                ((Body) instance).setFourthBytes(value);
                return this;
            }

            public Builder setFifthBytes(ByteString value) {
                this.copyOnWrite();
                ((Body) instance).setFifthBytes(value);
                return this;
            }

            /**
             * A timestamp of zero still counts as present once set, and it is written as field 9.
             */
            public Builder setTimestamp(long value) {
                this.copyOnWrite();
                ((Body) instance).setTimestamp(value);
                return this;
            }
        }
    }

    /**
     * Holds seven optional fields. Bits of bitField0 record which are present: 1 payload, 2
     * active, 4 locked, 8 tag, 0x10 enabled, 0x20 createdAt, 0x40 updatedAt.
     */
    public static final class Frame extends GeneratedMessageLite<Frame, Frame.Builder> implements MessageLiteOrBuilder {

        private static volatile Parser parser;
        /**
         * The one shared default instance. The builder and parser factories below start from it,
         * and the dispatch method returns it for several operations.
         */
        private static final Frame defaultInstance = new Frame();

        private int bitField0;
        private boolean active;
        private boolean locked;
        private boolean enabled;
        private long createdAt;
        private long updatedAt;
        private ByteString payload;
        private ByteString tag = ByteString.EMPTY;

        static {
            defaultInstance.makeImmutable();
        }

        private Frame() {
            payload = ByteString.EMPTY;
        }

        public static Frame getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return (Builder) defaultInstance.toBuilder();
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        /**
         * The getClass() call throws NullPointerException on a null value before any state
         * changes. The presence bit is never set for null.
         */
        private void setPayload(ByteString value) {
            value.getClass();
            bitField0 |= 1;
            payload = value;
        }

        /**
         * Setting false still marks the field present, so false is written out rather than left
         * absent.
         */
        private void setEnabled(boolean value) {
            bitField0 |= 0x10;
            enabled = value;
        }

        private void setLocked(boolean value) {
            bitField0 |= 4;
            locked = value;
        }

        public boolean hasPayload() {
            return (bitField0 & 1) == 1;
        }

        public boolean hasEnabled() {
            // Compares against 16 because 0x10 is 16. Each has-method's mask and expected value
            // must stay equal.
            return (bitField0 & 0x10) == 16;
        }

        public boolean hasLocked() {
            return (bitField0 & 4) == 4;
        }

        public boolean hasActive() {
            return (bitField0 & 2) == 2;
        }

        public boolean hasUpdatedAt() {
            return (bitField0 & 0x40) == 64;
        }

        public boolean hasCreatedAt() {
            return (bitField0 & 0x20) == 32;
        }

        public boolean hasTag() {
            return (bitField0 & 8) == 8;
        }

        /**
         * A stored value other than -1 is returned at once. The size is computed only on the first
         * call and then kept, so it has to be computed after all fields are final.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                // Only fields whose presence bit is set add to the size, so a field set to its
                // default value still counts once its bit is set.
                size = (bitField0 & 1) == 1 ? CodedOutputStream.computeBytesSize(1, payload) : 0;
                if ((bitField0 & 2) == 2) {
                    size += CodedOutputStream.computeBoolSize(2, active);
                }
                if ((bitField0 & 4) == 4) {
                    size += CodedOutputStream.computeBoolSize(3, locked);
                }
                if ((bitField0 & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(4, tag);
                }
                if ((bitField0 & 0x10) == 16) {
                    size += CodedOutputStream.computeBoolSize(5, enabled);
                }
                if ((bitField0 & 0x20) == 32) {
                    size += CodedOutputStream.computeInt64Size(6, createdAt);
                }
                if ((bitField0 & 0x40) == 64) {
                    size += CodedOutputStream.computeInt64Size(7, updatedAt);
                }
                // Bytes kept from unknown fields are added last. This matches the writer below,
                // which emits them after the known fields.
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * The write order is field number 1 through 7. Any change here must be mirrored in getSerializedSize(), or
         * the computed size will not match the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((bitField0 & 1) == 1) {
                output.writeBytes(1, payload);
            }
            if ((bitField0 & 2) == 2) {
                output.writeBool(2, active);
            }
            if ((bitField0 & 4) == 4) {
                output.writeBool(3, locked);
            }
            if ((bitField0 & 8) == 8) {
                output.writeBytes(4, tag);
            }
            if ((bitField0 & 0x10) == 16) {
                output.writeBool(5, enabled);
            }
            if ((bitField0 & 0x20) == 32) {
                output.writeInt64(6, createdAt);
            }
            if ((bitField0 & 0x40) == 64) {
                output.writeInt64(7, updatedAt);
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg1, Object arg2) {
            Frame other;
            switch (method) {
                // Falls through to the final return, which hands back the shared default instance.
                case GET_DEFAULT_INSTANCE:
                    break;
                case NEW_MUTABLE_INSTANCE:
                    return new Frame();
                case NEW_BUILDER:
                    return new Builder();
                // Double-checked locking. The parser field is volatile, so a thread that sees a
                // non-null value also sees a fully built parser, and only one parser is created.
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (Frame.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                case IS_INITIALIZED:
                    return defaultInstance;
                // Frame has no repeated fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                    other = (Frame) arg2;
                    // Each field is combined with the other message's field according to the
                    // visitor and the presence flags of both sides.
                    payload = visitor.visitByteString(hasPayload(), payload, other.hasPayload(), other.payload);
                    active = visitor.visitBoolean(hasActive(), active, other.hasActive(), other.active);
                    locked = visitor.visitBoolean(hasLocked(), locked, other.hasLocked(), other.locked);
                    tag = visitor.visitByteString(hasTag(), tag, other.hasTag(), other.tag);
                    enabled = visitor.visitBoolean(hasEnabled(), enabled, other.hasEnabled(), other.enabled);
                    createdAt = visitor.visitLong(hasCreatedAt(), createdAt, other.hasCreatedAt(), other.createdAt);
                    updatedAt = visitor.visitLong(hasUpdatedAt(), updatedAt, other.hasUpdatedAt(), other.updatedAt);
                    // Presence bits are combined only for the visitor GeneratedMessageLite.MergeFromVisitor.INSTANCE. For other
                    // visitors this message's bits stay as they were.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left by 3, OR'd with the wire
                            // type. For example, 10 = (1 << 3) | 2 is field 1 as length-delimited
                            // bytes, 16 = (2 << 3) | 0 is field 2 as a varint, and 48 = (6 << 3) |
                            // 0 is field 6 as a varint. A tag of 0 marks the end of the input.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                bitField0 |= 1;
                                payload = input.readBytes();
                            } else if (tag == 16) {
                                bitField0 |= 2;
                                active = input.readBool();
                            } else if (tag == 24) {
                                bitField0 |= 4;
                                locked = input.readBool();
                            } else if (tag == 34) {
                                bitField0 |= 8;
                                // Uses this.tag because the local int named tag shadows the field
                                // here.
                                this.tag = input.readBytes();
                            } else if (tag == 40) {
                                bitField0 |= 0x10;
                                enabled = input.readBool();
                            } else if (tag == 48) {
                                bitField0 |= 0x20;
                                createdAt = input.readInt64();
                            } else if (tag == 56) {
                                bitField0 |= 0x40;
                                updatedAt = input.readInt64();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException is first wrapped in InvalidProtocolBufferException so that both failure
                            // paths throw the same shape.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Frame, Frame.Builder> implements MessageLiteOrBuilder {

            private Builder() {
                super(defaultInstance);
            }

            /**
             * copyOnWrite() runs before each change to the wrapped instance. Each setter returns the builder
             * so calls can be chained.
             */
            public Builder setPayload(ByteString payload) {
                copyOnWrite();
                ((Frame) instance).setPayload(payload);
                return this;
            }

            public Builder setEnabled(boolean enabled) {
                copyOnWrite();
                ((Frame) instance).setEnabled(enabled);
                return this;
            }

            public Builder setLocked(boolean locked) {
                copyOnWrite();
                ((Frame) instance).setLocked(locked);
                return this;
            }

            public Builder setTag(ByteString value) {
                copyOnWrite();
                ((Frame) instance).setTag(value);
                return this;
            }
}

        private void setTag(ByteString value) {
            value.getClass();
            bitField0 |= 8;
            tag = value;
        }

        public ByteString getTag() {
            return tag;
        }

        public ByteString getPayload() {
            return payload;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public boolean getLocked() {
            return locked;
        }
}

    /**
     * The presence bits here are 1 data, 2 kind, 4 header, 8 checksum. The items and extras lists
     * carry no bit, and an empty list writes nothing.
     */
    public static final class Group2 extends GeneratedMessageLite<Group2, Group2.Builder> implements MessageLiteOrBuilder {

        private static volatile Parser parser;
        private static final Group2 defaultInstance = new Group2();

        private int bitField0;
        private int kind;
        private Header header;
        /**
         * The list starts in the state returned by emptyProtobufList(). Before it is first added to, it is
         * swapped for a copy when isModifiable() reports false.
         */
        private Internal.ProtobufList items = emptyProtobufList();
        private ByteString data;
        private ByteString checksum = ByteString.EMPTY;
        private Internal.ProtobufList extras = emptyProtobufList();

        static {
            defaultInstance.makeImmutable();
        }

        private Group2() {
            data = ByteString.EMPTY;
        }

        /**
         * The copy step must run first so that the values go into a list that accepts additions.
         */
        private void addAllItems(Iterable values) {
            ensureItemsMutable();
            AbstractMessageLite.addAll(values, items);
        }

        private void ensureItemsMutable() {
            if (!items.isModifiable()) {
                items = mutableCopy(items);
            }
        }

        public static Group2 getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * A missing header reads as Header's default instance, never as null.
         */
        @SuppressWarnings("unchecked")
        public java.util.List<Record> getRolesList() {
            return items;
        }

        public Header getHeader() {
            return header == null ? Header.getDefaultInstance() : header;
        }

        public boolean hasData() {
            return (bitField0 & 1) == 1;
        }

        public boolean hasKind() {
            return (bitField0 & 2) == 2;
        }

        public boolean hasChecksum() {
            return (bitField0 & 8) == 8;
        }

        public static Builder newBuilder() {
            return (Builder) defaultInstance.toBuilder();
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                // Size is summed in the same order as the writer below: kind, header, checksum,
                // each extra, each item, then data as field 6.
                size = (bitField0 & 2) == 2 ? CodedOutputStream.computeEnumSize(1, kind) : 0;
                if ((bitField0 & 4) == 4) {
                    size += CodedOutputStream.computeMessageSize(2, getHeader());
                }
                if ((bitField0 & 8) == 8) {
                    size += CodedOutputStream.computeBytesSize(3, checksum);
                }
                // Every element of a repeated field is counted with its own field number, so the
                // size grows linearly with the list length.
                for (int i = 0; i < extras.size(); i++) {
                    size += CodedOutputStream.computeMessageSize(4, (MessageLite) extras.get(i));
                }
                for (int i = 0; i < items.size(); i++) {
                    size += CodedOutputStream.computeMessageSize(5, (MessageLite) items.get(i));
                }
                size = ((bitField0 & 1) == 1) ? size + CodedOutputStream.computeBytesSize(6, data) : size;
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The writer emits fields in the order 1, 2, 3, 4, 5, 6. Data has bit 1 but field
            // number 6, so it is written last.
            if ((bitField0 & 2) == 2) {
                output.writeEnum(1, kind);
            }
            if ((bitField0 & 4) == 4) {
                output.writeMessage(2, getHeader());
            }
            if ((bitField0 & 8) == 8) {
                output.writeBytes(3, checksum);
            }
            for (int i = 0; i < extras.size(); i++) {
                output.writeMessage(4, (MessageLite) extras.get(i));
            }
            for (int i = 0; i < items.size(); i++) {
                output.writeMessage(5, (MessageLite) items.get(i));
            }
            if ((bitField0 & 1) == 1) {
                output.writeBytes(6, data);
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg1, Object arg2) {
            Group2 other;
            switch (method) {
                case GET_DEFAULT_INSTANCE:
                    break;
                case NEW_MUTABLE_INSTANCE:
                    return new Group2();
                case NEW_BUILDER:
                    return new Builder();
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (Group2.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    // Both lists are frozen with makeImmutable() so the finished message cannot be changed
                    // through them.
                    items.makeImmutable();
                    extras.makeImmutable();
                    return null;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                    other = (Group2) arg2;
                    // Lists are combined through visitor.i. The header goes through visitor.m,
                    // which takes no presence flags.
                    items = visitor.visitList(items, other.items);
                    data = visitor.visitByteString(hasData(), data, other.hasData(), other.data);
                    kind = visitor.visitInt(hasKind(), kind, other.hasKind(), other.kind);
                    header = (Header) visitor.visitMessage(header, other.header);
                    checksum = visitor.visitByteString(hasChecksum(), checksum, other.hasChecksum(), other.checksum);
                    extras = visitor.visitList(extras, other.extras);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    // For tag 8 = (1 << 3) | 0, field 1 is read as a varint enum
                                    // number.
                                    int value = input.readEnum();
                                    // Values not known to the enum are kept as unknown fields.
                                    if (Permission.forNumber(value) == null) {
                                        // An unknown number leaves kind and its presence bit
                                        // unchanged.
                                        super.mergeVarintField(1, value);
                                    } else {
                                        bitField0 |= 2;
                                        kind = value;
                                    }
                                } else if (tag == 18) {
                                    // An already present header is merged with the one read.
                                    GeneratedMessageLite.Builder builder = null;
                                    // When a header is already present, the newly parsed one is
                                    // merged into a builder of the old one. Fields from both are
                                    // kept rather than the first being replaced.
                                    if ((bitField0 & 4) == 4) {
                                        builder = (Header.Builder) header.toBuilder();
                                    }

                                    header = (Header) input.readMessage(Header.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFrom(header);
                                        header = (Header) builder.buildPartial();
                                    }

                                    bitField0 |= 4;
                                } else if (tag == 26) {
                                    bitField0 |= 8;
                                    checksum = input.readBytes();
                                } else if (tag == 34) {
                                    // The list is copied to a form that accepts additions only
                                    // when isModifiable() reports false. Every tag 34 appends one parsed
                                    // Extra, so a field repeated in the input grows the list.
                                    if (!extras.isModifiable()) {
                                        extras = mutableCopy(extras);
                                    }
                                    extras.add((Extra) input.readMessage(Extra.parser(), extensionRegistry));
                                } else if (tag == 42) {
                                    if (!items.isModifiable()) {
                                        items = mutableCopy(items);
                                    }
                                    // Tag 42 = (5 << 3) | 2 appends one Record per occurrence.
                                    items.add((Record) input.readMessage(Record.parser(), extensionRegistry));
                                } else if (tag == 50) {
                                    // Tag 50 = (6 << 3) | 2 is read into data. A later occurrence
                                    // replaces an earlier one.
                                    bitField0 |= 1;
                                    data = input.readBytes();
                                } else if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        /**
         * Record uses its own bit layout: 1 kind, 2 header, 4 checksum. This is not the same
         * layout as Group2, so the masks must not be copied between the two.
         */
        public static final class Record extends GeneratedMessageLite<Record, Record.Builder> implements MessageLiteOrBuilder {

            private static volatile Parser parser;
            private static final Record defaultInstance = new Record();

            private int bitField0;
            private int kind;
            private Header header;
            private ByteString checksum = ByteString.EMPTY;
            private Internal.ProtobufList extras = emptyProtobufList();
            private Internal.ProtobufList tags = emptyProtobufList();

            static {
                defaultInstance.makeImmutable();
            }

            public Permission getRole() {
                Permission result = Permission.forNumber(kind);
                return result == null ? Permission.OWNER : result;
            }

            public ByteString getWrappedKey() {
                return checksum;
            }

            @SuppressWarnings("unchecked")
            public java.util.List<Extra> getAclList() {
                return extras;
            }

            private Record() { }

            private void addAllTags(Iterable values) {
                ensureTagsMutable();
                AbstractMessageLite.addAll(values, tags);
            }

            private void addAllExtras(Iterable values) {
                ensureExtrasMutable();
                AbstractMessageLite.addAll(values, extras);
            }

            private void ensureTagsMutable() {
                if (!tags.isModifiable()) {
                    tags = mutableCopy(tags);
                }
            }

            private void ensureExtrasMutable() {
                if (!extras.isModifiable()) {
                    extras = mutableCopy(extras);
                }
            }

            public static Builder newBuilder() {
                return (Builder) defaultInstance.toBuilder();
            }

            public static Parser parser() {
                return defaultInstance.getParserForType();
            }

            /**
             * The getClass() call throws NullPointerException on a null header before the field or
             * its bit change.
             */
            private void setHeader(Header value) {
                value.getClass();
                header = value;
                bitField0 |= 2;
            }

            /**
             * Only the enum's number is stored, so getNumber() decides what is written for field
             * 1.
             */
            private void setKind(Permission value) {
                value.getClass();
                bitField0 |= 1;
                kind = value.getNumber();
            }

            private void setChecksum(ByteString value) {
                value.getClass();
                bitField0 |= 4;
                checksum = value;
            }

            public Header getHeader() {
                return header == null ? Header.getDefaultInstance() : header;
            }

            public boolean hasKind() {
                return (bitField0 & 1) == 1;
            }

            public boolean hasChecksum() {
                return (bitField0 & 4) == 4;
            }

            /**
             * Same caching rule as above. Field order is kind, header, checksum, each extra, then
             * each tag.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = (bitField0 & 1) == 1 ? CodedOutputStream.computeEnumSize(1, kind) : 0;
                    if ((bitField0 & 2) == 2) {
                        size += CodedOutputStream.computeMessageSize(2, getHeader());
                    }
                    if ((bitField0 & 4) == 4) {
                        size += CodedOutputStream.computeBytesSize(3, checksum);
                    }
                    for (int i = 0; i < extras.size(); i++) {
                        size += CodedOutputStream.computeMessageSize(4, (MessageLite) extras.get(i));
                    }
                    for (int i = 0; i < tags.size(); i++) {
                        size += CodedOutputStream.computeMessageSize(5, (MessageLite) tags.get(i));
                    }
                    size += unknownFields.getSerializedSize();
                    memoizedSerializedSize = size;
                    return size;
                }
            }

            /**
             * Must emit fields in the same order and under the same presence checks that getSerializedSize()
             * counts.
             */
            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if ((bitField0 & 1) == 1) {
                    output.writeEnum(1, kind);
                }
                if ((bitField0 & 2) == 2) {
                    output.writeMessage(2, getHeader());
                }
                if ((bitField0 & 4) == 4) {
                    output.writeBytes(3, checksum);
                }
                for (int i = 0; i < extras.size(); i++) {
                    output.writeMessage(4, (MessageLite) extras.get(i));
                }
                for (int i = 0; i < tags.size(); i++) {
                    output.writeMessage(5, (MessageLite) tags.get(i));
                }
                unknownFields.writeTo(output);
            }

            @Override
            protected final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method,
                    Object arg1, Object arg2) {
                Record other;
                switch (method) {
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case NEW_MUTABLE_INSTANCE:
                        return new Record();
                    case NEW_BUILDER:
                        return new Builder();
                    case GET_PARSER:
                        if (parser == null) {
                            synchronized (Record.class) {
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                                }
                            }
                        }
                        return parser;
                    case IS_INITIALIZED:
                        return defaultInstance;
                    // Freezes both repeated lists once the message is built.
                    case MAKE_IMMUTABLE:
                        extras.makeImmutable();
                        tags.makeImmutable();
                        return null;
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                        other = (Record) arg2;
                        kind = visitor.visitInt(hasKind(), kind, other.hasKind(), other.kind);
                        header = (Header) visitor.visitMessage(header, other.header);
                        checksum = visitor.visitByteString(hasChecksum(), checksum, other.hasChecksum(), other.checksum);
                        extras = visitor.visitList(extras, other.extras);
                        tags = visitor.visitList(tags, other.tags);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0 |= other.bitField0;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg1;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    int value = input.readEnum();
                                    // Values not known to the enum are kept as unknown fields.
                                    if (Permission.forNumber(value) == null) {
                                        super.mergeVarintField(1, value);
                                    } else {
                                        bitField0 |= 1;
                                        kind = value;
                                    }
                                } else if (tag == 18) {
                                    // An already present header is merged with the one read.
                                    GeneratedMessageLite.Builder builder = null;
                                    // Presence of the header is checked with bit 2 here, following
                                    // Record's own layout.
                                    if ((bitField0 & 2) == 2) {
                                        builder = (Header.Builder) header.toBuilder();
                                    }

                                    header = (Header) input.readMessage(Header.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.mergeFrom(header);
                                        header = (Header) builder.buildPartial();
                                    }

                                    bitField0 |= 2;
                                } else if (tag == 26) {
                                    bitField0 |= 4;
                                    checksum = input.readBytes();
                                } else if (tag == 34) {
                                    if (!extras.isModifiable()) {
                                        extras = mutableCopy(extras);
                                    }
                                    extras.add((Extra) input.readMessage(Extra.parser(), extensionRegistry));
                                } else if (tag == 42) {
                                    if (!tags.isModifiable()) {
                                        tags = mutableCopy(tags);
                                    }
                                    // Tag 42 appends one parsed Tag to the tags list per
                                    // occurrence.
                                    tags.add((Tag) input.readMessage(Tag.parser(), extensionRegistry));
                                } else if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                return defaultInstance;
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Record, Record.Builder> implements MessageLiteOrBuilder {

                private Builder() {
                    super(defaultInstance);
                }

                /**
                 * Values are appended after any already in the list.
                 */
                public Builder addAllTags(Iterable values) {
                    copyOnWrite();
                    ((Record) instance).addAllTags(values);
                    return this;
                }

                public Builder addAllExtras(Iterable values) {
                    copyOnWrite();
                    ((Record) instance).addAllExtras(values);
                    return this;
                }

                public Builder setHeader(Header value) {
                    copyOnWrite();
                    ((Record) instance).setHeader(value);
                    return this;
                }

                public Builder setKind(Permission value) {
                    copyOnWrite();
                    ((Record) instance).setKind(value);
                    return this;
                }

                public Builder setChecksum(ByteString value) {
                    copyOnWrite();
                    ((Record) instance).setChecksum(value);
                    return this;
                }

                public Builder setRole(Permission value) {
                    return setKind(value);
                }

                public Builder setPublicKey(Header value) {
                    return setHeader(value);
                }

                public Builder setWrappedKey(ByteString value) {
                    return setChecksum(value);
                }

                public Builder addAllAcl(Iterable<? extends Extra> value) {
                    return addAllExtras(value);
                }

                public Builder addAllGroupPermissions(Iterable<? extends Tag> value) {
                    return addAllTags(value);
                }
}
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Group2, Group2.Builder> implements MessageLiteOrBuilder {

            private Builder() {
                super(defaultInstance);
            }

            public Builder addAllItems(Iterable values) {
                copyOnWrite();
                ((Group2) instance).addAllItems(values);
                return this;
            }

            public Builder addAllRoles(Iterable<? extends Record> value) {
                return addAllItems(value);
            }
}
    }

    public static final class TypedValue extends GeneratedMessageLite<TypedValue, TypedValue.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser PARSER;
        private static final TypedValue DEFAULT_INSTANCE = new TypedValue();
        private int bitField0;
        private int type_;
        private long value_;

        static {
            // The shared default instance is passed through makeImmutable() once when the class loads, before
            // any parser or builder can reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private TypedValue() {}

        public static TypedValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasValue() {
            return (bitField0 & 0x00000002) == 0x00000002;
        }

        public boolean hasType() {
            return (bitField0 & 0x00000001) == 0x00000001;
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize caches the encoded size and -1 means not yet computed. After the first call the
            // cached value is returned as is, so fields set later are not reflected in it.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each field counts only when its presence bit is set. This must match the checks in
            // writeTo(), or the computed size and the bytes written will disagree.
            if ((bitField0 & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeEnumSize(1, type_);
            }
            if ((bitField0 & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeUInt64Size(2, value_);
            }
            // Unknown fields kept during parsing (see super.mergeVarintField) are counted too, so they survive a
            // parse and re-encode round trip.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, the same order getSerializedSize() sizes them.
            if ((bitField0 & 0x00000001) == 0x00000001) {
                output.writeEnum(1, type_);
            }
            if ((bitField0 & 0x00000002) == 0x00000002) {
                output.writeUInt64(2, value_);
            }
            // Unknown fields go last, after all known fields.
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TypedValue other = (TypedValue) arg1;
                    type_ = visitor.visitInt(
                            hasType(), type_,
                            other.hasType(), other.type_);
                    value_ = visitor.visitLong(
                            hasValue(), value_,
                            other.hasValue(), other.value_);
                    // Presence bits are merged only for this one visitor. For other visitors
                    // bitField0 is left as it was, even though the values above may have changed.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new TypedValue();
                }
                // The default instance is returned for every initialization check, which this type
                // treats as always initialized because it has no required fields.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There are no repeated fields here, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // Each tag is the field number shifted left by three, joined with the
                            // wire type, so 8 is field 1 as a varint (1 << 3 | 0) and 16 is field
                            // 2 as a varint (2 << 3 | 0). A tag of 0 ends the loop.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    int rawValue = input.readEnum();
                                    Type value = Type.forNumber(rawValue);
                                    // Only the numbers 0 to 3 are accepted. Any other number goes
                                    // to the unknown fields and bit 0x1 stays clear, so hasType()
                                    // remains false and getSerializedSize() and writeTo() skip field 1 rather than
                                    // emitting an unlisted value.
                                    if (value == null) {
                                        // Unknown enum numbers are kept as unknown fields.
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        bitField0 |= 0x00000001;
                                        type_ = rawValue;
                                    }
                                    break;
                                }
                                case 16: {
                                    bitField0 |= 0x00000002;
                                    value_ = input.readUInt64();
                                    break;
                                }
                                default: {
                                    // Tags not listed are handed to H. The loop also stops when H
                                    // returns false, so a field this class does not know never
                                    // aborts the parse by itself.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // The stream case leaves the switch through this break and so returns
                    // DEFAULT_INSTANCE below, not this.
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // PARSER is volatile so the double-checked locking here publishes a fully
                    // built parser; without volatile another thread could see a non-null but
                    // half-initialised reference. Only the first caller takes the lock.
                    if (PARSER == null) {
                        synchronized (TypedValue.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * These numbers are the values written to and read from the wire. Renumbering an entry
         * changes how already-encoded data decodes.
         */
        public enum Type implements Internal.EnumLite {
            DATA(0),
            PERMISSIONS(1),
            GROUPS(2),
            LOGS(3);

            private static final Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
                public Type findValueByNumber(int number) {
                    return Type.forNumber(number);
                }
            };
            private final int value;

            Type(int value) {
                this.value = value;
            }

            public final int getNumber() {
                return value;
            }

            /**
             * Null for an unlisted number is what the parse loops use to route the value to
             * unknown fields.
             */
            public static Type forNumber(int value) {
                switch (value) {
                    case 0:
                        return DATA;
                    case 1:
                        return PERMISSIONS;
                    case 2:
                        return GROUPS;
                    case 3:
                        return LOGS;
                    default:
                        return null;
                }
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TypedValue, TypedValue.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                // Builders start from the shared default instance. Each setter calls copyOnWrite() before it
                // writes, so the default itself is not meant to be changed.
                super(TypedValue.DEFAULT_INSTANCE);
            }

        }
    }

    public static final class Bundle2 extends GeneratedMessageLite<Bundle2, Bundle2.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser PARSER;
        private static final Bundle2 DEFAULT_INSTANCE = new Bundle2();
        private Internal.ProtobufList headers_ = emptyProtobufList();
        private Internal.ProtobufList bodies_ = emptyProtobufList();
        private Internal.ProtobufList counters_ = emptyProtobufList();
        private Internal.ProtobufList attributes_ = emptyProtobufList();

        private int bitField0;
        private int first_;

        private long second_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        @SuppressWarnings("unchecked")
        public java.util.List<Counter> getHeadersList() {
            return headers_;
        }

        @SuppressWarnings("unchecked")
        public java.util.List<Record> getDetailsList() {
            return bodies_;
        }

        @SuppressWarnings("unchecked")
        public java.util.List<GroupRecord> getGroupRecordsList() {
            return counters_;
        }

        private Bundle2() {}

        /**
         * The list is made mutable first because it may still be the shared empty list or one
         * frozen by MAKE_IMMUTABLE.
         */
        private void addAllHeaders(Iterable values) {
            ensureHeadersIsMutable();
            AbstractMessageLite.addAll(values, headers_);
        }

        private void addAllBodies(Iterable values) {
            ensureBodiesIsMutable();
            AbstractMessageLite.addAll(values, bodies_);
        }

        private void addCounters(GroupRecord value) {
            // Null elements are rejected before the list is touched, so a failed call leaves the
            // list as it was.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCountersIsMutable();
            counters_.add(value);
        }

        private void addHeaders(Counter value) {
            // Same null rule as addCounters: nothing is added when the value is null.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureHeadersIsMutable();
            headers_.add(value);
        }

        /**
         * isModifiable() reports whether the list may be written. When it may not, mutableCopy() supplies a writable
         * copy and the frozen original is left alone.
         */
        private void ensureCountersIsMutable() {
            if (!counters_.isModifiable()) {
                counters_ = mutableCopy(counters_);
            }
        }

        private void ensureHeadersIsMutable() {
            if (!headers_.isModifiable()) {
                headers_ = mutableCopy(headers_);
            }
        }

        private void ensureBodiesIsMutable() {
            if (!bodies_.isModifiable()) {
                bodies_ = mutableCopy(bodies_);
            }
        }

        public static Bundle2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // The builder comes from the default instance, so a new builder starts with every
            // field absent and every list empty.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public boolean hasFirst() {
            return (bitField0 & 0x00000001) == 0x00000001;
        }

        public boolean hasSecond() {
            return (bitField0 & 0x00000002) == 0x00000002;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Field order here is 1, 2, then attributes (3), headers (4), bodies (5), counters
            // (6). Declaration order differs, but the encoding follows field numbers.
            if ((bitField0 & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeEnumSize(1, first_);
            }
            if ((bitField0 & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeUInt64Size(2, second_);
            }
            for (int i = 0; i < attributes_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, (MessageLite) attributes_.get(i));
            }
            for (int i = 0; i < headers_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, (MessageLite) headers_.get(i));
            }
            for (int i = 0; i < bodies_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, (MessageLite) bodies_.get(i));
            }
            for (int i = 0; i < counters_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, (MessageLite) counters_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0 & 0x00000001) == 0x00000001) {
                output.writeEnum(1, first_);
            }
            if ((bitField0 & 0x00000002) == 0x00000002) {
                output.writeUInt64(2, second_);
            }
            // Attributes are field 3 and must be written before headers, field 4, to keep
            // ascending order with getSerializedSize().
            for (int i = 0; i < attributes_.size(); i++) {
                output.writeMessage(3, (MessageLite) attributes_.get(i));
            }
            for (int i = 0; i < headers_.size(); i++) {
                output.writeMessage(4, (MessageLite) headers_.get(i));
            }
            for (int i = 0; i < bodies_.size(); i++) {
                output.writeMessage(5, (MessageLite) bodies_.get(i));
            }
            for (int i = 0; i < counters_.size(); i++) {
                output.writeMessage(6, (MessageLite) counters_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Bundle2 other = (Bundle2) arg1;
                    headers_ = visitor.visitList(headers_, other.headers_);
                    bodies_ = visitor.visitList(bodies_, other.bodies_);
                    counters_ = visitor.visitList(counters_, other.counters_);
                    first_ = visitor.visitInt(
                            hasFirst(), first_,
                            other.hasFirst(), other.first_);
                    second_ = visitor.visitLong(
                            hasSecond(), second_,
                            other.hasSecond(), other.second_);
                    // Attributes are merged last, but as a list merge the order among these calls
                    // does not affect the result.
                    attributes_ = visitor.visitList(attributes_, other.attributes_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new Bundle2();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Every repeated list is frozen. Later writes through the ensure...IsMutable
                // helpers then copy the list rather than changing the frozen one.
                case MAKE_IMMUTABLE: {
                    headers_.makeImmutable();
                    bodies_.makeImmutable();
                    counters_.makeImmutable();
                    attributes_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    int rawValue = input.readEnum();
                                    // Field 1 here is checked against Permission, not Type. Values
                                    // outside it are kept only as unknown fields, and hasFirst()
                                    // stays false.
                                    Permission value = Permission.forNumber(rawValue);
                                    if (value == null) {
                                        // Unknown enum numbers are kept as unknown fields.
                                        super.mergeVarintField(1, rawValue);
                                    } else {
                                        bitField0 |= 0x00000001;
                                        first_ = rawValue;
                                    }
                                    break;
                                }
                                case 16: {
                                    bitField0 |= 0x00000002;
                                    second_ = input.readUInt64();
                                    break;
                                }
                                // 26 is field 3 as length-delimited (3 << 3 | 2), and likewise 34,
                                // 42 and 50 are fields 4, 5 and 6. Each occurrence appends one
                                // element, so repeats accumulate rather than replace.
                                case 26: {
                                    // The list may be the shared empty or frozen one, so it is
                                    // copied before the first add.
                                    if (!attributes_.isModifiable()) {
                                        attributes_ = mutableCopy(attributes_);
                                    }
                                    attributes_.add(
                                            input.readMessage(Extra.parser(), extensionRegistry));
                                    break;
                                }
                                case 34: {
                                    if (!headers_.isModifiable()) {
                                        headers_ = mutableCopy(headers_);
                                    }
                                    headers_.add(
                                            input.readMessage(Counter.parser(), extensionRegistry));
                                    break;
                                }
                                case 42: {
                                    if (!bodies_.isModifiable()) {
                                        bodies_ = mutableCopy(bodies_);
                                    }
                                    bodies_.add(
                                            input.readMessage(Record.parser(), extensionRegistry));
                                    break;
                                }
                                case 50: {
                                    if (!counters_.isModifiable()) {
                                        counters_ = mutableCopy(counters_);
                                    }
                                    counters_.add(
                                            input.readMessage(GroupRecord.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Bundle2.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
            return DEFAULT_INSTANCE;
        }

        public static final class GroupRecord extends GeneratedMessageLite<GroupRecord, GroupRecord.Builder> implements MessageLiteOrBuilder {
            private static volatile Parser PARSER;
            private static final GroupRecord DEFAULT_INSTANCE = new GroupRecord();
            private int bitField0;
            private long time_;
            private ByteString key_;
            /**
             * The chained assignment gives key_ and value_ the same initial value, ByteString.EMPTY.
             * Neither counts as present until its bit is set.
             */
            private ByteString value_ = key_ = ByteString.EMPTY;
            private Internal.ProtobufList items_ = emptyProtobufList();

            static {
                DEFAULT_INSTANCE.makeImmutable();
            }

            public ByteString getGroupId() {
                return key_;
            }

            public long getCount() {
                return time_;
            }

            @SuppressWarnings("unchecked")
            public java.util.List<GroupEntry> getAttributesList() {
                return items_;
            }

            private GroupRecord() {}

            private void addItems(GroupEntry value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                items_.add(value);
            }

            private void ensureItemsIsMutable() {
                if (!items_.isModifiable()) {
                    items_ = mutableCopy(items_);
                }
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Parser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            private void setValue(ByteString value) {
                // Null is rejected before the presence bit is set, so a failed call leaves
                // hasValue() unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bit 0x4 is value (field 3), 0x1 is key (field 1) and 0x2 is time (field 2). Each
                // setter must set the bit the matching has method reads.
                bitField0 |= 0x00000004;
                value_ = value;
            }

            private void setKey(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                key_ = value;
            }

            private void setTime(long value) {
                bitField0 |= 0x00000002;
                time_ = value;
            }

            public boolean hasValue() {
                return (bitField0 & 0x00000004) == 0x00000004;
            }

            public boolean hasKey() {
                return (bitField0 & 0x00000001) == 0x00000001;
            }

            public boolean hasTime() {
                return (bitField0 & 0x00000002) == 0x00000002;
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                // Key and value are sized and written as bytes, time as a uint64. Each
                // pair must stay matched between getSerializedSize() and writeTo().
                if ((bitField0 & 0x00000001) == 0x00000001) {
                    size += CodedOutputStream.computeBytesSize(1, key_);
                }
                if ((bitField0 & 0x00000002) == 0x00000002) {
                    size += CodedOutputStream.computeUInt64Size(2, time_);
                }
                if ((bitField0 & 0x00000004) == 0x00000004) {
                    size += CodedOutputStream.computeBytesSize(3, value_);
                }
                for (int i = 0; i < items_.size(); i++) {
                    size += CodedOutputStream.computeMessageSize(4, (MessageLite) items_.get(i));
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0 & 0x00000001) == 0x00000001) {
                    output.writeBytes(1, key_);
                }
                if ((bitField0 & 0x00000002) == 0x00000002) {
                    output.writeUInt64(2, time_);
                }
                if ((bitField0 & 0x00000004) == 0x00000004) {
                    output.writeBytes(3, value_);
                }
                for (int i = 0; i < items_.size(); i++) {
                    output.writeMessage(4, (MessageLite) items_.get(i));
                }
                unknownFields.writeTo(output);
            }

            @Override
            protected final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case VISIT: {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        GroupRecord other = (GroupRecord) arg1;
                        key_ = visitor.visitByteString(
                                hasKey(), key_,
                                other.hasKey(), other.key_);
                        time_ = visitor.visitLong(
                                hasTime(), time_,
                                other.hasTime(), other.time_);
                        value_ = visitor.visitByteString(
                                hasValue(), value_,
                                other.hasValue(), other.value_);
                        items_ = visitor.visitList(items_, other.items_);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0 |= other.bitField0;
                        }
                        return this;
                    }
                    case NEW_MUTABLE_INSTANCE: {
                        return new GroupRecord();
                    }
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    // Only items_ is a list, so it is the only field frozen.
                    case MAKE_IMMUTABLE: {
                        items_.makeImmutable();
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // 10 is field 1 length-delimited (1 << 3 | 2). The key read
                                    // here replaces any earlier key, while items under tag 34 are
                                    // appended.
                                    case 10: {
                                        bitField0 |= 0x00000001;
                                        key_ = input.readBytes();
                                        break;
                                    }
                                    case 16: {
                                        bitField0 |= 0x00000002;
                                        time_ = input.readUInt64();
                                        break;
                                    }
                                    case 26: {
                                        bitField0 |= 0x00000004;
                                        value_ = input.readBytes();
                                        break;
                                    }
                                    case 34: {
                                        if (!items_.isModifiable()) {
                                            items_ = mutableCopy(items_);
                                        }
                                        items_.add(
                                                input.readMessage(GroupEntry.parser(), extensionRegistry));
                                        break;
                                    }
                                    default: {
                                        if (!parseUnknownField(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(
                                        e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(
                                        new InvalidProtocolBufferException(
                                                e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (GroupRecord.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                    default: {
                        throw new UnsupportedOperationException();
                    }
                }
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageLite.Builder<GroupRecord, GroupRecord.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(GroupRecord.DEFAULT_INSTANCE);
                }

                public Builder addItems(GroupEntry value) {
                    // copyOnWrite() runs before each change so the builder works on its own instance and not
                    // on one already handed out.
                    copyOnWrite();
                    ((GroupRecord) instance).addItems(value);
                    return this;
                }

                public Builder setValue(ByteString value) {
                    copyOnWrite();
                    ((GroupRecord) instance).setValue(value);
                    return this;
                }

                public Builder setKey(ByteString value) {
                    copyOnWrite();
                    ((GroupRecord) instance).setKey(value);
                    return this;
                }

                public Builder setGroupId(ByteString value) {
                    return setKey(value);
                }

                public Builder setLabel(ByteString value) {
                    return setValue(value);
                }

                public Builder setCount(long value) {
                    return setTime(value);
                }

                public Builder addAttributes(GroupEntry value) {
                    return addItems(value);
                }

                public Builder setTime(long value) {
                    copyOnWrite();
                    ((GroupRecord) instance).setTime(value);
                    return this;
                }
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Bundle2, Bundle2.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Bundle2.DEFAULT_INSTANCE);
            }

            /**
             * Elements of values go through AbstractMessageLite.addAll into the list. No null check is made in this
             * class for this path.
             */
            public Builder addAllHeaders(Iterable values) {
                copyOnWrite();
                ((Bundle2) instance).addAllHeaders(values);
                return this;
            }

            public Builder addAllBodies(Iterable values) {
                copyOnWrite();
                ((Bundle2) instance).addAllBodies(values);
                return this;
            }

            public Builder addCounters(GroupRecord value) {
                copyOnWrite();
                ((Bundle2) instance).addCounters(value);
                return this;
            }

            public Builder addHeaders(Counter value) {
                copyOnWrite();
                ((Bundle2) instance).addHeaders(value);
                return this;
            }

            public Builder addAllDetails(Iterable<? extends Record> values) {
                return addAllBodies(values);
            }

            public Builder addGroupRecords(GroupRecord value) {
                return addCounters(value);
            }
        }

        /**
         * Message with an enum field kind (field 1) and two byte fields, keyId (field 2) and
         * payload (field 3). Presence bits are 1, 2 and 4, in field order.
         */
        public static final class GroupEntry extends GeneratedMessageLite<GroupEntry, GroupEntry.Builder> implements MessageLiteOrBuilder {

            /** Builder for GroupEntry.*/
            public static final class Builder extends GeneratedMessageLite.Builder<GroupEntry, GroupEntry.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(GroupEntry.defaultInstance);
                }

                public Builder setKind(Permission value) {
                    copyOnWrite();
                    ((GroupEntry) instance).setKind(value);
                    return this;
                }

                public Builder setKeyId(ByteString value) {
                    copyOnWrite();
                    ((GroupEntry) instance).setKeyId(value);
                    return this;
                }

                public Builder setPayload(ByteString value) {
                    copyOnWrite();
                    ((GroupEntry) instance).setPayload(value);
                    return this;
                }

                public Builder setKey(ByteString value) {
                    return setKeyId(value);
                }

                public Builder setExtra(ByteString value) {
                    return setPayload(value);
                }
            }

            /**
             * Assigned in the static block below. It is made immutable before any builder or
             * parser can use it.
             */
            private static final GroupEntry defaultInstance;
            public static Builder newBuilder() {
                return (Builder) defaultInstance.toBuilder();
            }

            public static GroupEntry getDefaultInstance() {
                return defaultInstance;
            }

            public static Parser parser() {
                return defaultInstance.getParserForType();
            }

            static {
                defaultInstance = new GroupEntry();
                defaultInstance.makeImmutable();
            }

            private static volatile Parser PARSER;
            private int bitField0;
            private int kind;
            private ByteString keyId;
            private ByteString payload;
            /**
             * Unset byte fields hold the empty ByteString rather than null. Getters and
             * serialization never see null, and presence comes only from bitField0.
             */
            private GroupEntry() {
                keyId = ByteString.EMPTY;
                payload = ByteString.EMPTY;
            }

            private void setKind(Permission value) {
                // Null check: a null value throws NullPointerException here, before any presence
                // bit is set.
                value.getClass();

                bitField0 |= 1;
                // Stores the enum's wire number, not the constant. Parsing can then keep a raw int
                // without mapping it back.
                kind = value.getNumber();
            }

            private void setKeyId(ByteString value) {
                value.getClass();

                bitField0 |= 2;
                keyId = value;
            }

            private void setPayload(ByteString value) {
                value.getClass();

                bitField0 |= 4;
                payload = value;
            }

            public Permission getKind() {
                Permission result = Permission.forNumber(kind);
                return result == null ? Permission.OWNER : result;
            }

            public ByteString getKey() {
                return keyId;
            }

            public boolean hasKind() {
                return (bitField0 & 1) == 1;
            }

            public boolean hasKeyId() {
                return (bitField0 & 2) == 2;
            }

            public boolean hasPayload() {
                return (bitField0 & 4) == 4;
            }

            /**
             * The result is memoized in memoizedSerializedSize, where -1 means not yet computed.
             * This is only correct because the instance is not changed after size is first taken;
             * builders work on copies.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if ((bitField0 & 1) == 1) {
                    // Only fields whose presence bit is set are counted. A field set to its
                    // default value, such as an empty ByteString, is still emitted if its bit is
                    // set.
                    size += CodedOutputStream.computeEnumSize(1, kind);
                }
                if ((bitField0 & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, keyId);
                }
                if ((bitField0 & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, payload);
                }
                // Unknown fields kept from parsing are counted and rewritten, so they survive a
                // parse and re-serialize round trip.
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                throws IOException {
                // Fields are written in ascending field-number order, matching getSerializedSize.
                // The two methods must stay in step or the memoized size will be wrong.
                if ((bitField0 & 1) == 1) {
                    output.writeEnum(1, kind);
                }
                if ((bitField0 & 2) == 2) {
                    output.writeBytes(2, keyId);
                }
                if ((bitField0 & 4) == 4) {
                    output.writeBytes(3, payload);
                }
                unknownFields.writeTo(output);
            }

            @SuppressWarnings({
                "unchecked",
                "cast"
            })
            @Override
            protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
                switch (method) {
                    // Merge: when the visitor is MergeFromVisitor, fields set in other overwrite
                    // this message's fields. The presence bits are then OR-ed so that anything set
                    // in either message stays marked.
                    case VISIT:
                        Visitor visitor = (Visitor) arg0;
                        GroupEntry other = (GroupEntry) arg1;
                        kind = visitor.visitInt(hasKind(), kind,
                            other.hasKind(), other.kind);
                        keyId = visitor.visitByteString(hasKeyId(), keyId,
                            other.hasKeyId(), other.keyId);
                        payload = visitor.visitByteString(hasPayload(), payload,
                            other.hasPayload(), other.payload);
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            bitField0 |= other.bitField0;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        // Reads tags until tag 0, which means end of input, or until
                        // parseUnknownField reports an end-group tag.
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
                                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                                    case 8: {
                                        int rawValue = input.readEnum();
                                        // A number with no Permission constant is kept as an
                                        // unknown varint on field 1 rather than dropped. The
                                        // presence bit is not set, so hasKind() stays false. For
                                        // example, a new enum value from a newer writer survives a
                                        // round trip.
                                        if (Permission.forNumber(rawValue) == null) {
                                            super.mergeVarintField(1, rawValue);
                                        } else {
                                            bitField0 |= 1;
                                            kind = rawValue;
                                        }
                                        break;
                                    }
                                    // Tag 18 is field 2 as length-delimited (2 << 3 | 2). Tag 26
                                    // is field 3 (3 << 3 | 2).
                                    case 18: {
                                        bitField0 |= 2;
                                        keyId = input.readBytes();
                                        break;
                                    }
                                    case 26: {
                                        bitField0 |= 4;
                                        payload = input.readBytes();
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
                    case GET_DEFAULT_INSTANCE:
                        return defaultInstance;
                    case GET_PARSER:
                        // Double-checked lazy init. This relies on PARSER being volatile so that
                        // other threads see a fully built parser.
                        if (PARSER == null) {
                            synchronized (GroupEntry.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser(defaultInstance);
                                }
                            }
                        }
                        return PARSER;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case NEW_MUTABLE_INSTANCE:
                        return new GroupEntry();
                    case IS_INITIALIZED:
                        return defaultInstance;
                }
                throw new UnsupportedOperationException();
            }
        }

        /**
         * One role granted with a grant request and the key version it is granted at.
         */
        public static final class Counter extends GeneratedMessageLite<Counter, Counter.Builder> implements MessageLiteOrBuilder {
            private Counter() {
            }

            private int bitField0_;

            private int kind_;

            public boolean hasKind() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public Permission getKind() {
                Permission result = Permission.forNumber(kind_);
                return result == null ? Permission.OWNER : result;
            }

            private void setKind(Permission value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                kind_ = value.getNumber();
            }

            private long count_;

            public boolean hasCount() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public long getCount() {
                return count_;
            }

            private void setCount(long value) {
                bitField0_ |= 0x00000002;
                count_ = value;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeEnum(1, kind_);
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    output.writeUInt64(2, count_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    size += CodedOutputStream.computeEnumSize(1, kind_);
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    size += CodedOutputStream.computeUInt64Size(2, count_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            public static Counter parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Counter parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Counter prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Counter, Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                public boolean hasKind() {
                    return instance.hasKind();
                }

                public Permission getKind() {
                    return instance.getKind();
                }

                public Builder setKind(Permission value) {
                    copyOnWrite();
                    instance.setKind(value);
                    return this;
                }

                public boolean hasCount() {
                    return instance.hasCount();
                }

                public long getCount() {
                    return instance.getCount();
                }

                public Builder setCount(long value) {
                    copyOnWrite();
                    instance.setCount(value);
                    return this;
                }
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Counter();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT: {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Counter other = (Counter) arg1;
                        kind_ = visitor.visitInt(hasKind(), kind_, other.hasKind(), other.kind_);
                        count_ = visitor.visitLong(hasCount(), count_, other.hasCount(), other.count_);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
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
                                    case 8: {
                                        int rawValue = input.readEnum();
                                        if (Permission.forNumber(rawValue) == null) {
                                            super.mergeVarintField(1, rawValue);
                                        } else {
                                          bitField0_ |= 0x00000001;
                                          kind_ = rawValue;
                                        }
                                        break;
                                    }
                                    case 16: {
                                        bitField0_ |= 0x00000002;
                                        count_ = input.readUInt64();
                                        break;
                                    }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Stream merging falls through to the default instance.
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (Counter.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Counter>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                }
                throw new UnsupportedOperationException();
            }

            private static final Counter DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new Counter();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static Counter getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<Counter> PARSER;

            public static Parser<Counter> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * The grant for one user: user id, the collection name sealed to the user, the user's
         * key version, one entry per role and an optional expiration.
         */
        public static final class Record extends GeneratedMessageLite<Record, Record.Builder> implements MessageLiteOrBuilder {
            private Record() {
                name_ = "";
                label_ = ByteString.EMPTY;
                attributes_ = emptyProtobufList();
                expiration_ = "";
            }

            private int bitField0_;

            private String name_;

            public boolean hasName() {
                return (bitField0_ & 0x00000001) == 0x00000001;
            }

            public String getName() {
                return name_;
            }

            private void setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                name_ = value;
            }

            private ByteString label_;

            public boolean hasLabel() {
                return (bitField0_ & 0x00000002) == 0x00000002;
            }

            public ByteString getLabel() {
                return label_;
            }

            private void setLabel(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                label_ = value;
            }

            private long count_;

            public boolean hasCount() {
                return (bitField0_ & 0x00000004) == 0x00000004;
            }

            public long getCount() {
                return count_;
            }

            private void setCount(long value) {
                bitField0_ |= 0x00000004;
                count_ = value;
            }

            private Internal.ProtobufList<Entry> attributes_;

            public java.util.List<Entry> getAttributesList() {
                return attributes_;
            }

            public int getAttributesCount() {
                return attributes_.size();
            }

            public Entry getAttributes(int index) {
                return attributes_.get(index);
            }

            private void ensureAttributesIsMutable() {
                if (!attributes_.isModifiable()) {
                  attributes_ = mutableCopy(attributes_);
                }
            }

            private void addAttributes(Entry value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAttributesIsMutable();
                attributes_.add(value);
            }

            private void addAllAttributes(Iterable<? extends Entry> values) {
                ensureAttributesIsMutable();
                AbstractMessageLite.addAll(values, attributes_);
            }

            private String expiration_;

            public boolean hasExpiration() {
                return (bitField0_ & 0x00000008) == 0x00000008;
            }

            public String getExpiration() {
                return expiration_;
            }

            private void setExpiration(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                expiration_ = value;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    output.writeString(1, name_);
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    output.writeBytes(2, label_);
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    output.writeUInt64(3, count_);
                }
                for (int i = 0; i < attributes_.size(); i++) {
                    output.writeMessage(4, attributes_.get(i));
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    output.writeString(5, expiration_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                    size += CodedOutputStream.computeStringSize(1, name_);
                }
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                    size += CodedOutputStream.computeBytesSize(2, label_);
                }
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                    size += CodedOutputStream.computeUInt64Size(3, count_);
                }
                for (int i = 0; i < attributes_.size(); i++) {
                    size += CodedOutputStream.computeMessageSize(4, attributes_.get(i));
                }
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                    size += CodedOutputStream.computeStringSize(5, expiration_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            public static Record parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Record parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Record prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Record, Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                public boolean hasName() {
                    return instance.hasName();
                }

                public String getName() {
                    return instance.getName();
                }

                public Builder setName(String value) {
                    copyOnWrite();
                    instance.setName(value);
                    return this;
                }

                public boolean hasLabel() {
                    return instance.hasLabel();
                }

                public ByteString getLabel() {
                    return instance.getLabel();
                }

                public Builder setLabel(ByteString value) {
                    copyOnWrite();
                    instance.setLabel(value);
                    return this;
                }

                public boolean hasCount() {
                    return instance.hasCount();
                }

                public long getCount() {
                    return instance.getCount();
                }

                public Builder setCount(long value) {
                    copyOnWrite();
                    instance.setCount(value);
                    return this;
                }

                public java.util.List<Entry> getAttributesList() {
                    return instance.getAttributesList();
                }

                public Builder addAttributes(Entry value) {
                    copyOnWrite();
                    instance.addAttributes(value);
                    return this;
                }

                public Builder addAttributes(Entry.Builder builderForValue) {
                    copyOnWrite();
                    instance.addAttributes(builderForValue.build());
                    return this;
                }

                public Builder addAllAttributes(Iterable<? extends Entry> values) {
                    copyOnWrite();
                    instance.addAllAttributes(values);
                    return this;
                }

                public boolean hasExpiration() {
                    return instance.hasExpiration();
                }

                public String getExpiration() {
                    return instance.getExpiration();
                }

                public Builder setExpiration(String value) {
                    copyOnWrite();
                    instance.setExpiration(value);
                    return this;
                }
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Record();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        attributes_.makeImmutable();
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT: {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Record other = (Record) arg1;
                        name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                        label_ = visitor.visitByteString(hasLabel(), label_, other.hasLabel(), other.label_);
                        count_ = visitor.visitLong(hasCount(), count_, other.hasCount(), other.count_);
                        attributes_ = visitor.visitList(attributes_, other.attributes_);
                        expiration_ = visitor.visitString(hasExpiration(), expiration_, other.hasExpiration(), other.expiration_);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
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
                                        String s = input.readString();
                                        bitField0_ |= 0x00000001;
                                        name_ = s;
                                        break;
                                    }
                                    case 18: {
                                        bitField0_ |= 0x00000002;
                                        label_ = input.readBytes();
                                        break;
                                    }
                                    case 24: {
                                        bitField0_ |= 0x00000004;
                                        count_ = input.readUInt64();
                                        break;
                                    }
                                    case 34: {
                                        if (!attributes_.isModifiable()) {
                                          attributes_ = mutableCopy(attributes_);
                                        }
                                        attributes_.add(input.readMessage(Entry.parser(), extensionRegistry));
                                        break;
                                    }
                                    case 42: {
                                        String s = input.readString();
                                        bitField0_ |= 0x00000008;
                                        expiration_ = s;
                                        break;
                                    }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Stream merging falls through to the default instance.
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (Record.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Record>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                }
                throw new UnsupportedOperationException();
            }

            private static final Record DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new Record();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static Record getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<Record> PARSER;

            public static Parser<Record> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * One role key wrapped for the user, with the granter's signature over it;
             * flag marks a view-only reader.
             */
            public static final class Entry extends GeneratedMessageLite<Entry, Entry.Builder> implements MessageLiteOrBuilder {
                private Entry() {
                    key_ = ByteString.EMPTY;
                    extra_ = ByteString.EMPTY;
                }

                private int bitField0_;

                private int kind_;

                public boolean hasKind() {
                    return (bitField0_ & 0x00000001) == 0x00000001;
                }

                public Permission getKind() {
                    Permission result = Permission.forNumber(kind_);
                    return result == null ? Permission.OWNER : result;
                }

                private void setKind(Permission value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000001;
                    kind_ = value.getNumber();
                }

                private ByteString key_;

                public boolean hasKey() {
                    return (bitField0_ & 0x00000002) == 0x00000002;
                }

                public ByteString getKey() {
                    return key_;
                }

                private void setKey(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000002;
                    key_ = value;
                }

                private ByteString extra_;

                public boolean hasExtra() {
                    return (bitField0_ & 0x00000004) == 0x00000004;
                }

                public ByteString getExtra() {
                    return extra_;
                }

                private void setExtra(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bitField0_ |= 0x00000004;
                    extra_ = value;
                }

                private boolean flag_;

                public boolean hasFlag() {
                    return (bitField0_ & 0x00000008) == 0x00000008;
                }

                public boolean getFlag() {
                    return flag_;
                }

                private void setFlag(boolean value) {
                    bitField0_ |= 0x00000008;
                    flag_ = value;
                }

                @Override
                public void writeTo(CodedOutputStream output) throws IOException {
                    if ((bitField0_ & 0x00000001) == 0x00000001) {
                        output.writeEnum(1, kind_);
                    }
                    if ((bitField0_ & 0x00000002) == 0x00000002) {
                        output.writeBytes(2, key_);
                    }
                    if ((bitField0_ & 0x00000004) == 0x00000004) {
                        output.writeBytes(3, extra_);
                    }
                    if ((bitField0_ & 0x00000008) == 0x00000008) {
                        output.writeBool(4, flag_);
                    }
                    unknownFields.writeTo(output);
                }

                @Override
                public int getSerializedSize() {
                    int size = memoizedSerializedSize;
                    if (size != -1) {
                        return size;
                    }
                    size = 0;
                    if ((bitField0_ & 0x00000001) == 0x00000001) {
                        size += CodedOutputStream.computeEnumSize(1, kind_);
                    }
                    if ((bitField0_ & 0x00000002) == 0x00000002) {
                        size += CodedOutputStream.computeBytesSize(2, key_);
                    }
                    if ((bitField0_ & 0x00000004) == 0x00000004) {
                        size += CodedOutputStream.computeBytesSize(3, extra_);
                    }
                    if ((bitField0_ & 0x00000008) == 0x00000008) {
                        size += CodedOutputStream.computeBoolSize(4, flag_);
                    }
                    size += unknownFields.getSerializedSize();
                    memoizedSerializedSize = size;
                    return size;
                }

                public static Entry parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static Builder newBuilder() {
                    return DEFAULT_INSTANCE.toBuilder();
                }

                public static Builder newBuilder(Entry prototype) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
                }

                public static final class Builder extends GeneratedMessageLite.Builder<Entry, Builder> implements MessageLiteOrBuilder {
                    private Builder() {
                        super(DEFAULT_INSTANCE);
                    }

                    public boolean hasKind() {
                        return instance.hasKind();
                    }

                    public Permission getKind() {
                        return instance.getKind();
                    }

                    public Builder setKind(Permission value) {
                        copyOnWrite();
                        instance.setKind(value);
                        return this;
                    }

                    public boolean hasKey() {
                        return instance.hasKey();
                    }

                    public ByteString getKey() {
                        return instance.getKey();
                    }

                    public Builder setKey(ByteString value) {
                        copyOnWrite();
                        instance.setKey(value);
                        return this;
                    }

                    public boolean hasExtra() {
                        return instance.hasExtra();
                    }

                    public ByteString getExtra() {
                        return instance.getExtra();
                    }

                    public Builder setExtra(ByteString value) {
                        copyOnWrite();
                        instance.setExtra(value);
                        return this;
                    }

                    public boolean hasFlag() {
                        return instance.hasFlag();
                    }

                    public boolean getFlag() {
                        return instance.getFlag();
                    }

                    public Builder setFlag(boolean value) {
                        copyOnWrite();
                        instance.setFlag(value);
                        return this;
                    }
                }

                @Override
                protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new Entry();
                        case IS_INITIALIZED:
                            return DEFAULT_INSTANCE;
                        case MAKE_IMMUTABLE:
                            return null;
                        case NEW_BUILDER:
                            return new Builder();
                        case VISIT: {
                            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                            Entry other = (Entry) arg1;
                            kind_ = visitor.visitInt(hasKind(), kind_, other.hasKind(), other.kind_);
                            key_ = visitor.visitByteString(hasKey(), key_, other.hasKey(), other.key_);
                            extra_ = visitor.visitByteString(hasExtra(), extra_, other.hasExtra(), other.extra_);
                            flag_ = visitor.visitBoolean(hasFlag(), flag_, other.hasFlag(), other.flag_);
                            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                                bitField0_ |= other.bitField0_;
                            }
                            return this;
                        }
                        case MERGE_FROM_STREAM: {
                            CodedInputStream input = (CodedInputStream) arg0;
                            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                            try {
                                boolean done = false;
                                while (!done) {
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
                                        case 8: {
                                            int rawValue = input.readEnum();
                                            if (Permission.forNumber(rawValue) == null) {
                                                super.mergeVarintField(1, rawValue);
                                            } else {
                                              bitField0_ |= 0x00000001;
                                              kind_ = rawValue;
                                            }
                                            break;
                                        }
                                        case 18: {
                                            bitField0_ |= 0x00000002;
                                            key_ = input.readBytes();
                                            break;
                                        }
                                        case 26: {
                                            bitField0_ |= 0x00000004;
                                            extra_ = input.readBytes();
                                            break;
                                        }
                                        case 32: {
                                            bitField0_ |= 0x00000008;
                                            flag_ = input.readBool();
                                            break;
                                        }
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        // Stream merging falls through to the default instance.
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            if (PARSER == null) {
                                synchronized (Entry.class) {
                                    if (PARSER == null) {
                                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Entry>(DEFAULT_INSTANCE);
                                    }
                                }
                            }
                            return PARSER;
                    }
                    throw new UnsupportedOperationException();
                }

                private static final Entry DEFAULT_INSTANCE;

                static {
                    DEFAULT_INSTANCE = new Entry();
                    DEFAULT_INSTANCE.makeImmutable();
                }

                public static Entry getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                private static volatile Parser<Entry> PARSER;

                public static Parser<Entry> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }
        }
    }

    /**
     * Message with name (field 1), a nested ReadRequest inner (field 2), salt (field 3), expiry
     * (field 4) and nonce (field 5). Presence bits are 1, 2, 4, 8 and 0x10, in field-number order
     * rather than in the order the setters appear.
     */
    public static final class Metadata extends GeneratedMessageLite<Metadata, Metadata.Builder> implements MessageLiteOrBuilder {

        /** Builder for Metadata.*/
        public static final class Builder extends GeneratedMessageLite.Builder<Metadata, Metadata.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Metadata.defaultInstance);
            }

            public Builder setName(String value) {
                copyOnWrite();
                ((Metadata) instance).setName(value);
                return this;
            }

            public Builder setExpiry(long value) {
                copyOnWrite();
                ((Metadata) instance).setExpiry(value);
                return this;
            }

            public Builder setSalt(ByteString value) {
                copyOnWrite();
                ((Metadata) instance).setSalt(value);
                return this;
            }

            public Builder setNonce(ByteString value) {
                copyOnWrite();
                ((Metadata) instance).setNonce(value);
                return this;
            }

            public Builder setInner(ReadRequest.Builder builderForValue) {
                copyOnWrite();
                ((Metadata) instance).setInner(builderForValue);
                return this;
            }
        }

        private static final Metadata defaultInstance;
        public static Metadata getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder createBuilder() {
            return (Builder) defaultInstance.toBuilder();
        }

        public static Builder newBuilder() {
            return createBuilder();
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        static {
            defaultInstance = new Metadata();
            defaultInstance.makeImmutable();
        }

        private static volatile Parser PARSER;
        private int bitField0;
        private String name;
        private long expiry;
        private ByteString salt;
        private ByteString nonce;
        private ReadRequest inner;
        private Metadata() {
            name = "";
            salt = ByteString.EMPTY;
            nonce = ByteString.EMPTY;
        }

        private void setName(String value) {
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
         * Builds the nested message from the given builder, so later edits to that builder do not
         * reach this message.
         */
        private void setInner(ReadRequest.Builder value) {
            inner = (ReadRequest) value.build();
            bitField0 |= 2;
        }

        public String getName() {
            return name;
        }

        public boolean hasName() {
            return (bitField0 & 1) == 1;
        }

        /**
         * A long has no null to reject, so only the bit is set. Any value, including 0, counts as
         * present.
         */
        private void setExpiry(long value) {
            bitField0 |= 8;
            expiry = value;
        }

        public boolean hasSalt() {
            return (bitField0 & 4) == 4;
        }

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
                    name = visitor.visitString(hasName(), name,
                        other.hasName(), other.name);
                    // The nested message is merged as a whole through the visitor, not gated by
                    // its presence bit. The bit is still OR-ed in below.
                    inner = (ReadRequest) visitor.visitMessage(inner, other.inner);
                    salt = visitor.visitByteString(hasSalt(), salt,
                        other.hasSalt(), other.salt);
                    expiry = visitor.visitLong(hasExpiry(), expiry,
                        other.hasExpiry(), other.expiry);
                    nonce = visitor.visitByteString(hasNonce(), nonce,
                        other.hasNonce(), other.nonce);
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
                                    String s = input.readString();
                                    bitField0 |= 1;
                                    name = s;
                                    break;
                                }
                                // Field 2 appearing again in the stream is merged into the inner
                                // message already parsed, not used to replace it. Fields present
                                // in both occurrences take the later value; other fields from the
                                // earlier occurrence remain.
                                case 18: {
                                    ReadRequest.Builder subBuilder = null;
                                    if (((bitField0 & 2) == 2)) {
                                        subBuilder = (ReadRequest.Builder) inner.toBuilder();
                                    }
                                    inner = (ReadRequest) input.readMessage(ReadRequest.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(inner);
                                        inner = (ReadRequest) subBuilder.buildPartial();
                                    }
                                    bitField0 |= 2;
                                    break;
                                }
                                case 26: {
                                    bitField0 |= 4;
                                    salt = input.readBytes();
                                    break;
                                }
                                // Tag 32 is field 4 with wire type 0 (4 << 3). Tag 42 is field 5
                                // as length-delimited (5 << 3 | 2).
                                case 32: {
                                    bitField0 |= 8;
                                    expiry = input.readUInt64();
                                    break;
                                }
                                case 42: {
                                    bitField0 |= 0x10;
                                    nonce = input.readBytes();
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
                case GET_DEFAULT_INSTANCE:
                    return defaultInstance;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Metadata.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case NEW_MUTABLE_INSTANCE:
                    return new Metadata();
                case IS_INITIALIZED:
                    return defaultInstance;
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the ReadRequest default instance when inner is unset, never null. For that
         * reason serialization calls this getter and not the field.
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
                size += CodedOutputStream.computeStringSize(1, getName());
            }
            if ((bitField0 & 2) == 2) {
                size += CodedOutputStream.computeMessageSize(2, getInner());
            }
            if ((bitField0 & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, salt);
            }
            if ((bitField0 & 8) == 8) {
                size += CodedOutputStream.computeUInt64Size(4, expiry);
            }
            if ((bitField0 & 0x10) == 0x10) {
                size += CodedOutputStream.computeBytesSize(5, nonce);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public boolean hasExpiry() {
            return (bitField0 & 8) == 8;
        }

        @Override
        public void writeTo(CodedOutputStream output)
            throws IOException {
            if ((bitField0 & 1) == 1) {
                output.writeString(1, getName());
            }
            if ((bitField0 & 2) == 2) {
                output.writeMessage(2, getInner());
            }
            if ((bitField0 & 4) == 4) {
                output.writeBytes(3, salt);
            }
            if ((bitField0 & 8) == 8) {
                output.writeUInt64(4, expiry);
            }
            if ((bitField0 & 0x10) == 0x10) {
                output.writeBytes(5, nonce);
            }
            unknownFields.writeTo(output);
        }

        public ByteString getSalt() {
            return salt;
        }

        public ByteString getNonce() {
            return nonce;
        }

        public long getExpiry() {
            return expiry;
        }
}

    /**
     * Message with three key byte fields, a repeated steps list of Payload (field 4) and aad
     * (field 5). The repeated field has no presence bit, so aad takes bit 8 even though it is the
     * fifth field.
     */
    public static final class Change extends GeneratedMessageLite<Change, Change.Builder> implements MessageLiteOrBuilder {
        public static Change getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder createBuilder() {
            return newBuilder();
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The numbers are stored on the wire. Existing numbers must not be reused or renumbered.
         */
        public enum ChangeKind implements Internal.EnumLite {
            ALTER(0),
            RENAME(1),
            MOVE(2),
            REKEY(3),
            REVERT(4),
            REWRAP(5),
            ACL(6);
            private static final Internal.EnumLiteMap<ChangeKind> ACTION = new Internal.EnumLiteMap<ChangeKind>() {
                public ChangeKind findValueByNumber(int number) {
                    return ChangeKind.forNumber(number);
                }
            };

            /**
             * Returns null for any number outside 0 to 6. Callers must treat null as an
             * unrecognized value.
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
         * Refers to Change's own default instance, which hides the outer class's field of the same
         * name inside this class.
         */
        private static final Change DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        private int bitField0;
        private ByteString sourceKey;
        private ByteString targetKey;
        private ByteString wrappedKey;
        private ByteString aad;
        private Internal.ProtobufList<Payload> steps;

        static {
            DEFAULT_INSTANCE = new Change();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Change() {
            ByteString empty = ByteString.EMPTY;
            sourceKey = empty;
            targetKey = empty;
            wrappedKey = empty;
            aad = empty;
            steps = emptyProtobufList();
        }

        /**
         * Makes the list mutable before adding. The shared empty list, or a list frozen by
         * makeImmutable, would reject writes.
         */
        private void addAllSteps(Iterable<? extends Payload> values) {
            ensureStepsMutable();
            AbstractMessageLite.addAll(values, steps);
        }

        /**
         * Adds the message built from the builder at this moment. Later edits to the builder are
         * not added.
         */
        private void addSteps(Payload.Builder builderForValue) {
            ensureStepsMutable();
            steps.add((Payload) builderForValue.build());
        }

        private void addSteps(Payload value) {
            value.getClass();
            ensureStepsMutable();
            steps.add(value);
        }

        /**
         * Copies the list only when it is not modifiable, so repeated adds after the first reuse
         * the same copy.
         */
        private void ensureStepsMutable() {
            if (!steps.isModifiable()) {
                steps = mutableCopy(steps);
            }
        }

        private void setSourceKey(ByteString value) {
            value.getClass();

            bitField0 |= 1;
            sourceKey = value;
        }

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

        public ByteString getSourceKey() {
            return sourceKey;
        }

        public ByteString getWrappedKey() {
            return wrappedKey;
        }

        public ByteString getId() {
            return sourceKey;
        }

        public ByteString getVersion() {
            return targetKey;
        }

        public ByteString getNewVersion() {
            return wrappedKey;
        }

        public ByteString getTarget() {
            return aad;
        }

        public java.util.List<Payload> getStepsList() {
            return steps;
        }

        public boolean hasSourceKey() {
            return (bitField0 & 1) == 1;
        }

        public boolean hasTarget() {
            return hasAad();
        }

        public boolean hasAad() {
            return (bitField0 & 8) == 8;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((bitField0 & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, sourceKey);
            }
            if ((bitField0 & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, targetKey);
            }
            if ((bitField0 & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, wrappedKey);
            }
            // Each list element is counted as its own field-4 entry. An empty list adds nothing,
            // and elements keep their list order.
            for (int i = 0; i < steps.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, (MessageLite) steps.get(i));
            }
            if ((bitField0 & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(5, aad);
            }
            size += unknownFields.getSerializedSize();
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
            throws IOException {
            if ((bitField0 & 1) == 1) {
                output.writeBytes(1, sourceKey);
            }
            if ((bitField0 & 2) == 2) {
                output.writeBytes(2, targetKey);
            }
            if ((bitField0 & 4) == 4) {
                output.writeBytes(3, wrappedKey);
            }
            for (int i = 0; i < steps.size(); i++) {
                output.writeMessage(4, (MessageLite) steps.get(i));
            }
            if ((bitField0 & 8) == 8) {
                output.writeBytes(5, aad);
            }
            unknownFields.writeTo(output);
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
                    // The visitor combines both lists. The list has no presence bit to OR in.
                    steps = visitor.visitList(steps, other.steps);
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
                                    bitField0 |= 1;
                                    sourceKey = input.readBytes();
                                    break;
                                }
                                case 18: {
                                    bitField0 |= 2;
                                    targetKey = input.readBytes();
                                    break;
                                }
                                case 26: {
                                    bitField0 |= 4;
                                    wrappedKey = input.readBytes();
                                    break;
                                }
                                // Tag 34 is field 4 as length-delimited (4 << 3 | 2). Each
                                // occurrence appends one Payload, so repeated entries are kept in
                                // stream order.
                                case 34: {
                                    if (!steps.isModifiable()) {
                                        steps = mutableCopy(steps);
                                    }
                                    steps.add((Payload) input.readMessage(Payload.parser(), extensionRegistry));
                                    break;
                                }
                                case 42: {
                                    bitField0 |= 8;
                                    aad = input.readBytes();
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
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Change.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    // Freezes the steps list along with the message. Any later add must go through
                    // ensureStepsMutable, which copies it first.
                    steps.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case NEW_MUTABLE_INSTANCE:
                    return new Change();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Callers name the fields in two ways: node id as id or nonce, the current version as
         * version, salt or previous version, the new version as new version, base version or key
         * id, the parent version as target, target version or parent version.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Change, Change.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setId(ByteString value) {
                copyOnWrite();
                instance.setSourceKey(value);
                return this;
            }

            public Builder setNonce(ByteString value) {
                return setId(value);
            }

            public Builder setVersion(ByteString value) {
                copyOnWrite();
                instance.setTargetKey(value);
                return this;
            }

            public Builder setSalt(ByteString value) {
                return setVersion(value);
            }

            public Builder setPreviousVersion(ByteString value) {
                return setVersion(value);
            }

            public ByteString getNewVersion() {
                return instance.getNewVersion();
            }

            public Builder setNewVersion(ByteString value) {
                copyOnWrite();
                instance.setWrappedKey(value);
                return this;
            }

            public Builder setBaseVersion(ByteString value) {
                return setNewVersion(value);
            }

            public Builder setKeyId(ByteString value) {
                return setNewVersion(value);
            }

            public ByteString getTarget() {
                return instance.getTarget();
            }

            public Builder setTarget(ByteString value) {
                copyOnWrite();
                instance.setAad(value);
                return this;
            }

            public Builder setTargetVersion(ByteString value) {
                return setTarget(value);
            }

            public Builder setParentVersion(ByteString value) {
                return setTarget(value);
            }

            public Builder addAllSteps(Iterable<? extends Payload> values) {
                copyOnWrite();
                instance.addAllSteps(values);
                return this;
            }

            public Builder addAllNames(Iterable<? extends Payload> values) {
                return addAllSteps(values);
            }

            public Builder setPayload(Payload value) {
                copyOnWrite();
                instance.addSteps(value);
                return this;
            }

            public Builder setPayload(Payload.Builder builderForValue) {
                copyOnWrite();
                instance.addSteps(builderForValue);
                return this;
            }

            public Builder setPayloadBuilder(Payload.Builder builderForValue) {
                return setPayload(builderForValue);
            }
        }

        public static final class Payload extends GeneratedMessageLite<Payload, Payload.Builder> implements MessageLiteOrBuilder {
            private static volatile Parser PARSER;
            private static final Change.Payload DEFAULT_INSTANCE = new Change.Payload();
            private app.proto.Attributes policy_;
            private int bitField0_;
            private int operation_;
            private ReadRequest item_;
            private Internal.ProtobufList<String> labels_ = GeneratedMessageLite.emptyProtobufList();
            private ByteString itemId_;
            private ByteString parentId_;
            private ByteString content_;
            private ByteString contentKey_;
            private Internal.ProtobufList<Folder> grants_;
            private Internal.ProtobufList<Note> permissions_;
            private Internal.ProtobufList<Edit> entries_;
            private ByteString signature_;

            static {
                // The shared default instance is frozen once at class load, so every builder that
                // starts from it must copy before changing anything.
                DEFAULT_INSTANCE.makeImmutable();
            }

            private Payload() {
                // Bytes fields start as the empty ByteString, never null, so the getters and size
                // code need no null checks. Repeated fields start as the shared empty list.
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
                // Calling getClass makes a null argument fail at once with NullPointerException,
                // before the presence bit is set.
                value.getClass();
                // Bit 0x10 marks content as present. Setting an empty ByteString still counts as
                // present and is serialized.
                bitField0_ |= 0x10;
                content_ = value;
            }

            /**
             * The list is made mutable before adding, because it may be the frozen shared empty
             * list.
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
             * A copy is made only when the current list is frozen, so repeated adds on one
             * instance reuse the same mutable list.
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
             * Each new builder starts from the frozen default instance.
             */
            public static Change.Payload.Builder newBuilder() {
                return (Change.Payload.Builder) DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * The parser is shared and is created once, lazily, through dynamicMethod.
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
             * The builder is built at this point, and later changes to that builder do not reach
             * this message.
             */
            private void setPolicy(app.proto.Attributes.Builder builderForValue) {
                policy_ = (app.proto.Attributes) builderForValue.build();
                bitField0_ |= 0x40;
            }

            private void setPolicy(app.proto.Attributes value) {
                // A null app.proto.Attributes is rejected before policy_ or its presence bit changes.
                value.getClass();
                policy_ = value;
                bitField0_ |= 0x40;
            }

            private void setItem(ReadRequest value) {
                value.getClass();
                item_ = value;
                // Bit 8 is the ReadRequest presence bit used by size, write and parse. It must stay
                // distinct from the other bits: operation 1, itemId 2, parentId 4, content 0x10,
                // contentKey 0x20, policy 0x40 and signature 0x80.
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

            private void setOperation(ChangeKind value) {
                value.getClass();
                bitField0_ |= 1;
                // Only the enum's wire number is stored, so a value read from the wire that is
                // unknown never reaches this field.
                operation_ = value.getNumber();
            }

            private void setSignature(ByteString value) {
                value.getClass();
                bitField0_ |= 0x80;
                signature_ = value;
            }

            @Override
            public int getSerializedSize() {
                // The size is cached after the first call, and -1 means not yet computed. Anything
                // that changes fields after serialization has started would leave this cached
                // value stale.
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                // The enum field counts only when bit 1 is set. An operation set to ALTER (0) is
                // still written once its bit is set.
                int result = (bitField0_ & 1) == 1 ? CodedOutputStream.computeEnumSize(1, operation_) : 0;
                int labelsSize = 0;
                for (int i = 0; i < labels_.size(); i++) {
                    labelsSize += CodedOutputStream.computeStringSizeNoTag((String) labels_.get(i));
                }
                // Each label is written under field 2, whose tag takes one byte, so one byte per
                // label is added on top of the summed string lengths. For example, labels "a" and
                // "bc" give 2 + 3 + 2 = 7 bytes.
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
                // Unknown fields are counted too, because writeTo emits them after the known
                // fields. If the two disagree, the output buffer would be sized wrongly.
                return memoizedSerializedSize = result + unknownFields.getSerializedSize();
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                // The fields are written in ascending field number order (1 through 12), matching
                // the order getSerializedSize adds them. Each optional field is guarded by the
                // same presence bit.
                if ((bitField0_ & 1) == 1) {
                    output.writeEnum(1, operation_);
                }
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
                // Unknown fields, including operation values that were not recognised when parsed,
                // are written last so they survive a parse and reserialize round trip.
                unknownFields.writeTo(output);
            }

            /**
             * This returns the internal list itself, which is immutable once the message is
             * frozen.
             */
            public List getLabelsList() {
                return labels_;
            }

            public app.proto.Attributes getPolicy() {
                // An unset app.proto.Attributes reads as the default instance rather than null. Use the presence
                // bit to tell unset from empty.
                app.proto.Attributes policy = policy_;
                return policy == null ? app.proto.Attributes.getDefaultInstance() : policy;
            }

            /**
             * An unset ReadRequest reads as the default instance, never null.
             */
            public ReadRequest getItem() {
                ReadRequest item = item_;
                return item == null ? ReadRequest.getDefaultInstance() : item;
            }

            public boolean hasContentKey() {
                return (bitField0_ & 0x20) == 32;
            }

            public boolean hasItem() {
                return (bitField0_ & 8) == 8;
            }

            public boolean hasPolicy() {
                return (bitField0_ & 0x40) == 64;
            }

            public boolean hasItemId() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Change.Payload();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // Freezing the repeated lists makes the default instance and built messages
                    // reject later adds. The ensure*IsMutable helpers then copy before writing.
                    case MAKE_IMMUTABLE:
                        labels_.makeImmutable();
                        grants_.makeImmutable();
                        permissions_.makeImmutable();
                        entries_.makeImmutable();
                        return null;
                    case NEW_BUILDER:
                        return new Change.Payload.Builder();
                    case VISIT:
                        {
                            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                            Change.Payload other = (Change.Payload) arg1;
                            // Scalar and bytes fields pass both presence flags so the visitor can
                            // tell a set empty value from an unset one.
                            operation_ = visitor.visitInt(hasOperation(), operation_, other.hasOperation(), other.operation_);
                            labels_ = visitor.visitList(labels_, other.labels_);
                            itemId_ = visitor.visitByteString(hasItemId(), itemId_, other.hasItemId(), other.itemId_);
                            parentId_ = visitor.visitByteString(hasParentId(), parentId_, other.hasParentId(), other.parentId_);
                            // Message fields pass no presence flag. A null reference is how an
                            // unset ReadRequest or app.proto.Attributes is told apart.
                            item_ = (ReadRequest) visitor.visitMessage(item_, other.item_);
                            content_ = visitor.visitByteString(hasContent(), content_, other.hasContent(), other.content_);
                            contentKey_ = visitor.visitByteString(hasContentKey(), contentKey_, other.hasContentKey(), other.contentKey_);
                            grants_ = visitor.visitList(grants_, other.grants_);
                            permissions_ = visitor.visitList(permissions_, other.permissions_);
                            policy_ = (app.proto.Attributes) visitor.visitMessage(policy_, other.policy_);
                            entries_ = visitor.visitList(entries_, other.entries_);
                            signature_ = visitor.visitByteString(hasSignature(), signature_, other.hasSignature(), other.signature_);
                            // Presence bits are OR'd only when merging, so fields set on either
                            // side count as present. Other visitors keep this message's own bits.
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
                            while (!done) {
                                try {
                                    // A tag is the field number shifted left by three, OR'd with
                                    // the wire type. For example, 8 = field 1 varint, 18 = field 2
                                    // length-delimited, and 98 = field 12 length-delimited. A tag
                                    // of 0 means the end of input.
                                    int tag = input.readTag();
                                    switch (tag) {
                                        case 0:
                                            done = true;
                                            break;
                                        case 8:
                                            {
                                                int rawValue = input.readEnum();
                                                // Only numbers 0 to 6 map to an Operation. Anything
                                                // else leaves operation_ and its presence bit
                                                // untouched.
                                                if (ChangeKind.forNumber(rawValue) == null) {
                                                    // Unknown operation values are kept as unknown fields.
                                                    super.mergeVarintField(1, rawValue);
                                                } else {
                                                    bitField0_ = 1 | bitField0_;
                                                    operation_ = rawValue;
                                                }
                                                break;
                                            }
                                        case 18:
                                            {
                                                String value = input.readString();
                                                // The list may still be the shared immutable empty
                                                // list or a frozen list, so it is copied before the
                                                // first add.
                                                if (!labels_.isModifiable()) {
                                                    labels_ = GeneratedMessageLite.mutableCopy(labels_);
                                                }
                                                labels_.add(value);
                                                break;
                                            }
                                        case 26:
                                            bitField0_ |= 2;
                                            itemId_ = input.readBytes();
                                            break;
                                        case 34:
                                            bitField0_ |= 4;
                                            parentId_ = input.readBytes();
                                            break;
                                        case 42:
                                            {
                                                GeneratedMessageLite.Builder subBuilder;
                                                // If an ReadRequest was already read, the new occurrence is
                                                // merged into it rather than replacing it, so
                                                // repeated field 5 entries combine their contents.
                                                if ((bitField0_ & 8) == 8) {
                                                    subBuilder = (ReadRequest.Builder) item_.toBuilder();
                                                } else {
                                                    subBuilder = null;
                                                }
                                                // The freshly read message is parsed standalone
                                                // first and then merged onto a copy of the earlier
                                                // value. The result is a partial build, so missing
                                                // required parts do not abort parsing here.
                                                item_ = (ReadRequest) input.readMessage(ReadRequest.parser(), extensionRegistry);
                                                if (subBuilder != null) {
                                                    subBuilder.mergeFrom(item_);
                                                    item_ = (ReadRequest) subBuilder.buildPartial();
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
                                        case 66:
                                            {
                                                if (!grants_.isModifiable()) {
                                                    grants_ = GeneratedMessageLite.mutableCopy(grants_);
                                                }
                                                grants_.add((Folder) input.readMessage(Folder.parser(), extensionRegistry));
                                                break;
                                            }
                                        case 74:
                                            {
                                                if (!permissions_.isModifiable()) {
                                                    permissions_ = GeneratedMessageLite.mutableCopy(permissions_);
                                                }
                                                permissions_.add((Note) input.readMessage(Note.parser(), extensionRegistry));
                                                break;
                                            }
                                        case 82:
                                            {
                                                GeneratedMessageLite.Builder subBuilder;
                                                // app.proto.Attributes follows the same merge-on-repeat rule as
                                                // ReadRequest, keyed on bit 0x40.
                                                if ((bitField0_ & 0x40) == 64) {
                                                    subBuilder = (app.proto.Attributes.Builder) policy_.toBuilder();
                                                } else {
                                                    subBuilder = null;
                                                }
                                                policy_ = (app.proto.Attributes) input.readMessage(app.proto.Attributes.parser(), extensionRegistry);
                                                if (subBuilder != null) {
                                                    subBuilder.mergeFrom(policy_);
                                                    policy_ = (app.proto.Attributes) subBuilder.buildPartial();
                                                }
                                                bitField0_ |= 0x40;
                                                break;
                                            }
                                        case 90:
                                            {
                                                if (!entries_.isModifiable()) {
                                                    entries_ = GeneratedMessageLite.mutableCopy(entries_);
                                                }
                                                entries_.add((Edit) input.readMessage(Edit.parser(), extensionRegistry));
                                                break;
                                            }
                                        case 98:
                                            bitField0_ |= 0x80;
                                            signature_ = input.readBytes();
                                            break;
                                        default:
                                            // Unrecognised tags are kept as unknown fields.
                                            // parseUnknownField returns false on an end-group tag,
                                            // which also stops this loop.
                                            if (!parseUnknownField(tag, input)) {
                                                done = true;
                                            }
                                            break;
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    // Parse errors are rethrown unchecked, carrying this partly
                                    // filled message so callers can inspect what was read before
                                    // the failure.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    // Plain I/O errors are converted into
                                    // InvalidProtocolBufferException first, so callers see one
                                    // exception type either way.
                                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                                }
                            }
                            break;
                        }
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        // Double-checked locking on the volatile PARSER creates one parser lazily.
                        // The volatile read keeps other threads from seeing a half-built parser.
                        if (PARSER == null) {
                            synchronized (Change.Payload.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
                // GET_DEFAULT_INSTANCE and the end of stream merging both fall through to here.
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
             * Every setter copies the shared instance before writing, so a builder never changes a
             * message already built or the default instance.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<Payload, Payload.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(Change.Payload.DEFAULT_INSTANCE);
                }

                public Change.Payload.Builder setPolicy(app.proto.Attributes value) {
                    // copyOnWrite must come before the change, otherwise the change would land on
                    // an instance that may be shared.
                    copyOnWrite();
                    ((Change.Payload) instance).setPolicy(value);
                    return this;
                }

                public Change.Payload.Builder setItem(ReadRequest value) {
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

                public Change.Payload.Builder setOperation(ChangeKind value) {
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

                public Change.Payload.Builder addAllEntries(Iterable values) {
                    copyOnWrite();
                    ((Change.Payload) instance).addAllEntries(values);
                    return this;
                }

                public Change.Payload.Builder addAllBlockIds(Iterable<String> values) {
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

                public Change.Payload.Builder addAllTags(Iterable<String> values) {
                    return addAllBlockIds(values);
                }

                public Change.Payload.Builder addAllLabels(Iterable<? extends Note> values) {
                    return addAllPermissions(values);
                }

                public Change.Payload.Builder addAllItems(Iterable<? extends Folder> values) {
                    return addAllGrants(values);
                }

                public Change.Payload.Builder addAllEdits(Iterable<? extends Edit> values) {
                    return addAllEntries(values);
                }

                public Change.Payload.Builder setAction(ChangeKind value) {
                    return setOperation(value);
                }

                public Change.Payload.Builder setName(ByteString value) {
                    return setContent(value);
                }

                public Change.Payload.Builder setHeader(ByteString value) {
                    return setContent(value);
                }

                public Change.Payload.Builder setExtra(ByteString value) {
                    return setContent(value);
                }

                public Change.Payload.Builder setExtra(app.proto.Attributes value) {
                    return setPolicy(value);
                }

                public Change.Payload.Builder setExtra(app.proto.Attributes.Builder builderForValue) {
                    return setPolicy(builderForValue);
                }

                public Change.Payload.Builder setMeta(app.proto.Attributes value) {
                    return setPolicy(value);
                }

                public Change.Payload.Builder setMeta(app.proto.Attributes.Builder builderForValue) {
                    return setPolicy(builderForValue);
                }

                public Change.Payload.Builder setMeta(ReadRequest value) {
                    return setItem(value);
                }

                public Change.Payload.Builder setTrailer(ReadRequest value) {
                    return setItem(value);
                }

                public Change.Payload.Builder setTargetId(ByteString value) {
                    return setParentId(value);
                }

                public Change.Payload.Builder setSalt(ByteString value) {
                    return setParentId(value);
                }

                public Change.Payload.Builder setFooter(ByteString value) {
                    return setParentId(value);
                }

                public Change.Payload.Builder setDigest(ByteString value) {
                    return setSignature(value);
                }

                public Change.Payload.Builder setNodeId(ByteString value) {
                    return setItemId(value);
                }

                public Change.Payload.Builder setPolicy(app.proto.Attributes.Builder builderForValue) {
                    copyOnWrite();
                    ((Change.Payload) instance).setPolicy(builderForValue);
                    return this;
                }
            }

            public ChangeKind getAction() {
                return ChangeKind.forNumber(operation_) == null ? ChangeKind.ALTER : ChangeKind.forNumber(operation_);
            }

            public ByteString getContent() {
                return content_;
            }

            public ByteString getParentId() {
                return parentId_;
            }

            public ByteString getSignature() {
                return signature_;
            }

            public ByteString getItemId() {
                return itemId_;
            }

            public java.util.List<String> getBlockIdsList() {
                return labels_;
            }

            public java.util.List<Folder> getItemsList() {
                return grants_;
            }

            public java.util.List<Note> getNotesList() {
                return permissions_;
            }

            public java.util.List<Edit> getEditsList() {
                return entries_;
            }
}

        public static final class Edit extends GeneratedMessageLite<Edit, Edit.Builder> implements MessageLiteOrBuilder {
            private static volatile Parser parser;
            private static final Edit DEFAULT_INSTANCE = new Edit();

            private String name = "";
            private ReadRequest value;
            private String path = "";
            private int flags;

            static {
                // The default instance is frozen at class load, so code holding it can never
                // change the shared empty value.
                DEFAULT_INSTANCE.makeImmutable();
            }

            private Edit() {}

            public String getName() {
                return name;
            }

            private void setName(String name) {
                // The getClass call rejects null with a NullPointerException before any presence
                // bit is set, so the message is never left marked present with a null value.
                name.getClass();
                this.flags |= 1;
                this.name = name;
            }

            public ReadRequest getValue() {
                // An unset submessage reads as the shared default instance, never null. Use
                // hasName/hasPath-style bit checks, not null checks, to test presence.
                return value == null ? ReadRequest.getDefaultInstance() : value;
            }

            private void setValue(ReadRequest value) {
                value.getClass();
                this.value = value;
                flags |= 2;
            }

            public String getPath() {
                return path;
            }

            private void setPath(String path) {
                path.getClass();
                flags |= 4;
                this.path = path;
            }

            public boolean hasName() {
                return (flags & 1) == 1;
            }

            public boolean hasPath() {
                return (flags & 4) == 4;
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Parser parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            @Override
            public int getSerializedSize() {
                int size;
                // memoizedSerializedSize caches the serialized size, and -1 means it has not been computed yet. The
                // cache is never reset, so the value from the first call sticks.
                int i = memoizedSerializedSize;
                if (i != -1) {
                    return i;
                }
                if ((flags & 1) == 1) {
                    size = CodedOutputStream.computeStringSize(1, getName());
                } else {
                    size = 0;
                }
                if ((flags & 2) == 2) {
                    size += CodedOutputStream.computeMessageSize(2, getValue());
                }
                if ((flags & 4) == 4) {
                    size += CodedOutputStream.computeStringSize(3, getPath());
                }
                // Unknown fields kept from parsing are counted too, so that the size matches
                // exactly what writeTo() writes.
                return (memoizedSerializedSize = size + unknownFields.getSerializedSize());
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((flags & 1) == 1) {
                    output.writeString(1, getName());
                }
                if ((flags & 2) == 2) {
                    output.writeMessage(2, getValue());
                }
                if ((flags & 4) == 4) {
                    output.writeString(3, getPath());
                }
                // Unknown fields are written last, after all known fields, and are also counted in
                // getSerializedSize().
                unknownFields.writeTo(output);
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke mtd, Object args, Object ref) {
                switch (mtd) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Edit();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) args;
                        Edit that = (Edit) ref;
                        name = visitor.visitString(hasName(), name, that.hasName(), that.name);
                        value = (ReadRequest) visitor.visitMessage(value, that.value);
                        path = visitor.visitString(hasPath(), path, that.hasPath(), that.path);
                        // Presence bits are combined only for the merge visitor. Other visitors
                        // compare or copy field by field and must leave flags alone.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            flags |= that.flags;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) args;
                        ExtensionRegistryLite extensions = (ExtensionRegistryLite) ref;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                // A tag of 0 means end of input.
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    String name = input.readString();
                                    flags = 1 | this.flags;
                                    this.name = name;
                                } else if (tag == 18) {
                                    // A second occurrence of field 2 merges into the value already
                                    // read instead of overwriting it. The builder is taken before
                                    // the new value is parsed so the old value is kept.
                                    ReadRequest.Builder b = null;
                                    if ((flags & 2) == 2) {
                                        b = (ReadRequest.Builder) value.toBuilder();
                                    }
                                    ReadRequest cast = (ReadRequest) input.readMessage(ReadRequest.parser(), extensions);
                                    this.value = cast;
                                    if (b != null) {
                                        b.mergeFrom(cast);
                                        this.value = (ReadRequest) b.buildPartial();
                                    }
                                    flags |= 2;
                                } else if (tag == 26) {
                                    String path = input.readString();
                                    flags |= 4;
                                    this.path = path;
                                } else if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Parse failures leave this method as unchecked exceptions. The
                                // partially filled message is attached so the caller can see what
                                // was read before the error.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        return DEFAULT_INSTANCE;
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        // Double-checked lazy creation is used here. Because parser is volatile,
                        // other threads see a fully built instance.
                        if (parser == null) {
                            Class cls = Edit.class;
                            synchronized (cls) {
                                if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return parser;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Edit, Edit.Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(Edit.DEFAULT_INSTANCE);
                }

                public Builder setName(String name) {
                    // copyOnWrite() copies the wrapped message before the first write, so messages already
                    // built from this builder are not changed.
                    copyOnWrite();
                    ((Edit) instance).setName(name);
                    return this;
                }

                public Builder setValue(ReadRequest value) {
                    copyOnWrite();
                    ((Edit) instance).setValue(value);
                    return this;
                }

                public Builder setPath(String path) {
                    copyOnWrite();
                    ((Edit) instance).setPath(path);
                    return this;
                }
            }
        }
    }

    public static final class Extras extends GeneratedMessageLite<Extras, Extras.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser parser;
        private static final Extras DEFAULT_INSTANCE = new Extras();

        private int kind;
        private ReadRequest detail;
        private ByteString tag;
        private ByteString signature;
        private ByteString extra;
        private ByteString key;
        private ByteString iv;
        private int flags;
        private ByteString nonce;
        private Internal.ProtobufList items;

        static {
            // The default instance is made immutable here, which also freezes its empty item list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Every bytes field starts as the shared empty byte string, so a getter never returns null
         * even when the field was never set.
         */
        private Extras() {
            ByteString byteString = ByteString.EMPTY;
            this.key = byteString;
            this.iv = byteString;
            this.tag = byteString;
            this.nonce = byteString;
            this.extra = byteString;
            this.signature = byteString;
            this.items = emptyProtobufList();
        }

        public List getItemsList() {
            return items;
        }

        /**
         * Returns the default ReadRequest when detail is unset. Presence is tracked only by bit 64
         * of flags.
         */
        public ReadRequest getDetail() {
            return detail == null ? ReadRequest.getDefaultInstance() : detail;
        }

        private void setTag(ByteString tag) {
            tag.getClass();
            flags |= 4;
            this.tag = tag;
        }

        private void setSignature(ByteString signature) {
            signature.getClass();
            flags |= 0x80;
            this.signature = signature;
        }

        private void setExtra(ByteString extra) {
            extra.getClass();
            flags |= 16;
            this.extra = extra;
        }

        private void setKey(ByteString key) {
            key.getClass();
            flags |= 1;
            this.key = key;
        }

        private void setIv(ByteString iv) {
            iv.getClass();
            flags |= 2;
            this.iv = iv;
        }

        /**
         * The enum's wire number is stored rather than the constant, so unknown numbers parsed
         * from input can share the same int field.
         */
        private void setKind(FileType kind) {
            kind.getClass();
            flags |= 32;
            this.kind = kind.getNumber();
        }

        private void setNonce(ByteString nonce) {
            nonce.getClass();
            flags |= 8;
            this.nonce = nonce;
        }

        /**
         * No null check is done here. The builder is built eagerly, and what build does on an
         * uninitialized message depends on build().
         */
        private void setDetail(ReadRequest.Builder builderForValue) {
            this.detail = (ReadRequest) builderForValue.build();
            flags |= 64;
        }

        private void setDetail(ReadRequest value) {
            value.getClass();
            this.detail = value;
            flags |= 64;
        }

        public static Extras getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public int getSerializedSize() {
            // The cached size is -1 until first computed. Setters do not clear it, so mutate only
            // through a builder before the size is first asked for.
            int serialized = memoizedSerializedSize;
            if (serialized != -1) {
                return serialized;
            }
            int size = 0;
            if ((flags & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, key);
            }
            if ((flags & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, iv);
            }
            if ((flags & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, tag);
            }
            if ((flags & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, nonce);
            }
            if ((flags & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, extra);
            }
            if ((flags & 32) == 32) {
                // The field is sized as an enum or varint number. Negative numbers take the full
                // 10-byte varint form.
                size += CodedOutputStream.computeEnumSize(6, kind);
            }
            if ((flags & 64) == 64) {
                size += CodedOutputStream.computeMessageSize(7, getDetail());
            }
            if ((flags & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(8, signature);
            }
            int dataSize = 0;
            int i = 0;
            while (i < items.size()) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag((ByteString) items.get(i));
                i++;
            }
            // Each repeated item on field 9 costs its length-prefixed size plus one tag byte, so
            // the list size is added once per item. For example, two items of 3 bytes each cost 2
            // * (1 + 3) + 2 = 10 bytes.
            int size2 = size + dataSize + getItemsList().size() + unknownFields.getSerializedSize();
            memoizedSerializedSize = size2;
            return size2;
        }

        public boolean hasTag() {
            return (flags & 4) == 4;
        }

        public boolean hasSignature() {
            return (flags & 128) == 128;
        }

        public boolean hasExtra() {
            return (flags & 16) == 16;
        }

        public boolean hasKey() {
            return (flags & 1) == 1;
        }

        public boolean hasIv() {
            return (flags & 2) == 2;
        }

        public boolean hasKind() {
            return (flags & 32) == 32;
        }

        public boolean hasNonce() {
            return (flags & 8) == 8;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((flags & 1) == 1) {
                output.writeBytes(1, key);
            }
            if ((flags & 2) == 2) {
                output.writeBytes(2, iv);
            }
            if ((flags & 4) == 4) {
                output.writeBytes(3, tag);
            }
            if ((flags & 8) == 8) {
                output.writeBytes(4, nonce);
            }
            if ((flags & 16) == 16) {
                output.writeBytes(5, extra);
            }
            if ((flags & 32) == 32) {
                output.writeEnum(6, kind);
            }
            if ((flags & 64) == 64) {
                output.writeMessage(7, getDetail());
            }
            if ((flags & 128) == 128) {
                output.writeBytes(8, signature);
            }
            // Repeated items are written after all singular fields, each item as its own field 9
            // entry, in list order.
            int i = 0;
            while (i < items.size()) {
                output.writeBytes(9, (ByteString) items.get(i));
                i++;
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Extras();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezing the repeated list here is what stops a built message from being
                    // changed through getItemsList().
                    items.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                    Extras that = (Extras) arg2;
                    this.key = visitor.visitByteString(hasKey(), this.key, that.hasKey(), that.key);
                    this.iv = visitor.visitByteString(hasIv(), this.iv, that.hasIv(), that.iv);
                    this.tag = visitor.visitByteString(hasTag(), this.tag, that.hasTag(), that.tag);
                    this.nonce = visitor.visitByteString(hasNonce(), this.nonce, that.hasNonce(), that.nonce);
                    this.extra = visitor.visitByteString(hasExtra(), this.extra, that.hasExtra(), that.extra);
                    this.kind = visitor.visitInt(hasKind(), this.kind, that.hasKind(), that.kind);
                    this.detail = (ReadRequest) visitor.visitMessage(this.detail, that.detail);
                    this.signature = visitor.visitByteString(hasSignature(), this.signature, that.hasSignature(), that.signature);
                    this.items = visitor.visitList(this.items, that.items);
                    // As with the other messages, presence bits are unioned only when merging, so
                    // that a field set on either side stays marked as present.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.flags |= that.flags;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag value is the field number shifted left by 3, combined with the
                            // wire type. For example, 10 is field 1 as length-delimited, and 48 is
                            // field 6 as varint.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.flags |= 1;
                                this.key = input.readBytes();
                            } else if (tag == 18) {
                                this.flags |= 2;
                                this.iv = input.readBytes();
                            } else if (tag == 26) {
                                this.flags |= 4;
                                this.tag = input.readBytes();
                            } else if (tag == 34) {
                                this.flags |= 8;
                                this.nonce = input.readBytes();
                            } else if (tag == 42) {
                                this.flags |= 16;
                                this.extra = input.readBytes();
                            } else if (tag == 48) {
                                // The raw number is read first so that a value this code does not
                                // know yet survives a parse-and-write round trip instead of being
                                // dropped.
                                int rawValue = input.readEnum();
                                if (FileType.forNumber(rawValue) == null) {
                                    // unknown enum numbers are kept as an unknown varint field
                                    super.mergeVarintField(6, rawValue);
                                } else {
                                    this.flags |= 32;
                                    this.kind = rawValue;
                                }
                            } else if (tag == 58) {
                                // If detail was already present, the new submessage is merged into
                                // the old one rather than replacing it. This matches the rule that
                                // a repeated singular message field merges.
                                ReadRequest.Builder subBuilder = null;
                                if ((this.flags & 64) == 64) {
                                    subBuilder = (ReadRequest.Builder) this.detail.toBuilder();
                                }
                                this.detail = (ReadRequest) input.readMessage(ReadRequest.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.detail);
                                    this.detail = (ReadRequest) subBuilder.buildPartial();
                                }
                                this.flags |= 64;
                            } else if (tag == 66) {
                                this.flags |= 128;
                                this.signature = input.readBytes();
                            } else if (tag == 74) {
                                // The list may be the shared immutable empty list or a frozen one,
                                // so it is replaced by a mutable copy before the first add.
                                if (!this.items.isModifiable()) {
                                    this.items = mutableCopy(this.items);
                                }
                                this.items.add(input.readBytes());
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures are wrapped in unchecked exceptions that carry this
                            // partially merged message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e3) {
                            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e3.getMessage());
                            throw new RuntimeException(exception.setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lazy init is used on the class lock. The field is volatile,
                    // so the unlocked first check is enough once the parser is set.
                    if (parser == null) {
                        Class cls = Extras.class;
                        synchronized (cls) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Extras, Extras.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Extras.DEFAULT_INSTANCE);
            }

            public Builder setKey(ByteString key) {
                // copyOnWrite() ensures the builder owns a private mutable copy before the setter writes to
                // it.
                copyOnWrite();
                ((Extras) instance).setKey(key);
                return this;
            }

            public Builder setIv(ByteString iv) {
                copyOnWrite();
                ((Extras) instance).setIv(iv);
                return this;
            }

            public Builder setTag(ByteString tag) {
                copyOnWrite();
                ((Extras) instance).setTag(tag);
                return this;
            }

            public Builder setNonce(ByteString nonce) {
                copyOnWrite();
                ((Extras) instance).setNonce(nonce);
                return this;
            }

            public Builder setExtra(ByteString extra) {
                copyOnWrite();
                ((Extras) instance).setExtra(extra);
                return this;
            }

            public Builder setKind(FileType kind) {
                copyOnWrite();
                ((Extras) instance).setKind(kind);
                return this;
            }

            public Builder setDetail(ReadRequest.Builder builderForValue) {
                copyOnWrite();
                ((Extras) instance).setDetail(builderForValue);
                return this;
            }

            public Builder setDetail(ReadRequest value) {
                copyOnWrite();
                ((Extras) instance).setDetail(value);
                return this;
            }

            public Builder setSignature(ByteString signature) {
                copyOnWrite();
                ((Extras) instance).setSignature(signature);
                return this;
            }

            public Builder setVersion(ByteString value) {
                return setSignature(value);
            }
}

        public ByteString getKey() {
            return key;
        }

        public ByteString getIv() {
            return iv;
        }

        public ByteString getTag() {
            return tag;
        }

        public ByteString getNonce() {
            return nonce;
        }

        public ByteString getExtra() {
            return extra;
        }

        public ByteString getSignature() {
            return signature;
        }

        public FileType getKind() {
            return FileType.forNumber(kind) == null ? FileType.FILE : FileType.forNumber(kind);
        }
}

    public static final class Blob extends GeneratedMessageLite<Blob, Blob.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser parser;
        private static final Blob DEFAULT_INSTANCE = new Blob();
        private boolean hidden;
        private ByteString iv;
        private int flags;
        private ByteString data;

        static {
            // The default instance is frozen once at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Blob() {
            ByteString byteString = ByteString.EMPTY;
            this.iv = byteString;
            this.data = byteString;
        }

        private void setData(ByteString data) {
            data.getClass();
            flags |= 1;
            this.data = data;
        }

        private void setIv(ByteString iv) {
            iv.getClass();
            flags |= 2;
            this.iv = iv;
        }

        public static Blob getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Bit 4 marks hidden. It can only be set by parsing tag 24, because there is no setter for
         * it.
         */
        public boolean hasHidden() {
            return (flags & 4) == 4;
        }

        public boolean hasData() {
            return (flags & 1) == 1;
        }

        public boolean hasIv() {
            return (flags & 2) == 2;
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first call. The field order below must match writeTo(), which
            // writes the fields.
            int serialized = memoizedSerializedSize;
            if (serialized != -1) {
                return serialized;
            }
            int size = 0;
            if ((flags & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, data);
            }
            if ((flags & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, iv);
            }
            if ((flags & 4) == 4) {
                size += CodedOutputStream.computeBoolSize(3, hidden);
            }
            int size2 = size + unknownFields.getSerializedSize();
            memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((flags & 1) == 1) {
                output.writeBytes(1, data);
            }
            if ((flags & 2) == 2) {
                output.writeBytes(2, iv);
            }
            if ((flags & 4) == 4) {
                output.writeBool(3, hidden);
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Blob();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                    Blob that = (Blob) arg2;
                    this.data = visitor.visitByteString(hasData(), this.data, that.hasData(), that.data);
                    this.iv = visitor.visitByteString(hasIv(), this.iv, that.hasIv(), that.iv);
                    this.hidden = visitor.visitBoolean(hasHidden(), this.hidden, that.hasHidden(), that.hidden);
                    // Presence bits are unioned only for the merge visitor, which matches how the
                    // other messages in this file handle flags.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.flags |= that.flags;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg1;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag of 24 is field 3 with varint wire type, which carries the
                            // boolean hidden.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.flags |= 1;
                                this.data = input.readBytes();
                            } else if (tag == 18) {
                                this.flags |= 2;
                                this.iv = input.readBytes();
                            } else if (tag == 24) {
                                this.flags |= 4;
                                this.hidden = input.readBool();
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse failures are wrapped in unchecked exceptions that carry this
                            // partially merged message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e3) {
                            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e3.getMessage());
                            throw new RuntimeException(exception.setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The parser is created at most once per class under the class lock, and the
                    // volatile field publishes it.
                    if (parser == null) {
                        Class cls = Blob.class;
                        synchronized (cls) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Blob, Blob.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(Blob.DEFAULT_INSTANCE);
            }

            public Builder setData(ByteString data) {
                // copyOnWrite() copies on write, so a Blob already returned from this builder stays
                // unchanged.
                copyOnWrite();
                ((Blob) instance).setData(data);
                return this;
            }

            public Builder setIv(ByteString iv) {
                copyOnWrite();
                ((Blob) instance).setIv(iv);
                return this;
            }

            public Builder setId(ByteString value) {
                return setData(value);
            }

            public Builder setNodeId(ByteString value) {
                return setData(value);
            }

            public Builder setVersion(ByteString value) {
                return setIv(value);
            }
}

        public ByteString getData() {
            return data;
        }

        public ByteString getIv() {
            return iv;
        }

        public boolean getHidden() {
            return hidden;
        }
}

  public static final class Options extends GeneratedMessageLite<Options, Options.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser PARSER;
    private static final Options DEFAULT_INSTANCE;
    private Summary summary;
    private Header primaryHeader;
    private Header secondaryHeader;
    private Header tertiaryHeader;
    private Extra extra;
    // Presence bits of the optional fields.
    private int bits;
    private ByteString first;
    private ByteString second;
    private ByteString third;
    private Internal.ProtobufList<Link2> items;
    private ByteString fourth;
    private boolean enabled;
    private long sequence;
    private ByteString fifth;
    private Internal.ProtobufList entries;
    private Internal.ProtobufList elements;
    private ByteString primaryData;
    private ByteString secondaryData;
    private ByteString tertiaryData;
    private Internal.ProtobufList extras;
    private Internal.ProtobufList additionalExtras;

    static {
      DEFAULT_INSTANCE = new Options();
      // Freezes the shared default so that builders and parses cannot change it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    private Options() {
      ByteString empty = ByteString.EMPTY;
      this.first = empty;
      this.second = empty;
      this.third = empty;
      this.items = emptyProtobufList();
      this.fourth = empty;
      // enabled starts true and sequence starts at 1. A getter alone therefore cannot tell a
      // default from a value that was set. Use hasEnabled or hasSequence for that.
      this.enabled = true;
      this.sequence = 1L;
      this.fifth = empty;
      this.entries = emptyProtobufList();
      this.elements = emptyProtobufList();
      this.primaryData = empty;
      this.secondaryData = empty;
      this.tertiaryData = empty;
      this.extras = emptyProtobufList();
      this.additionalExtras = emptyProtobufList();
    }

    /**
     * Repeated fields may be frozen lists shared with another message. A private mutable copy must
     * exist before anything is appended.
     */
    private void addAllItems(Iterable values) {
      ensureItemsIsMutable();
      AbstractMessageLite.addAll(values, this.items);
    }

    private void ensureItemsIsMutable() {
      if (!this.items.isModifiable()) {
        // Copies the current elements into a new mutable list. The frozen list it replaces is left
        // unchanged.
        this.items = mutableCopy(this.items);
      }
    }

    public static Options getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Options.Builder newBuilder() {
      return (Options.Builder)getDefaultInstance().toBuilder();
    }

    public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEnabled(boolean value) {
      // The presence bit is set even when the value equals the default. This way an explicit true
      // is still written out.
      this.bits |= 0x10;
      this.enabled = value;
    }

    private void setFirst(ByteString value) {
      // Null is rejected so that a message never holds a null payload. Presence would otherwise be
      // set with nothing to write.
      if (value == null) {
        throw new NullPointerException();
      }
      this.bits |= 1;
      this.first = value;
    }

    private void setThird(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bits |= 4;
      this.third = value;
    }

    private void setSecond(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bits |= 2;
      this.second = value;
    }

    private void setFourth(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bits |= 8;
      this.fourth = value;
    }

    public ByteString getFirst() {
      return first;
    }

    public ByteString getSecond() {
      return second;
    }

    public ByteString getThird() {
      return third;
    }

    public ByteString getFourth() {
      return fourth;
    }

    public boolean getEnabled() {
      return enabled;
    }

    public List<Link2> getItemsList() {
      return this.items;
    }

    public List<Link2> getKeysList() {
      return this.items;
    }

    public Summary getSummary() {
      // An unset message field is stored as null but is always read as the empty default instance,
      // never as null.
      Summary value = this.summary;
      return value == null ? Summary.getDefaultInstance() : value;
    }

    public Header getPrimaryHeader() {
      Header value = this.primaryHeader;
      return value == null ? Header.getDefaultInstance() : value;
    }

    public Extra getExtra() {
      Extra value = this.extra;
      return value == null ? Extra.getDefaultInstance() : value;
    }

    public Header getSecondaryHeader() {
      Header value = this.secondaryHeader;
      return value == null ? Header.getDefaultInstance() : value;
    }

    public Header getTertiaryHeader() {
      Header value = this.tertiaryHeader;
      return value == null ? Header.getDefaultInstance() : value;
    }

    public boolean hasEnabled() {
      return (this.bits & 0x10) == 0x10;
    }

    @Override
    public int getSerializedSize() {
      // A cached size of -1 means not yet computed. The cache is only sound while the message no
      // longer changes.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      // Only fields whose presence bit is set add to the size. This must list exactly the same
      // fields as the write method, or the declared length will not match the bytes written.
      if ((this.bits & 1) == 1) {
        size += CodedOutputStream.computeBytesSize(1, this.first);
      }
      if ((this.bits & 2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, this.second);
      }
      if ((this.bits & 4) == 4) {
        size += CodedOutputStream.computeBytesSize(3, this.third);
      }
      if ((this.bits & 0x100) == 0x100) {
        size += CodedOutputStream.computeMessageSize(4, getPrimaryHeader());
      }
      if ((this.bits & 0x4000) == 0x4000) {
        size += CodedOutputStream.computeMessageSize(5, getExtra());
      }
      if ((this.bits & 0x400) == 0x400) {
        size += CodedOutputStream.computeMessageSize(6, getSecondaryHeader());
      }
      // Each repeated element is counted as its own tagged entry. An empty list adds 0 bytes.
      for (int i = 0; i < this.extras.size(); i++) {
        size += CodedOutputStream.computeMessageSize(7, (MessageLite) this.extras.get(i));
      }
      if ((this.bits & 0x1000) == 0x1000) {
        size += CodedOutputStream.computeMessageSize(8, getTertiaryHeader());
      }
      for (int i = 0; i < this.additionalExtras.size(); i++) {
        size += CodedOutputStream.computeMessageSize(9, (MessageLite) this.additionalExtras.get(i));
      }
      if ((this.bits & 8) == 8) {
        size += CodedOutputStream.computeBytesSize(10, this.fourth);
      }
      if ((this.bits & 0x200) == 0x200) {
        size += CodedOutputStream.computeBytesSize(11, this.primaryData);
      }
      if ((this.bits & 0x800) == 0x800) {
        size += CodedOutputStream.computeBytesSize(12, this.secondaryData);
      }
      if ((this.bits & 0x2000) == 0x2000) {
        size += CodedOutputStream.computeBytesSize(13, this.tertiaryData);
      }
      for (int i = 0; i < this.items.size(); i++) {
        size += CodedOutputStream.computeMessageSize(14, (MessageLite) this.items.get(i));
      }
      if ((this.bits & 0x10) == 0x10) {
        size += CodedOutputStream.computeBoolSize(15, this.enabled);
      }
      if ((this.bits & 0x20) == 0x20) {
        size += CodedOutputStream.computeUInt64Size(16, this.sequence);
      }
      if ((this.bits & 0x40) == 0x40) {
        size += CodedOutputStream.computeBytesSize(17, this.fifth);
      }
      for (int i = 0; i < this.entries.size(); i++) {
        size += CodedOutputStream.computeMessageSize(18, (MessageLite) this.entries.get(i));
      }
      for (int i = 0; i < this.elements.size(); i++) {
        size += CodedOutputStream.computeMessageSize(19, (MessageLite) this.elements.get(i));
      }
      if ((this.bits & 0x80) == 0x80) {
        size += CodedOutputStream.computeMessageSize(20, getSummary());
      }
      // Unknown fields kept from parsing are counted too, so they survive a round trip.
      size += unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    public boolean hasFifth() {
      return (this.bits & 0x40) == 0x40;
    }

    public boolean hasSequence() {
      return (this.bits & 0x20) == 0x20;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in ascending field-number order, 1 to 20. Unknown fields are appended
      // last.
      if ((this.bits & 1) == 1) {
        output.writeBytes(1, this.first);
      }
      if ((this.bits & 2) == 2) {
        output.writeBytes(2, this.second);
      }
      if ((this.bits & 4) == 4) {
        output.writeBytes(3, this.third);
      }
      if ((this.bits & 0x100) == 0x100) {
        output.writeMessage(4, getPrimaryHeader());
      }
      if ((this.bits & 0x4000) == 0x4000) {
        output.writeMessage(5, getExtra());
      }
      if ((this.bits & 0x400) == 0x400) {
        output.writeMessage(6, getSecondaryHeader());
      }
      for (int i = 0; i < this.extras.size(); i++) {
        output.writeMessage(7, (MessageLite) this.extras.get(i));
      }
      if ((this.bits & 0x1000) == 0x1000) {
        output.writeMessage(8, getTertiaryHeader());
      }
      for (int i = 0; i < this.additionalExtras.size(); i++) {
        output.writeMessage(9, (MessageLite) this.additionalExtras.get(i));
      }
      if ((this.bits & 8) == 8) {
        output.writeBytes(10, this.fourth);
      }
      if ((this.bits & 0x200) == 0x200) {
        output.writeBytes(11, this.primaryData);
      }
      if ((this.bits & 0x800) == 0x800) {
        output.writeBytes(12, this.secondaryData);
      }
      if ((this.bits & 0x2000) == 0x2000) {
        output.writeBytes(13, this.tertiaryData);
      }
      for (int i = 0; i < this.items.size(); i++) {
        output.writeMessage(14, (MessageLite) this.items.get(i));
      }
      if ((this.bits & 0x10) == 0x10) {
        output.writeBool(15, this.enabled);
      }
      if ((this.bits & 0x20) == 0x20) {
        output.writeUInt64(16, this.sequence);
      }
      if ((this.bits & 0x40) == 0x40) {
        output.writeBytes(17, this.fifth);
      }
      for (int i = 0; i < this.entries.size(); i++) {
        output.writeMessage(18, (MessageLite) this.entries.get(i));
      }
      for (int i = 0; i < this.elements.size(); i++) {
        output.writeMessage(19, (MessageLite) this.elements.get(i));
      }
      if ((this.bits & 0x80) == 0x80) {
        output.writeMessage(20, getSummary());
      }
      unknownFields.writeTo(output);
    }

    public boolean hasFirst() {
      return (this.bits & 1) == 1;
    }

    public boolean hasThird() {
      return (this.bits & 4) == 4;
    }

    public boolean hasSecond() {
      return (this.bits & 2) == 2;
    }

    public boolean hasPrimaryData() {
      return (this.bits & 0x200) == 0x200;
    }

    public boolean hasSecondaryData() {
      return (this.bits & 0x800) == 0x800;
    }

    public boolean hasFourth() {
      return (this.bits & 8) == 8;
    }

    public boolean hasTertiaryData() {
      return (this.bits & 0x2000) == 0x2000;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Options();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // Freezes every repeated list. Later appends must go through a mutable copy.
          this.items.makeImmutable();
          this.entries.makeImmutable();
          this.elements.makeImmutable();
          this.extras.makeImmutable();
          this.additionalExtras.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Options.Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Options other = (Options) arg1;
          // Each scalar merge passes both presence flags, so the visitor can decide which side
          // wins.
          this.first = visitor.visitByteString(hasFirst(), this.first, other.hasFirst(), other.first);
          this.second = visitor.visitByteString(hasSecond(), this.second, other.hasSecond(), other.second);
          this.third = visitor.visitByteString(hasThird(), this.third, other.hasThird(), other.third);
          this.items = visitor.visitList(this.items, other.items);
          this.fourth = visitor.visitByteString(hasFourth(), this.fourth, other.hasFourth(), other.fourth);
          this.enabled = visitor.visitBoolean(hasEnabled(), this.enabled, other.hasEnabled(), other.enabled);
          this.sequence = visitor.visitLong(hasSequence(), this.sequence, other.hasSequence(), other.sequence);
          this.fifth = visitor.visitByteString(hasFifth(), this.fifth, other.hasFifth(), other.fifth);
          this.entries = visitor.visitList(this.entries, other.entries);
          this.elements = visitor.visitList(this.elements, other.elements);
          this.summary = (Summary) visitor.visitMessage(this.summary, other.summary);
          this.primaryHeader = (Header) visitor.visitMessage(this.primaryHeader, other.primaryHeader);
          this.primaryData = visitor.visitByteString(hasPrimaryData(), this.primaryData, other.hasPrimaryData(), other.primaryData);
          this.secondaryHeader = (Header) visitor.visitMessage(this.secondaryHeader, other.secondaryHeader);
          this.secondaryData = visitor.visitByteString(hasSecondaryData(), this.secondaryData, other.hasSecondaryData(), other.secondaryData);
          this.tertiaryHeader = (Header) visitor.visitMessage(this.tertiaryHeader, other.tertiaryHeader);
          this.tertiaryData = visitor.visitByteString(hasTertiaryData(), this.tertiaryData, other.hasTertiaryData(), other.tertiaryData);
          this.extra = (Extra) visitor.visitMessage(this.extra, other.extra);
          this.extras = visitor.visitList(this.extras, other.extras);
          this.additionalExtras = visitor.visitList(this.additionalExtras, other.additionalExtras);
          // Presence bits are combined only for this one visitor instance. With any other visitor
          // the bits of this message stay as they were.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            this.bits |= other.bits;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              // A tag is the field number shifted left by 3, combined with the wire type. For
              // example, 10 is field 1 with type 2 (length-delimited), 120 is field 15 with type 0
              // (varint), and 162 is field 20 with type 2. A tag of 0 marks the end of input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10:
                  this.bits |= 1;
                  this.first = input.readBytes();
                  break;
                case 18:
                  this.bits |= 2;
                  this.second = input.readBytes();
                  break;
                case 26:
                  this.bits |= 4;
                  this.third = input.readBytes();
                  break;
                case 34: {
                  // If the field was already present, the newly parsed message is merged into the
                  // existing one rather than replacing it. This matches how a repeated occurrence
                  // of a singular message field behaves.
                  GeneratedMessageLite.Builder builder = null;
                  if ((this.bits & 0x100) == 0x100) {
                    builder = (Header.Builder) this.primaryHeader.toBuilder();
                  }
                  this.primaryHeader = (Header) input.readMessage(Header.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.mergeFrom(this.primaryHeader);
                    this.primaryHeader = (Header) builder.buildPartial();
                  }
                  // The bit is set after the merge, so the check above only sees earlier
                  // occurrences.
                  this.bits |= 0x100;
                  break;
                }
                case 42: {
                  GeneratedMessageLite.Builder builder = null;
                  if ((this.bits & 0x4000) == 0x4000) {
                    builder = (Extra.Builder) this.extra.toBuilder();
                  }
                  this.extra = (Extra) input.readMessage(Extra.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.mergeFrom(this.extra);
                    this.extra = (Extra) builder.buildPartial();
                  }
                  this.bits |= 0x4000;
                  break;
                }
                case 50: {
                  GeneratedMessageLite.Builder builder = null;
                  if ((this.bits & 0x400) == 0x400) {
                    builder = (Header.Builder) this.secondaryHeader.toBuilder();
                  }
                  this.secondaryHeader = (Header) input.readMessage(Header.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.mergeFrom(this.secondaryHeader);
                    this.secondaryHeader = (Header) builder.buildPartial();
                  }
                  this.bits |= 0x400;
                  break;
                }
                case 58:
                  // The list is copied before adding in case it is still the frozen shared empty
                  // list.
                  if (!this.extras.isModifiable()) {
                    this.extras = mutableCopy(this.extras);
                  }
                  this.extras.add((Extra) input.readMessage(Extra.parser(), extensionRegistry));
                  break;
                case 66: {
                  GeneratedMessageLite.Builder builder = null;
                  if ((this.bits & 0x1000) == 0x1000) {
                    builder = (Header.Builder) this.tertiaryHeader.toBuilder();
                  }
                  this.tertiaryHeader = (Header) input.readMessage(Header.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.mergeFrom(this.tertiaryHeader);
                    this.tertiaryHeader = (Header) builder.buildPartial();
                  }
                  this.bits |= 0x1000;
                  break;
                }
                case 74:
                  if (!this.additionalExtras.isModifiable()) {
                    this.additionalExtras = mutableCopy(this.additionalExtras);
                  }
                  this.additionalExtras.add((Extra) input.readMessage(Extra.parser(), extensionRegistry));
                  break;
                case 82:
                  this.bits |= 8;
                  this.fourth = input.readBytes();
                  break;
                case 90:
                  this.bits |= 0x200;
                  this.primaryData = input.readBytes();
                  break;
                case 98:
                  this.bits |= 0x800;
                  this.secondaryData = input.readBytes();
                  break;
                case 106:
                  this.bits |= 0x2000;
                  this.tertiaryData = input.readBytes();
                  break;
                case 114:
                  if (!this.items.isModifiable()) {
                    this.items = mutableCopy(this.items);
                  }
                  this.items.add((Options.Link2) input.readMessage(Options.Link2.parser(), extensionRegistry));
                  break;
                case 120:
                  this.bits |= 0x10;
                  this.enabled = input.readBool();
                  break;
                case 128:
                  this.bits |= 0x20;
                  this.sequence = input.readUInt64();
                  break;
                case 138:
                  this.bits |= 0x40;
                  this.fifth = input.readBytes();
                  break;
                case 146:
                  if (!this.entries.isModifiable()) {
                    this.entries = mutableCopy(this.entries);
                  }
                  this.entries.add((Entry) input.readMessage(Entry.parser(), extensionRegistry));
                  break;
                case 154:
                  if (!this.elements.isModifiable()) {
                    this.elements = mutableCopy(this.elements);
                  }
                  this.elements.add((Element) input.readMessage(Element.parser(), extensionRegistry));
                  break;
                case 162: {
                  GeneratedMessageLite.Builder builder = null;
                  if ((this.bits & 0x80) == 0x80) {
                    builder = (Summary.Builder) this.summary.toBuilder();
                  }
                  this.summary = (Summary) input.readMessage(Summary.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.mergeFrom(this.summary);
                    this.summary = (Summary) builder.buildPartial();
                  }
                  this.bits |= 0x80;
                  break;
                }
                default:
                  // Unrecognised tags are stored as unknown fields. A false return means the group
                  // ended, and it stops the loop.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors are rethrown unchecked. The partly built message is attached so the
              // caller can inspect it.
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
          if (PARSER == null) {
            synchronized (Options.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      // GET_DEFAULT_INSTANCE and MERGE_FROM_STREAM both end here.
      return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Options, Options.Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(Options.getDefaultInstance());
      }

      public Options.Builder setFirst(ByteString value) {
        // Ensures the builder owns a private copy before it is changed, so messages already built
        // are not modified.
        this.copyOnWrite();
        ((Options) instance).setFirst(value);
        return this;
      }

      public Options.Builder setSecond(ByteString value) {
        this.copyOnWrite();
        ((Options) instance).setSecond(value);
        return this;
      }

      public Options.Builder setThird(ByteString value) {
        this.copyOnWrite();
        ((Options) instance).setThird(value);
        return this;
      }

      public Options.Builder addAllItems(Iterable values) {
        this.copyOnWrite();
        ((Options) instance).addAllItems(values);
        return this;
      }

      public Options.Builder setFourth(ByteString value) {
        this.copyOnWrite();
        ((Options) instance).setFourth(value);
        return this;
      }

      public Options.Builder setEnabled(boolean value) {
        this.copyOnWrite();
        ((Options) instance).setEnabled(value);
        return this;
      }

      public Options.Builder addSpans(ByteString value) {
        return setThird(value);
      }
    }

    /**
     * Holds a permission kind, a Header payload and a byte field. Presence bits: kind 0x1, payload
     * 0x2, bytes 0x4.
     */
    public static final class Link2 extends GeneratedMessageLite<Link2, Link2.Builder> implements MessageLiteOrBuilder {
      private static volatile Parser PARSER;
      private static final Link2 DEFAULT_INSTANCE;
      private int bits;
      private int kind;
      private Header payload;
      private ByteString bytes;

      static {
        DEFAULT_INSTANCE = new Link2();
        DEFAULT_INSTANCE.makeImmutable();
      }

      private Link2() {
        this.bytes = ByteString.EMPTY;
      }

      public static Link2.Builder newBuilder() {
        return (Link2.Builder)DEFAULT_INSTANCE.toBuilder();
      }

      public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      private void setPayload(Header value) {
        if (value != null) {
          this.payload = value;
          this.bits |= 2;
        } else {
          throw new NullPointerException();
        }
      }

      private void setKind(Permission value) {
        if (value != null) {
          this.bits |= 1;
          // Only the enum's number is stored. It is decoded again on each read.
          this.kind = value.getNumber();
        } else {
          throw new NullPointerException();
        }
      }

      private void setBytes(ByteString value) {
        if (value != null) {
          this.bits |= 4;
          this.bytes = value;
        } else {
          throw new NullPointerException();
        }
      }

      public Header getPayload() {
        Header value = this.payload;
        return value == null ? Header.getDefaultInstance() : value;
      }

      public Permission getKind() {
        // A stored number with no matching constant is read as OWNER. With nothing set, kind is 0,
        // which is also resolved through forNumber.
        Permission value = Permission.forNumber(this.kind);
        Permission result = value;
        if (value == null) {
          result = Permission.OWNER;
        }

        return result;
      }

      public ByteString getBytes() {
        return this.bytes;
      }

      public boolean hasKind() {
        boolean result;
        if ((this.bits & 1) == 1) {
          result = true;
        } else {
          result = false;
        }

        return result;
      }

      public boolean hasBytes() {
        boolean result;
        if ((this.bits & 4) == 4) {
          result = true;
        } else {
          result = false;
        }

        return result;
      }

      @Override
      public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
          return cached;
        } else {
          int size = 0;
          if ((this.bits & 1) == 1) {
            // Kind is sized and written as an enum field (writeEnum). It must stay consistent with
            // the computeEnumSize() call.
            size = 0 + CodedOutputStream.computeEnumSize(1, this.kind);
          }

          int total = size;
          if ((this.bits & 2) == 2) {
            total = size + CodedOutputStream.computeMessageSize(2, this.getPayload());
          }

          size = total;
          if ((this.bits & 4) == 4) {
            size = total + CodedOutputStream.computeBytesSize(3, this.bytes);
          }

          size += unknownFields.getSerializedSize();
          this.memoizedSerializedSize = size;
          return size;
        }
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bits & 1) == 1) {
          output.writeEnum(1, this.kind);
        }

        if ((this.bits & 2) == 2) {
          output.writeMessage(2, this.getPayload());
        }

        if ((this.bits & 4) == 4) {
          output.writeBytes(3, this.bytes);
        }

        unknownFields.writeTo(output);
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new Link2();
          case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE:
            return null;
          case NEW_BUILDER:
            return new Link2.Builder();
          case VISIT: {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Link2 other = (Link2) arg1;
            // Kind is merged as a raw int, so any number already stored is carried over unchanged.
            this.kind = visitor.visitInt(hasKind(), this.kind, other.hasKind(), other.kind);
            this.payload = (Header) visitor.visitMessage(this.payload, other.payload);
            this.bytes = visitor.visitByteString(hasBytes(), this.bytes, other.hasBytes(), other.bytes);
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
              this.bits |= other.bits;
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 8) {
                  int rawValue = input.readEnum();
                  // Numbers with no Permission constant do not set the presence bit. They still
                  // round-trip as unknown field 1.
                  if (Permission.forNumber(rawValue) == null) {
                    // Unknown enum values are kept as unknown fields.
                    super.mergeVarintField(1, rawValue);
                  } else {
                    this.bits |= 1;
                    this.kind = rawValue;
                  }
                } else if (tag == 18) {
                  GeneratedMessageLite.Builder builder = null;
                  // A repeated payload is merged into the existing one, as in Options.
                  if ((this.bits & 2) == 2) {
                    builder = (Header.Builder) this.payload.toBuilder();
                  }
                  this.payload = (Header) input.readMessage(Header.parser(), extensionRegistry);
                  if (builder != null) {
                    builder.mergeFrom(this.payload);
                    this.payload = (Header) builder.buildPartial();
                  }
                  this.bits |= 2;
                } else if (tag == 26) {
                  this.bits |= 4;
                  this.bytes = input.readBytes();
                } else if (!parseUnknownField(tag, input)) {
                  done = true;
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
            if (PARSER == null) {
              synchronized (Link2.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageLite.Builder<Link2, Link2.Builder> implements MessageLiteOrBuilder {
        private Builder() {
          // Starts from the frozen default. copyOnWrite() copies it before the first change.
          super(Link2.DEFAULT_INSTANCE);
        }

        public Link2.Builder setPayload(Header value) {
          this.copyOnWrite();
          ((Link2) instance).setPayload(value);
          return this;
        }

        public Link2.Builder setKind(Permission value) {
          this.copyOnWrite();
          ((Link2) instance).setKind(value);
          return this;
        }

        public Link2.Builder setBytes(ByteString value) {
          this.copyOnWrite();
          ((Link2) instance).setBytes(value);
          return this;
        }

        public Link2.Builder setPayload(ByteString value) {
          return setBytes(value);
        }

        public Link2.Builder setBytes(Header value) {
          return setPayload(value);
        }
      }
    }

    /**
     * Element of field 18. No field of it is known; what it carries is kept as unknown fields.
     */
    public static final class Entry extends GeneratedMessageLite<Entry, Entry.Builder> implements MessageLiteOrBuilder {
      private Entry() {
      }


      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
          return size;
        }
        size = 0;
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Entry parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(Entry prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static final class Builder extends GeneratedMessageLite.Builder<Entry, Builder> implements MessageLiteOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new Entry();
          case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE:
            return null;
          case NEW_BUILDER:
            return new Builder();
          case VISIT: {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Entry other = (Entry) arg1;
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              while (!done) {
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
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Stream merging falls through to the default instance.
          case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
          case GET_PARSER:
            if (PARSER == null) {
              synchronized (Entry.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Entry>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
        }
        throw new UnsupportedOperationException();
      }

      private static final Entry DEFAULT_INSTANCE;

      static {
        DEFAULT_INSTANCE = new Entry();
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static Entry getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Entry> PARSER;

      public static Parser<Entry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Element of field 19. No field of it is known; what it carries is kept as unknown fields.
     */
    public static final class Element extends GeneratedMessageLite<Element, Element.Builder> implements MessageLiteOrBuilder {
      private Element() {
      }


      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
          return size;
        }
        size = 0;
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Element parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Element parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(Element prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static final class Builder extends GeneratedMessageLite.Builder<Element, Builder> implements MessageLiteOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new Element();
          case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE:
            return null;
          case NEW_BUILDER:
            return new Builder();
          case VISIT: {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Element other = (Element) arg1;
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              while (!done) {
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
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Stream merging falls through to the default instance.
          case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
          case GET_PARSER:
            if (PARSER == null) {
              synchronized (Element.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Element>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
        }
        throw new UnsupportedOperationException();
      }

      private static final Element DEFAULT_INSTANCE;

      static {
        DEFAULT_INSTANCE = new Element();
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static Element getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Element> PARSER;

      public static Parser<Element> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    /**
     * Field 20. No field of it is known; what it carries is kept as unknown fields.
     */
    public static final class Summary extends GeneratedMessageLite<Summary, Summary.Builder> implements MessageLiteOrBuilder {
      private Summary() {
      }


      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
          return size;
        }
        size = 0;
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Summary parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Summary parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(Summary prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static final class Builder extends GeneratedMessageLite.Builder<Summary, Builder> implements MessageLiteOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }
      }

      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new Summary();
          case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE:
            return null;
          case NEW_BUILDER:
            return new Builder();
          case VISIT: {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Summary other = (Summary) arg1;
            if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            }
            return this;
          }
          case MERGE_FROM_STREAM: {
            CodedInputStream input = (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              while (!done) {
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
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Stream merging falls through to the default instance.
          case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
          case GET_PARSER:
            if (PARSER == null) {
              synchronized (Summary.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Summary>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
        }
        throw new UnsupportedOperationException();
      }

      private static final Summary DEFAULT_INSTANCE;

      static {
        DEFAULT_INSTANCE = new Summary();
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static Summary getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Summary> PARSER;

      public static Parser<Summary> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
  }

    /**
     * Lite message with three optional fields: accessKey (field 1), refreshKey (field 2) and
     * expiresAt (field 3). Each field is serialised only when its presence bit is set.
     */
    public static final class Tag extends GeneratedMessageLite<Tag, Tag.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser parser;
        private static final Tag defaultInstance = new Tag();
        private int bitField0_;
        private long expiresAt_;
        private ByteString accessKey_ = ByteString.EMPTY;
        private ByteString refreshKey_ = ByteString.EMPTY;

        static {
            // The shared default instance is frozen once at class load. Builders start from it and
            // must copy before making any change.
            defaultInstance.makeImmutable();
        }

        private Tag() {}

        public static Tag.Builder newBuilder() {
            return (Tag.Builder) defaultInstance.toBuilder();
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        /**
         * Presence bits for Tag: 1 = accessKey, 2 = refreshKey, 4 = expiresAt. Null is rejected
         * here, so the serialiser never meets a null ByteString.
         */
        private void setAccessKey(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 1;
            accessKey_ = value;
        }

        /**
         * Primitives cannot be null. Setting 0 still sets the presence bit, so the field is
         * written even though 0 is its default.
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
            // memoizedSerializedSize holds -1 until the first computation, so the size is worked
            // out once and reused; any setter that changes a field after that point would leave
            // this cached value stale.
            int memoizedSize = memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }

            int size = 0;
            // Each presence bit gates both the size and the write, so a field counts only once its
            // setter or the parser has marked it. A field set to an empty ByteString still has its
            // bit and is still counted.
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, accessKey_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, refreshKey_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt64Size(3, expiresAt_);
            }
            // Unknown fields kept from parsing are re-emitted, so the size must include them or
            // writeTo would produce more bytes than reported.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                                            throws IOException {
            // The write order (field 1, then 2, then 3, then unknown fields) must match the fields
            // counted in getSerializedSize, or callers that size a buffer from it would get a
            // mismatched length.
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, accessKey_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, refreshKey_);
            }
            if ((bitField0_ & 4) == 4) {
                output.writeUInt64(3, expiresAt_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                                             Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Tag();
                }
                case IS_INITIALIZED: {
                    // A non-null result reports the message as initialized. Tag has no required
                    // fields, so it always passes.
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze beyond what the base class already handles, because every
                    // field is an immutable value or a primitive.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    Tag other = (Tag) arg2;
                    // The visitor decides how each field combines using both sides' presence
                    // flags, so the has*() checks must read the bits before bitField0_ is changed
                    // below.
                    accessKey_ = visitor.visitByteString(hasAccessKey(),
                            accessKey_, other.hasAccessKey(), other.accessKey_);
                    refreshKey_ = visitor.visitByteString(hasRefreshKey(),
                            refreshKey_, other.hasRefreshKey(), other.refreshKey_);
                    expiresAt_ = visitor.visitLong(hasExpiresAt(),
                            expiresAt_, other.hasExpiresAt(), other.expiresAt_);
                    // Only a merge unions the presence bits. Other visitors, such as an equality
                    // check, must leave this instance's bits untouched.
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
                            // Each tag is a field number shifted left by three and ORed with the
                            // wire type. For example, 10 = (1 << 3) | 2 is field 1,
                            // length-delimited; 18 is field 2, length-delimited; 24 = (3 << 3) | 0
                            // is field 3, varint. A tag of 0 means the input has ended.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unrecognised tags are kept in unknownFields so they survive
                                    // re-serialisation. A false return means an end-group tag was
                                    // read, which also ends this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Case order inside the switch does not matter to Java. The
                                // default branch is chosen only when no literal tag matches.
                                case 10: {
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
                                    expiresAt_ = input.readUInt64();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so parse errors are
                            // wrapped. The partly filled message is attached so the caller can see
                            // what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are reported as InvalidProtocolBufferException in
                            // the same way, so a caller only has to unwrap one exception type.
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // When the read loop finishes, control falls through to this case and then to the
                // final return. A completed stream merge therefore returns defaultInstance and not
                // this.
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile field lets the fast path skip the lock,
                    // and the second null check stops two threads from each installing their own
                    // parser.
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
            // Reached by GET_DEFAULT_INSTANCE and by the fall-through from MERGE_FROM_STREAM.
            return defaultInstance;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Tag, Tag.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(defaultInstance);
            }

            public Tag.Builder setAccessKey(ByteString value) {
                // copyOnWrite gives the builder its own instance before the first change, so the
                // frozen defaultInstance and any message already built from this builder stay
                // unchanged.
                copyOnWrite();
                ((Tag) instance).setAccessKey(value);
                return this;
            }

            public Tag.Builder setExpiresAt(long value) {
                copyOnWrite();
                ((Tag) instance).setExpiresAt(value);
                return this;
            }

            public Tag.Builder setRefreshKey(ByteString value) {
                copyOnWrite();
                ((Tag) instance).setRefreshKey(value);
                return this;
            }

            public Tag.Builder setGroupId(ByteString value) {
                return setAccessKey(value);
            }

            public Tag.Builder setWrappedKey(ByteString value) {
                return setRefreshKey(value);
            }

            public Tag.Builder setKeyVersion(long value) {
                return setExpiresAt(value);
            }
}

        public boolean hasAccessKey() {
            return (bitField0_ & 1) == 1;
        }

        public boolean hasRefreshKey() {
            return (bitField0_ & 2) == 2;
        }

        public boolean hasExpiresAt() {
            return (bitField0_ & 4) == 4;
        }

        public ByteString getGroupId() {
            return accessKey_;
        }

        public ByteString getWrappedKey() {
            return refreshKey_;
        }

        public long getKeyVersion() {
            return expiresAt_;
        }
}

    /**
     * Lite message with optional fields text (1), data (2), sentAt (3) and pinned (4). Its
     * presence bits are not in field order: text = 1, data = 2, sentAt = 4, pinned = 8.
     */
    public static final class Extra extends GeneratedMessageLite<Extra, Extra.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser parser;
        private static final Extra defaultInstance = new Extra();
        private int bitField0_;
        private long sentAt_;
        private boolean pinned_;
        private String text_ = "";
        private ByteString data_ = ByteString.EMPTY;

        static {
            defaultInstance.makeImmutable();
        }

        private Extra() {}

        public static Extra getDefaultInstance() {
            return defaultInstance;
        }

        public static Extra.Builder newBuilder() {
            return (Builder) defaultInstance.toBuilder();
        }

        public static Parser parser() {
            return defaultInstance.getParserForType();
        }

        /**
         * Null is rejected before the bit is set, so a failed call leaves both the bit and the old
         * value as they were.
         */
        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 1;
            text_ = value;
        }

        private void setSentAt(long value) {
            bitField0_ |= 4;
            sentAt_ = value;
        }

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
                // Strings are sized by their UTF-8 encoding plus the tag and length prefix, so the
                // result can be larger than text_.length().
                size += CodedOutputStream.computeStringSize(1, getText());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, data_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt64Size(3, sentAt_);
            }
            if ((bitField0_ & 8) == 8) {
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
                output.writeString(1, getText());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, data_);
            }
            if ((bitField0_ & 4) == 4) {
                output.writeUInt64(3, sentAt_);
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
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg1;
                    Extra other = (Extra) arg2;
                    text_ = visitor.visitString(hasText(), text_,
                            other.hasText(), other.text_);
                    data_ = visitor.visitByteString(hasData(), data_,
                            other.hasData(), other.data_);
                    sentAt_ = visitor.visitLong(hasSentAt(),
                            sentAt_, other.hasSentAt(), other.sentAt_);
                    pinned_ = visitor.visitBoolean(hasPinned(),
                            pinned_, other.hasPinned(), other.pinned_);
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
                                    // The value is read into a local before the bit is set. If the
                                    // read throws, the presence bit stays clear.
                                    String s = input.readString();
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
                                    sentAt_ = input.readUInt64();
                                    break;
                                }
                                // Tag 32 = (4 << 3) | 0: field 4 as a varint, decoded as a bool.
                                case 32: {
                                    bitField0_ |= 8;
                                    pinned_ = input.readBool();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<Extra, Extra.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(defaultInstance);
            }

            public Extra.Builder setText(String value) {
                copyOnWrite();
                ((Extra) instance).setText(value);
                return this;
            }

            public Extra.Builder setSentAt(long value) {
                copyOnWrite();
                ((Extra) instance).setSentAt(value);
                return this;
            }

            public Extra.Builder setPinned(boolean value) {
                copyOnWrite();
                ((Extra) instance).setPinned(value);
                return this;
            }

            public Extra.Builder setData(ByteString value) {
                copyOnWrite();
                ((Extra) instance).setData(value);
                return this;
            }

            public Extra.Builder setUserId(String value) {
                return setText(value);
            }

            public Extra.Builder setWrappedKey(ByteString value) {
                return setData(value);
            }

            public Extra.Builder setKeyVersion(long value) {
                return setSentAt(value);
            }

            public Extra.Builder setViewer(boolean value) {
                return setPinned(value);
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

        public String getText() {
            return text_;
        }

        public String getUserId() {
            return text_;
        }

        public ByteString getWrappedKey() {
            return data_;
        }

        public long getKeyVersion() {
            return sentAt_;
        }

        public boolean getViewer() {
            return pinned_;
        }
}

    /**
     * Lite message whose scaleX and scaleY default to 1, not 0. A freshly built Header therefore
     * reports a scale of 1 even though neither field is present, and an unset scale is never
     * written.
     */
    public static final class Header extends GeneratedMessageLite<Header, Header.Builder> implements MessageLiteOrBuilder {
        private static volatile Parser parser;
        private static final Header defaultInstance = new Header();
        private int bitField0_;
        private long startedAt_;
        private ByteString begin_ = ByteString.EMPTY;
        private ByteString end_ = ByteString.EMPTY;
        private long scaleX_ = 1L;
        private long scaleY_ = 1L;

        static {
            defaultInstance.makeImmutable();
        }

        private Header() {}

        public static Header getDefaultInstance() {
            return defaultInstance;
        }

        public static Header.Builder newBuilder() {
            return (Builder) defaultInstance.toBuilder();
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

        private void setScaleX(long value) {
            // Presence bits for Header: begin = 1, end = 2, startedAt = 4, scaleX = 8, scaleY =
            // 16. Setting a scale to 1 still marks it present, so it is then written even though
            // it matches the default.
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
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, begin_);
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, end_);
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt64Size(3, startedAt_);
            }
            if ((bitField0_ & 8) == 8) {
                // Field 4 (scaleX) and field 5 (scaleY) are counted only when explicitly set. A
                // reader that sees them absent falls back to the default of 1.
                size += CodedOutputStream.computeUInt64Size(4, scaleX_);
            }
            if ((bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeUInt64Size(5, scaleY_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                                            throws IOException {
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, begin_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeBytes(2, end_);
            }
            if ((bitField0_ & 4) == 4) {
                output.writeUInt64(3, startedAt_);
            }
            if ((bitField0_ & 8) == 8) {
                output.writeUInt64(4, scaleX_);
            }
            if ((bitField0_ & 16) == 16) {
                output.writeUInt64(5, scaleY_);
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
                    return new Builder();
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
                    // A merge replaces a scale only when the other message has it present, so the
                    // other message's implicit default of 1 never overwrites a value set here.
                    scaleX_ = visitor.visitLong(hasScaleX(),
                            scaleX_, other.hasScaleX(), other.scaleX_);
                    scaleY_ = visitor.visitLong(hasScaleY(),
                            scaleY_, other.hasScaleY(), other.scaleY_);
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
                                    startedAt_ = input.readUInt64();
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 8;
                                    scaleX_ = input.readUInt64();
                                    break;
                                }
                                // Tag 40 = (5 << 3) | 0: field 5, varint.
                                case 40: {
                                    bitField0_ |= 16;
                                    scaleY_ = input.readUInt64();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<Header, Header.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(defaultInstance);
            }

            public Header.Builder setBegin(ByteString value) {
                copyOnWrite();
                ((Header) instance).setBegin(value);
                return this;
            }

            public Header.Builder setScaleX(long value) {
                copyOnWrite();
                ((Header) instance).setScaleX(value);
                return this;
            }

            public Header.Builder setEnd(ByteString value) {
                copyOnWrite();
                ((Header) instance).setEnd(value);
                return this;
            }

            public Header.Builder setScaleY(long value) {
                copyOnWrite();
                ((Header) instance).setScaleY(value);
                return this;
            }

            public Header.Builder setStartedAt(long value) {
                copyOnWrite();
                ((Header) instance).setStartedAt(value);
                return this;
            }
        }

        public boolean hasBegin() {
            return (bitField0_ & 1) == 1;
        }

        public boolean hasEnd() {
            return (bitField0_ & 2) == 2;
        }

        public boolean hasStartedAt() {
            return (bitField0_ & 4) == 4;
        }

        public boolean hasScaleX() {
            return (bitField0_ & 8) == 8;
        }

        public boolean hasScaleY() {
            return (bitField0_ & 16) == 16;
        }

        public ByteString getBegin() {
            return begin_;
        }

        public ByteString getEnd() {
            return end_;
        }

        public long getStartedAt() {
            return startedAt_;
        }

        public long getScaleX() {
            return scaleX_;
        }

        public long getScaleY() {
            return scaleY_;
        }
}

    /**
     * Field 12 of the request. Neither the client nor the server fills any field of it yet;
     * fields it carries are kept as unknown fields.
     */
    public static final class Cache extends GeneratedMessageLite<Cache, Cache.Builder> implements MessageLiteOrBuilder {
        private Cache() {
        }


        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Cache parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Cache parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Cache prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Cache, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Cache();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Cache other = (Cache) arg1;
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Stream merging falls through to the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Cache.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Cache>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }

        private static final Cache DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Cache();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Cache getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Cache> PARSER;

        public static Parser<Cache> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Asks for the key history of one ACL role on a node (request field 38).
     */
    public static final class AclKeyHistory extends GeneratedMessageLite<AclKeyHistory, AclKeyHistory.Builder> implements MessageLiteOrBuilder {
        private AclKeyHistory() {
            nodeId_ = ByteString.EMPTY;
        }

        private int bitField0_;

        private ByteString nodeId_;

        public boolean hasNodeId() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public ByteString getNodeId() {
            return nodeId_;
        }

        private void setNodeId(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            nodeId_ = value;
        }

        private int role_;

        public boolean hasRole() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public AccessMode getRole() {
            AccessMode result = AccessMode.forNumber(role_);
            return result == null ? AccessMode.READER : result;
        }

        private void setRole(AccessMode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            role_ = value.getNumber();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, nodeId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeEnum(2, role_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeBytesSize(1, nodeId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeEnumSize(2, role_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static AclKeyHistory parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AclKeyHistory parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AclKeyHistory prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AclKeyHistory, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasNodeId() {
                return instance.hasNodeId();
            }

            public ByteString getNodeId() {
                return instance.getNodeId();
            }

            public Builder setNodeId(ByteString value) {
                copyOnWrite();
                instance.setNodeId(value);
                return this;
            }

            public boolean hasRole() {
                return instance.hasRole();
            }

            public AccessMode getRole() {
                return instance.getRole();
            }

            public Builder setRole(AccessMode value) {
                copyOnWrite();
                instance.setRole(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AclKeyHistory();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AclKeyHistory other = (AclKeyHistory) arg1;
                    nodeId_ = visitor.visitByteString(hasNodeId(), nodeId_, other.hasNodeId(), other.nodeId_);
                    role_ = visitor.visitInt(hasRole(), role_, other.hasRole(), other.role_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                    bitField0_ |= 0x00000001;
                                    nodeId_ = input.readBytes();
                                    break;
                                }
                                case 16: {
                                    int rawValue = input.readEnum();
                                    if (AccessMode.forNumber(rawValue) == null) {
                                        super.mergeVarintField(2, rawValue);
                                    } else {
                                      bitField0_ |= 0x00000002;
                                      role_ = rawValue;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Stream merging falls through to the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AclKeyHistory.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<AclKeyHistory>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }

        private static final AclKeyHistory DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AclKeyHistory();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static AclKeyHistory getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<AclKeyHistory> PARSER;

        public static Parser<AclKeyHistory> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Asks for the ACL tree below a directory, or of the whole collection when no directory
     * is set (request field 39).
     */
    public static final class AclTreeQuery extends GeneratedMessageLite<AclTreeQuery, AclTreeQuery.Builder> implements MessageLiteOrBuilder {
        private AclTreeQuery() {
            directoryId_ = ByteString.EMPTY;
        }

        private int bitField0_;

        private ByteString directoryId_;

        public boolean hasDirectoryId() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public ByteString getDirectoryId() {
            return directoryId_;
        }

        private void setDirectoryId(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            directoryId_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, directoryId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeBytesSize(1, directoryId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static AclTreeQuery parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AclTreeQuery parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AclTreeQuery prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AclTreeQuery, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDirectoryId() {
                return instance.hasDirectoryId();
            }

            public ByteString getDirectoryId() {
                return instance.getDirectoryId();
            }

            public Builder setDirectoryId(ByteString value) {
                copyOnWrite();
                instance.setDirectoryId(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AclTreeQuery();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AclTreeQuery other = (AclTreeQuery) arg1;
                    directoryId_ = visitor.visitByteString(hasDirectoryId(), directoryId_, other.hasDirectoryId(), other.directoryId_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                    bitField0_ |= 0x00000001;
                                    directoryId_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Stream merging falls through to the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AclTreeQuery.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<AclTreeQuery>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }

        private static final AclTreeQuery DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AclTreeQuery();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static AclTreeQuery getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<AclTreeQuery> PARSER;

        public static Parser<AclTreeQuery> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Turns a directory into the root of a shareable collection (request field 40).
     */
    public static final class MakeShareable extends GeneratedMessageLite<MakeShareable, MakeShareable.Builder> implements MessageLiteOrBuilder {
        private MakeShareable() {
            collectionId_ = ByteString.EMPTY;
            directoryId_ = ByteString.EMPTY;
            directoryVersion_ = ByteString.EMPTY;
            newId_ = ByteString.EMPTY;
            newVersion_ = ByteString.EMPTY;
        }

        private int bitField0_;

        private ByteString collectionId_;

        public boolean hasCollectionId() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public ByteString getCollectionId() {
            return collectionId_;
        }

        private void setCollectionId(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            collectionId_ = value;
        }

        private ByteString directoryId_;

        public boolean hasDirectoryId() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        public ByteString getDirectoryId() {
            return directoryId_;
        }

        private void setDirectoryId(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            directoryId_ = value;
        }

        private ByteString directoryVersion_;

        public boolean hasDirectoryVersion() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        public ByteString getDirectoryVersion() {
            return directoryVersion_;
        }

        private void setDirectoryVersion(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            directoryVersion_ = value;
        }

        private ByteString newId_;

        public boolean hasNewId() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        public ByteString getNewId() {
            return newId_;
        }

        private void setNewId(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            newId_ = value;
        }

        private ByteString newVersion_;

        public boolean hasNewVersion() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        public ByteString getNewVersion() {
            return newVersion_;
        }

        private void setNewVersion(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000010;
            newVersion_ = value;
        }

        private long seq_;

        public boolean hasSeq() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        public long getSeq() {
            return seq_;
        }

        private void setSeq(long value) {
            bitField0_ |= 0x00000020;
            seq_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, collectionId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeBytes(2, directoryId_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeBytes(3, directoryVersion_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeBytes(4, newId_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeBytes(5, newVersion_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeUInt64(6, seq_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeBytesSize(1, collectionId_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeBytesSize(2, directoryId_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeBytesSize(3, directoryVersion_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.computeBytesSize(4, newId_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.computeBytesSize(5, newVersion_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream.computeUInt64Size(6, seq_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static MakeShareable parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MakeShareable parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MakeShareable prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<MakeShareable, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasCollectionId() {
                return instance.hasCollectionId();
            }

            public ByteString getCollectionId() {
                return instance.getCollectionId();
            }

            public Builder setCollectionId(ByteString value) {
                copyOnWrite();
                instance.setCollectionId(value);
                return this;
            }

            public boolean hasDirectoryId() {
                return instance.hasDirectoryId();
            }

            public ByteString getDirectoryId() {
                return instance.getDirectoryId();
            }

            public Builder setDirectoryId(ByteString value) {
                copyOnWrite();
                instance.setDirectoryId(value);
                return this;
            }

            public boolean hasDirectoryVersion() {
                return instance.hasDirectoryVersion();
            }

            public ByteString getDirectoryVersion() {
                return instance.getDirectoryVersion();
            }

            public Builder setDirectoryVersion(ByteString value) {
                copyOnWrite();
                instance.setDirectoryVersion(value);
                return this;
            }

            public boolean hasNewId() {
                return instance.hasNewId();
            }

            public ByteString getNewId() {
                return instance.getNewId();
            }

            public Builder setNewId(ByteString value) {
                copyOnWrite();
                instance.setNewId(value);
                return this;
            }

            public boolean hasNewVersion() {
                return instance.hasNewVersion();
            }

            public ByteString getNewVersion() {
                return instance.getNewVersion();
            }

            public Builder setNewVersion(ByteString value) {
                copyOnWrite();
                instance.setNewVersion(value);
                return this;
            }

            public boolean hasSeq() {
                return instance.hasSeq();
            }

            public long getSeq() {
                return instance.getSeq();
            }

            public Builder setSeq(long value) {
                copyOnWrite();
                instance.setSeq(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MakeShareable();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MakeShareable other = (MakeShareable) arg1;
                    collectionId_ = visitor.visitByteString(hasCollectionId(), collectionId_, other.hasCollectionId(), other.collectionId_);
                    directoryId_ = visitor.visitByteString(hasDirectoryId(), directoryId_, other.hasDirectoryId(), other.directoryId_);
                    directoryVersion_ = visitor.visitByteString(hasDirectoryVersion(), directoryVersion_, other.hasDirectoryVersion(), other.directoryVersion_);
                    newId_ = visitor.visitByteString(hasNewId(), newId_, other.hasNewId(), other.newId_);
                    newVersion_ = visitor.visitByteString(hasNewVersion(), newVersion_, other.hasNewVersion(), other.newVersion_);
                    seq_ = visitor.visitLong(hasSeq(), seq_, other.hasSeq(), other.seq_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                    bitField0_ |= 0x00000001;
                                    collectionId_ = input.readBytes();
                                    break;
                                }
                                case 18: {
                                    bitField0_ |= 0x00000002;
                                    directoryId_ = input.readBytes();
                                    break;
                                }
                                case 26: {
                                    bitField0_ |= 0x00000004;
                                    directoryVersion_ = input.readBytes();
                                    break;
                                }
                                case 34: {
                                    bitField0_ |= 0x00000008;
                                    newId_ = input.readBytes();
                                    break;
                                }
                                case 42: {
                                    bitField0_ |= 0x00000010;
                                    newVersion_ = input.readBytes();
                                    break;
                                }
                                case 48: {
                                    bitField0_ |= 0x00000020;
                                    seq_ = input.readUInt64();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Stream merging falls through to the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (MakeShareable.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<MakeShareable>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }

        private static final MakeShareable DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new MakeShareable();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MakeShareable getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MakeShareable> PARSER;

        public static Parser<MakeShareable> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The sealed name of the directory a DIR request creates or renames (request field 41).
     */
    public static final class Notification extends GeneratedMessageLite<Notification, Notification.Builder> implements MessageLiteOrBuilder {
        private Notification() {
            entity_ = ByteString.EMPTY;
        }

        private int bitField0_;

        private ByteString entity_;

        public boolean hasEntity() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public ByteString getEntity() {
            return entity_;
        }

        private void setEntity(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            entity_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, entity_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeBytesSize(1, entity_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Notification parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Notification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Notification prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Notification, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasEntity() {
                return instance.hasEntity();
            }

            public ByteString getEntity() {
                return instance.getEntity();
            }

            public Builder setEntity(ByteString value) {
                copyOnWrite();
                instance.setEntity(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Notification();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Notification other = (Notification) arg1;
                    entity_ = visitor.visitByteString(hasEntity(), entity_, other.hasEntity(), other.entity_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                    bitField0_ |= 0x00000001;
                                    entity_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Stream merging falls through to the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Notification.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Notification>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }

        private static final Notification DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Notification();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Notification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Notification> PARSER;

        public static Parser<Notification> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The entity whose link a FETCH_LINK request asks for (request field 42).
     */
    public static final class FetchLink extends GeneratedMessageLite<FetchLink, FetchLink.Builder> implements MessageLiteOrBuilder {
        private FetchLink() {
            tag_ = ByteString.EMPTY;
        }

        private int bitField0_;

        private ByteString tag_;

        public boolean hasTag() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        public ByteString getTag() {
            return tag_;
        }

        private void setTag(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            tag_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, tag_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeBytesSize(1, tag_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static FetchLink parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FetchLink parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FetchLink prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<FetchLink, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasTag() {
                return instance.hasTag();
            }

            public ByteString getTag() {
                return instance.getTag();
            }

            public Builder setTag(ByteString value) {
                copyOnWrite();
                instance.setTag(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FetchLink();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    FetchLink other = (FetchLink) arg1;
                    tag_ = visitor.visitByteString(hasTag(), tag_, other.hasTag(), other.tag_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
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
                                    bitField0_ |= 0x00000001;
                                    tag_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Stream merging falls through to the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (FetchLink.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<FetchLink>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
            }
            throw new UnsupportedOperationException();
        }

        private static final FetchLink DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new FetchLink();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static FetchLink getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<FetchLink> PARSER;

        public static Parser<FetchLink> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
