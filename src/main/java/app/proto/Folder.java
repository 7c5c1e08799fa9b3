package app.proto;

import java.io.IOException;
import java.util.List;

/**
 * Holds mode (field 1, bit 0x1), size (field 2, bit 0x2) and repeated entries (field 3), which
 * need no presence bit.
 */
public final class Folder extends
        a3.j_2
        implements
        a3.o_2 {
    /**
     * Entries start as the list from a3.j_2.o() and are copied by ensureEntriesIsMutable before
     * the first change.
     */
    private Folder() {
        entries_ = a3.j_2.o();
    }

    private long size_;

    private void setSize(long value) {
        bitField0_ |= 0x00000002;
        size_ = value;
    }


    public long getSize() {
        return size_;
    }

    private int mode_;

    /**
     * Only the enum's number is stored, so getMode can map raw values back.
     */
    private void setMode(AccessMode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        mode_ = value.getNumber();
    }


    /**
     * A stored number that forNumber does not recognise is reported as READER.
     */
    public AccessMode getMode() {
        AccessMode result = AccessMode.forNumber(mode_);
        return result == null ? AccessMode.READER : result;
    }

    private a3.l_2.d_2 entries_;

    public List getEntriesList() {
        return entries_;
    }

    /**
     * If the list reports it cannot be changed, it is replaced with a copy before any add.
     */
    private void ensureEntriesIsMutable() {
        if (!entries_.s()) {
            entries_ = a3.j_2.z(entries_);
        }
    }

    private void addAllEntries(Iterable values) {
        ensureEntriesIsMutable();
        a3.a_2.f(values, entries_);
    }


    private int bitField0_;

    public boolean hasSize() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean hasMode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Sizing covers mode, size, every entry as field 3, and unknown fields; the result is cached
     * in p.
     */
    @Override
    public int c() {
        int size = this.p;
        if (size != -1) {
            return size;
        }
        int total;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            total = a3.g_2.i(1, mode_);
        } else {
            total = 0;
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            total += a3.g_2.B(2, size_);
        }
        // Each entry is sized separately, so an empty list adds nothing.
        for (int i = 0; i < entries_.size(); i++) {
            total += a3.g_2.s(3, (a3.n_2) entries_.get(i));
        }
        return this.p = total + o.d();
    }

    /**
     * Entries are written one per element under field 3, after mode and size.
     */
    @Override
    public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.K(1, mode_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.V(2, size_);
        }
        for (int i = 0; i < entries_.size(); i++) {
            output.P(3, (a3.n_2) entries_.get(i));
        }
        o.m(output);
    }

    @Override
    protected final Object m(
            a3.j_2.g_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Folder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the entries list when the message is made immutable; the scalar fields
                // need nothing here.
                entries_.k();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                Folder other = (Folder) arg1;

                mode_ = visitor.f(
                        hasMode(), mode_,
                        other.hasMode(), other.mode_);
                size_ = visitor.l(
                        hasSize(), size_,
                        other.hasSize(), other.size_);
                // The repeated field is merged through the visitor with no presence check.
                entries_ = visitor.i(
                        entries_, other.entries_);
                if (visitor == a3.j_2.f_2.a) {
                    bitField0_ |= other.bitField0_;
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
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!H(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                                int rawValue = input.l();
                                // An unrecognised mode number goes to super.x as field 1 and does
                                // not set bit 0x1, so hasMode stays false and the value is not
                                // lost.
                                if (AccessMode.forNumber(rawValue) == null) {
                                    super.x(1, rawValue);
                                } else {
                                    bitField0_ |= 0x00000001;
                                    mode_ = rawValue;
                                }
                                break;
                            }
                            // Tag 16 is field 2 as a varint.
                            case 16: {
                                bitField0_ |= 0x00000002;
                                size_ = input.B();
                                break;
                            }
                            // Tag 26 is field 3 length-delimited; each occurrence appends one
                            // FileEntry, so repeated entries accumulate.
                            case 26: {
                                // The list may have been made immutable, so it is copied before
                                // appending.
                                if (!entries_.s()) {
                                    entries_ = a3.j_2.z(entries_);
                                }
                                entries_.add(
                                        (FileEntry) input.p(FileEntry.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (a3.m_2 e) {
                        throw new RuntimeException(e.g(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                    } finally {
                    }
                }
            }
            // The parse loop falls through into this case and returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is built once, checked again under the class lock.
                if (PARSER == null) {
                    synchronized (Folder.class) {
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


    public static final class Builder extends
            a3.j_2.b_2
            implements
            a3.o_2 {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setSize(long value) {
            q();
            ((Folder) o).setSize(value);
            return this;
        }


        public Builder setMode(AccessMode value) {
            q();
            ((Folder) o).setMode(value);
            return this;
        }


        public Builder addAllEntries(Iterable values) {
            q();
            ((Folder) o).addAllEntries(values);
            return this;
        }

    }

    static {
        DEFAULT_INSTANCE = new Folder();
        Folder.DEFAULT_INSTANCE.w();
    }

    private static final Folder DEFAULT_INSTANCE;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.b();
    }

    private static volatile a3.q_2 PARSER;

    public static a3.q_2 parser() {
        return DEFAULT_INSTANCE.s();
    }
}
