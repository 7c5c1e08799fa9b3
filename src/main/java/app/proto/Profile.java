package app.proto;

import a3.ByteString;
import a3.CodedOutputStream;
import a3.GeneratedMessageLite;
import a3.MessageLiteOrBuilder;
import a3.Parser;

public final class Profile extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * volatile so that a parser published by one thread is seen fully by others.
     */
    private static volatile Parser PARSER;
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
    private Section options2_;
    private boolean visible_;
    private boolean grouped_;
    private Metadata meta_;
    private Config child_;

    static {
        // Runs once when the class loads, before newBuilder() can use the default instance.
        DEFAULT_INSTANCE.w();
    }

    private Profile() {
        // Bytes and strings start as the empty ByteString or "", never null. Getters like
        // getLabel() can return them directly.
        profileId_ = ByteString.o;
        label_ = "";
        signature_ = ByteString.o;
        hash_ = ByteString.o;
        label2_ = "";
        // visible_ defaults to true, not false. An unset value therefore reads as true, while the
        // presence bit 33554432 stays clear until the value is explicitly set.
        visible_ = true;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.b();
    }

    private void setEnabled(boolean value) {
        // 65536 is 1 << 16, the presence bit checked by hasEnabled and used when field 17 is sized
        // and written.
        this.bitField0_ |= 65536;
        this.enabled_ = value;
    }

    private void setLimit(Accounts.Builder builderForValue) {
        // The builder is built with d() at call time. Later changes to that builder do not reach
        // this field through this call.
        this.limits_ = (Accounts) builderForValue.d();
        // 1073741824 is 1 << 30, the bit tested for field 31.
        this.bitField0_ |= 1073741824;
    }

    private void setRules(Edge.Builder builderForValue) {
        this.rules_ = (Edge) builderForValue.d();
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
        this.interval_ = (Extras) builderForValue.d();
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
        this.child_ = (Config) builderForValue.d();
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
        this.cols_ = (Bundle2) builderForValue.d();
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

    private void setType(RequestType2 value) {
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
        this.profile_ = (Frame2) builderForValue.d();
        this.bitField0_ |= 4194304;
    }

    private void setBody(Change.Builder builderForValue) {
        this.body_ = (Change) builderForValue.d();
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
        this.meta_ = (Metadata) builderForValue.d();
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

    public RequestType2 getType() {
        // forNumber yields null for a number with no matching constant. Mapping that case to
        // UNKNOWN means callers never receive null.
        RequestType2 value = RequestType2.forNumber(this.type_);
        return value == null ? RequestType2.UNKNOWN : value;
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
    public int c() {
        // The cached size lives in p, where -1 means it has not been computed yet. Once a size is
        // stored it is returned unchanged. None of the setters shown reset p, so set every field
        // before the first call to c() or e().
        int size = this.p;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.g(1, this.profileId_);
            }

            if ((this.bitField0_ & 4) == 4) {
                // type_ is sized as an int field. A negative stored number would take the long
                // encoding.
                size += CodedOutputStream.i(2, this.type_);
            }

            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.s(3, this.getHeader());
            }

            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.s(4, this.getRoute());
            }

            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.s(5, this.getStatus());
            }

            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.s(6, this.getChange());
            }

            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.s(7, this.getMeta());
            }

            if ((this.bitField0_ & 256) == 256) {
                // The label is sized as a string through its getter. An empty label still costs
                // its tag and length when bit 256 is set.
                size += CodedOutputStream.w(8, this.getLabel());
            }

            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.g(9, this.signature_);
            }

            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.B(10, this.timestamp_);
            }

            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.s(11, this.getSettings());
            }

            if ((this.bitField0_ & 4096) == 4096) {
                size += CodedOutputStream.s(12, this.getOptions());
            }

            if ((this.bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.s(13, this.getConfig());
            }

            if ((this.bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.i(14, this.instance_);
            }

            if ((this.bitField0_ & 32768) == 32768) {
                size += CodedOutputStream.B(15, this.other_);
            }

            // Field 16 is tested with bit value 1, not 1 << 15. Bit positions do not follow field
            // numbers in order: field 1 uses 2, field 2 uses 4, and field 16 uses 1. Always look
            // up a field's mask instead of deriving it from its number.
            if ((this.bitField0_ & 1) == 1) {
                size += CodedOutputStream.B(16, this.delay_);
            }

            if ((this.bitField0_ & 65536) == 65536) {
                // A boolean present with either value is counted. Presence is decided by the bit,
                // not by the value being true.
                size += CodedOutputStream.e(17, this.enabled_);
            }

            if ((this.bitField0_ & 131072) == 131072) {
                size += CodedOutputStream.s(18, this.getAccount());
            }

            if ((this.bitField0_ & 262144) == 262144) {
                size += CodedOutputStream.s(19, this.getWindow());
            }

            if ((this.bitField0_ & 524288) == 524288) {
                size += CodedOutputStream.s(20, this.getPolicy());
            }

            if ((this.bitField0_ & 1048576) == 1048576) {
                size += CodedOutputStream.g(21, this.hash_);
            }

            if ((this.bitField0_ & 2097152) == 2097152) {
                size += CodedOutputStream.s(22, this.getOptions2());
            }

            if ((this.bitField0_ & 4194304) == 4194304) {
                size += CodedOutputStream.s(23, this.getBudget());
            }

            if ((this.bitField0_ & 8388608) == 8388608) {
                size += CodedOutputStream.w(24, this.getLabel2());
            }

            if ((this.bitField0_ & 16777216) == 16777216) {
                size += CodedOutputStream.s(25, this.getMetadata());
            }

            if ((this.bitField0_ & 33554432) == 33554432) {
                size += CodedOutputStream.e(26, this.visible_);
            }

            if ((this.bitField0_ & 67108864) == 67108864) {
                size += CodedOutputStream.s(27, this.getKind());
            }

            if ((this.bitField0_ & 134217728) == 134217728) {
                size += CodedOutputStream.s(28, this.getLayout());
            }

            if ((this.bitField0_ & 268435456) == 268435456) {
                size += CodedOutputStream.s(29, this.getConfig2());
            }

            if ((this.bitField0_ & 536870912) == 536870912) {
                size += CodedOutputStream.s(30, this.getHeader2());
            }

            if ((this.bitField0_ & 1073741824) == 1073741824) {
                size += CodedOutputStream.s(31, this.getLimits());
            }

            // Integer.MIN_VALUE is the sign bit, 1 << 31 (0x80000000), and here marks field 32.
            // The check compares the masked result for equality, not "> 0", because the masked
            // value is negative when the bit is set.
            if ((this.bitField0_ & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                size += CodedOutputStream.s(32, this.getRetry());
            }

            if ((this.bitField1_ & 1) == 1) {
                size += CodedOutputStream.s(33, this.getStats());
            }

            if ((this.bitField1_ & 2) == 2) {
                size += CodedOutputStream.e(34, this.grouped_);
            }

            if ((this.bitField1_ & 4) == 4) {
                size += CodedOutputStream.s(35, this.getPreferences());
            }

            if ((this.bitField1_ & 8) == 8) {
                size += CodedOutputStream.s(36, this.getProfile());
            }

            if ((this.bitField1_ & 16) == 16) {
                size += CodedOutputStream.s(37, this.getSummary());
            }

            // The size of the retained unknown fields in o is added last. The total therefore also
            // covers fields that were read but are not modelled here.
            size += this.o.d();
            this.p = size;
            return size;
        }
    }

    /**
     * Writes each present field in ascending field-number order, from 1 through 37, then the
     * unknown fields. The set of fields and their encoders must stay in step with c(), which
     * precomputes the length of this output.
     */
    @Override
    public void e(CodedOutputStream output) throws CodedOutputStream.c_2, a3.m_2 {
        if ((this.bitField0_ & 2) == 2) {
            output.J(1, this.profileId_);
        }

        if ((this.bitField0_ & 4) == 4) {
            output.K(2, this.type_);
        }

        if ((this.bitField0_ & 8) == 8) {
            output.P(3, this.getHeader());
        }

        if ((this.bitField0_ & 16) == 16) {
            output.P(4, this.getRoute());
        }

        if ((this.bitField0_ & 32) == 32) {
            output.P(5, this.getStatus());
        }

        if ((this.bitField0_ & 64) == 64) {
            output.P(6, this.getChange());
        }

        if ((this.bitField0_ & 128) == 128) {
            output.P(7, this.getMeta());
        }

        if ((this.bitField0_ & 256) == 256) {
            output.R(8, this.getLabel());
        }

        if ((this.bitField0_ & 512) == 512) {
            output.J(9, this.signature_);
        }

        if ((this.bitField0_ & 1024) == 1024) {
            output.V(10, this.timestamp_);
        }

        if ((this.bitField0_ & 2048) == 2048) {
            output.P(11, this.getSettings());
        }

        if ((this.bitField0_ & 4096) == 4096) {
            output.P(12, this.getOptions());
        }

        if ((this.bitField0_ & 8192) == 8192) {
            output.P(13, this.getConfig());
        }

        if ((this.bitField0_ & 16384) == 16384) {
            output.K(14, this.instance_);
        }

        if ((this.bitField0_ & 32768) == 32768) {
            output.V(15, this.other_);
        }

        if ((this.bitField0_ & 1) == 1) {
            output.V(16, this.delay_);
        }

        if ((this.bitField0_ & 65536) == 65536) {
            output.I(17, this.enabled_);
        }

        if ((this.bitField0_ & 131072) == 131072) {
            output.P(18, this.getAccount());
        }

        if ((this.bitField0_ & 262144) == 262144) {
            output.P(19, this.getWindow());
        }

        if ((this.bitField0_ & 524288) == 524288) {
            output.P(20, this.getPolicy());
        }

        if ((this.bitField0_ & 1048576) == 1048576) {
            output.J(21, this.hash_);
        }

        if ((this.bitField0_ & 2097152) == 2097152) {
            output.P(22, this.getOptions2());
        }

        if ((this.bitField0_ & 4194304) == 4194304) {
            output.P(23, this.getBudget());
        }

        if ((this.bitField0_ & 8388608) == 8388608) {
            output.R(24, this.getLabel2());
        }

        if ((this.bitField0_ & 16777216) == 16777216) {
            output.P(25, this.getMetadata());
        }

        if ((this.bitField0_ & 33554432) == 33554432) {
            output.I(26, this.visible_);
        }

        if ((this.bitField0_ & 67108864) == 67108864) {
            output.P(27, this.getKind());
        }

        if ((this.bitField0_ & 134217728) == 134217728) {
            output.P(28, this.getLayout());
        }

        if ((this.bitField0_ & 268435456) == 268435456) {
            output.P(29, this.getConfig2());
        }

        if ((this.bitField0_ & 536870912) == 536870912) {
            output.P(30, this.getHeader2());
        }

        if ((this.bitField0_ & 1073741824) == 1073741824) {
            output.P(31, this.getLimits());
        }

        if ((this.bitField0_ & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
            output.P(32, this.getRetry());
        }

        if ((this.bitField1_ & 1) == 1) {
            output.P(33, this.getStats());
        }

        if ((this.bitField1_ & 2) == 2) {
            output.I(34, this.grouped_);
        }

        if ((this.bitField1_ & 4) == 4) {
            output.P(35, this.getPreferences());
        }

        if ((this.bitField1_ & 8) == 8) {
            output.P(36, this.getProfile());
        }

        if ((this.bitField1_ & 16) == 16) {
            output.P(37, this.getSummary());
        }

        // Unknown fields are emitted after all known fields, mirroring their size being added last
        // in c().
        this.o.m(output);
    }

    public Cache getOptions() {
        Cache value = this.entries_;
        return value == null ? Cache.getDefaultInstance() : value;
    }
}
