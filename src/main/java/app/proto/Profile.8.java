/*
 * Defines message types that are encoded to and parsed from a tagged binary format. Frame holds up
 * to seven optional scalar and byte fields. Group2 holds scalar fields plus repeated Record and
 * Extra entries, and Record holds similar fields with repeated Extra and Tag entries. Each type
 * keeps a bitField0 mask of which optional fields are set: c() sums encoded sizes only for set
 * bits and caches the total in p, and e() writes the same fields in ascending field-number order.
 * Each m() answers requests from the base class a3.j_2: it creates instances and builders, builds
 * one shared parser on demand, merges with another instance through a visitor and reads fields
 * from a stream by tag. Builders change their wrapped instance only through the private setters,
 * each call preceded by q().
 */
package app.proto;

import java.io.IOException;

/**
 * Encloses Frame and Group2 as static nested messages; the fields below belong to Profile itself,
 * and none of the nested types refer to them.
 */
public final class Profile extends a3.j_2 implements a3.o_2 {

    private long version;
    private Section section;
    private Entry entry;
    private Block block;
    private Segment segment;
    private Item item;
    private Slot slot;
    private Node node;
    private Element element;
    private Piece piece;
    private Part part;
    private boolean visible;
    private Chunk chunk;
    private Component component;
    private Fragment fragment;
    private long sequence;
    private String label;
    private boolean flagged;

    public static final class Frame extends a3.j_2 implements a3.o_2 {

        /**
         * Created on the first GET_PARSER request and then shared by all callers; it is volatile
         * so that the double-checked lock in m() publishes a fully built parser.
         */
        private static volatile a3.q_2 parser;
        /**
         * Shared empty instance returned by defaultInstance() and used by newBuilder() and
         * parser(); the static block below runs w() on it once, at class load.
         */
        private static final Frame defaultInstance = new Frame();

        /**
         * Presence mask: 1 payload, 2 active, 4 locked, 8 tag, 0x10 enabled, 0x20 createdAt, 0x40
         * updatedAt. A field counts as set only when its bit is on, whatever its value, so setting
         * enabled to false still makes hasEnabled() true.
         */
        private int bitField0;
        private boolean active;
        private boolean locked;
        private boolean enabled;
        private long createdAt;
        private long updatedAt;
        private a3.e_2 payload;
        private a3.e_2 tag = a3.e_2.o;

        static {
            defaultInstance.w();
        }

        private Frame() {
            // payload starts at the same a3.e_2.o value that tag gets at its declaration, so both
            // byte fields hold that value until they are set or parsed.
            payload = a3.e_2.o;
        }

        public static Frame defaultInstance() {
            return defaultInstance;
        }

        /**
         * Builders start from the shared default instance, and FrameBuilder's constructor also
         * passes defaultInstance to its superclass.
         */
        public static FrameBuilder newBuilder() {
            return (FrameBuilder) defaultInstance.b();
        }

        public static a3.q_2 parser() {
            return defaultInstance.s();
        }

        private void setPayload(a3.e_2 value) {
            // value.getClass() throws NullPointerException on null before the bit is set, so a
            // failed call leaves bitField0 and payload unchanged.
            value.getClass();
            bitField0 |= 1;
            payload = value;
        }

        private void setEnabled(boolean value) {
            // Setting bit 0x10 marks enabled as present even for false, so e() writes field 5
            // either way.
            bitField0 |= 0x10;
            enabled = value;
        }

        private void setLocked(boolean value) {
            bitField0 |= 4;
            locked = value;
        }

        /**
         * Each has method tests one bit; the comparisons against 16, 64 and 32 below are the
         * decimal forms of 0x10, 0x40 and 0x20.
         */
        public boolean hasPayload() {
            return (bitField0 & 1) == 1;
        }

        public boolean hasEnabled() {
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

        @Override
        public int c() {
            // p caches the encoded size, and -1 means it is not computed yet. Example: with only
            // payload and locked set, bitField0 is 5, so the sum covers g(1, payload) and e(3,
            // locked) plus o.d(), and that total is stored in p for later calls.
            int size = p;
            if (size != -1) {
                return size;
            } else {
                // Each branch here must match a write in e() with the same field number and bit,
                // or the size would disagree with the bytes written.
                size = (bitField0 & 1) == 1 ? a3.g_2.g(1, payload) : 0;
                if ((bitField0 & 2) == 2) {
                    size += a3.g_2.e(2, active);
                }
                if ((bitField0 & 4) == 4) {
                    size += a3.g_2.e(3, locked);
                }
                if ((bitField0 & 8) == 8) {
                    size += a3.g_2.g(4, tag);
                }
                if ((bitField0 & 0x10) == 16) {
                    size += a3.g_2.e(5, enabled);
                }
                if ((bitField0 & 0x20) == 32) {
                    size += a3.g_2.p(6, createdAt);
                }
                if ((bitField0 & 0x40) == 64) {
                    size += a3.g_2.p(7, updatedAt);
                }
                // o is the inherited value that e() also writes last with o.m(output), so its size
                // is counted here as well.
                size += o.d();
                p = size;
                return size;
            }
        }

        @Override
        public void e(a3.g_2 output)
                throws a3.g_2.c_2, a3.m_2 {
            // Writes fields 1 through 7 in ascending order, each only when its bit is set; an
            // unset field writes nothing, even if its value differs from the start value.
            if ((bitField0 & 1) == 1) {
                output.J(1, payload);
            }
            if ((bitField0 & 2) == 2) {
                output.I(2, active);
            }
            if ((bitField0 & 4) == 4) {
                output.I(3, locked);
            }
            if ((bitField0 & 8) == 8) {
                output.J(4, tag);
            }
            if ((bitField0 & 0x10) == 16) {
                output.I(5, enabled);
            }
            if ((bitField0 & 0x20) == 32) {
                output.O(6, createdAt);
            }
            if ((bitField0 & 0x40) == 64) {
                output.O(7, updatedAt);
            }
            o.m(output);
        }

        @Override
        protected final Object m(
                a3.j_2.g_2 method,
                Object arg1, Object arg2) {
            Frame other;
            // Dispatches on the base class's request kind. GET_DEFAULT_INSTANCE and
            // MERGE_FROM_STREAM break out to the final return of defaultInstance; any kind not
            // listed throws UnsupportedOperationException.
            switch (method) {
                case GET_DEFAULT_INSTANCE:
                    break;
                case NEW_MUTABLE_INSTANCE:
                    return new Frame();
                case NEW_BUILDER:
                    return new FrameBuilder();
                case GET_PARSER:
                    // Double-checked lock: the unsynchronized check skips locking once parser
                    // exists, and the second check inside the lock stops two threads from each
                    // building one.
                    if (parser == null) {
                        synchronized (Frame.class) {
                            if (parser == null) {
                                parser = new a3.j_2.c_2(defaultInstance);
                            }
                        }
                    }
                    return parser;
                case IS_INITIALIZED:
                    return defaultInstance;
                // Frame holds no list fields, so unlike the MAKE_IMMUTABLE cases in Group2 and
                // Record this one calls nothing.
                case MAKE_IMMUTABLE:
                    return null;
                case VISIT:
                    // Merges other into this one field at a time, passing the presence flags of
                    // both sides to the visitor; the value the visitor returns is the one kept.
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg1;
                    other = (Frame) arg2;
                    payload = visitor.c(hasPayload(), payload, other.hasPayload(), other.payload);
                    active = visitor.k(hasActive(), active, other.hasActive(), other.active);
                    locked = visitor.k(hasLocked(), locked, other.hasLocked(), other.locked);
                    tag = visitor.c(hasTag(), tag, other.hasTag(), other.tag);
                    enabled = visitor.k(hasEnabled(), enabled, other.hasEnabled(), other.enabled);
                    createdAt = visitor.l(hasCreatedAt(), createdAt, other.hasCreatedAt(), other.createdAt);
                    updatedAt = visitor.l(hasUpdatedAt(), updatedAt, other.hasUpdatedAt(), other.updatedAt);
                    // Presence bits are OR-ed in only for the visitor a3.j_2.f_2.a. For example,
                    // bitField0 5 merged with other's 0x12 gives 0x17; with any other visitor the
                    // mask stays as it was.
                    if (visitor == a3.j_2.f_2.a) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    a3.f_2 input = (a3.f_2) arg1;
                    a3.i_2 extensionRegistry = (a3.i_2) arg2;
                    boolean done = false;
                    // Reads tags until z() returns 0 or H rejects one. Each tag is the field
                    // number times 8 plus a wire type: 10 is field 1 with type 2 (bytes), 16 is
                    // field 2 with type 0 (varint), and so on up to 56 for field 7, matching the
                    // numbers e() writes.
                    while (!done) {
                        try {
                            int tag = input.z();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                bitField0 |= 1;
                                payload = input.k();
                            } else if (tag == 16) {
                                bitField0 |= 2;
                                active = input.j();
                            } else if (tag == 24) {
                                bitField0 |= 4;
                                locked = input.j();
                            } else if (tag == 34) {
                                bitField0 |= 8;
                                // The local int tag shadows the byte field here, so this.tag is
                                // needed to assign the field.
                                this.tag = input.k();
                            } else if (tag == 40) {
                                bitField0 |= 0x10;
                                enabled = input.j();
                            } else if (tag == 48) {
                                bitField0 |= 0x20;
                                createdAt = input.o();
                            } else if (tag == 56) {
                                bitField0 |= 0x40;
                                updatedAt = input.o();
                            } else if (!H(tag, input)) {
                                done = true;
                            }
                        } catch (a3.m_2 e) {
                            // Both exception kinds leave as RuntimeException. An a3.m_2 is passed
                            // through g(this), and an IOException is first wrapped in a new a3.m_2
                            // with its message, so callers of this case see no checked exception.
                            throw new RuntimeException(e.g(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        /**
         * Each setter calls q() before changing the Frame held in the inherited o and returns
         * this, so calls can be chained; only payload, enabled and locked have setters here.
         */
        public static final class FrameBuilder extends a3.j_2.b_2 implements a3.o_2 {

            private FrameBuilder() {
                super(defaultInstance);
            }

            public FrameBuilder setPayload(a3.e_2 payload) {
                q();
                ((Frame) o).setPayload(payload);
                return this;
            }

            public FrameBuilder setEnabled(boolean enabled) {
                q();
                ((Frame) o).setEnabled(enabled);
                return this;
            }

            public FrameBuilder setLocked(boolean locked) {
                q();
                ((Frame) o).setLocked(locked);
                return this;
            }
        }
    }

    public static final class Group2 extends a3.j_2 implements a3.o_2 {

        private static volatile a3.q_2 parser;
        private static final Group2 defaultInstance = new Group2();

        /**
         * Presence mask for Group2: 1 data, 2 kind, 4 header, 8 checksum. The bit order differs
         * from Record's (1 kind, 2 header, 4 checksum), so masks can't be copied between the two.
         */
        private int bitField0;
        private int kind;
        private Header header;
        /**
         * items holds Record entries (field 5) and extras holds Extra entries (field 4), as the
         * parse case shows; list fields have no presence bit, and an empty list writes nothing.
         */
        private a3.l_2.d_2 items = a3.j_2.o();
        private a3.e_2 data;
        private a3.e_2 checksum = a3.e_2.o;
        private a3.l_2.d_2 extras = a3.j_2.o();

        static {
            defaultInstance.w();
        }

        private Group2() {
            data = a3.e_2.o;
        }

        private void addAllItems(Iterable values) {
            // Values are appended by a3.a_2.f only after ensureItemsMutable, so the list written
            // to is always one whose s() is true.
            ensureItemsMutable();
            a3.a_2.f(values, items);
        }

        private void ensureItemsMutable() {
            // When s() is false, items is replaced by the list a3.j_2.z returns for it, and later
            // appends go to that replacement.
            if (!items.s()) {
                items = a3.j_2.z(items);
            }
        }

        public static Group2 defaultInstance() {
            return defaultInstance;
        }

        public Header getHeader() {
            // A null header reads as Header.getDefaultInstance() rather than null; c() and e()
            // read the header only through this getter.
            return header == null ? Header.getDefaultInstance() : header;
        }

        public boolean hasData() {
            // data uses bit 1 even though it is field 6, while kind (field 1) uses bit 2; there is
            // no has method for header, so its bit 4 is tested directly.
            return (bitField0 & 1) == 1;
        }

        public boolean hasKind() {
            return (bitField0 & 2) == 2;
        }

        public boolean hasChecksum() {
            return (bitField0 & 8) == 8;
        }

        public static GroupBuilder newBuilder() {
            return (GroupBuilder) defaultInstance.b();
        }

        public static a3.q_2 parser() {
            return defaultInstance.s();
        }

        @Override
        public int c() {
            // Uses the same caching as Frame.c(). Example: with kind and checksum set (bitField0
            // 10), two extras and no items, the sum is i(1, kind), g(3, checksum) and two s(4,
            // ...) terms, plus o.d().
            int size = p;
            if (size != -1) {
                return size;
            } else {
                size = (bitField0 & 2) == 2 ? a3.g_2.i(1, kind) : 0;
                if ((bitField0 & 4) == 4) {
                    size += a3.g_2.s(2, getHeader());
                }
                if ((bitField0 & 8) == 8) {
                    size += a3.g_2.g(3, checksum);
                }
                // Every list element adds its own tagged entry, so the size grows with list
                // length; these loops must go over the same lists as the ones in e().
                for (int i = 0; i < extras.size(); i++) {
                    size += a3.g_2.s(4, (a3.n_2) extras.get(i));
                }
                for (int i = 0; i < items.size(); i++) {
                    size += a3.g_2.s(5, (a3.n_2) items.get(i));
                }
                // data, field 6, is added after the lists, matching its place as the last field
                // written in e().
                size = ((bitField0 & 1) == 1) ? size + a3.g_2.g(6, data) : size;
                size += o.d();
                p = size;
                return size;
            }
        }

        @Override
        public void e(a3.g_2 output)
                throws a3.g_2.c_2, a3.m_2 {
            // Write order follows the field numbers 1 to 6: kind, header, checksum, extras, items,
            // data, then o.
            if ((bitField0 & 2) == 2) {
                output.K(1, kind);
            }
            if ((bitField0 & 4) == 4) {
                output.P(2, getHeader());
            }
            if ((bitField0 & 8) == 8) {
                output.J(3, checksum);
            }
            for (int i = 0; i < extras.size(); i++) {
                output.P(4, (a3.n_2) extras.get(i));
            }
            for (int i = 0; i < items.size(); i++) {
                output.P(5, (a3.n_2) items.get(i));
            }
            if ((bitField0 & 1) == 1) {
                output.J(6, data);
            }
            o.m(output);
        }

        @Override
        protected final Object m(
                a3.j_2.g_2 method,
                Object arg1, Object arg2) {
            Group2 other;
            switch (method) {
                case GET_DEFAULT_INSTANCE:
                    break;
                case NEW_MUTABLE_INSTANCE:
                    return new Group2();
                case NEW_BUILDER:
                    return new GroupBuilder();
                case GET_PARSER:
                    if (parser == null) {
                        synchronized (Group2.class) {
                            if (parser == null) {
                                parser = new a3.j_2.c_2(defaultInstance);
                            }
                        }
                    }
                    return parser;
                case IS_INITIALIZED:
                    return defaultInstance;
                case MAKE_IMMUTABLE:
                    // Calls k() on both list fields; kind, header and the byte fields get no call
                    // here.
                    items.k();
                    extras.k();
                    return null;
                case VISIT:
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg1;
                    other = (Group2) arg2;
                    // Lists are merged through visitor.i and header through visitor.m, neither
                    // with presence flags; scalar and byte fields pass their has flags as in
                    // Frame.
                    items = visitor.i(items, other.items);
                    data = visitor.c(hasData(), data, other.hasData(), other.data);
                    kind = visitor.f(hasKind(), kind, other.hasKind(), other.kind);
                    header = (Header) visitor.m(header, other.header);
                    checksum = visitor.c(hasChecksum(), checksum, other.hasChecksum(), other.checksum);
                    extras = visitor.i(extras, other.extras);
                    // Same mask rule as Frame's VISIT case; header's bit 4 is included in the OR,
                    // even though visitor.m received no flags for it.
                    if (visitor == a3.j_2.f_2.a) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    a3.f_2 input = (a3.f_2) arg1;
                    a3.i_2 extensionRegistry = (a3.i_2) arg2;
                    boolean done = false;

                    while (!done) {
                        try {
                            // Tags: 8 is kind (varint), 18 is header, 26 is checksum, 34 is one
                            // Extra, 42 is one Record and 50 is data; 0 ends the loop.
                            int tag = input.z();
                            if (tag != 0) {
                                if (tag == 8) {
                                    // An unrecognized number goes to super.x with field number 1,
                                    // and then kind keeps its previous value and bit 2 is not set
                                    // by this read.
                                    int value = input.l();
                                    // Values not known to the enum are kept as unknown fields.
                                    if (Permission.forNumber(value) == null) {
                                        super.x(1, value);
                                    } else {
                                        bitField0 |= 2;
                                        kind = value;
                                    }
                                } else if (tag == 18) {
                                    // An already present header is merged with the one read.
                                    a3.j_2.b_2 builder = null;
                                    // The builder has to be taken from the old header before the
                                    // next line overwrites it; with bit 4 off there is nothing to
                                    // merge, and the parsed header is kept as is.
                                    if ((bitField0 & 4) == 4) {
                                        builder = (Header.HeaderBuilder) header.b();
                                    }

                                    header = (Header) input.p(Header.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.t(header);
                                        header = (Header) builder.o();
                                    }

                                    // The bit is set only after the read, so a read that throws
                                    // leaves both header and bit 4 as they were.
                                    bitField0 |= 4;
                                } else if (tag == 26) {
                                    bitField0 |= 8;
                                    checksum = input.k();
                                } else if (tag == 34) {
                                    // Each occurrence of tag 34 appends one parsed Extra; the s()
                                    // check first swaps in the list from a3.j_2.z, as
                                    // ensureItemsMutable does for items.
                                    if (!extras.s()) {
                                        extras = a3.j_2.z(extras);
                                    }
                                    extras.add((Extra) input.p(Extra.parser(), extensionRegistry));
                                } else if (tag == 42) {
                                    if (!items.s()) {
                                        items = a3.j_2.z(items);
                                    }
                                    items.add((Record) input.p(Record.parser(), extensionRegistry));
                                } else if (tag == 50) {
                                    bitField0 |= 1;
                                    data = input.k();
                                } else if (!H(tag, input)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (a3.m_2 e) {
                            throw new RuntimeException(e.g(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return defaultInstance;
        }

        public static final class Record extends a3.j_2 implements a3.o_2 {

            private static volatile a3.q_2 parser;
            private static final Record defaultInstance = new Record();

            /**
             * Presence mask for Record: 1 kind, 2 header, 4 checksum; extras (field 4, Extra) and
             * tags (field 5, Tag) are lists with no bit.
             */
            private int bitField0;
            private int kind;
            private Header header;
            private a3.e_2 checksum = a3.e_2.o;
            private a3.l_2.d_2 extras = a3.j_2.o();
            private a3.l_2.d_2 tags = a3.j_2.o();

            static {
                defaultInstance.w();
            }

            private Record() { }

            private void addAllTags(Iterable values) {
                // Both addAll methods first make their list writable through its ensure method,
                // then append with a3.a_2.f.
                ensureTagsMutable();
                a3.a_2.f(values, tags);
            }

            private void addAllExtras(Iterable values) {
                ensureExtrasMutable();
                a3.a_2.f(values, extras);
            }

            private void ensureTagsMutable() {
                if (!tags.s()) {
                    tags = a3.j_2.z(tags);
                }
            }

            private void ensureExtrasMutable() {
                if (!extras.s()) {
                    extras = a3.j_2.z(extras);
                }
            }

            public static RecordBuilder newBuilder() {
                return (RecordBuilder) defaultInstance.b();
            }

            public static a3.q_2 parser() {
                return defaultInstance.s();
            }

            private void setHeader(Header value) {
                // getClass() rejects null before any state changes; header is assigned before its
                // bit is set, the reverse of the other setters, with the same end state.
                value.getClass();
                header = value;
                bitField0 |= 2;
            }

            private void setKind(Permission value) {
                // Stores the enum's number rather than the enum, so kind holds the same int a
                // parsed field 1 would; null fails at getClass() before bit 1 is set.
                value.getClass();
                bitField0 |= 1;
                kind = value.getNumber();
            }

            private void setChecksum(a3.e_2 value) {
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

            @Override
            public int c() {
                // Example: with kind and header set (bitField0 3) and one tag, the sum is i(1,
                // kind), s(2, getHeader()) and one s(5, ...) term, plus o.d(); the result is
                // cached in p.
                int size = p;
                if (size != -1) {
                    return size;
                } else {
                    size = (bitField0 & 1) == 1 ? a3.g_2.i(1, kind) : 0;
                    if ((bitField0 & 2) == 2) {
                        size += a3.g_2.s(2, getHeader());
                    }
                    if ((bitField0 & 4) == 4) {
                        size += a3.g_2.g(3, checksum);
                    }
                    for (int i = 0; i < extras.size(); i++) {
                        size += a3.g_2.s(4, (a3.n_2) extras.get(i));
                    }
                    for (int i = 0; i < tags.size(); i++) {
                        size += a3.g_2.s(5, (a3.n_2) tags.get(i));
                    }
                    size += o.d();
                    p = size;
                    return size;
                }
            }

            @Override
            public void e(a3.g_2 output)
                    throws a3.g_2.c_2, a3.m_2 {
                // Writes fields 1 to 5 in order and then o; unlike Group2, there is no field 6.
                if ((bitField0 & 1) == 1) {
                    output.K(1, kind);
                }
                if ((bitField0 & 2) == 2) {
                    output.P(2, getHeader());
                }
                if ((bitField0 & 4) == 4) {
                    output.J(3, checksum);
                }
                for (int i = 0; i < extras.size(); i++) {
                    output.P(4, (a3.n_2) extras.get(i));
                }
                for (int i = 0; i < tags.size(); i++) {
                    output.P(5, (a3.n_2) tags.get(i));
                }
                o.m(output);
            }

            @Override
            protected final Object m(
                    a3.j_2.g_2 method,
                    Object arg1, Object arg2) {
                Record other;
                switch (method) {
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case NEW_MUTABLE_INSTANCE:
                        return new Record();
                    case NEW_BUILDER:
                        return new RecordBuilder();
                    case GET_PARSER:
                        if (parser == null) {
                            synchronized (Record.class) {
                                if (parser == null) {
                                    parser = new a3.j_2.c_2(defaultInstance);
                                }
                            }
                        }
                        return parser;
                    case IS_INITIALIZED:
                        return defaultInstance;
                    case MAKE_IMMUTABLE:
                        extras.k();
                        tags.k();
                        return null;
                    case VISIT:
                        a3.j_2.h_2 visitor = (a3.j_2.h_2) arg1;
                        other = (Record) arg2;
                        // The visitor merge mirrors Group2's: flags are passed for kind and
                        // checksum, and none for header or the two lists.
                        kind = visitor.f(hasKind(), kind, other.hasKind(), other.kind);
                        header = (Header) visitor.m(header, other.header);
                        checksum = visitor.c(hasChecksum(), checksum, other.hasChecksum(), other.checksum);
                        extras = visitor.i(extras, other.extras);
                        tags = visitor.i(tags, other.tags);
                        if (visitor == a3.j_2.f_2.a) {
                            bitField0 |= other.bitField0;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        a3.f_2 input = (a3.f_2) arg1;
                        a3.i_2 extensionRegistry = (a3.i_2) arg2;
                        boolean done = false;
                        while (!done) {
                            try {
                                // Tags: 8 is kind, 18 is header, 26 is checksum, 34 is one Extra
                                // and 42 is one Tag; each list tag appends a single parsed
                                // element.
                                int tag = input.z();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    // A recognized number sets bit 1; an unrecognized one goes to
                                    // super.x and leaves both kind and its bit untouched.
                                    int value = input.l();
                                    // Values not known to the enum are kept as unknown fields.
                                    if (Permission.forNumber(value) == null) {
                                        super.x(1, value);
                                    } else {
                                        bitField0 |= 1;
                                        kind = value;
                                    }
                                } else if (tag == 18) {
                                    // An already present header is merged with the one read.
                                    a3.j_2.b_2 builder = null;
                                    // Bit 2 here is Record's header bit; Group2 uses bit 4 for the
                                    // same field.
                                    if ((bitField0 & 2) == 2) {
                                        builder = (Header.HeaderBuilder) header.b();
                                    }

                                    header = (Header) input.p(Header.parser(), extensionRegistry);
                                    if (builder != null) {
                                        builder.t(header);
                                        header = (Header) builder.o();
                                    }

                                    bitField0 |= 2;
                                } else if (tag == 26) {
                                    bitField0 |= 4;
                                    checksum = input.k();
                                } else if (tag == 34) {
                                    if (!extras.s()) {
                                        extras = a3.j_2.z(extras);
                                    }
                                    extras.add((Extra) input.p(Extra.parser(), extensionRegistry));
                                } else if (tag == 42) {
                                    if (!tags.s()) {
                                        tags = a3.j_2.z(tags);
                                    }
                                    tags.add((Tag) input.p(Tag.parser(), extensionRegistry));
                                } else if (!H(tag, input)) {
                                    done = true;
                                }
                            } catch (a3.m_2 e) {
                                throw new RuntimeException(e.g(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                            }
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                return defaultInstance;
            }

            /**
             * Every setter runs q() before changing the Record in the inherited o and returns
             * this; setHeader, setKind and setChecksum throw on null through the private setters.
             */
            public static final class RecordBuilder extends a3.j_2.b_2 implements a3.o_2 {

                private RecordBuilder() {
                    super(defaultInstance);
                }

                public RecordBuilder addAllTags(Iterable values) {
                    q();
                    ((Record) o).addAllTags(values);
                    return this;
                }

                public RecordBuilder addAllExtras(Iterable values) {
                    q();
                    ((Record) o).addAllExtras(values);
                    return this;
                }

                public RecordBuilder setHeader(Header value) {
                    q();
                    ((Record) o).setHeader(value);
                    return this;
                }

                public RecordBuilder setKind(Permission value) {
                    q();
                    ((Record) o).setKind(value);
                    return this;
                }

                public RecordBuilder setChecksum(a3.e_2 value) {
                    q();
                    ((Record) o).setChecksum(value);
                    return this;
                }
            }
        }

        /**
         * Only items can be changed through this builder; addAllItems runs q() and then
         * Group2.addAllItems on the wrapped instance.
         */
        public static final class GroupBuilder extends a3.j_2.b_2 implements a3.o_2 {

            private GroupBuilder() {
                super(defaultInstance);
            }

            public GroupBuilder addAllItems(Iterable values) {
                q();
                ((Group2) o).addAllItems(values);
                return this;
            }
        }
    }

}
