/*
 * Declares protocol buffer message types on top of a3.j_2. The outer Profile only declares fields,
 * while each nested message keeps a presence bit mask, a static default instance and a lazily
 * built parser. Each nested message writes itself in e and sizes itself in c. Both test the same
 * presence bits in field-number order, so the size cached in p matches what e emits. All other
 * lifecycle work goes through m, which switches on an a3.j_2.g_2 constant: create, build, visit,
 * parse from a stream, or hand out the shared static objects.
 */
package app.proto;

import java.util.List;

/*
 * Protocol buffer message with its nested message types and their builders,
 * serialization and parsing code.
 */
public final class Profile extends a3.j_2 implements a3.o_2 {
    private long offset_;

    private a3.e_2 payload_;

    private a3.e_2 token_;

    private a3.e_2 digest_;

    private String title_;

    private long deadline_;

    private int count_;

    private boolean active_;

    private int level_;

    private int presence;

    /**
     * Reference fields of Profile keep Java's null default, because nothing in this class assigns
     * them.
     */
    private Counter counter_;

    private Header header_;

    private Body body_;

    private Metadata metadata_;

    private Frame frame_;

    private Limits limits_;

    private Anchor anchor_;

    private Options options_;

    private Flags flags_;

    private Extras extras_;

    private Blob blob_;

    private Policy policy_;

    /**
     * Message with four a3.e_2 fields, numbered 1 to 4 on the wire as sender, recipient, subject
     * and body, plus one presence bit per field.
     */
    public static final class Envelope extends a3.j_2 implements a3.o_2 {
        /**
         * Bit 0x1 is sender, 0x2 recipient, 0x4 subject and 0x8 body. The bits follow field
         * number, not declaration order, so subject uses 0x4 even though it is declared before
         * recipient.
         */
        private int presence;

        private a3.e_2 sender_;

        public boolean hasSender() {
            return ((presence & 0x1) == 0x1);
        }

        private a3.e_2 subject_;

        public boolean hasSubject() {
            return ((presence & 0x4) == 0x4);
        }

        private a3.e_2 recipient_;

        public boolean hasRecipient() {
            return ((presence & 0x2) == 0x2);
        }

        private a3.e_2 body_;

        public boolean hasBody() {
            return ((presence & 0x8) == 0x8);
        }

        /**
         * Every field starts at a3.e_2.o with no presence bit set, so a fresh instance writes no
         * field of its own in e, only what o.m adds.
         */
        private Envelope() {
            sender_ = a3.e_2.o;
            recipient_ = a3.e_2.o;
            subject_ = a3.e_2.o;
            body_ = a3.e_2.o;
        }

        /**
         * Writes each present field in ascending field number, then passes the output to o.m.
         * Absent fields are skipped entirely instead of being written with their initial value.
         */
        @java.lang.Override
        public void e(a3.g_2 codedOutput) throws a3.g_2.c_2, a3.m_2 {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.J(1, sender_);
            }
            if (((presence & 0x2) == 0x2)) {
                codedOutput.J(2, recipient_);
            }
            if (((presence & 0x4) == 0x4)) {
                codedOutput.J(3, subject_);
            }
            if (((presence & 0x8) == 0x8)) {
                codedOutput.J(4, body_);
            }
            o.m(codedOutput);
        }

        /**
         * Returns p when it is not -1. Otherwise it sums one term per present field, in the same
         * order and with the same bits as e, adds o.d(), and stores the total in p. Later calls on
         * the same instance return p without recomputing.
         */
        @java.lang.Override
        public int c() {
            int size = p;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += a3.g_2
                    .g(1, sender_);
            }
            if (((presence & 0x2) == 0x2)) {
                size += a3.g_2
                    .g(2, recipient_);
            }
            if (((presence & 0x4) == 0x4)) {
                size += a3.g_2
                    .g(3, subject_);
            }
            if (((presence & 0x8) == 0x8)) {
                size += a3.g_2
                    .g(4, body_);
            }
            size += o.d();
            p = size;
            return size;
        }

        public static Envelope getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        /**
         * Builder with only a private constructor, and Envelope has no newBuilder, so instances
         * come from the NEW_BUILDER case of m.
         */
        public static final class EnvelopeBuilder extends
                a3.j_2.b_2 implements
                a3.o_2 {
            private EnvelopeBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        /**
         * Single dispatch point for the base class. Each a3.j_2.g_2 constant selects one case, and
         * a constant with no case ends in UnsupportedOperationException.
         */
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object m(
                a3.j_2.g_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                return new Envelope();
            }
                // Answers with the default instance on every call, with no field checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to do here, because Envelope has no list field; only Config does work in
                // this case.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new EnvelopeBuilder();
                }
                // For each field, visitor.c receives both sides' presence flags and values, and
                // its result replaces this side's value. The four calls run in field-number order.
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Envelope other = (Envelope) arg1;
                    sender_ = visitor.c(
                        hasSender(), sender_,
                        other.hasSender(), other.sender_);
                    recipient_ = visitor.c(
                        hasRecipient(), recipient_,
                        other.hasRecipient(), other.recipient_);
                    subject_ = visitor.c(
                        hasSubject(), subject_,
                        other.hasSubject(), other.subject_);
                    body_ = visitor.c(
                        hasBody(), body_,
                        other.hasBody(), other.body_);
                    // Presence bits are merged only for the a3.j_2.f_2.a visitor; with any other
                    // visitor this side's bits stay as they were. Example: this 0x1 and other 0x6
                    // give 0x7.
                    if (visitor == a3.j_2.f_2.a) {
                        presence |= other.presence;
                    }
                    return this;
                }
                // Reads tags until tag 0 or until H returns false. A tag is (field number << 3) |
                // wire type, so 10, 18, 26 and 34 are fields 1 to 4, each with wire type 2. A
                // field seen twice keeps the later value.
                case MERGE_FROM_STREAM: {
                    a3.f_2 input = (a3.f_2) arg0;
                    a3.i_2 extensionRegistry = (a3.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.z();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    presence |= 0x1;
                                    sender_ = input.k();
                                    break;
                                }
                                case 18: {
                                    presence |= 0x2;
                                    recipient_ = input.k();
                                    break;
                                }
                                case 26: {
                                    presence |= 0x4;
                                    subject_ = input.k();
                                    break;
                                }
                                case 34: {
                                    presence |= 0x8;
                                    body_ = input.k();
                                    break;
                                }
                                // Any tag not listed goes to H; a false result ends the loop just
                                // as tag 0 does.
                                default: {
                                    if (!H(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (a3.m_2 e) {
                            // Errors leave m as RuntimeException. An a3.m_2 is first passed
                            // through g(this), and an IOException becomes a new a3.m_2 carrying
                            // its message before the same wrapping.
                            throw new RuntimeException(e.g(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new a3.m_2(
                                    e.getMessage()).g(this));
                        }
                    }
            }
                // The parse case has no return of its own, so once its loop ends control falls
                // through here and the default instance is returned.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // PARSER is created at most once per class by double-checked locking. The
                    // volatile field makes the object built inside the lock visible to threads
                    // that read it as non-null outside the lock.
                    if (PARSER == null) {    synchronized (Envelope.class) {
                        if (PARSER == null) {
                            PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            // Reached for any operation constant that none of the cases above handles.
            throw new UnsupportedOperationException();
        }

        private static volatile a3.q_2 PARSER;

        /**
         * Created in the static block, where w() runs on it once, before getDefaultInstance,
         * parser or m can hand it out.
         */
        private static final Envelope DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Envelope();
            DEFAULT_INSTANCE.w();
        }
    }

    /**
     * Message with a single repeated string field, number 1, held in names_ and with no presence
     * bit.
     */
    public static final class Config extends a3.j_2 implements a3.o_2 {
        private a3.l_2.d_2 names_ = a3.j_2.o();

        /**
         * Returns names_ itself as a raw List, with no copy or wrapper.
         */
        public List getNamesList() {
            return names_;
        }

        private Config() {
        }

        @java.lang.Override
        public void e(a3.g_2 codedOutput) throws a3.g_2.c_2, a3.m_2 {
            // Writes one field-1 entry per element in list order; an empty list writes nothing but
            // what o.m adds.
            for (int i = 0; i < names_.size(); ++i) {
                codedOutput.R(1, (String) names_.get(i));
            }
            o.m(codedOutput);
        }

        @java.lang.Override
        public int c() {
            int size = p;
            if (size != -1) return size;
            size = 0;
            {
                // Each element costs its x(...) value plus one tag byte, because tag 10 fits in a
                // single varint byte. Example: two names for which x gives 4 and 6 total 10 + 2 =
                // 12, before o.d() is added.
                int dataSize = 0;
                for (int i = 0; i < names_.size(); i++) {
                    dataSize += a3.g_2.x((String) names_.get(i));
                }
                size += dataSize;
                size += 1 * getNamesList().size();
            }
            size += o.d();
            p = size;
            return size;
        }

        public static Config getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The cast expects b() to yield a ConfigBuilder, which is the type the NEW_BUILDER case of
         * m constructs.
         */
        public static ConfigBuilder newBuilder() {
            return (ConfigBuilder) DEFAULT_INSTANCE.b();
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        public static final class ConfigBuilder extends
                a3.j_2.b_2 implements
                a3.o_2 {
            private ConfigBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Calls q() before touching the message in o, then appends every element of values
             * through appendNames, and returns this so calls can be chained.
             */
            public ConfigBuilder addAllNames(Iterable values) {
                q();
                ((Config) o).appendNames(values);
                return this;
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object m(
                a3.j_2.g_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                return new Config();
            }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Config is the only message here with a list, so it alone calls names_.k() in
                    // this case.
                    names_.k();
                    return null;
                }
                case NEW_BUILDER: {
                    return new ConfigBuilder();
                }
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Config other = (Config) arg1;
                    // Both lists go to the visitor in one call to i, and the result replaces
                    // names_. Because a repeated field has no presence bit, nothing else is
                    // merged.
                    names_ = visitor.i(names_, other.names_);
                    a3.j_2.f_2 defaultVisitor = a3.j_2.f_2.a;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    a3.f_2 input = (a3.f_2) arg0;
                    a3.i_2 extensionRegistry = (a3.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.z();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2. Each occurrence appends one
                                // string from input.y(), so repeated entries accumulate instead of
                                // replacing each other.
                                case 10: {
                                    String s = input.y();
                                    {
                                        // The same check as ensureNamesMutable, done inline before
                                        // each add.
                                        if (!names_.s()) {
                                            names_ = a3.j_2.z(names_);
                                        }
                                        names_.add(s);
                                    }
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
                            throw new RuntimeException(e.g(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new a3.m_2(
                                    e.getMessage()).g(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Config.class) {
                        if (PARSER == null) {
                            PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile a3.q_2 PARSER;

        private static final Config DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Config();
            DEFAULT_INSTANCE.w();
        }

        /**
         * Runs the s() check first so that a3.a_2.f adds the values into the list that passes it.
         * Called only from ConfigBuilder.addAllNames.
         */
        private void appendNames(Iterable values) {
            ensureNamesMutable();
            a3.a_2.f(values, names_);
        }

        /**
         * Replaces names_ with z(names_) whenever s() is false, so later adds go to the
         * replacement list.
         */
        private void ensureNamesMutable() {
            if (!names_.s()) {
                names_ = a3.j_2.z(names_);
            }
        }
    }

    /**
     * Message with one a3.e_2 field, data_, sent as field 1 under presence bit 0x1. Its builder
     * type is PayloadBuilder.
     */
    public static final class Attributes extends a3.j_2 implements a3.o_2 {
        private int presence;

        private a3.e_2 data_;

        public boolean hasData() {
            return ((presence & 0x1) == 0x1);
        }

        private Attributes() {
            data_ = a3.e_2.o;
        }

        /**
         * Writes field 1 only when bit 0x1 is set, and always calls o.m afterwards.
         */
        @java.lang.Override
        public void e(a3.g_2 codedOutput) throws a3.g_2.c_2, a3.m_2 {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.J(1, data_);
            }
            o.m(codedOutput);
        }

        /**
         * Cached in p like the other messages. Example: with data unset, the size is o.d() alone.
         */
        @java.lang.Override
        public int c() {
            int size = p;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += a3.g_2
                    .g(1, data_);
            }
            size += o.d();
            p = size;
            return size;
        }

        public static Attributes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        /**
         * Builder with only a private constructor, so it is reached only through the NEW_BUILDER
         * case of m.
         */
        public static final class PayloadBuilder extends
                a3.j_2.b_2 implements
                a3.o_2 {
            private PayloadBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object m(
                a3.j_2.g_2 method,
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
                    return new PayloadBuilder();
                }
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Attributes other = (Attributes) arg1;
                    data_ = visitor.c(
                        hasData(), data_,
                        other.hasData(), other.data_);
                    // Bits are OR-ed in only for the a3.j_2.f_2.a visitor; other visitors leave
                    // presence unchanged.
                    if (visitor == a3.j_2.f_2.a) {
                        presence |= other.presence;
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
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2; a repeat replaces the
                                // earlier data_ and keeps bit 0x1 set.
                                case 10: {
                                    presence |= 0x1;
                                    data_ = input.k();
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
                            throw new RuntimeException(e.g(this));
                        } catch (java.io.IOException e) {
                            // An IOException is converted to a3.m_2 with the same message, then
                            // wrapped exactly like a parse error.
                            throw new RuntimeException(
                                new a3.m_2(
                                    e.getMessage()).g(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily built once per class under a lock on Attributes.class, with the
                    // volatile read letting later calls skip the lock.
                    if (PARSER == null) {    synchronized (Attributes.class) {
                        if (PARSER == null) {
                            PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile a3.q_2 PARSER;

        private static final Attributes DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Attributes();
            DEFAULT_INSTANCE.w();
        }
    }

    /**
     * Message with one a3.e_2 field, value_, sent as field 1 under presence bit 0x1. Its builder
     * type is TokenBuilder.
     */
    public static final class Guard extends a3.j_2 implements a3.o_2 {
        private int presence;

        private a3.e_2 value_;

        public boolean hasValue() {
            return ((presence & 0x1) == 0x1);
        }

        /**
         * value_ starts at a3.e_2.o and hasValue is false until parsing or visiting sets bit 0x1.
         */
        private Guard() {
            value_ = a3.e_2.o;
        }

        @java.lang.Override
        public void e(a3.g_2 codedOutput) throws a3.g_2.c_2, a3.m_2 {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.J(1, value_);
            }
            o.m(codedOutput);
        }

        /**
         * Size is the field-1 term when bit 0x1 is set, plus o.d(). The first result is kept in p
         * for later calls.
         */
        @java.lang.Override
        public int c() {
            int size = p;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += a3.g_2
                    .g(1, value_);
            }
            size += o.d();
            p = size;
            return size;
        }

        public static Guard getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        /**
         * Exposes no setters; the only way to obtain one is the NEW_BUILDER case of m.
         */
        public static final class TokenBuilder extends
                a3.j_2.b_2 implements
                a3.o_2 {
            private TokenBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object m(
                a3.j_2.g_2 method,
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
                    return new TokenBuilder();
                }
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Guard other = (Guard) arg1;
                    value_ = visitor.c(
                        hasValue(), value_,
                        other.hasValue(), other.value_);
                    // Only the a3.j_2.f_2.a visitor carries the other instance's presence bit
                    // over.
                    if (visitor == a3.j_2.f_2.a) {
                        presence |= other.presence;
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
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2; the value replaces any
                                // earlier one.
                                case 10: {
                                    presence |= 0x1;
                                    value_ = input.k();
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
                            throw new RuntimeException(e.g(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new a3.m_2(
                                    e.getMessage()).g(this));
                        }
                    }
            }
                // Parsing falls through into this case after its loop, so it returns the default
                // instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Guard.class) {
                        if (PARSER == null) {
                            PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile a3.q_2 PARSER;

        private static final Guard DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Guard();
            DEFAULT_INSTANCE.w();
        }
    }

    /**
     * Message with an a3.e_2 owner as field 1 and a long ttl as field 2, each with its own
     * presence bit.
     */
    public static final class Lease extends a3.j_2 implements a3.o_2 {
        /**
         * Bit 0x1 is owner and 0x2 is ttl, matching field numbers 1 and 2.
         */
        private int presence;

        private long ttl_;

        public boolean hasTtl() {
            return ((presence & 0x2) == 0x2);
        }

        private a3.e_2 owner_;

        public boolean hasOwner() {
            return ((presence & 0x1) == 0x1);
        }

        private Lease() {
            // ttl_ holds 7200 while hasTtl stays false, so e and c skip it. Example: a fresh Lease
            // has ttl_ 7200, reports hasTtl false and writes no field 2.
            ttl_ = 7200L;
            owner_ = a3.e_2.o;
        }

        /**
         * Field 1 goes through J like the other a3.e_2 fields, and the long ttl goes through V.
         * The order matches the size terms in c.
         */
        @java.lang.Override
        public void e(a3.g_2 codedOutput) throws a3.g_2.c_2, a3.m_2 {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.J(1, owner_);
            }
            if (((presence & 0x2) == 0x2)) {
                codedOutput.V(2, ttl_);
            }
            o.m(codedOutput);
        }

        @java.lang.Override
        public int c() {
            int size = p;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += a3.g_2
                    .g(1, owner_);
            }
            // The ttl term comes from B with field number 2, and only when bit 0x2 is set.
            if (((presence & 0x2) == 0x2)) {
                size += a3.g_2
                    .B(2, ttl_);
            }
            size += o.d();
            p = size;
            return size;
        }

        public static Lease getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        public static final class LeaseBuilder extends
                a3.j_2.b_2 implements
                a3.o_2 {
            private LeaseBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object m(
                a3.j_2.g_2 method,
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
                    return new LeaseBuilder();
                }
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Lease other = (Lease) arg1;
                    owner_ = visitor.c(
                        hasOwner(), owner_,
                        other.hasOwner(), other.owner_);
                    // ttl_ is a long, so it goes through visitor.l instead of c, with the same
                    // argument pattern of both presence flags and values.
                    ttl_ = visitor.l(
                        hasTtl(), ttl_,
                        other.hasTtl(), other.ttl_);
                    if (visitor == a3.j_2.f_2.a) {
                        presence |= other.presence;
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
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    presence |= 0x1;
                                    owner_ = input.k();
                                    break;
                                }
                                // Tag 16 is field 2 with wire type 0, a varint; input.B() supplies
                                // the long stored in ttl_.
                                case 16: {
                                    presence |= 0x2;
                                    ttl_ = input.B();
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
                            // Both failure kinds reach the caller as RuntimeException wrapping an
                            // a3.m_2 tagged by g(this).
                            throw new RuntimeException(e.g(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new a3.m_2(
                                    e.getMessage()).g(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Lease.class) {
                        if (PARSER == null) {
                            PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile a3.q_2 PARSER;

        private static final Lease DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Lease();
            DEFAULT_INSTANCE.w();
        }
    }

    /**
     * Message with an a3.e_2 label as field 1 and an AccessMode stored as its int number in level_
     * as field 2. Unlike the other nested messages, its builder has setters.
     */
    public static final class Accounts extends a3.j_2 implements a3.o_2 {
        private int presence;

        /**
         * Holds the AccessMode number, not the enum; it stays 0 until set or parsed.
         */
        private int level_;

        public boolean hasLevel() {
            return ((presence & 0x2) == 0x2);
        }

        private a3.e_2 label_;

        public boolean hasLabel() {
            return ((presence & 0x1) == 0x1);
        }

        private Accounts() {
            level_ = 0;
            label_ = a3.e_2.o;
        }

        @java.lang.Override
        public void e(a3.g_2 codedOutput) throws a3.g_2.c_2, a3.m_2 {
            if (((presence & 0x1) == 0x1)) {
                codedOutput.J(1, label_);
            }
            if (((presence & 0x2) == 0x2)) {
                codedOutput.K(2, level_);
            }
            o.m(codedOutput);
        }

        @java.lang.Override
        public int c() {
            int size = p;
            if (size != -1) return size;
            size = 0;
            if (((presence & 0x1) == 0x1)) {
                size += a3.g_2
                    .g(1, label_);
            }
            if (((presence & 0x2) == 0x2)) {
                size += a3.g_2
                    .i(2, level_);
            }
            size += o.d();
            p = size;
            return size;
        }

        public static Accounts getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The cast expects b() to yield a LevelBuilder, the type the NEW_BUILDER case constructs.
         */
        public static LevelBuilder newBuilder() {
            return (LevelBuilder) DEFAULT_INSTANCE.b();
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        public static final class LevelBuilder extends
                a3.j_2.b_2 implements
                a3.o_2 {
            private LevelBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Each builder setter calls q() before changing the message held in o, then returns
             * this so calls can be chained.
             */
            public LevelBuilder setLabel(a3.e_2 value) {
                q();
                ((Accounts) o).setLabel(value);
                return this;
            }

            public LevelBuilder setLevel(AccessMode value) {
                q();
                ((Accounts) o).setLevel(value);
                return this;
            }
        }

        /**
         * value.getClass() throws NullPointerException for null before presence or label_ change,
         * so a null argument leaves the message as it was.
         */
        private void setLabel(a3.e_2 value) {
            value.getClass();
            presence |= 0x1;
            label_ = value;
        }

        /**
         * After the same null check, sets bit 0x2 and stores value.getNumber(). Example: an
         * AccessMode whose number is 3 leaves level_ 3 and hasLevel true.
         */
        private void setLevel(AccessMode value) {
            value.getClass();
            presence |= 0x2;
            level_ = value.getNumber();
        }

        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object m(
                a3.j_2.g_2 method,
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
                    return new LevelBuilder();
                }
                case VISIT: {
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                    Accounts other = (Accounts) arg1;
                    label_ = visitor.c(
                        hasLabel(), label_,
                        other.hasLabel(), other.label_);
                    // level_ is an int, so it goes through visitor.f with both presence flags and
                    // values.
                    level_ = visitor.f(
                        hasLevel(), level_,
                        other.hasLevel(), other.level_);
                    if (visitor == a3.j_2.f_2.a) {
                        presence |= other.presence;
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
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    presence |= 0x1;
                                    label_ = input.k();
                                    break;
                                }
                                case 16: {
                                    // Tag 16 is field 2 with wire type 0, read as an int by
                                    // input.l().
                                    int rawValue = input.l();
                                    // An unrecognized enum value is kept as an unknown varint field.
                                    if (AccessMode.forNumber(rawValue) == null) {
                                        super.x(2, rawValue);
                                    } else {
                                        // Only a number that forNumber recognises sets bit 0x2 and
                                        // replaces level_; otherwise both stay as they were.
                                        presence |= 0x2;
                                        level_ = rawValue;
                                    }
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
                            throw new RuntimeException(e.g(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                new a3.m_2(
                                    e.getMessage()).g(this));
                        }
                    }
            }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily built once per class; the second null check inside the lock stops two
                    // racing threads from both assigning PARSER.
                    if (PARSER == null) {    synchronized (Accounts.class) {
                        if (PARSER == null) {
                            PARSER = new a3.j_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
            }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static volatile a3.q_2 PARSER;

        private static final Accounts DEFAULT_INSTANCE;
        static {
            // The shared default, on which w() runs once at class load, before any accessor can
            // return it.
            DEFAULT_INSTANCE = new Accounts();
            DEFAULT_INSTANCE.w();
        }
    }
}
