/*
 * Defines Profile and its nested message types, the central ones being Edit (inside Change),
 * Extras and Blob, whose fields are tracked by a presence bit mask and read or written in the
 * tag-numbered protocol buffer wire format. In each of Edit, Extras and Blob, c() sums and caches
 * the encoded size of the set fields, e() writes those same fields in field-number order and then
 * calls o.m(output), and m() dispatches on an a3.j_2.g_2 selector. That selector lets m() create
 * instances or builders, merge another instance through a visitor, parse from an a3.f_2 stream, or
 * hand out a lazily created shared parser. Each of these classes keeps a private static default
 * instance, and its builder calls q() and then the message's private setter on the instance held
 * in o. Every setter that takes a value sets the matching presence bit, which the has-methods,
 * c(), e() and the visitor merge all read.
 */
package app.proto;

import java.io.IOException;
import java.util.List;

public final class Profile extends a3.j_2 implements a3.o_2 {
    /**
     * Declared volatile like the nested parser fields, so a parser stored by one thread is fully
     * visible to an unsynchronized read in another.
     */
    private static volatile a3.q_2 parser;
    /**
     * Built during class initialization; each nested class below keeps its own separate default
     * instance.
     */
    private static final Profile defaultInstance = new Profile();

    private long createdAt;
    private String title;
    private int level;
    private int bitField0;
    private int status;
    private long deadline;
    private boolean ready;
    private boolean enabled;
    private Metadata policy;
    private Lease notes;
    private Anchor owner;
    private Flags flags;
    private Attributes label2;
    private Options2 options2;
    private Config info;
    private Frame header2;
    private a3.e_2 token;
    private long offset;
    private Limits limits;
    private Limits2 limits2;
    private Extras extras;
    private Envelope config2;
    private Change change;
    private boolean active;
    private Edge accessLevel;
    private Accounts accounts;
    private Guard context;
    private Bundle2 header;

    /**
     * Nests the ChangeKind numbering and the Edit message.
     */
    public static final class Change extends a3.j_2 implements a3.o_2 {
        private static final Change DEFAULT_INSTANCE = new Change();

        private int bitField0;
        private a3.e_2 keyId;
        private a3.e_2 aad;
        private a3.e_2 first;
        private a3.e_2 names;

        /**
         * Each constant keeps the number it is declared with, 0 through 6, and forNumber inverts
         * that mapping.
         */
        public enum ChangeKind {
            ALTER(0),
            RENAME(1),
            MOVE(2),
            REKEY(3),
            REVERT(4),
            REWRAP(5),
            ACL(6);

            private final int number;

            ChangeKind(int n) {
                this.number = n;
            }

            public final int getNumber() {
                return number;
            }

            /**
             * Unknown numbers give null rather than an exception: forNumber(3) returns REKEY,
             * while forNumber(7) or forNumber(-1) returns null, so callers must check the result.
             */
            public static ChangeKind forNumber(int n) {
                switch (n) {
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

            private static final a3.l_2.a_2 internalValueMap = new a3.l_2.a_2() {};
        }

        /**
         * Message with a string name as field 1, a ReadRequest value as field 2 and a string path
         * as field 3.
         */
        public static final class Edit extends a3.j_2 implements a3.o_2 {
            private static volatile a3.q_2 parser;
            private static final Edit DEFAULT_INSTANCE = new Edit();

            private String name = "";
            private ReadRequest value;
            private String path = "";
            /**
             * Presence bits: 1 for name, 2 for value, 4 for path; hasName and hasPath read bits 1
             * and 4, while bit 2 is tested directly in c(), e() and parsing.
             */
            private int flags;

            static {
                // Static initializers run in text order, so DEFAULT_INSTANCE already exists when
                // w() is called on it here, once at class load.
                DEFAULT_INSTANCE.w();
            }

            private Edit() {}

            public String getName() {
                return name;
            }

            private void setName(String name) {
                // getClass() throws NullPointerException on a null argument before any state
                // changes, so a null never sets the bit or the field.
                name.getClass();
                this.flags |= 1;
                this.name = name;
            }

            public ReadRequest getValue() {
                // When value is unset this yields ReadRequest.getDefaultInstance() instead of
                // null, so presence must be judged from bit 2, not from this getter.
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

            public static EditBuilder newBuilder() {
                // Casts the result of b() on the default instance; the NEW_BUILDER case of m is
                // where this class creates an EditBuilder.
                return (EditBuilder) DEFAULT_INSTANCE.b();
            }

            public static a3.q_2 parser() {
                return DEFAULT_INSTANCE.s();
            }

            /**
             * Returns the cached size in p unless p is -1; otherwise it sums the set fields, adds
             * o.d(), and stores the total in p.
             */
            @Override
            public int c() {
                int size;
                int i = p;
                if (i != -1) {
                    return i;
                }
                // Each set field adds its size under its field number; with only name and path set
                // the total is a3.g_2.w(1, name) + a3.g_2.w(3, path) + o.d().
                if ((flags & 1) == 1) {
                    size = a3.g_2.w(1, getName());
                } else {
                    size = 0;
                }
                if ((flags & 2) == 2) {
                    size += a3.g_2.s(2, getValue());
                }
                if ((flags & 4) == 4) {
                    size += a3.g_2.w(3, getPath());
                }
                return (p = size + o.d());
            }

            @Override
            public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
                // Writes only flagged fields, in ascending field number, matching the terms summed
                // in c(), and calls o.m(output) last.
                if ((flags & 1) == 1) {
                    output.R(1, getName());
                }
                if ((flags & 2) == 2) {
                    output.P(2, getValue());
                }
                if ((flags & 4) == 4) {
                    output.R(3, getPath());
                }
                o.m(output);
            }

            /**
             * The two untyped arguments depend on the case: a visitor and the other Edit for
             * VISIT, an a3.f_2 input and an a3.i_2 registry for MERGE_FROM_STREAM.
             */
            @Override
            protected final Object m(a3.j_2.g_2 mtd, Object args, Object ref) {
                switch (mtd) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Edit();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new EditBuilder();
                    case VISIT:
                        a3.j_2.h_2 visitor = (a3.j_2.h_2) args;
                        Edit that = (Edit) ref;
                        // Each string field is resolved by the visitor from both presence flags
                        // and both values; value goes through visitor.m with no flags, since it
                        // has no has-method.
                        name = visitor.h(hasName(), name, that.hasName(), that.name);
                        value = (ReadRequest) visitor.m(value, that.value);
                        path = visitor.h(hasPath(), path, that.hasPath(), that.path);
                        // Bits from that are OR-ed in only for the shared a3.j_2.f_2.a visitor;
                        // with any other visitor flags keep their earlier value even if fields
                        // changed.
                        if (visitor == a3.j_2.f_2.a) {
                            flags |= that.flags;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        a3.f_2 input = (a3.f_2) args;
                        a3.i_2 extensions = (a3.i_2) ref;
                        boolean done = false;
                        while (!done) {
                            try {
                                // Tags are field number shifted left three bits plus wire type: 10
                                // (1 << 3 | 2) is field 1 and 26 is field 3 as length-delimited
                                // strings, 18 is field 2 as an embedded message, and 0 ends the
                                // loop.
                                int tag = input.z();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    String name = input.y();
                                    // A repeated name or path on the stream simply overwrites the
                                    // earlier value, so the last occurrence wins.
                                    flags = 1 | this.flags;
                                    this.name = name;
                                } else if (tag == 18) {
                                    ReadRequest.Builder b = null;
                                    // If value was already set, a builder taken from it via b() is
                                    // later handed the newly parsed message through t and its o()
                                    // result replaces value; on a first occurrence the parsed
                                    // message is stored as it is.
                                    if ((flags & 2) == 2) {
                                        b = (ReadRequest.Builder) value.b();
                                    }
                                    ReadRequest cast = (ReadRequest) input.p(ReadRequest.parser(), extensions);
                                    this.value = cast;
                                    if (b != null) {
                                        b.t(cast);
                                        this.value = (ReadRequest) b.o();
                                    }
                                    flags |= 2;
                                } else if (tag == 26) {
                                    String path = input.y();
                                    flags |= 4;
                                    this.path = path;
                                } else if (!H(tag, input)) {
                                    done = true;
                                }
                            } catch (a3.m_2 e) {
                                // Failures leave m as unchecked exceptions: an a3.m_2 is passed
                                // through g(this) and wrapped, an IOException is first turned into
                                // an a3.m_2 carrying its message, and any other Throwable is
                                // rethrown unchanged.
                                throw new RuntimeException(e.g(this));
                            } catch (IOException e) {
                                throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        // The parsed fields live in this instance; the value returned is the
                        // shared default, not the merged message.
                        return DEFAULT_INSTANCE;
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        // Double-checked locking: the outer read skips the lock once a parser
                        // exists, the inner read under the class lock stops two threads from both
                        // creating one, and volatile publishes the finished parser.
                        if (parser == null) {
                            Class cls = Edit.class;
                            synchronized (cls) {
                                if (parser == null) {
                                    parser = new a3.j_2.c_2(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return parser;
                    default:
                        // Any selector not handled above throws UnsupportedOperationException.
                        throw new UnsupportedOperationException();
                }
            }

            /**
             * Exposes the private Edit setters as chained calls on a builder constructed around
             * Edit.DEFAULT_INSTANCE.
             */
            public static final class EditBuilder extends a3.j_2.b_2 implements a3.o_2 {
                private EditBuilder() {
                    super(Edit.DEFAULT_INSTANCE);
                }

                public EditBuilder setName(String name) {
                    // q() runs before every write into the Edit held in o; the setter's own null
                    // check then throws NullPointerException for null input.
                    q();
                    ((Edit) this.o).setName(name);
                    return this;
                }

                public EditBuilder setValue(ReadRequest value) {
                    q();
                    ((Edit) this.o).setValue(value);
                    return this;
                }

                public EditBuilder setPath(String path) {
                    q();
                    ((Edit) this.o).setPath(path);
                    return this;
                }
            }
        }
    }

    /**
     * Message with eight single fields numbered 1 to 8 (six byte strings, a FileType kind and a
     * ReadRequest detail) and a repeated byte-string list as field 9.
     */
    public static final class Extras extends a3.j_2 implements a3.o_2 {
        private static volatile a3.q_2 parser;
        private static final Extras DEFAULT_INSTANCE = new Extras();

        /**
         * Holds the FileType number, not the enum constant: setKind stores getNumber(), and
         * parsing stores the raw number only when FileType.forNumber recognises it.
         */
        private int kind;
        private ReadRequest detail;
        private a3.e_2 tag;
        private a3.e_2 signature;
        private a3.e_2 extra;
        private a3.e_2 key;
        private a3.e_2 iv;
        /**
         * Presence bits are two to the power of the field number minus one: key 1, iv 2, tag 4,
         * nonce 8, extra 16, kind 32, detail 64, signature 128. The items list has no bit; c() and
         * e() go by its size.
         */
        private int flags;
        private a3.e_2 nonce;
        private a3.l_2.d_2 items;

        static {
            DEFAULT_INSTANCE.w();
        }

        private Extras() {
            // Every byte field starts at the shared a3.e_2.o value and items at a3.j_2.o(), so
            // none of them starts out null.
            a3.e_2 byteString = a3.e_2.o;
            this.key = byteString;
            this.iv = byteString;
            this.tag = byteString;
            this.nonce = byteString;
            this.extra = byteString;
            this.signature = byteString;
            this.items = a3.j_2.o();
        }

        public List getItemsList() {
            // Returns the items field itself, not a copy made here.
            return items;
        }

        public ReadRequest getDetail() {
            return detail == null ? ReadRequest.getDefaultInstance() : detail;
        }

        private void setTag(a3.e_2 tag) {
            tag.getClass();
            flags |= 4;
            this.tag = tag;
        }

        private void setSignature(a3.e_2 signature) {
            signature.getClass();
            // 0x80 is 128, the bit that c(), e() and hasSignature test for field 8.
            flags |= 0x80;
            this.signature = signature;
        }

        private void setExtra(a3.e_2 extra) {
            extra.getClass();
            flags |= 16;
            this.extra = extra;
        }

        private void setKey(a3.e_2 key) {
            key.getClass();
            flags |= 1;
            this.key = key;
        }

        private void setIv(a3.e_2 iv) {
            iv.getClass();
            flags |= 2;
            this.iv = iv;
        }

        private void setKind(FileType kind) {
            kind.getClass();
            flags |= 32;
            // Only the number is kept, so a later read of kind gives an int, not a FileType.
            this.kind = kind.getNumber();
        }

        private void setNonce(a3.e_2 nonce) {
            nonce.getClass();
            flags |= 8;
            this.nonce = nonce;
        }

        private void setDetail(ReadRequest.Builder builderForValue) {
            // Stores the result of d() on the given builder; there is no explicit null check, but
            // a null builder still fails with NullPointerException at the d() call.
            this.detail = (ReadRequest) builderForValue.d();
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

        public static RecordBuilder newBuilder() {
            return (RecordBuilder) DEFAULT_INSTANCE.b();
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        @Override
        public int c() {
            // Same caching rule as Edit: any p other than -1 is returned without summing again.
            int serialized = p;
            if (serialized != -1) {
                return serialized;
            }
            int size = 0;
            if ((flags & 1) == 1) {
                size = 0 + a3.g_2.g(1, key);
            }
            if ((flags & 2) == 2) {
                size += a3.g_2.g(2, iv);
            }
            if ((flags & 4) == 4) {
                size += a3.g_2.g(3, tag);
            }
            if ((flags & 8) == 8) {
                size += a3.g_2.g(4, nonce);
            }
            if ((flags & 16) == 16) {
                size += a3.g_2.g(5, extra);
            }
            if ((flags & 32) == 32) {
                // kind is sized with a3.g_2.i as field 6 from its stored number.
                size += a3.g_2.i(6, kind);
            }
            if ((flags & 64) == 64) {
                size += a3.g_2.s(7, getDetail());
            }
            if ((flags & 128) == 128) {
                size += a3.g_2.g(8, signature);
            }
            // Each element adds its a3.g_2.h size, and getItemsList().size() below adds one byte
            // per element for tag 74, which fits in one varint byte; three items add h(a) + h(b) +
            // h(c) + 3.
            int dataSize = 0;
            int i = 0;
            while (i < items.size()) {
                dataSize += a3.g_2.h((a3.e_2) items.get(i));
                i++;
            }
            int size2 = size + dataSize + getItemsList().size() + o.d();
            p = size2;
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
        public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
            if ((flags & 1) == 1) {
                output.J(1, key);
            }
            if ((flags & 2) == 2) {
                output.J(2, iv);
            }
            if ((flags & 4) == 4) {
                output.J(3, tag);
            }
            if ((flags & 8) == 8) {
                output.J(4, nonce);
            }
            if ((flags & 16) == 16) {
                output.J(5, extra);
            }
            if ((flags & 32) == 32) {
                output.K(6, kind);
            }
            if ((flags & 64) == 64) {
                output.P(7, getDetail());
            }
            if ((flags & 128) == 128) {
                output.J(8, signature);
            }
            // Items follow the single fields, each written as its own field 9 entry in list order;
            // an empty list writes nothing.
            int i = 0;
            while (i < items.size()) {
                output.J(9, (a3.e_2) items.get(i));
                i++;
            }
            o.m(output);
        }

        @Override
        protected final Object m(a3.j_2.g_2 method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Extras();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Of the three classes with an m method, this is the one that does work on
                    // MAKE_IMMUTABLE, calling items.k() on its list.
                    items.k();
                    return null;
                case NEW_BUILDER:
                    return new RecordBuilder();
                case VISIT:
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg1;
                    Extras that = (Extras) arg2;
                    this.key = visitor.c(hasKey(), this.key, that.hasKey(), that.key);
                    this.iv = visitor.c(hasIv(), this.iv, that.hasIv(), that.iv);
                    this.tag = visitor.c(hasTag(), this.tag, that.hasTag(), that.tag);
                    this.nonce = visitor.c(hasNonce(), this.nonce, that.hasNonce(), that.nonce);
                    this.extra = visitor.c(hasExtra(), this.extra, that.hasExtra(), that.extra);
                    // The int kind goes through visitor.f, the byte strings through visitor.c,
                    // each with both presence flags.
                    this.kind = visitor.f(hasKind(), this.kind, that.hasKind(), that.kind);
                    this.detail = (ReadRequest) visitor.m(this.detail, that.detail);
                    this.signature = visitor.c(hasSignature(), this.signature, that.hasSignature(), that.signature);
                    // The two item lists are handed to visitor.i as whole lists, with no presence
                    // bit involved.
                    this.items = visitor.i(this.items, that.items);
                    if (visitor == a3.j_2.f_2.a) {
                        this.flags |= that.flags;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    a3.f_2 input = (a3.f_2) arg1;
                    a3.i_2 extensionRegistry = (a3.i_2) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // 10, 18, 26, 34, 42, 66 and 74 are fields 1 to 5, 8 and 9 as
                            // length-delimited values, 58 is field 7 as an embedded message, and
                            // 48 (6 << 3 | 0) is field 6 as a varint.
                            int tag = input.z();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // A repeated single bytes field overwrites the earlier value, so
                                // the last occurrence wins.
                                this.flags |= 1;
                                this.key = input.k();
                            } else if (tag == 18) {
                                this.flags |= 2;
                                this.iv = input.k();
                            } else if (tag == 26) {
                                this.flags |= 4;
                                this.tag = input.k();
                            } else if (tag == 34) {
                                this.flags |= 8;
                                this.nonce = input.k();
                            } else if (tag == 42) {
                                this.flags |= 16;
                                this.extra = input.k();
                            } else if (tag == 48) {
                                int rawValue = input.l();
                                // When forNumber returns null, bit 32 stays clear and kind keeps
                                // its previous value, so hasKind() is false unless a valid field 6
                                // was read earlier.
                                if (FileType.forNumber(rawValue) == null) {
                                    // unknown enum numbers are kept as an unknown varint field
                                    super.x(6, rawValue);
                                } else {
                                    this.flags |= 32;
                                    this.kind = rawValue;
                                }
                            } else if (tag == 58) {
                                ReadRequest.Builder subBuilder = null;
                                // As in Edit, a second detail is passed through t on a builder
                                // from the existing one, and the o() result is stored.
                                if ((this.flags & 64) == 64) {
                                    subBuilder = (ReadRequest.Builder) this.detail.b();
                                }
                                this.detail = (ReadRequest) input.p(ReadRequest.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.t(this.detail);
                                    this.detail = (ReadRequest) subBuilder.o();
                                }
                                this.flags |= 64;
                            } else if (tag == 66) {
                                this.flags |= 128;
                                this.signature = input.k();
                            } else if (tag == 74) {
                                // When items.s() is false the list is first replaced by
                                // a3.j_2.z(items), and the new element is added to the list so
                                // obtained.
                                if (!this.items.s()) {
                                    this.items = a3.j_2.z(this.items);
                                }
                                this.items.add(input.k());
                            } else if (!H(tag, input)) {
                                done = true;
                            }
                        } catch (a3.m_2 e) {
                            throw new RuntimeException(e.g(this));
                        } catch (IOException e3) {
                            a3.m_2 exception = new a3.m_2(e3.getMessage());
                            throw new RuntimeException(exception.g(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Parsing mutates this instance; the return value is the shared default.
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Same double-checked, volatile-backed lazy creation as Edit's parser.
                    if (parser == null) {
                        Class cls = Extras.class;
                        synchronized (cls) {
                            if (parser == null) {
                                parser = new a3.j_2.c_2(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builds Extras through chained setters for the eight single fields; it has no setter for
         * items.
         */
        public static final class RecordBuilder extends a3.j_2.b_2 implements a3.o_2 {
            private RecordBuilder() {
                super(Extras.DEFAULT_INSTANCE);
            }

            public RecordBuilder setKey(a3.e_2 key) {
                q();
                ((Extras) this.o).setKey(key);
                return this;
            }

            public RecordBuilder setIv(a3.e_2 iv) {
                q();
                ((Extras) this.o).setIv(iv);
                return this;
            }

            public RecordBuilder setTag(a3.e_2 tag) {
                q();
                ((Extras) this.o).setTag(tag);
                return this;
            }

            public RecordBuilder setNonce(a3.e_2 nonce) {
                q();
                ((Extras) this.o).setNonce(nonce);
                return this;
            }

            public RecordBuilder setExtra(a3.e_2 extra) {
                q();
                ((Extras) this.o).setExtra(extra);
                return this;
            }

            public RecordBuilder setKind(FileType kind) {
                q();
                ((Extras) this.o).setKind(kind);
                return this;
            }

            /**
             * Two overloads: one stores the d() result of a ReadRequest.Builder, the other a
             * finished ReadRequest; both set bit 64.
             */
            public RecordBuilder setDetail(ReadRequest.Builder builderForValue) {
                q();
                ((Extras) this.o).setDetail(builderForValue);
                return this;
            }

            public RecordBuilder setDetail(ReadRequest value) {
                q();
                ((Extras) this.o).setDetail(value);
                return this;
            }

            public RecordBuilder setSignature(a3.e_2 signature) {
                q();
                ((Extras) this.o).setSignature(signature);
                return this;
            }
        }
    }

    /**
     * Message with bytes data as field 1, bytes iv as field 2 and boolean hidden as field 3, with
     * presence bits 1, 2 and 4.
     */
    public static final class Blob extends a3.j_2 implements a3.o_2 {
        private static volatile a3.q_2 parser;
        private static final Blob DEFAULT_INSTANCE = new Blob();
        /**
         * hidden has no setter, so it and bit 4 change only through parsing tag 24 or a VISIT
         * merge.
         */
        private boolean hidden;
        private a3.e_2 iv;
        private int flags;
        private a3.e_2 data;

        static {
            DEFAULT_INSTANCE.w();
        }

        private Blob() {
            // Both byte fields start at the shared a3.e_2.o value, so neither starts null.
            a3.e_2 byteString = a3.e_2.o;
            this.iv = byteString;
            this.data = byteString;
        }

        private void setData(a3.e_2 data) {
            data.getClass();
            flags |= 1;
            this.data = data;
        }

        private void setIv(a3.e_2 iv) {
            iv.getClass();
            flags |= 2;
            this.iv = iv;
        }

        public static Blob getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static BlobBuilder newBuilder() {
            return (BlobBuilder) DEFAULT_INSTANCE.b();
        }

        public static a3.q_2 parser() {
            return DEFAULT_INSTANCE.s();
        }

        public boolean hasHidden() {
            return (flags & 4) == 4;
        }

        public boolean hasData() {
            return (flags & 1) == 1;
        }

        public boolean hasIv() {
            return (flags & 2) == 2;
        }

        /**
         * Caches in p as the other classes do; the sum covers up to three fields plus o.d().
         */
        @Override
        public int c() {
            int serialized = p;
            if (serialized != -1) {
                return serialized;
            }
            int size = 0;
            if ((flags & 1) == 1) {
                size = 0 + a3.g_2.g(1, data);
            }
            if ((flags & 2) == 2) {
                size += a3.g_2.g(2, iv);
            }
            if ((flags & 4) == 4) {
                // hidden is sized with a3.g_2.e as field 3, and only when bit 4 is set.
                size += a3.g_2.e(3, hidden);
            }
            int size2 = size + o.d();
            p = size2;
            return size2;
        }

        /**
         * Writes data, iv and hidden in field order, each only when its bit is set, then calls
         * o.m(output).
         */
        @Override
        public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
            if ((flags & 1) == 1) {
                output.J(1, data);
            }
            if ((flags & 2) == 2) {
                output.J(2, iv);
            }
            if ((flags & 4) == 4) {
                output.I(3, hidden);
            }
            o.m(output);
        }

        @Override
        protected final Object m(a3.j_2.g_2 method, Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Blob();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new BlobBuilder();
                case VISIT:
                    a3.j_2.h_2 visitor = (a3.j_2.h_2) arg1;
                    Blob that = (Blob) arg2;
                    this.data = visitor.c(hasData(), this.data, that.hasData(), that.data);
                    this.iv = visitor.c(hasIv(), this.iv, that.hasIv(), that.iv);
                    // The boolean goes through visitor.k, the byte fields through visitor.c, as in
                    // Extras.
                    this.hidden = visitor.k(hasHidden(), this.hidden, that.hasHidden(), that.hidden);
                    if (visitor == a3.j_2.f_2.a) {
                        this.flags |= that.flags;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    a3.f_2 input = (a3.f_2) arg1;
                    a3.i_2 extensionRegistry = (a3.i_2) arg2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 24 (3 << 3 | 0) is field 3 as a varint, read with input.j() into
                            // hidden; 10 and 18 are fields 1 and 2, length-delimited.
                            int tag = input.z();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.flags |= 1;
                                this.data = input.k();
                            } else if (tag == 18) {
                                this.flags |= 2;
                                this.iv = input.k();
                            } else if (tag == 24) {
                                this.flags |= 4;
                                this.hidden = input.j();
                            } else if (!H(tag, input)) {
                                done = true;
                            }
                        } catch (a3.m_2 e) {
                            // Errors are wrapped exactly as in Edit and Extras, so callers of this
                            // case see only unchecked exceptions.
                            throw new RuntimeException(e.g(this));
                        } catch (IOException e3) {
                            a3.m_2 exception = new a3.m_2(e3.getMessage());
                            throw new RuntimeException(exception.g(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Lazily creates the shared parser once, under the class lock, with the
                    // volatile field publishing it.
                    if (parser == null) {
                        Class cls = Blob.class;
                        synchronized (cls) {
                            if (parser == null) {
                                parser = new a3.j_2.c_2(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Offers setters for data and iv only; hidden cannot be set through this builder.
         */
        public static final class BlobBuilder extends a3.j_2.b_2 implements a3.o_2 {
            private BlobBuilder() {
                super(Blob.DEFAULT_INSTANCE);
            }

            public BlobBuilder setData(a3.e_2 data) {
                q();
                ((Blob) this.o).setData(data);
                return this;
            }

            public BlobBuilder setIv(a3.e_2 iv) {
                q();
                ((Blob) this.o).setIv(iv);
                return this;
            }
        }
    }
}
