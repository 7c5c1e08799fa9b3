/*
 * Defines a message type whose nested Body, with its Label and Header children, works out its
 * encoded size, writes its fields in order to an a3.g_2 output and reads them back from a tagged
 * input stream. A presence bit in each type's bitField decides which single-valued fields get
 * counted, written and merged. Repeated fields have no bit: their list size decides. The size
 * method c, the writer e and the MERGE_FROM_STREAM branch of m use the same field numbers and
 * bits, so a change to one field must be made in all three and in VISIT. Each type keeps one
 * static default instance and a parser that is built on first request. Builders pass their setters
 * through to the private setters of Body.
 */
package app.proto;

import java.io.IOException;

public final class Profile extends a3.j_2 implements a3.o_2 {
    private static final Profile defaultInstance = new Profile();
    /**
     * Built on the first GET_PARSER request. It is volatile so the double-checked lock in that
     * branch publishes a fully built parser to other threads.
     */
    private static volatile a3.q_2 parser;
    private Accounts accounts;
    private Attributes label2;
    private Limits limits;
    private String title;
    private boolean pending;
    private Limits2 limits2;
    private boolean enabled;
    private Extras extras;
    private Guard context;
    private Flags flags;
    private Config info;
    private Counter counter;
    private Anchor owner;
    private Edge accessLevel;
    private Envelope config2;
    private Lease notes;
    private Summary summary;
    private a3.e_2 digest;
    private long deadline;
    private long offset;
    private a3.e_2 payload;

    /**
     * Field layout used by c, e and the stream branch of m: the five byte fields are numbers 1 to
     * 5 with bits 1, 2, 4, 8 and 16. Options is number 6 with bit 32. The headers and labels lists
     * are numbers 7 and 8 with no bit. The timestamp is number 9 with bit 64.
     */
    public static final class Body extends a3.j_2 implements a3.o_2 {
        private static volatile a3.q_2 parser;
        private static final Body defaultInstance;
        /**
         * Repeated Header entries, written as field 7. An empty list adds nothing to the size or
         * the output.
         */
        private a3.l_2.d_2 headers;
        private a3.e_2 firstBytes;
        private a3.e_2 secondBytes;
        private Options options;
        private a3.e_2 thirdBytes;
        private long timestamp;
        private a3.l_2.d_2 labels;
        /**
         * Presence bits for the single-valued fields. A bit marks a field as set even when its
         * value equals the starting value, so an empty byte value that was set explicitly is still
         * written.
         */
        private int bitField;
        private a3.e_2 fifthBytes;
        private a3.e_2 fourthBytes;

        /**
         * Every byte field starts at the shared a3.e_2.o value instead of null, and the setters
         * reject null. VISIT and the size code can therefore pass these fields on without null
         * checks.
         */
        private Body() {
            a3.e_2 empty = a3.e_2.o;
            this.firstBytes = empty;
            this.secondBytes = empty;
            this.thirdBytes = empty;
            this.fourthBytes = empty;
            this.fifthBytes = empty;
            // The stream branch replaces each list with a3.j_2.z(list) before its first add
            // whenever s() returns false.
            this.headers = a3.j_2.o();
            this.labels = a3.j_2.o();
        }

        /**
         * The null check runs before the bit is set, so a rejected call leaves both the presence
         * bit and the old value unchanged. The other byte setters follow the same pattern with
         * their own bit.
         */
        private void setFirstBytes(a3.e_2 value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 1;
                this.firstBytes = value;
            }
        }

        private void setSecondBytes(a3.e_2 value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 2;
                this.secondBytes = value;
            }
        }

        private void setThirdBytes(a3.e_2 value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 4;
                this.thirdBytes = value;
            }
        }

        private void setFourthBytes(a3.e_2 value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 8;
                this.fourthBytes = value;
            }
        }

        private void setFifthBytes(a3.e_2 value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.bitField |= 16;
                this.fifthBytes = value;
            }
        }

        /**
         * Needs no null check because the value is a primitive long. It uses bit 64, because bit
         * 32 belongs to options, which has no setter here.
         */
        private void setTimestamp(long value) {
            this.bitField |= 64;
            this.timestamp = value;
        }

        /**
         * Falls back to Options.getInstance() while the field is null, so callers never get null.
         * c and e call this only when bit 32 is set.
         */
        public Options getOptions() {
            Options current = this.options;
            return current == null ? Options.getInstance() : current;
        }

        /**
         * Tests the bit, not the value. A field set to the empty value still reports true, and a
         * field that was never set reports false.
         */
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

        @Override
        public int c() {
            // p caches the result. Any value other than -1 is returned directly without
            // recounting.
            int size = this.p;
            if (size != -1) {
                return size;
            } else {
                // Each set field adds the size a3.g_2.g gives for its field number and value. For
                // example, with only bits 1 and 64 set, the result is g(1, firstBytes) plus B(9,
                // timestamp), and every other test adds zero.
                size = (this.bitField & 1) == 1 ? a3.g_2.g(1, this.firstBytes) : 0;
                if ((this.bitField & 2) == 2) {
                    size += a3.g_2.g(2, this.secondBytes);
                }

                if ((this.bitField & 4) == 4) {
                    size += a3.g_2.g(3, this.thirdBytes);
                }

                if ((this.bitField & 8) == 8) {
                    size += a3.g_2.g(4, this.fourthBytes);
                }

                if ((this.bitField & 16) == 16) {
                    size += a3.g_2.g(5, this.fifthBytes);
                }

                if ((this.bitField & 32) == 32) {
                    size += a3.g_2.s(6, this.getOptions());
                }

                int i;
                // Each list element adds its own numbered entry, so three headers add three s(7,
                // …) terms.
                for(i = 0; i < this.headers.size(); ++i) {
                    size += a3.g_2.s(7, (a3.n_2)this.headers.get(i));
                }

                for(i = 0; i < this.labels.size(); ++i) {
                    size += a3.g_2.s(8, (a3.n_2)this.labels.get(i));
                }

                int total = size;
                // The timestamp is counted last, as field 9, matching its position in e.
                if ((this.bitField & 64) == 64) {
                    total = size + a3.g_2.B(9, this.timestamp);
                }

                // Adds this.o.d() and stores the sum in p, so the next call returns through the
                // cached branch.
                this.p = total + this.o.d();
                return this.p;
            }
        }

        @Override
        public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
            // Writes fields in ascending number order, 1 to 9, using the same bit tests as c. The
            // byte count c reports must match what this method emits.
            if ((this.bitField & 1) == 1) {
                output.J(1, this.firstBytes);
            }

            if ((this.bitField & 2) == 2) {
                output.J(2, this.secondBytes);
            }

            if ((this.bitField & 4) == 4) {
                output.J(3, this.thirdBytes);
            }

            if ((this.bitField & 8) == 8) {
                output.J(4, this.fourthBytes);
            }

            if ((this.bitField & 16) == 16) {
                output.J(5, this.fifthBytes);
            }

            // Uses getOptions() rather than the raw field, but only when bit 32 is set, so the
            // fallback instance is never written on its own.
            if ((this.bitField & 32) == 32) {
                output.P(6, this.getOptions());
            }

            int i;
            for(i = 0; i < this.headers.size(); ++i) {
                output.P(7, (a3.n_2)this.headers.get(i));
            }

            for(i = 0; i < this.labels.size(); ++i) {
                output.P(8, (a3.n_2)this.labels.get(i));
            }

            if ((this.bitField & 64) == 64) {
                output.V(9, this.timestamp);
            }

            // this.o is written last, after all known fields, and matches the this.o.d() term that
            // c adds.
            this.o.m(output);
        }

        public static Body getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * The cast relies on the NEW_BUILDER branch of m returning a ProfileBuilder.
         */
        public static ProfileBuilder newBuilder() {
            return (ProfileBuilder)defaultInstance.b();
        }

        /**
         * Returns whatever defaultInstance.s() yields. The GET_PARSER branch of m creates one
         * shared parser per class.
         */
        public static a3.q_2 getParser() {
            return defaultInstance.s();
        }

        @Override
        protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
            switch(method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Body();
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    // Only the two lists receive k(). The byte, long and options fields are
                    // assigned only through setters, VISIT or parsing.
                    this.headers.k();
                    this.labels.k();
                    return null;
                case NEW_BUILDER:
                    return new ProfileBuilder();
                case VISIT:
                    a3.j_2.h_2 visitor = (a3.j_2.h_2)arg0;
                    Body other = (Body)arg1;
                    // Each call gets both presence flags and both values, so the visitor can
                    // choose per field using presence, not just the values.
                    this.firstBytes = visitor.c(this.hasFirstBytes(), this.firstBytes, other.hasFirstBytes(), other.firstBytes);
                    this.secondBytes = visitor.c(this.hasSecondBytes(), this.secondBytes, other.hasSecondBytes(), other.secondBytes);
                    this.thirdBytes = visitor.c(this.hasThirdBytes(), this.thirdBytes, other.hasThirdBytes(), other.thirdBytes);
                    this.fourthBytes = visitor.c(this.hasFourthBytes(), this.fourthBytes, other.hasFourthBytes(), other.fourthBytes);
                    this.fifthBytes = visitor.c(this.hasFifthBytes(), this.fifthBytes, other.hasFifthBytes(), other.fifthBytes);
                    // Options has no presence flag here. The visitor receives the two references,
                    // and either one may be null.
                    this.options = (Options)visitor.m(this.options, other.options);
                    // Repeated fields are combined by visitor.i with no presence check, so an
                    // empty list on either side is a valid input.
                    this.headers = visitor.i(this.headers, other.headers);
                    this.labels = visitor.i(this.labels, other.labels);
                    this.timestamp = visitor.l(this.hasTimestamp(), this.timestamp, other.hasTimestamp(), other.timestamp);
                    // Only for the visitor a3.j_2.f_2.a are the other message's bits ORed in. For
                    // example, this with bits 1 and other with bits 64 ends with 65, and other
                    // visitors leave bitField alone.
                    if (visitor == a3.j_2.f_2.a) {
                        this.bitField |= other.bitField;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    a3.f_2 input = (a3.f_2)arg0;
                    a3.i_2 registry = (a3.i_2)arg1;
                    // Reads tags until tag 0 or until H rejects a tag. Each branch ends with
                    // continue, so only those two cases set done.
                    boolean done = false;

                    // Each tag is the field number shifted left by 3, combined with the wire type.
                    while(!done) {
                        try {
                            int tag = input.z();
                            if (tag != 0) {
                                // Tag 10 is 1<<3 | 2, so field 1. Tags 18, 26, 34 and 42 follow
                                // for fields 2 to 5, and tags 50, 58 and 66 for fields 6, 7 and 8.
                                if (tag != 10) {
                                    if (tag != 18) {
                                        if (tag != 26) {
                                            if (tag != 34) {
                                                if (tag != 42) {
                                                    if (tag != 50) {
                                                        if (tag != 58) {
                                                            if (tag != 66) {
                                                                // Tag 72 is 9<<3 | 0, so field 9 with wire type 0.
                                                                // That is why the timestamp is read with input.B()
                                                                // rather than as bytes.
                                                                if (tag != 72) {
                                                                    // Any other tag goes to H. A false result ends the
                                                                    // loop, and a true result keeps reading.
                                                                    if (!this.H(tag, input)) {
                                                                        done = true;
                                                                    }
                                                                    continue;
                                                                }

                                                                this.bitField |= 64;
                                                                this.timestamp = input.B();
                                                                continue;
                                                            }

                                                            // Replaces the list before adding whenever s() is
                                                            // false. Each tag-66 record appends one Label, so
                                                            // repeated records build up rather than replace each
                                                            // other.
                                                            if (!this.labels.s()) {
                                                                this.labels = a3.j_2.z(this.labels);
                                                            }

                                                            this.labels.add((Label)input.p(Label.parser(), registry));
                                                            continue;
                                                        }

                                                        if (!this.headers.s()) {
                                                            this.headers = a3.j_2.z(this.headers);
                                                        }

                                                        this.headers.add((Header)input.p(Header.parser(), registry));
                                                        continue;
                                                    }

                                                    // If options was already set, its builder from b()
                                                    // merges in the new value through t(), so two
                                                    // field-6 records combine instead of the later one
                                                    // replacing the earlier.
                                                    Options.SectionBuilder optionsBuilder;
                                                    if ((this.bitField & 32) == 32) {
                                                        optionsBuilder = (Options.SectionBuilder)this.options.b();
                                                    } else {
                                                        optionsBuilder = null;
                                                    }

                                                    this.options = (Options)input.p(Options.parser(), registry);
                                                    if (optionsBuilder != null) {
                                                        optionsBuilder.t(this.options);
                                                        this.options = (Options)optionsBuilder.o();
                                                    }

                                                    this.bitField |= 32;
                                                    continue;
                                                }

                                                // A repeated tag for a byte field replaces the
                                                // earlier value, so the last one read wins. Fields 1
                                                // to 4 below behave the same way.
                                                this.bitField |= 16;
                                                this.fifthBytes = input.k();
                                                continue;
                                            }

                                            this.bitField |= 8;
                                            this.fourthBytes = input.k();
                                            continue;
                                        }

                                        this.bitField |= 4;
                                        this.thirdBytes = input.k();
                                        continue;
                                    }

                                    this.bitField |= 2;
                                    this.secondBytes = input.k();
                                    continue;
                                }

                                this.bitField |= 1;
                                this.firstBytes = input.k();
                                continue;
                            }

                            done = true;
                        } catch (a3.m_2 e) {
                            // Parse errors go out as unchecked RuntimeExceptions. An IOException
                            // is first wrapped in a3.m_2 with its message, and g(this) is applied
                            // in both cases.
                            throw new RuntimeException(e.g(this));
                        } catch (IOException e) {
                            throw new RuntimeException((new a3.m_2(e.getMessage())).g(this));
                        }
                    }

                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking on the class object. Only the first thread to find
                    // the field null under the lock builds the a3.j_2.c_2 around defaultInstance.
                    if (parser == null) {
                        synchronized(Body.class) {
                            if (parser == null) {
                                parser = new a3.j_2.c_2(defaultInstance);
                            }
                        }
                    }

                    return parser;
                default:
                    // Any operation not listed above is rejected.
                    throw new UnsupportedOperationException();
            }

            return defaultInstance;
        }

        static {
            // Built once when the class loads, and w() is called on it before any other code can
            // reach it.
            defaultInstance = new Body();
            defaultInstance.w();
        }

        /**
         * Field layout: key is field 1 with bit 1, value is field 2 with bit 2, and metadata is
         * field 3 with bit 4. All three are single-valued, so MAKE_IMMUTABLE has nothing to do.
         */
        public static final class Label extends a3.j_2 implements a3.o_2 {
            private static final Label DEFAULT_INSTANCE;
            private static volatile a3.q_2 parser;
            private String key = "";
            private String value;
            private ReadRequest metadata;
            private int bitField;

            private Label() {
                this.value = "";
            }

            public static a3.q_2 parser() {
                return DEFAULT_INSTANCE.s();
            }

            public String getKey() {
                return this.key;
            }

            public String getValue() {
                return this.value;
            }

            /**
             * Returns ReadRequest.getDefaultInstance() while metadata is null. c and e read it
             * only when bit 4 is set.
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
            public int c() {
                int size = this.p;
                if (size != -1) {
                    return size;
                } else {
                    // The strings are sized with a3.g_2.w and written with R, unlike the byte
                    // fields of Body and Header, which use g and J.
                    size = (this.bitField & 1) == 1 ? a3.g_2.w(1, this.getKey()) : 0;
                    if ((this.bitField & 2) == 2) {
                        size += a3.g_2.w(2, this.getValue());
                    }

                    if ((this.bitField & 4) == 4) {
                        size += a3.g_2.s(3, this.getMeta());
                    }

                    this.p = size + this.o.d();
                    return this.p;
                }
            }

            @Override
            public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
                if ((this.bitField & 1) == 1) {
                    output.R(1, this.getKey());
                }

                if ((this.bitField & 2) == 2) {
                    output.R(2, this.getValue());
                }

                if ((this.bitField & 4) == 4) {
                    output.P(3, this.getMeta());
                }

                this.o.m(output);
            }

            @Override
            protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
                switch(method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Label();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // Returns null at once, because Label holds no lists that need k().
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new LabelBuilder();
                    case VISIT:
                        a3.j_2.h_2 visitor = (a3.j_2.h_2)arg0;
                        Label other = (Label)arg1;
                        // Strings are merged with visitor.h, which receives both presence flags
                        // like the byte fields in Body.
                        this.key = visitor.h(this.hasKey(), this.key, other.hasKey(), other.key);
                        this.value = visitor.h(this.hasValue(), this.value, other.hasValue(), other.value);
                        // Metadata has no presence bit passed here. The visitor receives both
                        // references, and either may be null.
                        this.metadata = (ReadRequest)visitor.m(this.metadata, other.metadata);
                        if (visitor == a3.j_2.f_2.a) {
                            this.bitField |= other.bitField;
                        }

                        return this;
                    case MERGE_FROM_STREAM:
                        a3.f_2 input = (a3.f_2)arg0;
                        a3.i_2 registry = (a3.i_2)arg1;
                        boolean done = false;

                        while(!done) {
                            try {
                                // Tag 10 holds the key, 18 the value and 26 the metadata, which
                                // are fields 1, 2 and 3 with wire type 2.
                                int tag = input.z();
                                if (tag != 0) {
                                    ReadRequest.Builder metaBuilder;
                                    if (tag != 10) {
                                        if (tag != 18) {
                                            if (tag != 26) {
                                                if (!this.H(tag, input)) {
                                                    done = true;
                                                }
                                                continue;
                                            }

                                            // When bit 4 is already set, the newly read
                                            // ReadRequest is merged into a builder of the old one,
                                            // so repeated field-3 records combine.
                                            metaBuilder = null;
                                            if ((this.bitField & 4) == 4) {
                                                metaBuilder = (ReadRequest.Builder)this.metadata.b();
                                            }

                                            this.metadata = (ReadRequest)input.p(ReadRequest.parser(), registry);
                                            if (metaBuilder != null) {
                                                metaBuilder.t(this.metadata);
                                                this.metadata = (ReadRequest)metaBuilder.o();
                                            }

                                            this.bitField |= 4;
                                            continue;
                                        }

                                        // The string is read into a local before the bit is set,
                                        // so if y() throws, neither the bit nor the field changes.
                                        String readValue = input.y();
                                        this.bitField |= 2;
                                        this.value = readValue;
                                        continue;
                                    }

                                    String readKey = input.y();
                                    this.bitField |= 1;
                                    this.key = readKey;
                                    continue;
                                }

                                done = true;
                            } catch (a3.m_2 e) {
                                throw new RuntimeException(e.g(this));
                            } catch (IOException e) {
                                throw new RuntimeException((new a3.m_2(e.getMessage())).g(this));
                            }
                        }

                    // The stream branch reaches this case when its loop exits, and the break
                    // returns DEFAULT_INSTANCE.
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        if (parser == null) {
                            synchronized(Label.class) {
                                if (parser == null) {
                                    parser = new a3.j_2.c_2(DEFAULT_INSTANCE);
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
                DEFAULT_INSTANCE.w();
            }

            /**
             * Has no setters of its own. The constructor passes Label.DEFAULT_INSTANCE to the
             * superclass.
             */
            public static final class LabelBuilder extends a3.j_2.b_2 implements a3.o_2 {
                private LabelBuilder() {
                    super(Label.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Field layout: four byte fields numbered 1 to 4 with bits 1, 2, 4 and 8, and metadata as
         * field 5 with bit 16. This differs from Label, where metadata is field 3 with bit 4.
         */
        public static final class Header extends a3.j_2 implements a3.o_2 {
            private static final Header DEFAULT_INSTANCE;
            private static volatile a3.q_2 parser;
            private a3.e_2 firstBytes;
            private a3.e_2 thirdBytes;
            private ReadRequest metadata;
            private int bitField;
            private a3.e_2 fourthBytes;
            private a3.e_2 secondBytes;

            /**
             * Byte fields start at a3.e_2.o rather than null, so VISIT passes them on without null
             * checks.
             */
            private Header() {
                this.firstBytes = a3.e_2.o;
                this.secondBytes = a3.e_2.o;
                this.thirdBytes = a3.e_2.o;
                this.fourthBytes = a3.e_2.o;
            }

            public static a3.q_2 parser() {
                return DEFAULT_INSTANCE.s();
            }

            /**
             * Falls back to ReadRequest.getDefaultInstance() while metadata is null.
             */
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
            public int c() {
                int size = this.p;
                if (size != -1) {
                    return size;
                } else {
                    // For example, with bits 2 and 16 set, the size is g(2, secondBytes) plus s(5,
                    // getMeta()) plus this.o.d().
                    size = (this.bitField & 1) == 1 ? a3.g_2.g(1, this.firstBytes) : 0;
                    if ((this.bitField & 2) == 2) {
                        size += a3.g_2.g(2, this.secondBytes);
                    }

                    if ((this.bitField & 4) == 4) {
                        size += a3.g_2.g(3, this.thirdBytes);
                    }

                    if ((this.bitField & 8) == 8) {
                        size += a3.g_2.g(4, this.fourthBytes);
                    }

                    if ((this.bitField & 16) == 16) {
                        size += a3.g_2.s(5, this.getMeta());
                    }

                    this.p = size + this.o.d();
                    return this.p;
                }
            }

            @Override
            public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
                if ((this.bitField & 1) == 1) {
                    output.J(1, this.firstBytes);
                }

                if ((this.bitField & 2) == 2) {
                    output.J(2, this.secondBytes);
                }

                if ((this.bitField & 4) == 4) {
                    output.J(3, this.thirdBytes);
                }

                if ((this.bitField & 8) == 8) {
                    output.J(4, this.fourthBytes);
                }

                if ((this.bitField & 16) == 16) {
                    output.P(5, this.getMeta());
                }

                this.o.m(output);
            }

            @Override
            protected final Object m(a3.j_2.g_2 method, Object arg0, Object arg1) {
                switch(method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Header();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    // Returns null at once, because Header has no list fields.
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new HeaderBuilder();
                    case VISIT:
                        a3.j_2.h_2 visitor = (a3.j_2.h_2)arg0;
                        Header other = (Header)arg1;
                        this.firstBytes = visitor.c(this.hasFirstBytes(), this.firstBytes, other.hasFirstBytes(), other.firstBytes);
                        this.secondBytes = visitor.c(this.hasSecondBytes(), this.secondBytes, other.hasSecondBytes(), other.secondBytes);
                        this.thirdBytes = visitor.c(this.hasThirdBytes(), this.thirdBytes, other.hasThirdBytes(), other.thirdBytes);
                        this.fourthBytes = visitor.c(this.hasFourthBytes(), this.fourthBytes, other.hasFourthBytes(), other.fourthBytes);
                        // Metadata is merged without presence flags, like options in Body.
                        this.metadata = (ReadRequest)visitor.m(this.metadata, other.metadata);
                        if (visitor == a3.j_2.f_2.a) {
                            this.bitField |= other.bitField;
                        }

                        return this;
                    case MERGE_FROM_STREAM:
                        a3.f_2 input = (a3.f_2)arg0;
                        a3.i_2 registry = (a3.i_2)arg1;
                        boolean done = false;

                        while(!done) {
                            try {
                                // Tag 0 ends the loop. Tags 10, 18, 26 and 34 are byte fields 1 to
                                // 4, and tag 42, which is 5<<3 | 2, is the metadata.
                                int tag = input.z();
                                if (tag != 0) {
                                    ReadRequest.Builder metaBuilder;
                                    if (tag != 10) {
                                        if (tag != 18) {
                                            if (tag != 26) {
                                                if (tag != 34) {
                                                    if (tag != 42) {
                                                        // Unknown tags go to H. A false result sets done,
                                                        // and the shared continue below then leaves the
                                                        // loop.
                                                        if (!this.H(tag, input)) {
                                                            done = true;
                                                        }
                                                    } else {
                                                        // When bit 16 is already set, the new metadata is
                                                        // merged into a builder of the old one instead of
                                                        // replacing it.
                                                        metaBuilder = null;
                                                        if ((this.bitField & 16) == 16) {
                                                            metaBuilder = (ReadRequest.Builder)this.metadata.b();
                                                        }

                                                        this.metadata = (ReadRequest)input.p(ReadRequest.parser(), registry);
                                                        if (metaBuilder != null) {
                                                            metaBuilder.t(this.metadata);
                                                            this.metadata = (ReadRequest)metaBuilder.o();
                                                        }

                                                        this.bitField |= 16;
                                                    }
                                                } else {
                                                    this.bitField |= 8;
                                                    this.fourthBytes = input.k();
                                                }
                                            } else {
                                                this.bitField |= 4;
                                                this.thirdBytes = input.k();
                                            }
                                        } else {
                                            this.bitField |= 2;
                                            this.secondBytes = input.k();
                                        }
                                    } else {
                                        this.bitField |= 1;
                                        this.firstBytes = input.k();
                                    }
                                    // A single continue serves every branch above, including the
                                    // unknown-tag path, so the loop condition decides whether to
                                    // keep reading.
                                    continue;
                                }

                                done = true;
                            } catch (a3.m_2 e) {
                                throw new RuntimeException(e.g(this));
                            } catch (IOException e) {
                                throw new RuntimeException((new a3.m_2(e.getMessage())).g(this));
                            }
                        }

                    // Reached by falling through after the stream loop, and the break returns
                    // DEFAULT_INSTANCE.
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        if (parser == null) {
                            synchronized(Header.class) {
                                if (parser == null) {
                                    parser = new a3.j_2.c_2(DEFAULT_INSTANCE);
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
                // Created once when the class loads, and w() is called on it before use.
                DEFAULT_INSTANCE = new Header();
                DEFAULT_INSTANCE.w();
            }

            /**
             * Has no setters of its own. It is built around Header.DEFAULT_INSTANCE.
             */
            public static final class HeaderBuilder extends a3.j_2.b_2 implements a3.o_2 {
                private HeaderBuilder() {
                    super(Header.DEFAULT_INSTANCE);
                }
            }
        }

        /**
         * Builds Body values: the constructor passes Body.defaultInstance, and each setter
         * forwards to the Body held in this.o.
         */
        public static final class ProfileBuilder extends a3.j_2.b_2 implements a3.o_2 {
            private ProfileBuilder() {
                super(Body.defaultInstance);
            }

            /**
             * Calls q() before changing this.o. Body's null check then applies, so a null value
             * throws NullPointerException and leaves the bit unset.
             */
            public ProfileBuilder setFirstBytes(a3.e_2 value) {
                this.q();
                ((Body)this.o).setFirstBytes(value);
                return this;
            }

            public ProfileBuilder setSecondBytes(a3.e_2 value) {
                this.q();
                ((Body)this.o).setSecondBytes(value);
                return this;
            }

            public ProfileBuilder setThirdBytes(a3.e_2 value) {
                this.q();
                ((Body)this.o).setThirdBytes(value);
                return this;
            }

            public ProfileBuilder setFourthBytes(a3.e_2 value) {
                this.q();
                ((Body)this.o).setFourthBytes(value);
                return this;
            }

            public ProfileBuilder setFifthBytes(a3.e_2 value) {
                this.q();
                ((Body)this.o).setFifthBytes(value);
                return this;
            }

            /**
             * Takes a primitive, so it cannot fail on null, and it sets bit 64 through
             * Body.setTimestamp.
             */
            public ProfileBuilder setTimestamp(long value) {
                this.q();
                ((Body)this.o).setTimestamp(value);
                return this;
            }
        }
    }
}
