/*
 * Profile and its nested message types Limits2, Limits and Limits.Attribute store field values,
 * with one presence bit per scalar field kept in bitField. Each type follows one pattern: c()
 * totals an encoded size from the present fields and caches it in p, and e() writes those same
 * fields in the same field-number order, followed by o. m() dispatches on an a3.j_2.g_2 operation
 * to create instances and builders, visit-merge, parse a stream, return the default instance or
 * build a parser lazily. Builders call q() and then forward to the message's private setters on
 * the instance held in o. Limits keeps five lists of nested messages that grow through the parse
 * loop or the builder's addAll methods, each guarded by an s() check that may swap in a3.j_2.z's
 * result first.
 */
package app.proto;

import java.io.IOException;

public final class Profile extends a3.j_2 implements a3.o_2 {
    /**
     * Built at class load and shared; the nested types each keep their own shared default
     * instance, created in a static block.
     */
    private static final Profile defaultInstance = new Profile();
    private long deadline_;
    private Anchor anchor_;
    private Body body_;
    private Flags flags_;
    private Lease lease_;
    private Limits limits_;
    private Limits2 limits2_;
    private Config config_;
    private Options options_;
    private Edge edge_;
    private Counter counter_;
    private Frame frame_;
    private FrameOptions frameOptions_;
    private boolean enabled_;
    private Accounts accounts_;
    private Guard guard_;
    private Envelope envelope_;
    private int bitField;
    private int level_;
    private long offset_;
    private int count_;
    private Attributes attributes_;
    private Extras extras_;
    private Blob blob_;
    private Change change_;
    private Metadata metadata_;
    private a3.e_2 payload_;
    private a3.e_2 digest_;
    private a3.e_2 token_;
    private String title_;
    private boolean pending_;

    /**
     * Holds two long fields, each with its own presence bit: 0x1 for start_ (field 1) and 0x2 for
     * end_ (field 2).
     */
    public static final class Limits2 extends a3.j_2 implements a3.o_2 {
        private static final Limits2 defaultInstance;

        private Limits2() {

        }

        static {
            defaultInstance = new Limits2();
            // w() runs on the shared instance inside the class initializer, so it has run before
            // getDefaultInstance or parser can reach that instance.
            defaultInstance.w();
        }

        private int bitField;
        private long start_;
        private long end_;

        /**
         * Presence comes from bitField, not from the value: an end_ of 0 read from a stream still
         * reports true, and a fresh instance reports false.
         */
        public boolean hasEnd() {
            return ((bitField & 0x00000002) == 0x00000002);
        }

        public boolean hasStart() {
            return ((bitField & 0x00000001) == 0x00000001);
        }

        public static Limits2 getDefaultInstance() {
            return defaultInstance;
        }

        public static a3.q_2 parser() {
            return defaultInstance.s();
        }

        public static final class Builder extends
                a3.j_2.b_2 implements
                a3.o_2 {

            private Builder() {
                super(Limits2.defaultInstance);
            }

        }

        @Override
        public int c() {
            // The total cached in p is reused unless it is -1; a fresh computation is stored back
            // into p, so later calls return without summing again.
            int size = p;
            if (size != -1) return size;

            size = 0;
            // Only present fields add a term: with bitField 0 the total is just o.d(), and with
            // both bits set it is a3.g_2.B(1, start_) plus a3.g_2.B(2, end_) plus o.d().
            if (((bitField & 0x00000001) == 0x00000001)) {
                size += a3.g_2
                        .B(1, start_);
            }
            if (((bitField & 0x00000002) == 0x00000002)) {
                size += a3.g_2
                        .B(2, end_);
            }
            // o is counted last, matching e(), which writes o after the known fields.
            size += o.d();
            p = size;
            return size;
        }

        @Override
        public void e(a3.g_2 output)
                throws a3.g_2.c_2, a3.m_2 {
            // Fields are written in field-number order and only when their bit is set, the same
            // choices c() makes, so the cached size and the bytes written agree.
            if (((bitField & 0x00000001) == 0x00000001)) {
                output.V(1, start_);
            }
            if (((bitField & 0x00000002) == 0x00000002)) {
                output.V(2, end_);
            }
            o.m(output);
        }

        @Override
        protected final Object m(
                final a3.j_2.g_2 method,
                Object arg0, Object arg1) {
            // Each operation has its own branch; an operation with no branch reaches the
            // UnsupportedOperationException after the switch.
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
                // Combines this instance with other field by field, handing the visitor both
                // presence flags and both values so it can pick the value that survives.
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Limits2 other = (Limits2) arg1;
                    start_ = visitor.l(hasStart(), start_, other.hasStart(), other.start_);
                    end_ = visitor.l(hasEnd(), end_, other.hasEnd(), other.end_);
                    // Presence bits are OR-ed in only for the visitor a3.j_2.f_2.a, so a field set
                    // on either side ends up marked present; with any other visitor bitField stays
                    // as it was.
                    if (visitor == a3.j_2.f_2.a) {
                        bitField |= other.bitField;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    a3.f_2 input = (a3.f_2) arg0;
                    a3.i_2 extensionRegistry = (a3.i_2) arg1;
                    // The loop ends on a zero value from z() or when H() returns false for a value
                    // this branch does not recognise; the case has no return, so control then runs
                    // into GET_DEFAULT_INSTANCE and returns the default instance.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.z();
                            if (tag == 0) {
                                done = true;
                            } else {
                                // Tag values are field number times eight plus a type code: 8 is
                                // field 1 with code 0 and 16 is field 2 with code 0, matching the
                                // numbers c() and e() use. A repeated occurrence overwrites the
                                // earlier value and leaves the bit set.
                                if (tag == 8) {
                                    bitField |= 0x00000001;
                                    start_ = input.B();
                                    continue;
                                }
                                if (tag == 16) {
                                    bitField |= 0x00000002;
                                    end_ = input.B();
                                    continue;
                                }
                                // Any other value is handed to H(); parsing continues while H()
                                // returns true.
                                if (!H(tag, input)) {
                                    done = true;
                                }
                            }
                        } catch (a3.m_2 e) {
                            // Both failure kinds leave as unchecked exceptions: an a3.m_2 goes
                            // through g(this) and is wrapped, while a plain IOException is first
                            // turned into an a3.m_2 carrying its message.
                            throw new RuntimeException(e.g(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new a3.m_2(
                                            e.getMessage()).g(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
                case GET_PARSER: {
                    // Double-checked creation: the volatile field lets threads skip the lock once
                    // a parser exists, and the second null test inside the lock keeps two threads
                    // that both saw null from each building one.
                    if (parser == null) {
                        synchronized (Limits2.class) {
                            if (parser == null) {
                                parser = new a3.j_2.c_2(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile a3.q_2 parser;
    }

    /**
     * Holds only repeated fields, so it keeps no bitField; the parse loop fixes the element types:
     * spans takes Extras (field 1), tags takes Change (field 2), ranges takes Blob (field 3),
     * attributes takes Attribute (field 4) and blobs takes Envelope (field 5).
     */
    public static final class Limits extends a3.j_2 implements a3.o_2 {
        private static final Limits defaultInstance;

        private Limits() {
            // Each list starts from a3.j_2.o(); the s() checks in the ensure methods and the parse
            // loop decide when a list is replaced before anything is added.
            spans = a3.j_2.o();
            tags = a3.j_2.o();
            ranges = a3.j_2.o();
            attributes = a3.j_2.o();
            blobs = a3.j_2.o();
        }

        static {
            defaultInstance = new Limits();
            defaultInstance.w();
        }

        /**
         * Nested message with five optional fields, each with a presence bit: name_ 0x1 (field 1),
         * options_ 0x2 (field 2), kind_ 0x4 (field 3), count_ 0x8 (field 4) and payload_ 0x10
         * (field 5).
         */
        public static final class Attribute extends a3.j_2 implements a3.o_2 {
            private static final Attribute defaultInstance;

            private Attribute() {
                // These starting values are not marked present: bitField is 0, so a kind_ of 1 or
                // the empty name is neither counted by c() nor written by e() until a setter or
                // the parser sets its bit.
                name_ = "";
                kind_ = 1;
                count_ = 0L;
                payload_ = a3.e_2.o;
            }

            static {
                defaultInstance = new Attribute();
                defaultInstance.w();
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
                // A null options_ is never returned; callers get ReadRequest's default instance
                // instead, and c() and e() read the field through this getter as well.
                ReadRequest result = options_;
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

            private a3.e_2 payload_;

            public boolean hasPayload() {
                return ((bitField & 0x00000010) == 0x00000010);
            }

            public static Builder newBuilder() {
                return (Builder) defaultInstance.b();
            }

            public static final class Builder extends
                    a3.j_2.b_2 implements
                    a3.o_2 {

                // Construct using Limits.Attribute.newBuilder()
                private Builder() {
                    super(Attribute.defaultInstance);
                }

                /**
                 * Each builder setter calls q() before touching the message in o, then forwards to
                 * the message's private setter of the same name, which holds the null checks and
                 * sets the presence bit; returning this lets calls be chained.
                 */
                public Builder setCount(long value) {
                    q();
                    ((Attribute) o).setCount(value);
                    return this;
                }

                public Builder setKind(Kind value) {
                    q();
                    ((Attribute) o).setKind(value);
                    return this;
                }

                public Builder setPayload(a3.e_2 value) {
                    q();
                    ((Attribute) o).setPayload(value);
                    return this;
                }

                public Builder setName(String value) {
                    q();
                    ((Attribute) o).setName(value);
                    return this;
                }

                /**
                 * Takes a builder rather than a message; the private setter stores whatever the
                 * builder's d() returns.
                 */
                public Builder setOptions(ReadRequest.Builder builderForValue) {
                    q();
                    ((Attribute) o).setOptions(builderForValue);
                    return this;
                }
            }

            private void setName(String value) {
                // Null is refused before anything changes, so a failed call leaves both name_ and
                // its bit as they were.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x00000001;
                name_ = value;
            }

            private void setOptions(ReadRequest.Builder builderForValue) {
                // The value is stored first and the bit set after, from the message that d()
                // returns on the given builder.
                options_ = (ReadRequest) builderForValue.d();
                bitField |= 0x00000002;
            }

            private void setKind(Kind value) {
                // Stores the enum's number rather than the enum, the same int form the parse
                // branch for field 3 keeps; for example, a Kind whose getNumber() is 2 stores 2
                // and sets bit 0x4.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x00000004;
                kind_ = value.getNumber();
            }

            private void setCount(long value) {
                // Any long, including zero or a negative value, is stored and marks the field
                // present.
                bitField |= 0x00000008;
                count_ = value;
            }

            private void setPayload(a3.e_2 value) {
                // A null payload is refused before the bit is set.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField |= 0x00000010;
                payload_ = value;
            }

            public static a3.q_2 parser() {
                return defaultInstance.s();
            }

            @Override
            public int c() {
                // Same caching as the other c() methods: -1 in p means the total has not been
                // computed yet.
                int size = p;
                if (size != -1) return size;

                size = 0;
                // Each present field adds its own a3.g_2 term under its field number, with a
                // different helper per field: w for the name, s for options, i for kind_, B for
                // count_ and g for payload_; e() pairs these with R, P, K, V and J in the same
                // order.
                if (((bitField & 0x00000001) == 0x00000001)) {
                    size += a3.g_2
                            .w(1, getName());
                }
                if (((bitField & 0x00000002) == 0x00000002)) {
                    size += a3.g_2
                            .s(2, getOptions());
                }
                if (((bitField & 0x00000004) == 0x00000004)) {
                    size += a3.g_2
                            .i(3, kind_);
                }
                if (((bitField & 0x00000008) == 0x00000008)) {
                    size += a3.g_2
                            .B(4, count_);
                }
                if (((bitField & 0x00000010) == 0x00000010)) {
                    size += a3.g_2
                            .g(5, payload_);
                }
                size += o.d();
                p = size;
                return size;
            }

            @Override
            public void e(a3.g_2 output)
                    throws a3.g_2.c_2, a3.m_2 {
                // Writes follow the same bit tests and order as c(), so the cached total matches
                // what is written; name and options are read through their getters here too.
                if (((bitField & 0x00000001) == 0x00000001)) {
                    output.R(1, getName());
                }
                if (((bitField & 0x00000002) == 0x00000002)) {
                    output.P(2, getOptions());
                }
                if (((bitField & 0x00000004) == 0x00000004)) {
                    output.K(3, kind_);
                }
                if (((bitField & 0x00000008) == 0x00000008)) {
                    output.V(4, count_);
                }
                if (((bitField & 0x00000010) == 0x00000010)) {
                    output.J(5, payload_);
                }
                o.m(output);
            }

            @Override
            protected final Object m(
                    final a3.j_2.g_2 method,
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
                        a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                        Attribute other = (Attribute) arg1;
                        name_ = visitor.h(hasName(), name_, other.hasName(), other.name_);
                        // options_ goes through visitor.m with only the two values and no presence
                        // flags, unlike the other four fields.
                        options_ = (ReadRequest) visitor.m(options_, other.options_);
                        kind_ = visitor.f(hasKind(), kind_, other.hasKind(), other.kind_);
                        count_ = visitor.l(hasCount(), count_, other.hasCount(), other.count_);
                        payload_ = visitor.c(hasPayload(), payload_, other.hasPayload(), other.payload_);
                        // As in Limits2, other's bits are OR-ed in only for a3.j_2.f_2.a.
                        if (visitor == a3.j_2.f_2.a) {
                            bitField |= other.bitField;
                        }
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        a3.f_2 input = (a3.f_2) arg0;
                        a3.i_2 extensionRegistry = (a3.i_2) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.z();
                                if (tag == 0) {
                                    done = true;
                                } else {
                                    // 10 is field 1 with type code 2; the string from y() is held
                                    // in a local and stored only after the bit is set.
                                    if (tag == 10) {
                                        String s = input.y();
                                        bitField |= 0x00000001;
                                        name_ = s;
                                        continue;
                                    }
                                    // 18 is field 2 with type code 2. When bit 0x2 is already set,
                                    // the earlier value's b() builder receives the newly parsed
                                    // message through t(), and options_ becomes that builder's o()
                                    // result; on a first occurrence the parsed message is stored
                                    // directly.
                                    if (tag == 18) {
                                        ReadRequest.Builder subBuilder = null;
                                        if (((bitField & 0x00000002) == 0x00000002)) {
                                            subBuilder = (ReadRequest.Builder) options_.b();
                                        }
                                        options_ = (ReadRequest) input.p(ReadRequest.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.t(options_);
                                            options_ = (ReadRequest) subBuilder.o();
                                        }
                                        bitField |= 0x00000002;
                                        continue;
                                    }
                                    // 24 is field 3 with type code 0; the raw int from l() is
                                    // checked with Kind.forNumber before it is stored.
                                    if (tag == 24) {
                                        int rawValue = input.l();
                                        Kind value = Kind.forNumber(rawValue);
                                        // Unknown enum numbers are kept as unknown varint fields
                                        if (value == null) {
                                            // kind_ and its bit stay unchanged in this case, so
                                            // hasKind() keeps its earlier answer.
                                            super.x(3, rawValue);
                                            continue;
                                        }

                                        bitField |= 0x00000004;
                                        // Only numbers that Kind.forNumber accepted reach this
                                        // store, so a kind_ set by parsing is always one of them.
                                        kind_ = rawValue;
                                        continue;
                                    }
                                    // 32 is field 4 with type code 0; like setCount, any long read
                                    // here is stored and marked present.
                                    if (tag == 32) {
                                        bitField |= 0x00000008;
                                        count_ = input.B();
                                        continue;
                                    }
                                    // 42 is field 5 with type code 2; the value from k() replaces
                                    // any earlier payload.
                                    if (tag == 42) {
                                        bitField |= 0x00000010;
                                        payload_ = input.k();
                                        continue;
                                    }
                                    if (!H(tag, input)) {
                                        done = true;
                                    }
                                }
                            } catch (a3.m_2 e) {
                                // Same conversion as in Limits2: every parse failure leaves as a
                                // RuntimeException wrapping an a3.m_2 tied to this instance.
                                throw new RuntimeException(e.g(this));
                            } catch (IOException e) {
                                throw new RuntimeException(
                                        new a3.m_2(
                                                e.getMessage()).g(this));
                            }
                        }
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return defaultInstance;
                    }
                    case GET_PARSER: {
                        if (parser == null) {
                            // Locks on Attribute.class, so each nested type builds and caches its
                            // own parser separately.
                            synchronized (Attribute.class) {
                                if (parser == null) {
                                    parser = new a3.j_2.c_2(defaultInstance);
                                }
                            }
                        }
                        return parser;
                    }
                }
                throw new UnsupportedOperationException();
            }

            private static volatile a3.q_2 parser;
        }

        /**
         * Each addAll call runs q() and then passes the Iterable, with the matching list of the
         * message in o, to the message's private addAll method.
         */
        public static final class Builder extends
                a3.j_2.b_2 implements
                a3.o_2 {

            // Construct using Limits.newBuilder()
            private Builder() {
                super(Limits.defaultInstance);
            }

            public Builder addAllRanges(Iterable values) {
                q();
                ((Limits) o).addAllRanges(values);
                return this;
            }

            public Builder addAllAttributes(Iterable values) {
                q();
                ((Limits) o).addAllAttributes(values);
                return this;
            }

            public Builder addAllSpans(Iterable values) {
                q();
                ((Limits) o).addAllSpans(values);
                return this;
            }

            public Builder addAllTags(Iterable values) {
                q();
                ((Limits) o).addAllTags(values);
                return this;
            }
        }

        /**
         * Extras messages parsed from field 1.
         */
        private a3.l_2.d_2 spans;

        /**
         * Change messages parsed from field 2.
         */
        private a3.l_2.d_2 tags;

        /**
         * Blob messages parsed from field 3.
         */
        private a3.l_2.d_2 ranges;

        /**
         * Attribute messages parsed from field 4.
         */
        private a3.l_2.d_2 attributes;

        /**
         * Envelope messages parsed from field 5.
         */
        private a3.l_2.d_2 blobs;

        public static Limits getDefaultInstance() {
            return defaultInstance;
        }

        public static Builder newBuilder() {
            return (Builder) defaultInstance.b();
        }

        private void ensureSpansIsMutable() {
            // Replaces spans with a3.j_2.z(spans) whenever s() reports false, so the a3.a_2.f call
            // in addAllSpans gets a list that passed that check; the parse loop repeats the same
            // check inline.
            if (!spans.s()) {
                spans = a3.j_2.z(spans);
            }
        }


        public static a3.q_2 parser() {
            return defaultInstance.s();
        }

        private void addAllSpans(
                Iterable values) {
            ensureSpansIsMutable();
            // The check above must come first, so a3.a_2.f never receives a list that failed s().
            a3.a_2.f(values, spans);
        }

        private void ensureTagsIsMutable() {
            // Same check as for spans, applied to tags before addAllTags hands it to a3.a_2.f.
            if (!tags.s()) {
                tags = a3.j_2.z(tags);
            }
        }

        private void addAllTags(
                Iterable values) {
            ensureTagsIsMutable();
            a3.a_2.f(values, tags);
        }

        private void ensureRangesIsMutable() {
            // Same check, applied to ranges before addAllRanges adds to it.
            if (!ranges.s()) {
                ranges = a3.j_2.z(ranges);
            }
        }

        private void addAllRanges(
                Iterable values) {
            ensureRangesIsMutable();
            a3.a_2.f(values, ranges);
        }

        private void ensureAttributesIsMutable() {
            // Same check, applied to attributes before addAllAttributes adds to it.
            if (!attributes.s()) {
                attributes = a3.j_2.z(attributes);
            }
        }

        private void addAllAttributes(
                Iterable values) {
            ensureAttributesIsMutable();
            a3.a_2.f(values, attributes);
        }

        @Override
        protected final Object m(
                final a3.j_2.g_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Limits();
                }
                case IS_INITIALIZED: {
                    return defaultInstance;
                }
                case MAKE_IMMUTABLE: {
                    // Calls k() on each of the five lists, the same lists that the parse loop and
                    // the ensure methods replace when s() reports false.
                    spans.k();
                    tags.k();
                    ranges.k();
                    attributes.k();
                    blobs.k();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Limits other = (Limits) arg1;
                    // Each list is combined with the other instance's list through visitor.i; with
                    // no presence bits here, nothing else is merged.
                    spans = visitor.i(spans, other.spans);
                    tags = visitor.i(tags, other.tags);
                    ranges = visitor.i(ranges, other.ranges);
                    attributes = visitor.i(attributes, other.attributes);
                    blobs = visitor.i(blobs, other.blobs);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    a3.f_2 input = (a3.f_2) arg0;
                    a3.i_2 extensionRegistry = (a3.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.z();
                            if (tag == 0) {
                                done = true;
                            } else {
                                // 10, 18, 26, 34 and 42 are fields 1 to 5, each with type code 2;
                                // every occurrence appends one parsed element, so a stream with
                                // three field-1 entries leaves three Extras in spans.
                                if (tag == 10) {
                                    if (!spans.s()) {
                                        spans =
                                                a3.j_2.z(spans);
                                    }
                                    spans.add(
                                            (Extras) input.p(Extras.parser(), extensionRegistry));
                                    continue;
                                }
                                if (tag == 18) {
                                    if (!tags.s()) {
                                        tags =
                                                a3.j_2.z(tags);
                                    }
                                    // tags parses through Change.parserInstance() rather than a
                                    // parser() method like the other four lists.
                                    tags.add(
                                            (Change) input.p(Change.parserInstance(), extensionRegistry));
                                    continue;
                                }
                                if (tag == 26) {
                                    if (!ranges.s()) {
                                        ranges =
                                                a3.j_2.z(ranges);
                                    }
                                    ranges.add(
                                            (Blob) input.p(Blob.parser(), extensionRegistry));
                                    continue;
                                }
                                if (tag == 34) {
                                    if (!attributes.s()) {
                                        attributes =
                                                a3.j_2.z(attributes);
                                    }
                                    attributes.add(
                                            (Attribute) input.p(Attribute.parser(), extensionRegistry));
                                    continue;
                                }
                                if (tag == 42) {
                                    if (!blobs.s()) {
                                        blobs =
                                                a3.j_2.z(blobs);
                                    }
                                    blobs.add(
                                            (Envelope) input.p(Envelope.parser(), extensionRegistry));
                                    continue;
                                }
                                // Unrecognised values go to H(); the loop ends when it returns
                                // false, then falls into GET_DEFAULT_INSTANCE as in the other
                                // types.
                                if (!H(tag, input)) {
                                    done = true;
                                }
                            }
                        } catch (a3.m_2 e) {
                            // Failures are wrapped the same way as in Attribute and Limits2.
                            throw new RuntimeException(e.g(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new a3.m_2(
                                            e.getMessage()).g(this));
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
                                parser = new a3.j_2.c_2(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile a3.q_2 parser;

        /**
         * One term per element, list by list in field-number order; for example, two spans and one
         * attribute give two s(1, ...) terms, one s(4, ...) term and o.d(), cached in p.
         */
        @Override
        public int c() {
            int size = p;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < spans.size(); i++) {
                size += a3.g_2
                        .s(1, (a3.n_2) spans.get(i));
            }
            for (int i = 0; i < tags.size(); i++) {
                size += a3.g_2
                        .s(2, (a3.n_2) tags.get(i));
            }
            for (int i = 0; i < ranges.size(); i++) {
                size += a3.g_2
                        .s(3, (a3.n_2) ranges.get(i));
            }
            for (int i = 0; i < attributes.size(); i++) {
                size += a3.g_2
                        .s(4, (a3.n_2) attributes.get(i));
            }
            for (int i = 0; i < blobs.size(); i++) {
                size += a3.g_2
                        .s(5, (a3.n_2) blobs.get(i));
            }
            size += o.d();
            p = size;
            return size;
        }

        @Override
        public void e(a3.g_2 output)
                throws a3.g_2.c_2, a3.m_2 {
            // Every element is written with P under its list's field number, in the same order and
            // count as c() sums them, followed by o.
            for (int i = 0; i < spans.size(); i++) {
                output.P(1, (a3.n_2) spans.get(i));
            }
            for (int i = 0; i < tags.size(); i++) {
                output.P(2, (a3.n_2) tags.get(i));
            }
            for (int i = 0; i < ranges.size(); i++) {
                output.P(3, (a3.n_2) ranges.get(i));
            }
            for (int i = 0; i < attributes.size(); i++) {
                output.P(4, (a3.n_2) attributes.get(i));
            }
            for (int i = 0; i < blobs.size(); i++) {
                output.P(5, (a3.n_2) blobs.get(i));
            }
            o.m(output);
        }
    }

}
