/*
 * Defines message types that keep optional fields behind presence bits and can size, write, merge
 * and parse themselves. Each message holds a static default instance and a parser created on first
 * request. Its m method picks an operation by constant: making instances or builders, merging
 * another instance, reading a stream, or returning the parser. Setters set a bit before storing a
 * value. c() and e() test those same bits, so only set fields are counted and written, in
 * field-number order. Nested Builders call q() and then forward each setter to the instance held
 * in o, returning themselves so calls can chain.
 */
package app.proto;

import java.io.IOException;

/**
 * Profile only declares its state here: scalar flags and numbers, two a3.e_2 values, a String name
 * and many message-typed fields.
 */
public final class Profile extends a3.j_2 implements a3.o_2 {
    /**
     * Declared volatile so a value written by one thread is seen by the others without locking.
     */
    private static volatile a3.q_2 PARSER;
    /**
     * Created once during class initialization and shared by every caller.
     */
    private static final Profile DEFAULT_INSTANCE = new Profile();
    private long duration;
    private boolean enabled;
    private Header header;
    private Payload payload;
    private Metadata metadata;
    private Profile.Context context;
    private Details details;
    private Summary summary;
    private Settings settings;
    private Profile.Status status;
    private Profile.Options options;
    private Properties properties;
    private Config config;
    private boolean active;
    private Environment environment;
    private Source source;
    private Target target;
    // presence bits of the optional fields
    private int bitField0;
    private int code;
    private long timestamp;
    private int count;
    private Origin origin;
    private Descriptor descriptor;
    private Profile.Extension extension;
    private Attachment attachment;
    private Extras extras;
    /**
     * Without initializers, data and token start as null, unlike Entry.data, which starts at
     * a3.e_2.o.
     */
    private a3.e_2 data;
    private a3.e_2 token;
    /**
     * Starts as null, unlike Entry.name, which starts as the empty string.
     */
    private String name;
    private boolean complete;

    /**
     * Report groups a count, a timestamp and four repeated lists, and its Builder appends to those
     * lists.
     */
    public static final class Report extends a3.j_2 implements a3.o_2 {
        private static volatile a3.q_2 PARSER;
        private static final Report DEFAULT_INSTANCE = new Report();
        private int bitField0;
        private int count;
        private long timestamp;
        /**
         * Each of the four lists begins as the value from a3.j_2.o() and is only appended to
         * through the Builder's add and addAll methods.
         */
        private a3.l_2.d_2 entries = a3.j_2.o();
        private a3.l_2.d_2 values = a3.j_2.o();
        private a3.l_2.d_2 samples = a3.j_2.o();
        private a3.l_2.d_2 counters = a3.j_2.o();

        /**
         * Entry carries a name, a timestamp, a3.e_2 data, a repeated list of Attribute messages
         * and a label under field numbers 1, 2, 3, 4 and 6; field 5 is never read or written here.
         */
        public static final class Entry extends a3.j_2 implements a3.o_2 {
            private static volatile a3.q_2 PARSER;
            private static final Report.Entry DEFAULT_INSTANCE = new Report.Entry();
            // presence bits: 1 name, 2 timestamp, 4 data, 8 label
            private int bitField0;
            private long timestamp;
            /**
             * Because name and label default to "" and data to a3.e_2.o, the getters return these
             * defaults whenever the matching presence bit is clear.
             */
            private String name = "";
            private a3.e_2 data = a3.e_2.o;
            private a3.l_2.d_2 attributes = a3.j_2.o();
            private String label = "";

            static {
                // Runs once during class initialization, after DEFAULT_INSTANCE is assigned above,
                // because static initializers run in textual order.
                DEFAULT_INSTANCE.w();
            }

            /**
             * Private, so code outside Profile cannot construct an Entry directly and must go
             * through newBuilder or parser.
             */
            private Entry() {}

            /**
             * Makes the list writable first, then hands the iterable and the list to a3.a_2.f; the
             * Builder's addAllAttributes reaches this only after calling q().
             */
            private void addAllAttributes(Iterable iterable) {
                ensureAttributesIsMutable();
                a3.a_2.f(iterable, attributes);
            }

            /**
             * When attributes.s() is false, the list is replaced by a3.j_2.z(attributes); when it
             * is true, the list is kept, so repeated calls do not replace it again.
             */
            private void ensureAttributesIsMutable() {
                if (!attributes.s()) {
                    attributes = a3.j_2.z(attributes);
                }
            }

            /**
             * The result of DEFAULT_INSTANCE.b() is cast to Entry.Builder; any other type would
             * fail here with ClassCastException.
             */
            public static Report.Entry.Builder newBuilder() {
                return (Report.Entry.Builder) DEFAULT_INSTANCE.b();
            }

            /**
             * Every call goes through the shared default instance rather than a fresh Entry.
             */
            public static a3.q_2 parser() {
                return DEFAULT_INSTANCE.s();
            }

            /**
             * getClass() throws NullPointerException on a null value before bit 4 is set, so a
             * null leaves both bitField0 and data unchanged; setLabel and setName follow the same
             * rule with bits 8 and 1.
             */
            private void setData(a3.e_2 value) {
                value.getClass();
                bitField0 |= 4;
                data = value;
            }

            private void setLabel(String value) {
                value.getClass();
                bitField0 |= 8;
                label = value;
            }

            /**
             * A primitive needs no null check; any long, including 0, sets bit 2, so hasTimestamp
             * becomes true even when the stored value equals the default.
             */
            private void setTimestamp(long value) {
                bitField0 |= 2;
                timestamp = value;
            }

            /**
             * Example: with bitField0 at 0, this call makes it 1, and a later setData makes it 5.
             */
            private void setName(String value) {
                value.getClass();
                bitField0 |= 1;
                name = value;
            }

            /**
             * Returns the field even when bit 8 is clear; only hasLabel can tell the default ""
             * apart from a label explicitly set to "".
             */
            public String getLabel() {
                return label;
            }

            public String getName() {
                return name;
            }

            /**
             * Example: with bitField0 = 5 (1 | 4), hasName and hasData are true, while
             * hasTimestamp and hasLabel are false.
             */
            public boolean hasData() {
                return (bitField0 & 4) == 4;
            }

            public boolean hasLabel() {
                return (bitField0 & 8) == 8;
            }

            public boolean hasTimestamp() {
                return (bitField0 & 2) == 2;
            }

            public boolean hasName() {
                return (bitField0 & 1) == 1;
            }

            /**
             * Returns p when it is not -1. Otherwise it adds the a3.g_2 helper results for each
             * set field, one per attribute, and then o.d(). It stores the total in p, so later
             * calls return it without recounting.
             */
            @Override
            public int c() {
                int memoized = p;
                if (memoized != -1) {
                    return memoized;
                }
                // size starts from the name test: 0 when bit 1 is clear, so an Entry with no bits
                // set and no attributes totals just o.d().
                int nameBit = bitField0 & 1;
                int i = 0;
                int size;
                if (nameBit == 1) {
                    size = a3.g_2.w(1, getName());
                } else {
                    size = 0;
                }
                if ((bitField0 & 2) == 2) {
                    size += a3.g_2.B(2, timestamp);
                }
                if ((bitField0 & 4) == 4) {
                    size += a3.g_2.g(3, data);
                }
                // Each attribute is counted on its own under field number 4, so an empty list adds
                // nothing.
                for (; i < attributes.size(); i++) {
                    size += a3.g_2.s(4, (a3.n_2) attributes.get(i));
                }
                // Label, field 6, is added last, matching the order in which e() writes the
                // fields.
                return p = ((bitField0 & 8) == 8 ? size + a3.g_2.w(6, getLabel()) : size) + o.d();
            }

            /**
             * Writes the same fields that c() counts, under the same bits and in the order 1, 2,
             * 3, 4, 6, then calls o.m(output); a field added to one method must be added to the
             * other so that the counted size matches what is written.
             */
            @Override
            public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
                if ((bitField0 & 1) == 1) {
                    output.R(1, getName());
                }
                if ((bitField0 & 2) == 2) {
                    output.V(2, timestamp);
                }
                if ((bitField0 & 4) == 4) {
                    output.J(3, data);
                }
                for (int i = 0; i < attributes.size(); i++) {
                    output.P(4, (a3.n_2) attributes.get(i));
                }
                if ((bitField0 & 8) == 8) {
                    output.R(6, getLabel());
                }
                // Runs after all fields, so whatever o writes comes after field 6.
                o.m(output);
            }

            /**
             * Picks an action by method constant. Cases that return inside the switch hand back
             * their own result; MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE break out and return
             * DEFAULT_INSTANCE. Any constant not listed throws UnsupportedOperationException.
             */
            @Override
            protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Report.Entry();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        // attributes is the only list field in Entry, so it is the only one
                        // touched here.
                        attributes.k();
                        return null;
                    case NEW_BUILDER:
                        return new Report.Entry.Builder();
                    case VISIT:
                        {
                            a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                            Report.Entry other = (Report.Entry) arg1;
                            // Each field takes whatever the visitor returns for both presence
                            // flags and both values; this instance is changed in place and
                            // returned.
                            name = visitor.h(hasName(), name, other.hasName(), other.name);
                            timestamp = visitor.l(hasTimestamp(), timestamp, other.hasTimestamp(), other.timestamp);
                            data = visitor.c(hasData(), data, other.hasData(), other.data);
                            attributes = visitor.i(attributes, other.attributes);
                            label = visitor.h(hasLabel(), label, other.hasLabel(), other.label);
                            // The other instance's bits are OR-ed in only for the visitor
                            // a3.j_2.f_2.a; with any other visitor bitField0 stays as it was.
                            // Example: bits 1 here and 4 in other give 5.
                            if (visitor == a3.j_2.f_2.a) {
                                bitField0 |= other.bitField0;
                            }
                            return this;
                        }
                    case MERGE_FROM_STREAM:
                        {
                            a3.f_2 input = (a3.f_2) arg0;
                            a3.i_2 extensionRegistry = (a3.i_2) arg1;
                            // The loop runs until a tag of 0 is read or H(tag, input) returns
                            // false; each recognized tag ends with continue, so the next tag is
                            // read.
                            int done = 0;
                            while (done == 0) {
                                try {
                                    if (false) {
                                        throw (a3.m_2) null;
                                    }
                                    // Each tag packs a field number and three low bits as field *
                                    // 8 + bits: 10 is field 1 with 2, 16 is field 2 with 0, 26 is
                                    // field 3 with 2, 34 is field 4 with 2, and 50 is field 6 with
                                    // 2, matching the numbers used by c() and e().
                                    int tag = input.z();
                                    if (tag != 0) {
                                        if (tag == 10) {
                                            // The string is read before bit 1 is set, so an
                                            // exception from input.y() leaves bitField0 unchanged.
                                            String parsed = input.y();
                                            bitField0 = 1 | bitField0;
                                            name = parsed;
                                            continue;
                                        }
                                        if (tag == 16) {
                                            bitField0 |= 2;
                                            timestamp = input.B();
                                            continue;
                                        }
                                        if (tag == 26) {
                                            bitField0 |= 4;
                                            data = input.k();
                                            continue;
                                        }
                                        if (tag == 34) {
                                            // Same check as ensureAttributesIsMutable, inlined so
                                            // the list is writable before each parsed Attribute is
                                            // appended; repeated tag 34 entries are appended in
                                            // stream order.
                                            if (!attributes.s()) {
                                                attributes = a3.j_2.z(attributes);
                                            }
                                            // Each element is parsed with Attribute's parser and
                                            // the same extensionRegistry passed to this call.
                                            attributes.add((Report.Entry.Attribute) input.p(Report.Entry.Attribute.parser(), extensionRegistry));
                                            continue;
                                        }
                                        if (tag == 50) {
                                            String parsed = input.y();
                                            bitField0 |= 8;
                                            // A second tag 50 in the same stream overwrites the
                                            // first label, as a repeated tag 10 does for name;
                                            // only the list field accumulates.
                                            label = parsed;
                                            continue;
                                        }
                                        // Any other tag goes to H; true means it was taken and
                                        // reading goes on, false ends the loop just as a tag of 0
                                        // does.
                                        if (H(tag, input)) {
                                            continue;
                                        }
                                    }
                                    // Reached only for tag 0 or when H returns false.
                                    done = 1;
                                } catch (a3.m_2 e) {
                                    // An a3.m_2 leaves the method wrapped in a RuntimeException
                                    // built from e.g(this), so callers see an unchecked exception.
                                    throw new RuntimeException(e.g(this));
                                } catch (IOException e) {
                                    // An IOException is first turned into an a3.m_2 carrying its
                                    // message and then wrapped the same way, so both kinds of
                                    // failure reach the caller in the same form.
                                    throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                                } catch (Throwable e) {
                                    // Any other Throwable passes through unchanged.
                                    throw e;
                                }
                            }
                            // Parsed values stay in this instance; the method itself returns
                            // DEFAULT_INSTANCE after the switch.
                            break;
                        }
                    case GET_DEFAULT_INSTANCE:
                        // Falls through to the return after the switch.
                        break;
                    case GET_PARSER:
                        // The first check skips the lock once the parser exists. The second check,
                        // inside the class lock, stops two threads that both saw null from each
                        // creating one, so at most one parser is ever assigned.
                        if (PARSER == null) {
                            synchronized (Report.Entry.class) {
                                if (PARSER == null) {
                                    PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
                // Shared exit for MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE; both get the default
                // instance, not this.
                return DEFAULT_INSTANCE;
            }

            /**
             * Attribute holds an enum number kind, two a3.e_2 values key and value, and a boolean
             * flag under field numbers 1 to 4.
             */
            public static final class Attribute extends a3.j_2 implements a3.o_2 {
                private static volatile a3.q_2 PARSER;
                private static final Report.Entry.Attribute DEFAULT_INSTANCE = new Report.Entry.Attribute();
                // presence bits: 1 kind, 2 key, 4 value, 8 flag
                private int bitField0;
                /**
                 * Holds the enum's number, not the Kind object: setKind stores newKind.a(), and
                 * parsing stores the raw int that was read.
                 */
                private int kind;
                private boolean flag;
                private a3.e_2 key;
                /**
                 * The chained assignment gives key and value the same starting object, a3.e_2.o.
                 */
                private a3.e_2 value = key = a3.e_2.o;

                static {
                    DEFAULT_INSTANCE.w();
                }

                private Attribute() {}

                public static Report.Entry.Attribute.Builder newBuilder() {
                    return (Report.Entry.Attribute.Builder) DEFAULT_INSTANCE.b();
                }

                public static a3.q_2 parser() {
                    return DEFAULT_INSTANCE.s();
                }

                /**
                 * A null newKind throws NullPointerException from getClass() before bit 1 is set;
                 * setKey and setValue guard bits 2 and 4 the same way.
                 */
                private void setKind(app.proto.Kind newKind) {
                    newKind.getClass();
                    bitField0 |= 1;
                    kind = newKind.a();
                }

                private void setKey(a3.e_2 newKey) {
                    newKey.getClass();
                    bitField0 |= 2;
                    key = newKey;
                }

                /**
                 * Setting false still sets bit 8, so hasFlag can be true while flag is false.
                 */
                private void setFlag(boolean newFlag) {
                    bitField0 |= 8;
                    flag = newFlag;
                }

                private void setValue(a3.e_2 newValue) {
                    newValue.getClass();
                    bitField0 |= 4;
                    value = newValue;
                }

                public boolean hasKind() {
                    return (bitField0 & 1) == 1;
                }

                public boolean hasKey() {
                    return (bitField0 & 2) == 2;
                }

                public boolean hasFlag() {
                    return (bitField0 & 8) == 8;
                }

                public boolean hasValue() {
                    return (bitField0 & 4) == 4;
                }

                /**
                 * Uses the same cached pattern as Entry.c(): fields 1 to 4 are counted only when
                 * their bits are set, so an Attribute with bitField0 = 0 totals o.d() alone.
                 */
                @Override
                public int c() {
                    int memoized = p;
                    if (memoized != -1) {
                        return memoized;
                    }
                    int size;
                    if ((bitField0 & 1) == 1) {
                        size = a3.g_2.i(1, kind);
                    } else {
                        size = 0;
                    }
                    if ((bitField0 & 2) == 2) {
                        size += a3.g_2.g(2, key);
                    }
                    if ((bitField0 & 4) == 4) {
                        size += a3.g_2.g(3, value);
                    }
                    return p = ((bitField0 & 8) == 8 ? size + a3.g_2.e(4, flag) : size) + o.d();
                }

                /**
                 * Writes fields 1 to 4 in order under the same bits that c() tests, then calls
                 * o.m(output).
                 */
                @Override
                public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
                    if ((bitField0 & 1) == 1) {
                        output.K(1, kind);
                    }
                    if ((bitField0 & 2) == 2) {
                        output.J(2, key);
                    }
                    if ((bitField0 & 4) == 4) {
                        output.J(3, value);
                    }
                    if ((bitField0 & 8) == 8) {
                        output.I(4, flag);
                    }
                    o.m(output);
                }

                /**
                 * Same dispatch as Entry.m, except that MAKE_IMMUTABLE does nothing, because
                 * Attribute has no list fields.
                 */
                @Override
                protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new Report.Entry.Attribute();
                        case IS_INITIALIZED:
                            return DEFAULT_INSTANCE;
                        case MAKE_IMMUTABLE:
                            return null;
                        case NEW_BUILDER:
                            return new Report.Entry.Attribute.Builder();
                        case VISIT:
                            {
                                a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                                Report.Entry.Attribute other = (Report.Entry.Attribute) arg1;
                                // kind, key, value and flag each take the visitor's result for
                                // both presence flags and both values, using f, c, c and k for
                                // int, a3.e_2 and boolean.
                                kind = visitor.f(hasKind(), kind, other.hasKind(), other.kind);
                                key = visitor.c(hasKey(), key, other.hasKey(), other.key);
                                value = visitor.c(hasValue(), value, other.hasValue(), other.value);
                                flag = visitor.k(hasFlag(), flag, other.hasFlag(), other.flag);
                                // bitField0 gains the other instance's bits only for a3.j_2.f_2.a;
                                // for example, 2 here and 8 in other give 10.
                                if (visitor == a3.j_2.f_2.a) {
                                    bitField0 |= other.bitField0;
                                }
                                return this;
                            }
                        case MERGE_FROM_STREAM:
                            {
                                a3.f_2 input = (a3.f_2) arg0;
                                a3.i_2 extensionRegistry = (a3.i_2) arg1;
                                int done = 0;
                                while (done == 0) {
                                    try {
                                        if (false) {
                                            throw (a3.m_2) null;
                                        }
                                        // Tags decode as field * 8 + low bits: 8 is field 1 with
                                        // 0, 18 is field 2 with 2, 26 is field 3 with 2, and 32 is
                                        // field 4 with 0.
                                        int tag = input.z();
                                        if (tag != 0) {
                                            if (tag == 8) {
                                                // When Kind.forNumber returns null for the number
                                                // read, it goes to super.x(1, rawKind) and neither
                                                // kind nor bit 1 changes, so hasKind keeps its
                                                // earlier answer.
                                                int rawKind = input.l();
                                                // unknown enum numbers are kept as unknown fields
                                                if (app.proto.Kind.forNumber(rawKind) == null) {
                                                    super.x(1, rawKind);
                                                    continue;
                                                }
                                                // Only numbers that forNumber recognizes reach here,
                                                // so kind always holds a number Kind knows when bit
                                                // 1 is set by parsing.
                                                bitField0 = 1 | bitField0;
                                                kind = rawKind;
                                                continue;
                                            }
                                            if (tag == 18) {
                                                bitField0 |= 2;
                                                key = input.k();
                                                continue;
                                            }
                                            if (tag == 26) {
                                                bitField0 |= 4;
                                                value = input.k();
                                                continue;
                                            }
                                            // A later tag 32 overwrites the earlier flag, and bit
                                            // 8 stays set.
                                            if (tag == 32) {
                                                bitField0 |= 8;
                                                flag = input.j();
                                                continue;
                                            }
                                            if (H(tag, input)) {
                                                continue;
                                            }
                                        }
                                        done = 1;
                                    } catch (a3.m_2 e) {
                                        throw new RuntimeException(e.g(this));
                                    } catch (IOException e) {
                                        throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                break;
                            }
                        case GET_DEFAULT_INSTANCE:
                            break;
                        case GET_PARSER:
                            if (PARSER == null) {
                                synchronized (Report.Entry.Attribute.class) {
                                    if (PARSER == null) {
                                        PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                                    }
                                }
                            }
                            return PARSER;
                        default:
                            throw new UnsupportedOperationException();
                    }
                    return DEFAULT_INSTANCE;
                }

                /**
                 * Each setter calls q() and then the matching private setter on the instance in o,
                 * returning this; null arguments throw from the private setters' getClass()
                 * checks.
                 */
                public static final class Builder extends a3.j_2.b_2 implements a3.o_2 {
                    private Builder() {
                        super(Report.Entry.Attribute.DEFAULT_INSTANCE);
                    }

                    /**
                     * Passing null throws NullPointerException inside Attribute.setKind after q()
                     * has already run.
                     */
                    public Report.Entry.Attribute.Builder setKind(app.proto.Kind kind) {
                        q();
                        ((Report.Entry.Attribute) o).setKind(kind);
                        return this;
                    }

                    public Report.Entry.Attribute.Builder setKey(a3.e_2 key) {
                        q();
                        ((Report.Entry.Attribute) o).setKey(key);
                        return this;
                    }

                    public Report.Entry.Attribute.Builder setFlag(boolean flag) {
                        q();
                        ((Report.Entry.Attribute) o).setFlag(flag);
                        return this;
                    }

                    public Report.Entry.Attribute.Builder setValue(a3.e_2 value) {
                        q();
                        ((Report.Entry.Attribute) o).setValue(value);
                        return this;
                    }
                }
            }

            /**
             * Each method calls q(), forwards to the same-named private method on the Entry in o,
             * and returns this for chaining.
             */
            public static final class Builder extends a3.j_2.b_2 implements a3.o_2 {
                private Builder() {
                    super(Report.Entry.DEFAULT_INSTANCE);
                }

                /**
                 * Goes through Entry.addAllAttributes, so the list is made writable before the
                 * items are added.
                 */
                public Report.Entry.Builder addAllAttributes(Iterable iterable) {
                    q();
                    ((Report.Entry) o).addAllAttributes(iterable);
                    return this;
                }

                public Report.Entry.Builder setData(a3.e_2 data) {
                    q();
                    ((Report.Entry) o).setData(data);
                    return this;
                }

                public Report.Entry.Builder setLabel(String label) {
                    q();
                    ((Report.Entry) o).setLabel(label);
                    return this;
                }

                public Report.Entry.Builder setTimestamp(long timestamp) {
                    q();
                    ((Report.Entry) o).setTimestamp(timestamp);
                    return this;
                }

                public Report.Entry.Builder setName(String name) {
                    q();
                    ((Report.Entry) o).setName(name);
                    return this;
                }
            }
        }

        /**
         * Counter pairs a Kind number under field 1 with a long value under field 2; it has no
         * list fields, so MAKE_IMMUTABLE does nothing.
         */
        public static final class Counter extends a3.j_2 implements a3.o_2 {
            private static volatile a3.q_2 PARSER;
            private static final Report.Counter DEFAULT_INSTANCE = new Report.Counter();
            // presence bits: 1 kind, 2 value
            private int bitField0;
            private int kind;
            private long value;

            static {
                DEFAULT_INSTANCE.w();
            }

            private Counter() {}

            public static Report.Counter.Builder newBuilder() {
                return (Report.Counter.Builder) DEFAULT_INSTANCE.b();
            }

            public static a3.q_2 parser() {
                return DEFAULT_INSTANCE.s();
            }

            /**
             * Stores newKind.a() rather than the object; a null throws from getClass() before bit
             * 1 is set.
             */
            private void setKind(app.proto.Kind newKind) {
                newKind.getClass();
                bitField0 |= 1;
                kind = newKind.a();
            }

            /**
             * Any long, including 0, sets bit 2, so hasValue is true after this call.
             */
            private void setValue(long newValue) {
                bitField0 |= 2;
                value = newValue;
            }

            public boolean hasKind() {
                return (bitField0 & 1) == 1;
            }

            public boolean hasValue() {
                return (bitField0 & 2) == 2;
            }

            /**
             * Example: with bitField0 = 2, size starts at 0 because bit 1 is clear, then gains
             * a3.g_2.B(2, value) plus o.d(), and the total is cached in p.
             */
            @Override
            public int c() {
                int memoized = p;
                if (memoized != -1) {
                    return memoized;
                }
                int size;
                if ((bitField0 & 1) == 1) {
                    size = a3.g_2.i(1, kind);
                } else {
                    size = 0;
                }
                return p = ((bitField0 & 2) == 2 ? size + a3.g_2.B(2, value) : size) + o.d();
            }

            /**
             * Writes field 1 and then field 2 under the same bits that c() tests, followed by
             * o.m(output).
             */
            @Override
            public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
                if ((bitField0 & 1) == 1) {
                    output.K(1, kind);
                }
                if ((bitField0 & 2) == 2) {
                    output.V(2, value);
                }
                o.m(output);
            }

            /**
             * Same dispatch as Attribute.m, for a Counter with two fields.
             */
            @Override
            protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Report.Counter();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Report.Counter.Builder();
                    case VISIT:
                        {
                            a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                            Report.Counter other = (Report.Counter) arg1;
                            // kind uses the visitor's int merge and value its long merge, each
                            // given both presence flags.
                            kind = visitor.f(hasKind(), kind, other.hasKind(), other.kind);
                            value = visitor.l(hasValue(), value, other.hasValue(), other.value);
                            if (visitor == a3.j_2.f_2.a) {
                                bitField0 |= other.bitField0;
                            }
                            return this;
                        }
                    case MERGE_FROM_STREAM:
                        {
                            a3.f_2 input = (a3.f_2) arg0;
                            a3.i_2 extensionRegistry = (a3.i_2) arg1;
                            int done = 0;
                            while (done == 0) {
                                try {
                                    if (false) {
                                        throw (a3.m_2) null;
                                    }
                                    // Tag 8 is field 1 with low bits 0, and tag 16 is field 2 with
                                    // low bits 0; every other tag goes to H.
                                    int tag = input.z();
                                    if (tag != 0) {
                                        if (tag == 8) {
                                            // A number that Kind.forNumber does not recognize goes
                                            // to super.x(1, rawKind), leaving kind and bit 1 as
                                            // they were.
                                            int rawKind = input.l();
                                            // unknown enum numbers are kept as unknown fields
                                            if (app.proto.Kind.forNumber(rawKind) == null) {
                                                super.x(1, rawKind);
                                                continue;
                                            }
                                            bitField0 = 1 | bitField0;
                                            kind = rawKind;
                                            continue;
                                        }
                                        // A repeated tag 16 overwrites the earlier value, and bit
                                        // 2 stays set.
                                        if (tag == 16) {
                                            bitField0 |= 2;
                                            value = input.B();
                                            continue;
                                        }
                                        if (H(tag, input)) {
                                            continue;
                                        }
                                    }
                                    done = 1;
                                } catch (a3.m_2 e) {
                                    throw new RuntimeException(e.g(this));
                                } catch (IOException e) {
                                    throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            break;
                        }
                    case GET_DEFAULT_INSTANCE:
                        break;
                    // Same double-checked creation as in Entry, locked on Report.Counter.class, so
                    // at most one Counter parser is assigned.
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (Report.Counter.class) {
                                if (PARSER == null) {
                                    PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            /**
             * Both setters call q() and then the private setter on the Counter in o, returning
             * this for chaining.
             */
            public static final class Builder extends a3.j_2.b_2 implements a3.o_2 {
                private Builder() {
                    super(Report.Counter.DEFAULT_INSTANCE);
                }

                public Report.Counter.Builder setKind(app.proto.Kind kind) {
                    q();
                    ((Report.Counter) o).setKind(kind);
                    return this;
                }

                public Report.Counter.Builder setValue(long value) {
                    q();
                    ((Report.Counter) o).setValue(value);
                    return this;
                }
            }
        }

        /**
         * Each method calls q() and then forwards to the Report held in o; addAllEntries and
         * addAllValues take an Iterable, while addSample and addCounter take a single element, and
         * each returns this.
         */
        public static final class Builder extends a3.j_2.b_2 implements a3.o_2 {
            private Builder() {
                super(Report.DEFAULT_INSTANCE);
            }

            public Report.Builder addAllEntries(Iterable iterable) {
                q();
                ((Report) o).addAllEntries(iterable);
                return this;
            }

            public Report.Builder addAllValues(Iterable iterable) {
                q();
                ((Report) o).addAllValues(iterable);
                return this;
            }

            public Report.Builder addSample(Report.Sample sample) {
                q();
                ((Report) o).addSample(sample);
                return this;
            }

            public Report.Builder addCounter(Report.Counter counter) {
                q();
                ((Report) o).addCounter(counter);
                return this;
            }
        }
    }
}
