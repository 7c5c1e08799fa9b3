/*
 * Defines message classes that read and write the protocol buffer wire format: TypedValue (an
 * enum-checked number plus a 64-bit value), Bundle2 (two scalars plus four repeated message lists)
 * and Detail (two byte-string fields, a time and a repeated list). Each message keeps a bit field
 * that records which scalar fields are present. c() sums an encoded size from the present fields
 * and caches it in p, and e() writes the same fields in ascending field-number order. m()
 * dispatches on an operation code to merge, parse, create builders and return the shared parser.
 * The Detail and Bundle2 builders forward each change to a private mutator on the wrapped message.
 */
package app.proto;

import java.io.IOException;

/**
 * Holds the outer message's own fields; the encoding, parsing and merging logic lives in the
 * nested types below.
 */
public final class Profile extends a3.j_2 implements a3.o_2 {
    private long offset_;
    private Guard context;
    private Config info;
    private Limits limits_;
    private Accounts accounts;
    private Attributes attributes_;
    private Metadata metadata_;
    private Anchor owner;
    private Change change_;
    private Blob blob_;
    private Policy extras_;
    private Flags flags_;
    private Body body_;
    private boolean enabled_;
    private Options extra_;
    private FileEntry notes_;
    private int bitField0;
    private int level_;
    private long deadline_;
    private int count_;
    private Frame header2_;
    private Edge accessLevel_;
    private Usage usage_;
    private Frame2 options2_;
    private Limits2 limits2_;
    private a3.e_2 labels_;
    private a3.e_2 token_;
    private a3.e_2 payload_;
    private String title_;
    private boolean locked_;

    /**
     * Pairs field 1, an enum number limited to the Type values, with field 2, a 64-bit value; each
     * has its own presence bit, 0x1 for type and 0x2 for value, so a field holding zero can still
     * be told apart from one never set.
     */
    public static final class TypedValue extends a3.j_2 implements a3.o_2 {
        /**
         * Starts null and is filled lazily in the GET_PARSER case; volatile so a parser stored by
         * one thread is seen fully built by others.
         */
        private static volatile a3.q_2 PARSER;
        private static final TypedValue DEFAULT_INSTANCE = new TypedValue();
        private int bitField0;
        private int type_;
        private long value_;

        static {
            // w() is called on the default instance once, at class load, before getDefaultInstance
            // or parser can hand it out.
            DEFAULT_INSTANCE.w();
        }

        /**
         * Private, so instances come only from DEFAULT_INSTANCE and the NEW_MUTABLE_INSTANCE case.
         */
        private TypedValue() {}

        public static TypedValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        /**
         * Presence is read from bitField0 alone, not from value_, so a zero value_ set by parsing
         * tag 16 still reports true.
         */
        public boolean hasValue() {
            return (bitField0 & 0x00000002) == 0x00000002;
        }

        public boolean hasType() {
            return (bitField0 & 0x00000001) == 0x00000001;
        }

        /**
         * p holds the cached size, with -1 meaning not yet computed, so any other value is
         * returned without re-summing. Only fields whose presence bit is set add to the total,
         * then o.d() is added and the result is stored in p.
         */
        @Override
        public int c() {
            int size = p;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0 & 0x00000001) == 0x00000001) {
                size += a3.g_2.i(1, type_);
            }
            if ((bitField0 & 0x00000002) == 0x00000002) {
                size += a3.g_2.B(2, value_);
            }
            size += o.d();
            p = size;
            return size;
        }

        /**
         * Writes exactly the fields that c() counts, under the same bit tests and in the same
         * order, then calls o.m(output); a field added to one of these two methods must be added
         * to the other, or the computed size and the written bytes will disagree.
         */
        @Override
        public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
            if ((bitField0 & 0x00000001) == 0x00000001) {
                output.K(1, type_);
            }
            if ((bitField0 & 0x00000002) == 0x00000002) {
                output.V(2, value_);
            }
            o.m(output);
        }

        /**
         * Every case except MERGE_FROM_STREAM returns or throws directly; the parse case breaks
         * out of the switch and reaches the final return of DEFAULT_INSTANCE.
         */
        @Override
        protected final Object m(
                a3.j_2.g_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    TypedValue other = (TypedValue) arg1;
                    // visitor.f and visitor.l each receive both sides' presence flags and values,
                    // and their result replaces this side's field. Presence bits are ORed in only
                    // when the visitor is a3.j_2.f_2.a; in that case this bitField0 0x1 and other
                    // 0x2 become 0x3.
                    type_ = visitor.f(
                            hasType(), type_,
                            other.hasType(), other.type_);
                    value_ = visitor.l(
                            hasValue(), value_,
                            other.hasValue(), other.value_);
                    if (visitor == a3.j_2.f_2.a) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                case NEW_MUTABLE_INSTANCE: {
                    return new TypedValue();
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
                // Reads tags until z() returns 0 or H declines a tag. Each tag is the field number
                // shifted left three bits plus a wire type, so 8 is field 1 with type 0 and 16 is
                // field 2 with type 0.
                case MERGE_FROM_STREAM: {
                    a3.f_2 input = (a3.f_2) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.z();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // A number outside 0 to 3 makes forNumber return null, so type_
                                // and its presence bit stay as they were; a raw 7, for example,
                                // leaves hasType() unchanged.
                                case 8: {
                                    int rawValue = input.l();
                                    Type value = Type.forNumber(rawValue);
                                    if (value == null) {
                                        // Unknown enum numbers are kept as unknown fields.
                                        super.x(1, rawValue);
                                    } else {
                                        bitField0 |= 0x00000001;
                                        type_ = rawValue;
                                    }
                                    break;
                                }
                                case 16: {
                                    // The bit and the value change together and only on tag 16; a
                                    // repeated tag 16 overwrites value_ with the later number.
                                    bitField0 |= 0x00000002;
                                    value_ = input.B();
                                    break;
                                }
                                // Any other tag goes to H; a false result ends the loop the same
                                // way tag 0 does.
                                default: {
                                    if (!H(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (a3.m_2 e) {
                            // Both failure kinds leave the loop as a RuntimeException. An a3.m_2
                            // passes through g(this) first, while an IOException is first turned
                            // into a new a3.m_2 that keeps only its message text.
                            throw new RuntimeException(
                                    e.g(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new a3.m_2(
                                            e.getMessage()).g(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile read skips the lock once PARSER is set,
                    // and the second check under the class lock ensures only one a3.j_2.c_2 is
                    // stored even when threads race.
                    if (PARSER == null) {
                        synchronized (TypedValue.class) {
                            if (PARSER == null) {
                                PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    // Operation codes without a case throw, so any new code needs its own branch.
                    throw new UnsupportedOperationException();
                }
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * The only check applied to field 1 while parsing; numbers 0 to 3 are accepted.
         */
        public enum Type {
            DATA(0),
            PERMISSIONS(1),
            GROUPS(2),
            LOGS(3);

            private static final a3.l_2.a_2 internalValueMap = new a3.l_2.a_2() {};
            private final int value;

            Type(int value) {
                this.value = value;
            }

            /**
             * Returns null for any number outside 0 to 3, negatives included, and the parse code
             * treats that null as an unknown value.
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

        /**
         * Starts from TypedValue.DEFAULT_INSTANCE and offers no mutators.
         */
        public static final class Builder extends
                a3.j_2.b_2 implements a3.o_2 {
            private Builder() {
                super(TypedValue.DEFAULT_INSTANCE);
            }

        }
    }

    /**
     * Holds field 1, an enum number checked against Permission, field 2, a 64-bit value, and four
     * repeated message fields: attributes_ (3, Extra), headers_ (4, Counter), bodies_ (5, Record)
     * and counters_ (6, Detail).
     */
    public static final class Bundle2 extends
            a3.j_2 implements
            a3.o_2 {
        private static volatile a3.q_2 PARSER;
        private static final Bundle2 DEFAULT_INSTANCE = new Bundle2();
        /**
         * Each list starts as the value from a3.j_2.o(); every write path checks s() first and
         * swaps in a3.j_2.z(list) when it reports false.
         */
        private a3.l_2.d_2 headers_ = a3.j_2.o();
        private a3.l_2.d_2 bodies_ = a3.j_2.o();
        private a3.l_2.d_2 counters_ = a3.j_2.o();
        private a3.l_2.d_2 attributes_ = a3.j_2.o();

        /**
         * Bit 0x1 marks first_ and 0x2 marks second_; the repeated fields have no bit, and an
         * empty list simply writes nothing.
         */
        private int bitField0;
        private int first_;

        private long second_;

        static {
            DEFAULT_INSTANCE.w();
        }

        private Bundle2() {}

        /**
         * Makes headers_ writable first, then hands the whole Iterable to a3.a_2.f; values itself
         * is not null-checked here, unlike the single-item adders.
         */
        private void addAllHeaders(Iterable values) {
            ensureHeadersIsMutable();
            a3.a_2.f(values, headers_);
        }

        private void addAllBodies(Iterable values) {
            ensureBodiesIsMutable();
            a3.a_2.f(values, bodies_);
        }

        /**
         * Null is rejected before the list is touched, so a failed call leaves counters_
         * unchanged.
         */
        private void addCounters(Detail value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCountersIsMutable();
            counters_.add(value);
        }

        private void addHeaders(Counter value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureHeadersIsMutable();
            headers_.add(value);
        }

        /**
         * The list is replaced only when s() is false; on a list that already passes s() the same
         * list is kept, so repeated adds don't copy it again.
         */
        private void ensureCountersIsMutable() {
            if (!counters_.s()) {
                counters_ = a3.j_2.z(counters_);
            }
        }

        private void ensureHeadersIsMutable() {
            if (!headers_.s()) {
                headers_ = a3.j_2.z(headers_);
            }
        }

        private void ensureBodiesIsMutable() {
            if (!bodies_.s()) {
                bodies_ = a3.j_2.z(bodies_);
            }
        }

        public static Bundle2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The cast relies on the NEW_BUILDER case returning a BatchBuilder.
         */
        public static BatchBuilder newBuilder() {
            return (BatchBuilder) DEFAULT_INSTANCE.b();
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        public boolean hasFirst() {
            return (bitField0 & 0x00000001) == 0x00000001;
        }

        public boolean hasSecond() {
            return (bitField0 & 0x00000002) == 0x00000002;
        }

        @Override
        public int c() {
            int size = p;
            if (size != -1) {
                return size;
            }
            // Each list adds one term per element, and an empty list adds nothing. With first_
            // set, second_ unset, two headers and no other elements, the total is one field-1
            // term, two field-4 terms and o.d().
            size = 0;
            if ((bitField0 & 0x00000001) == 0x00000001) {
                size += a3.g_2.i(1, first_);
            }
            if ((bitField0 & 0x00000002) == 0x00000002) {
                size += a3.g_2.B(2, second_);
            }
            for (int i = 0; i < attributes_.size(); i++) {
                size += a3.g_2.s(3, (a3.n_2) attributes_.get(i));
            }
            for (int i = 0; i < headers_.size(); i++) {
                size += a3.g_2.s(4, (a3.n_2) headers_.get(i));
            }
            for (int i = 0; i < bodies_.size(); i++) {
                size += a3.g_2.s(5, (a3.n_2) bodies_.get(i));
            }
            for (int i = 0; i < counters_.size(); i++) {
                size += a3.g_2.s(6, (a3.n_2) counters_.get(i));
            }
            size += o.d();
            p = size;
            return size;
        }

        /**
         * Fields go out in ascending order 1 to 6, with attributes_ (3) before headers_ (4), which
         * differs from the order VISIT handles them; the wire order is set here, not by VISIT.
         */
        @Override
        public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
            if ((bitField0 & 0x00000001) == 0x00000001) {
                output.K(1, first_);
            }
            if ((bitField0 & 0x00000002) == 0x00000002) {
                output.V(2, second_);
            }
            for (int i = 0; i < attributes_.size(); i++) {
                output.P(3, (a3.n_2) attributes_.get(i));
            }
            for (int i = 0; i < headers_.size(); i++) {
                output.P(4, (a3.n_2) headers_.get(i));
            }
            for (int i = 0; i < bodies_.size(); i++) {
                output.P(5, (a3.n_2) bodies_.get(i));
            }
            for (int i = 0; i < counters_.size(); i++) {
                output.P(6, (a3.n_2) counters_.get(i));
            }
            o.m(output);
        }

        @Override
        protected final Object m(
                a3.j_2.g_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Bundle2 other = (Bundle2) arg1;
                    // Lists are combined with visitor.i, and scalars with f and l as in
                    // TypedValue. Each line touches only one field, so the order of these merges
                    // doesn't change the result.
                    headers_ = visitor.i(headers_, other.headers_);
                    bodies_ = visitor.i(bodies_, other.bodies_);
                    counters_ = visitor.i(counters_, other.counters_);
                    first_ = visitor.f(
                            hasFirst(), first_,
                            other.hasFirst(), other.first_);
                    second_ = visitor.l(
                            hasSecond(), second_,
                            other.hasSecond(), other.second_);
                    attributes_ = visitor.i(attributes_, other.attributes_);
                    if (visitor == a3.j_2.f_2.a) {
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
                // Calls k() on all four lists, including attributes_, which has no adder; any new
                // repeated field has to be added here as well.
                case MAKE_IMMUTABLE: {
                    headers_.k();
                    bodies_.k();
                    counters_.k();
                    attributes_.k();
                    return null;
                }
                case NEW_BUILDER: {
                    return new BatchBuilder();
                }
                case MERGE_FROM_STREAM: {
                    a3.f_2 input = (a3.f_2) arg0;
                    // The same registry is passed to every nested message parse below.
                    a3.i_2 extensionRegistry = (a3.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.z();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    int rawValue = input.l();
                                    Permission value = Permission.forNumber(rawValue);
                                    if (value == null) {
                                        // Unknown enum numbers are kept as unknown fields.
                                        super.x(1, rawValue);
                                    } else {
                                        bitField0 |= 0x00000001;
                                        first_ = rawValue;
                                    }
                                    break;
                                }
                                case 16: {
                                    bitField0 |= 0x00000002;
                                    second_ = input.B();
                                    break;
                                }
                                // Tags 26, 34, 42 and 50 are fields 3 to 6 with wire type 2. Each
                                // element arrives under its own tag, so three headers are read as
                                // three separate 34 tags and appended in arrival order.
                                case 26: {
                                    if (!attributes_.s()) {
                                        attributes_ = a3.j_2.z(attributes_);
                                    }
                                    attributes_.add(
                                            input.p(Extra.parser(), extensionRegistry));
                                    break;
                                }
                                case 34: {
                                    if (!headers_.s()) {
                                        headers_ = a3.j_2.z(headers_);
                                    }
                                    headers_.add(
                                            input.p(Counter.parser(), extensionRegistry));
                                    break;
                                }
                                case 42: {
                                    if (!bodies_.s()) {
                                        bodies_ = a3.j_2.z(bodies_);
                                    }
                                    bodies_.add(
                                            input.p(Record.parser(), extensionRegistry));
                                    break;
                                }
                                case 50: {
                                    if (!counters_.s()) {
                                        counters_ = a3.j_2.z(counters_);
                                    }
                                    counters_.add(
                                            input.p(Detail.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    if (!H(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (a3.m_2 e) {
                            throw new RuntimeException(
                                    e.g(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new a3.m_2(
                                            e.getMessage()).g(this));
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
                                PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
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
         * key_ (field 1) and value_ (field 3) are a3.e_2 values, time_ (field 2) is a 64-bit
         * number and items_ (field 4) repeats Item messages. The presence bits don't follow the
         * field numbers: key is 0x1, time is 0x2 and value is 0x4.
         */
        public static final class Detail extends a3.j_2 implements a3.o_2 {
            private static volatile a3.q_2 PARSER;
            private static final Detail DEFAULT_INSTANCE = new Detail();
            private int bitField0;
            private long time_;
            private a3.e_2 key_;
            /**
             * The chained assignment gives key_ and value_ the same starting object, a3.e_2.o;
             * with no bits set, both still report absent.
             */
            private a3.e_2 value_ = key_ = a3.e_2.o;
            private a3.l_2.d_2 items_ = a3.j_2.o();

            static {
                DEFAULT_INSTANCE.w();
            }

            private Detail() {}

            private void addItems(Item value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                items_.add(value);
            }

            private void ensureItemsIsMutable() {
                if (!items_.s()) {
                    items_ = a3.j_2.z(items_);
                }
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.b();
            }

            public static a3.q_2 parser() {
                return DEFAULT_INSTANCE.s();
            }

            /**
             * Null throws before the bit is set, so a failed call changes nothing; a successful
             * call sets bit 0x4, the bit for field 3.
             */
            private void setValue(a3.e_2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000004;
                value_ = value;
            }

            private void setKey(a3.e_2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                key_ = value;
            }

            /**
             * Takes a primitive, so there is no null check, and any long, 0 included, marks time
             * as present.
             */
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
            public int c() {
                // With key and time set, bitField0 is 0x3; field 3 is skipped because 0x3 & 0x4 is
                // 0, so the total is a field-1 term, a field-2 term, the items terms and o.d().
                int size = p;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((bitField0 & 0x00000001) == 0x00000001) {
                    size += a3.g_2.g(1, key_);
                }
                if ((bitField0 & 0x00000002) == 0x00000002) {
                    size += a3.g_2.B(2, time_);
                }
                if ((bitField0 & 0x00000004) == 0x00000004) {
                    size += a3.g_2.g(3, value_);
                }
                for (int i = 0; i < items_.size(); i++) {
                    size += a3.g_2.s(4, (a3.n_2) items_.get(i));
                }
                size += o.d();
                p = size;
                return size;
            }

            @Override
            public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
                if ((bitField0 & 0x00000001) == 0x00000001) {
                    output.J(1, key_);
                }
                if ((bitField0 & 0x00000002) == 0x00000002) {
                    output.V(2, time_);
                }
                if ((bitField0 & 0x00000004) == 0x00000004) {
                    output.J(3, value_);
                }
                for (int i = 0; i < items_.size(); i++) {
                    output.P(4, (a3.n_2) items_.get(i));
                }
                o.m(output);
            }

            @Override
            protected final Object m(
                    a3.j_2.g_2 method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case VISIT: {
                        a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                        Detail other = (Detail) arg1;
                        // The byte-string fields merge through visitor.c and time through
                        // visitor.l, each taking both sides' presence flags and values.
                        key_ = visitor.c(
                                hasKey(), key_,
                                other.hasKey(), other.key_);
                        time_ = visitor.l(
                                hasTime(), time_,
                                other.hasTime(), other.time_);
                        value_ = visitor.c(
                                hasValue(), value_,
                                other.hasValue(), other.value_);
                        items_ = visitor.i(items_, other.items_);
                        if (visitor == a3.j_2.f_2.a) {
                            bitField0 |= other.bitField0;
                        }
                        return this;
                    }
                    case NEW_MUTABLE_INSTANCE: {
                        return new Detail();
                    }
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        items_.k();
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case MERGE_FROM_STREAM: {
                        a3.f_2 input = (a3.f_2) arg0;
                        a3.i_2 extensionRegistry = (a3.i_2) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.z();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // Tag 10 is field 1 and tag 26 is field 3, both with wire type
                                    // 2 and read through k(), while time uses tag 16, field 2 with
                                    // type 0. A repeated tag 10 overwrites key_ with the later
                                    // value.
                                    case 10: {
                                        bitField0 |= 0x00000001;
                                        key_ = input.k();
                                        break;
                                    }
                                    case 16: {
                                        bitField0 |= 0x00000002;
                                        time_ = input.B();
                                        break;
                                    }
                                    case 26: {
                                        bitField0 |= 0x00000004;
                                        value_ = input.k();
                                        break;
                                    }
                                    case 34: {
                                        if (!items_.s()) {
                                            items_ = a3.j_2.z(items_);
                                        }
                                        items_.add(
                                                input.p(Item.parser(), extensionRegistry));
                                        break;
                                    }
                                    default: {
                                        if (!H(tag, input)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            } catch (a3.m_2 e) {
                                throw new RuntimeException(
                                        e.g(this));
                            } catch (IOException e) {
                                throw new RuntimeException(
                                        new a3.m_2(
                                                e.getMessage()).g(this));
                            }
                        }
                        break;
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        if (PARSER == null) {
                            synchronized (Detail.class) {
                                if (PARSER == null) {
                                    PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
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
             * Each mutator calls q() before forwarding to the private setter on o, then returns
             * this for chaining; a new mutator should keep that order. The null checks happen in
             * the forwarded setter.
             */
            public static final class Builder extends
                    a3.j_2.b_2 implements a3.o_2 {
                private Builder() {
                    super(Detail.DEFAULT_INSTANCE);
                }

                public Builder addItems(Item value) {
                    q();
                    ((Detail) o).addItems(value);
                    return this;
                }

                public Builder setValue(a3.e_2 value) {
                    q();
                    ((Detail) o).setValue(value);
                    return this;
                }

                public Builder setKey(a3.e_2 value) {
                    q();
                    ((Detail) o).setKey(value);
                    return this;
                }

                public Builder setTime(long value) {
                    q();
                    ((Detail) o).setTime(value);
                    return this;
                }
            }
        }

        /**
         * Follows the same pattern for Bundle2: q() first, then a call to the private adder on o.
         * It offers no way to set first_, second_ or attributes_.
         */
        public static final class BatchBuilder extends
                a3.j_2.b_2 implements a3.o_2 {
            private BatchBuilder() {
                super(Bundle2.DEFAULT_INSTANCE);
            }

            public BatchBuilder addAllHeaders(Iterable values) {
                q();
                ((Bundle2) o).addAllHeaders(values);
                return this;
            }

            public BatchBuilder addAllBodies(Iterable values) {
                q();
                ((Bundle2) o).addAllBodies(values);
                return this;
            }

            public BatchBuilder addCounters(Detail value) {
                q();
                ((Bundle2) o).addCounters(value);
                return this;
            }

            public BatchBuilder addHeaders(Counter value) {
                q();
                ((Bundle2) o).addHeaders(value);
                return this;
            }
        }
    }

}
