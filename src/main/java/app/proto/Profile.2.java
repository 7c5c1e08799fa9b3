/*
 * Holds one message of thirty-seven fields (numbers, booleans, two enums, strings, a3.e_2 values
 * and nested messages) and serves every lifecycle request through the single method m: new
 * instances, builders, field-by-field merging with another Profile, reading fields from an input
 * stream, and handing out a shared parser. Stream parsing maps each tag to a field, stores the
 * value and sets that field's bit in bitField0 or bitField1, and a nested message seen again is
 * combined with the one already held. Merging goes through a visitor that is given presence for
 * the non-message fields, and only one visitor instance also brings the other side's bits across.
 * The getters shown for nested messages put the type's default instance in place of a null field,
 * so they never return null.
 */
package app.proto;

import java.io.IOException;

/**
 * Final, so no subclass can change how m parses or merges; several requests in m hand back the
 * shared DEFAULT_INSTANCE rather than this.
 */
public final class Profile extends a3.j_2 implements a3.o_2 {
    /**
     * Stays null until the first GET_PARSER request, then holds one parser for the life of the
     * class; volatile so that a thread reading it outside the lock in m sees a fully built object,
     * which the double-checked locking there depends on.
     */
    private static volatile a3.q_2 PARSER;
    /**
     * Built once when the class loads and never replaced; m returns it for IS_INITIALIZED,
     * GET_DEFAULT_INSTANCE and at the end of a stream merge, and the shared parser is constructed
     * from it.
     */
    private static final Profile DEFAULT_INSTANCE = new Profile();
    /**
     * Field 10, read from tag 80 (10 × 8 with varint wire type 0); its presence bit is 0x400 in
     * bitField0.
     */
    private long timestamp;
    private Bundle bundle;
    private Profile.Cache cache;
    private Section section;
    /**
     * Field 14 (tag 112); holds only raw numbers that ProfileLevel.forNumber recognises, since the
     * parser hands any other number to x and leaves level and its bit 0x4000 untouched.
     */
    private int level;
    /**
     * Field 15 (tag 120, varint), presence bit 0x8000 in bitField0.
     */
    private long offset;
    /**
     * Field 17 (tag 136, varint), presence bit 0x10000; field 16 is deadline, which holds bit 0x1.
     */
    private boolean enabled;
    private Frame frame;
    private Limits limits;
    private Quota quota;
    private Profile.Edge edge;
    private Lease lease;
    private Profile.Attributes attributes;
    private Config config;
    private Envelope envelope;
    private Policy policy;
    private Profile.Body body;
    private Profile.Scope scope;
    /**
     * Field 32 (tag 258), the last field tracked by bitField0, at its top bit 0x80000000.
     */
    private Anchor anchor;
    /**
     * Field 33 (tag 266), the first field whose presence lives in bitField1, at bit 0x1 there.
     */
    private Guard guard;
    /**
     * Field 34 (tag 272, varint), presence bit 0x2 of bitField1.
     */
    private boolean group;
    private Settings settings;
    private Status status;
    /**
     * Field 37 (tag 298), bit 0x10 of bitField1, the highest bit this code sets there.
     */
    private Panel panel;
    // Presence bits of the fields set in this message.
    private int bitField0;
    /**
     * Second presence word, needed because bitField0 has all 32 bits taken, from deadline at 0x1
     * through anchor at 0x80000000; here guard, group, settings, status and panel use bits 0x1,
     * 0x2, 0x4, 0x8 and 0x10, and no other bit is ever set by this code.
     */
    private int bitField1;
    /**
     * Field 16 (tag 128, varint), yet it owns the lowest bit 0x1 of bitField0, so bit positions do
     * not follow field numbers; token, field 1, has bit 0x2.
     */
    private long deadline;
    /**
     * Field 2 (tag 16); stores only raw values that ProfileType.forNumber accepts, with presence
     * bit 0x4.
     */
    private int type;
    private Options options;
    private Extras extras;
    private Profile.Blob blob;
    private Change change;
    private Metadata metadata;
    /**
     * Field 1 (tag 10, length-delimited wire type 2), presence bit 0x2; in VISIT its presence on
     * each side comes from hasKey.
     */
    private a3.e_2 token;
    /**
     * Field 8 (tag 66), presence bit 0x100; distinct from title, which is what getLabel2 returns.
     */
    private String label;
    /**
     * Field 9 (tag 74), presence bit 0x200.
     */
    private a3.e_2 value;
    /**
     * Field 21 (tag 170), presence bit 0x100000.
     */
    private a3.e_2 origin;
    /**
     * Field 24 (tag 194), presence bit 0x800000; VISIT reads its presence through hasAlias and
     * getLabel2 returns it.
     */
    private String title;
    /**
     * Field 26 (tag 208, varint), presence bit 0x2000000.
     */
    private boolean flag;

    // Dispatch for the generated message: instances, builders, merging, stream parsing and the parser.
    @Override
    protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
        // Each case either returns at once or breaks to the final return of DEFAULT_INSTANCE; any
        // request kind not listed throws.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A new object rather than DEFAULT_INSTANCE, so filling it through parsing or
                // merging never alters the shared default.
                return new Profile();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // No field is frozen or copied here; the request simply yields null.
                return null;
            case NEW_BUILDER:
                return new Profile.Builder();
            case VISIT:
                {
                    // arg0 must be the visitor and arg1 another Profile; anything else fails with
                    // ClassCastException before any field changes.
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Profile other = (Profile) arg1;
                    // Each scalar, string and a3.e_2 field hands the visitor both presence answers
                    // and both values, and whatever the visitor returns replaces the field in this
                    // instance; deadline is the one at bit 0x1.
                    deadline = visitor.l(hasDeadline(), deadline, other.hasDeadline(), other.deadline);
                    // For token the presence answers come from hasKey on each side, so that method
                    // decides how token takes part in the merge.
                    token = visitor.c(hasKey(), token, other.hasKey(), other.token);
                    type = visitor.f(hasType(), type, other.hasType(), other.type);
                    // Nested messages pass only the two references, with no presence answers, and
                    // the result is cast back to the field's type; a result of another type would
                    // throw ClassCastException here.
                    options = (Options) visitor.m(options, other.options);
                    extras = (Extras) visitor.m(extras, other.extras);
                    blob = (Profile.Blob) visitor.m(blob, other.blob);
                    change = (Change) visitor.m(change, other.change);
                    metadata = (Metadata) visitor.m(metadata, other.metadata);
                    label = visitor.h(hasLabel(), label, other.hasLabel(), other.label);
                    value = visitor.c(hasValue(), value, other.hasValue(), other.value);
                    timestamp = visitor.l(hasTimestamp(), timestamp, other.hasTimestamp(), other.timestamp);
                    bundle = (Bundle) visitor.m(bundle, other.bundle);
                    cache = (Profile.Cache) visitor.m(cache, other.cache);
                    section = (Section) visitor.m(section, other.section);
                    level = visitor.f(hasLevel(), level, other.hasLevel(), other.level);
                    offset = visitor.l(hasOffset(), offset, other.hasOffset(), other.offset);
                    enabled = visitor.k(hasEnabled(), enabled, other.hasEnabled(), other.enabled);
                    frame = (Frame) visitor.m(frame, other.frame);
                    limits = (Limits) visitor.m(limits, other.limits);
                    quota = (Quota) visitor.m(quota, other.quota);
                    origin = visitor.c(hasOrigin(), origin, other.hasOrigin(), other.origin);
                    edge = (Profile.Edge) visitor.m(edge, other.edge);
                    lease = (Lease) visitor.m(lease, other.lease);
                    // title is paired with hasAlias, not with a method named after title or label.
                    title = visitor.h(hasAlias(), title, other.hasAlias(), other.title);
                    attributes = (Profile.Attributes) visitor.m(attributes, other.attributes);
                    flag = visitor.k(hasFlag(), flag, other.hasFlag(), other.flag);
                    config = (Config) visitor.m(config, other.config);
                    envelope = (Envelope) visitor.m(envelope, other.envelope);
                    policy = (Policy) visitor.m(policy, other.policy);
                    body = (Profile.Body) visitor.m(body, other.body);
                    scope = (Profile.Scope) visitor.m(scope, other.scope);
                    anchor = (Anchor) visitor.m(anchor, other.anchor);
                    guard = (Guard) visitor.m(guard, other.guard);
                    group = visitor.k(hasGroup(), group, other.hasGroup(), other.group);
                    settings = (Settings) visitor.m(settings, other.settings);
                    status = (Status) visitor.m(status, other.status);
                    panel = (Panel) visitor.m(panel, other.panel);
                    // Presence bits are combined only when the visitor is this exact instance,
                    // compared by reference; with any other visitor both bit words keep their
                    // previous values even though field values may have changed above.
                    if (visitor == a3.j_2.f_2.a) {
                        // OR can only add bits: with bitField0 = 0x3 here and 0x400 on the other
                        // side the result is 0x403, and no bit is cleared by a merge.
                        bitField0 |= other.bitField0;
                        bitField1 |= other.bitField1;
                    }
                    // Returns this, so the caller gets back the object it merged into.
                    return this;
                }
            case MERGE_FROM_STREAM:
                {
                    // arg0 is the stream read from and arg1 the registry handed on unchanged to
                    // every nested parse below.
                    a3.f_2 input = (a3.f_2) arg0;
                    a3.i_2 extensionRegistry = (a3.i_2) arg1;
                    // The loop runs until the switch breaks out, which happens only on tag 0 or
                    // when H rejects a tag; every handled field ends with continue, and a thrown
                    // exception also ends it.
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is field number × 8 plus wire type, so 26 is field 3 with wire
                            // type 2 (length-delimited) and 128 is field 16 with wire type 0
                            // (varint); tag 16 next to x(2, …) and tag 112 next to x(14, …) follow
                            // the same mapping.
                            int tag = input.z();
                            // A message field that is already set is merged with the newly parsed one.
                            switch (tag) {
                                // Tag 0 leaves the switch and reaches done = true, ending the
                                // loop.
                                case 0:
                                    break;
                                // Field 1 with wire type 2; the value from k replaces token
                                // outright, so when field 1 repeats only the last occurrence is
                                // kept.
                                case 10:
                                    bitField0 |= 2;
                                    token = input.k();
                                    continue;
                                // Field 2, varint.
                                case 16:
                                    {
                                        int rawValue = input.l();
                                        // When forNumber returns null for a number ProfileType
                                        // does not know, that number goes to x with field number
                                        // 2, and type and bit 0x4 stay as they were; a recognised
                                        // number is stored raw, not as the enum object.
                                        if (ProfileType.forNumber(rawValue) == null) {
                                            super.x(2, rawValue);
                                            continue;
                                        }
                                        // The bit is set only on the accepted path, so a rejected
                                        // value never marks type present.
                                        bitField0 |= 4;
                                        type = rawValue;
                                        continue;
                                    }
                                // Field 3, wire type 2.
                                case 26:
                                    {
                                        a3.j_2.b_2 builder;
                                        // The existing options must be captured before the parse,
                                        // because the assignment below overwrites options; a set
                                        // bit 0x8 also requires options to be non-null, since b is
                                        // called on it.
                                        if ((bitField0 & 8) == 8) {
                                            builder = (Options.Builder) options.b();
                                        } else {
                                            builder = null;
                                        }
                                        // Without a previous value this assignment is the final
                                        // result, so the first occurrence of field 3 is stored
                                        // exactly as parsed.
                                        Options parsed = options = (Options) input.p(Options.parser(), extensionRegistry);
                                        if (builder != null) {
                                            // When options was already present, the parsed value
                                            // is passed to t on the old value's builder and the
                                            // result of o replaces options, so a second occurrence
                                            // is combined with the first instead of simply
                                            // replacing it.
                                            builder.t(parsed);
                                            options = (Options) builder.o();
                                        }
                                        // Set only after the nested parse has returned; an
                                        // exception from p skips this and leaves bit 0x8 as it
                                        // was.
                                        bitField0 |= 8;
                                        continue;
                                    }
                                // Field 4; same capture, parse and combine steps as field 3, with
                                // bit 0x10.
                                case 34:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x10) == 16) {
                                            builder = (Extras.Builder) extras.b();
                                        } else {
                                            builder = null;
                                        }
                                        Extras parsed = extras = (Extras) input.p(Extras.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            extras = (Extras) builder.o();
                                        }
                                        bitField0 |= 0x10;
                                        continue;
                                    }
                                // Field 5, bit 0x20.
                                case 42:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x20) == 32) {
                                            builder = (Profile.Blob.Builder) blob.b();
                                        } else {
                                            builder = null;
                                        }
                                        Profile.Blob parsed = blob = (Profile.Blob) input.p(Profile.Blob.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            blob = (Profile.Blob) builder.o();
                                        }
                                        bitField0 |= 0x20;
                                        continue;
                                    }
                                // Field 6, bit 0x40.
                                case 50:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x40) == 64) {
                                            builder = (Change.Builder) change.b();
                                        } else {
                                            builder = null;
                                        }
                                        Change parsed = change = (Change) input.p(Change.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            change = (Change) builder.o();
                                        }
                                        bitField0 |= 0x40;
                                        continue;
                                    }
                                // Field 7, bit 0x80.
                                case 58:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x80) == 128) {
                                            builder = (Metadata.Builder) metadata.b();
                                        } else {
                                            builder = null;
                                        }
                                        Metadata parsed = metadata = (Metadata) input.p(Metadata.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            metadata = (Metadata) builder.o();
                                        }
                                        bitField0 |= 0x80;
                                        continue;
                                    }
                                // Field 8, wire type 2.
                                case 66:
                                    {
                                        // The text is read into a local before the bit is set, so
                                        // a failure in y leaves label and bit 0x100 unchanged.
                                        String text = input.y();
                                        bitField0 |= 0x100;
                                        label = text;
                                        continue;
                                    }
                                // Field 9, wire type 2; like field 1, a later occurrence replaces
                                // the earlier value.
                                case 74:
                                    bitField0 |= 0x200;
                                    value = input.k();
                                    continue;
                                // Field 10, varint; the long from B replaces timestamp.
                                case 80:
                                    bitField0 |= 0x400;
                                    timestamp = input.B();
                                    continue;
                                // Field 11, bit 0x800; each case compares its mask with the same
                                // value written in decimal, here 2048.
                                case 90:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x800) == 2048) {
                                            builder = (Bundle.Builder) bundle.b();
                                        } else {
                                            builder = null;
                                        }
                                        Bundle parsed = bundle = (Bundle) input.p(Bundle.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            bundle = (Bundle) builder.o();
                                        }
                                        bitField0 |= 0x800;
                                        continue;
                                    }
                                // Field 12, bit 0x1000.
                                case 98:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x1000) == 4096) {
                                            builder = (Profile.Cache.Builder) cache.b();
                                        } else {
                                            builder = null;
                                        }
                                        Profile.Cache parsed = cache = (Profile.Cache) input.p(Profile.Cache.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            cache = (Profile.Cache) builder.o();
                                        }
                                        bitField0 |= 0x1000;
                                        continue;
                                    }
                                // Field 13, bit 0x2000.
                                case 106:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x2000) == 8192) {
                                            builder = (Section.Builder) section.b();
                                        } else {
                                            builder = null;
                                        }
                                        Section parsed = section = (Section) input.p(Section.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            section = (Section) builder.o();
                                        }
                                        bitField0 |= 0x2000;
                                        continue;
                                    }
                                // Field 14; the field number 14 given to x below matches 112 / 8.
                                case 112:
                                    {
                                        int rawValue = input.l();
                                        if (ProfileLevel.forNumber(rawValue) == null) {
                                            super.x(14, rawValue);
                                            continue;
                                        }
                                        bitField0 |= 0x4000;
                                        level = rawValue;
                                        continue;
                                    }
                                // Field 15, varint, bit 0x8000.
                                case 120:
                                    bitField0 |= 0x8000;
                                    offset = input.B();
                                    continue;
                                // Field 16, varint; stored at bit 0x1, the lowest in bitField0,
                                // although field 1 comes before it.
                                case 128:
                                    bitField0 |= 1;
                                    deadline = input.B();
                                    continue;
                                // Field 17, varint; the boolean from j replaces enabled.
                                case 136:
                                    bitField0 |= 0x10000;
                                    enabled = input.j();
                                    continue;
                                // Field 18, bit 0x20000.
                                case 146:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x20000) == 131072) {
                                            builder = (Frame.Builder) frame.b();
                                        } else {
                                            builder = null;
                                        }
                                        Frame parsed = frame = (Frame) input.p(Frame.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            frame = (Frame) builder.o();
                                        }
                                        bitField0 |= 0x20000;
                                        continue;
                                    }
                                // Field 19, bit 0x40000.
                                case 154:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x40000) == 262144) {
                                            builder = (Limits.Builder) limits.b();
                                        } else {
                                            builder = null;
                                        }
                                        Limits parsed = limits = (Limits) input.p(Limits.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            limits = (Limits) builder.o();
                                        }
                                        bitField0 |= 0x40000;
                                        continue;
                                    }
                                // Field 20, bit 0x80000.
                                case 162:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x80000) == 524288) {
                                            builder = (Quota.Builder) quota.b();
                                        } else {
                                            builder = null;
                                        }
                                        Quota parsed = quota = (Quota) input.p(Quota.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            quota = (Quota) builder.o();
                                        }
                                        bitField0 |= 0x80000;
                                        continue;
                                    }
                                // Field 21, wire type 2, bit 0x100000, replaced outright like
                                // fields 1 and 9.
                                case 170:
                                    bitField0 |= 0x100000;
                                    origin = input.k();
                                    continue;
                                // Field 22, bit 0x200000.
                                case 178:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x200000) == 2097152) {
                                            builder = (Profile.Edge.Builder) edge.b();
                                        } else {
                                            builder = null;
                                        }
                                        Profile.Edge parsed = edge = (Profile.Edge) input.p(Profile.Edge.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            edge = (Profile.Edge) builder.o();
                                        }
                                        bitField0 |= 0x200000;
                                        continue;
                                    }
                                // Field 23, bit 0x400000.
                                case 186:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x400000) == 4194304) {
                                            builder = (Lease.Builder) lease.b();
                                        } else {
                                            builder = null;
                                        }
                                        Lease parsed = lease = (Lease) input.p(Lease.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            lease = (Lease) builder.o();
                                        }
                                        bitField0 |= 0x400000;
                                        continue;
                                    }
                                // Field 24 is stored in title, not label, and getLabel2 returns
                                // it.
                                case 194:
                                    {
                                        String text = input.y();
                                        bitField0 |= 0x800000;
                                        title = text;
                                        continue;
                                    }
                                // Field 25, bit 0x1000000.
                                case 202:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x1000000) == 16777216) {
                                            builder = (Profile.Attributes.Builder) attributes.b();
                                        } else {
                                            builder = null;
                                        }
                                        Profile.Attributes parsed = attributes = (Profile.Attributes) input.p(Profile.Attributes.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            attributes = (Profile.Attributes) builder.o();
                                        }
                                        bitField0 |= 0x1000000;
                                        continue;
                                    }
                                // Field 26, varint, stored in flag with bit 0x2000000.
                                case 208:
                                    bitField0 |= 0x2000000;
                                    flag = input.j();
                                    continue;
                                // Field 27, bit 0x4000000.
                                case 218:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x4000000) == 67108864) {
                                            builder = (Config.Builder) config.b();
                                        } else {
                                            builder = null;
                                        }
                                        Config parsed = config = (Config) input.p(Config.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            config = (Config) builder.o();
                                        }
                                        bitField0 |= 0x4000000;
                                        continue;
                                    }
                                // Field 28, bit 0x8000000.
                                case 226:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x8000000) == 134217728) {
                                            builder = (Envelope.Builder) envelope.b();
                                        } else {
                                            builder = null;
                                        }
                                        Envelope parsed = envelope = (Envelope) input.p(Envelope.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            envelope = (Envelope) builder.o();
                                        }
                                        bitField0 |= 0x8000000;
                                        continue;
                                    }
                                // Field 29, bit 0x10000000.
                                case 234:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x10000000) == 268435456) {
                                            builder = (Policy.Builder) policy.b();
                                        } else {
                                            builder = null;
                                        }
                                        Policy parsed = policy = (Policy) input.p(Policy.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            policy = (Policy) builder.o();
                                        }
                                        bitField0 |= 0x10000000;
                                        continue;
                                    }
                                // Field 30, bit 0x20000000.
                                case 242:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x20000000) == 536870912) {
                                            builder = (Profile.Body.Builder) body.b();
                                        } else {
                                            builder = null;
                                        }
                                        Profile.Body parsed = body = (Profile.Body) input.p(Profile.Body.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            body = (Profile.Body) builder.o();
                                        }
                                        bitField0 |= 0x20000000;
                                        continue;
                                    }
                                // Field 31, bit 0x40000000.
                                case 250:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField0 & 0x40000000) == 1073741824) {
                                            builder = (Profile.Scope.Builder) scope.b();
                                        } else {
                                            builder = null;
                                        }
                                        Profile.Scope parsed = scope = (Profile.Scope) input.p(Profile.Scope.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            scope = (Profile.Scope) builder.o();
                                        }
                                        bitField0 |= 0x40000000;
                                        continue;
                                    }
                                // Field 32, the field on the top bit of bitField0.
                                case 258:
                                    {
                                        a3.j_2.b_2 builder;
                                        // 0x80000000 as an int is Integer.MIN_VALUE, a negative
                                        // number, so presence is tested by exact equality with it;
                                        // a test such as "> 0" would never see this bit.
                                        if ((bitField0 & 0x80000000) == Integer.MIN_VALUE) {
                                            builder = (Anchor.Builder) anchor.b();
                                        } else {
                                            builder = null;
                                        }
                                        Anchor parsed = anchor = (Anchor) input.p(Anchor.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            anchor = (Anchor) builder.o();
                                        }
                                        bitField0 |= 0x80000000;
                                        continue;
                                    }
                                // Field 33; from here on presence lives in bitField1, starting
                                // again at bit 0x1.
                                case 266:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField1 & 1) == 1) {
                                            builder = (Guard.Builder) guard.b();
                                        } else {
                                            builder = null;
                                        }
                                        Guard parsed = guard = (Guard) input.p(Guard.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            guard = (Guard) builder.o();
                                        }
                                        bitField1 |= 1;
                                        continue;
                                    }
                                // Field 34, varint, bit 0x2 of bitField1.
                                case 272:
                                    bitField1 |= 2;
                                    group = input.j();
                                    continue;
                                // Field 35, bit 0x4 of bitField1.
                                case 282:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField1 & 4) == 4) {
                                            builder = (Settings.Builder) settings.b();
                                        } else {
                                            builder = null;
                                        }
                                        Settings parsed = settings = (Settings) input.p(Settings.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            settings = (Settings) builder.o();
                                        }
                                        bitField1 |= 4;
                                        continue;
                                    }
                                // Field 36, bit 0x8 of bitField1.
                                case 290:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField1 & 8) == 8) {
                                            builder = (Status.Builder) status.b();
                                        } else {
                                            builder = null;
                                        }
                                        Status parsed = status = (Status) input.p(Status.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            status = (Status) builder.o();
                                        }
                                        bitField1 |= 8;
                                        continue;
                                    }
                                // Field 37, bit 0x10 of bitField1, the highest field number
                                // handled here.
                                case 298:
                                    {
                                        a3.j_2.b_2 builder;
                                        if ((bitField1 & 0x10) == 16) {
                                            builder = (Panel.Builder) panel.b();
                                        } else {
                                            builder = null;
                                        }
                                        Panel parsed = panel = (Panel) input.p(Panel.parser(), extensionRegistry);
                                        if (builder != null) {
                                            builder.t(parsed);
                                            panel = (Panel) builder.o();
                                        }
                                        bitField1 |= 0x10;
                                        continue;
                                    }
                                // Any other tag, such as one for field 38 or a known field number
                                // arriving with another wire type (tag 11 is field 1 with wire
                                // type 3), is passed to H along with the stream.
                                default:
                                    // When H returns false the switch breaks and the loop ends
                                    // just as for tag 0; when it returns true reading goes on.
                                    if (!H(tag, input)) {
                                        break;
                                    }
                                    continue;
                            }
                            // Reached only through a break out of the switch, since every handled
                            // case continues.
                            done = true;
                        } catch (a3.m_2 e) {
                            // m declares no checked exceptions, so an a3.m_2 from the stream is
                            // passed through g with this instance and wrapped in an unchecked
                            // RuntimeException.
                            throw new RuntimeException(e.g(this));
                        } catch (IOException e) {
                            // An IOException is first turned into an a3.m_2 carrying only its
                            // message, then handled the same way as the case above.
                            throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                        }
                    }
                    // Leaves the switch so m returns DEFAULT_INSTANCE; the parsed data stays in
                    // this instance, not in the returned value.
                    break;
                }
            case GET_DEFAULT_INSTANCE:
                // No return of its own; the final return supplies DEFAULT_INSTANCE.
                break;
            case GET_PARSER:
                // First check without locking, so once the parser exists callers skip the lock.
                if (PARSER == null) {
                    synchronized (Profile.class) {
                        // Checked again under the class lock because another thread may have
                        // created the parser between the first check and taking the lock; without
                        // it two parsers could be built.
                        if (PARSER == null) {
                            PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Reached for any request kind not handled above.
                throw new UnsupportedOperationException();
        }
        // Shared exit for GET_DEFAULT_INSTANCE and MERGE_FROM_STREAM.
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the default Scope when none is held, so callers never get null but also cannot tell
     * an unset scope from one equal to the default; presence is bit 0x40000000 of bitField0.
     */
    public Profile.Scope getScope() {
        Profile.Scope scope = this.scope;
        return scope == null ? Profile.Scope.getDefaultInstance() : scope;
    }

    /**
     * Same fallback for body, whose presence bit is 0x20000000.
     */
    public Profile.Body getBody() {
        Profile.Body body = this.body;
        return body == null ? Profile.Body.getDefaultInstance() : body;
    }

    /**
     * Same fallback for edge, presence bit 0x200000.
     */
    public Profile.Edge getEdge() {
        Profile.Edge edge = this.edge;
        return edge == null ? Profile.Edge.getDefaultInstance() : edge;
    }

    /**
     * Same fallback for attributes, presence bit 0x1000000.
     */
    public Profile.Attributes getAttributes() {
        Profile.Attributes attributes = this.attributes;
        return attributes == null ? Profile.Attributes.getDefaultInstance() : attributes;
    }

    /**
     * Same fallback for policy, presence bit 0x10000000.
     */
    public Policy getPolicy() {
        Policy policy = this.policy;
        return policy == null ? Policy.getDefaultInstance() : policy;
    }

    /**
     * Returns the stored reference with no default fallback, unlike the message getters around it;
     * its presence bit is 0x2.
     */
    public a3.e_2 getToken() {
        return token;
    }

    /**
     * Same fallback for extras, presence bit 0x10.
     */
    public Extras getExtras() {
        Extras extras = this.extras;
        return extras == null ? Extras.getDefaultInstance() : extras;
    }

    /**
     * Same fallback for blob, presence bit 0x20.
     */
    public Profile.Blob getBlob() {
        Profile.Blob blob = this.blob;
        return blob == null ? Profile.Blob.getDefaultInstance() : blob;
    }

    /**
     * Same fallback for status, whose presence is bit 0x8 of bitField1.
     */
    public Status getStatus() {
        Status status = this.status;
        return status == null ? Status.getDefaultInstance() : status;
    }

    /**
     * Same fallback for frame, presence bit 0x20000.
     */
    public Frame getFrame() {
        Frame frame = this.frame;
        return frame == null ? Frame.getDefaultInstance() : frame;
    }

    /**
     * Same fallback for settings, whose presence is bit 0x4 of bitField1.
     */
    public Settings getSettings() {
        Settings settings = this.settings;
        return settings == null ? Settings.getDefaultInstance() : settings;
    }

    /**
     * Despite the name, returns title (field 24), not label (field 8), and like getToken applies
     * no default when the field is unset.
     */
    public String getLabel2() {
        return title;
    }

    /**
     * Same fallback for bundle, presence bit 0x800.
     */
    public Bundle getBundle() {
        Bundle bundle = this.bundle;
        return bundle == null ? Bundle.getDefaultInstance() : bundle;
    }

    /**
     * Same fallback for options, presence bit 0x8, the field whose parse path above shows the
     * capture-and-combine steps.
     */
    public Options getOptions() {
        Options options = this.options;
        return options == null ? Options.getDefaultInstance() : options;
    }
}
