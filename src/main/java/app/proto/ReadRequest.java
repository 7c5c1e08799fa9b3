package app.proto;

import java.io.IOException;

/**
 * Message with an optional offset (field 1) and data (field 2); each has a presence bit in
 * bitField0_.
 */
public final class ReadRequest extends
        a3.j_2
        implements
        a3.o_2 {
    private ReadRequest() {
    }

    private long offset_;

    /**
     * Bit 0x1 marks the offset as present, so a value of 0 is still written when set.
     */
    private void setOffset(long value) {
        bitField0_ |= 0x00000001;
        offset_ = value;
    }


    public long getOffset() {
        return offset_;
    }

    private a3.e_2 data_ = a3.e_2.o;

    /**
     * Null is rejected, so data_ only ever holds the empty default or a caller's value.
     */
    private void setData(a3.e_2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        data_ = value;
    }

    public a3.e_2 getData() {
        return data_;
    }


    private int bitField0_;

    public boolean hasOffset() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public boolean hasData() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * The size is cached in p; -1 means not yet computed. Absent fields add nothing, and retained
     * unknown fields in o are always counted.
     */
    @Override
    public int c() {
        int size = this.p;
        if (size != -1) {
            return size;
        }
        int total;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            total = a3.g_2.B(1, offset_);
        } else {
            total = 0;
        }
        return this.p = ((bitField0_ & 0x00000002) == 0x00000002 ? total + a3.g_2.g(2, data_) : total) + o.d();
    }

    /**
     * Fields are written in field-number order, with unknown fields last, matching the size
     * computed in c().
     */
    @Override
    public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.V(1, offset_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.J(2, data_);
        }
        o.m(output);
    }

    @Override
    protected final Object m(
            a3.j_2.g_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReadRequest();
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
            case VISIT: {
                a3.j_2.h_2 visitor = (a3.j_2.h_2) arg0;
                ReadRequest other = (ReadRequest) arg1;

                offset_ = visitor.l(
                        hasOffset(), offset_,
                        other.hasOffset(), other.offset_);
                data_ = visitor.c(
                        hasData(), data_,
                        other.hasData(), other.data_);
                // Presence bits are combined only for this visitor, so fields the other message
                // set stay marked present after the merge.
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
                        // A tag is (field << 3) | wire type: 8 is field 1 as a varint, and 18 is
                        // field 2 length-delimited (2 << 3 | 2).
                        int tag = input.z();
                        switch (tag) {
                            // Tag 0 means the input has ended.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised tags go to H; a false return stops the loop.
                                if (!H(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                bitField0_ |= 0x00000001;
                                offset_ = input.B();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                data_ = input.k();
                                break;
                            }
                        }
                    } catch (a3.m_2 e) {
                        // Parse errors are rethrown unchecked with this partly filled message
                        // attached.
                        throw new RuntimeException(e.g(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new a3.m_2(e.getMessage()).g(this));
                    } finally {
                    }
                }
            }
            // After the parse loop ends, control falls into this case and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER field builds the parser only once.
                if (PARSER == null) {
                    synchronized (ReadRequest.class) {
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


        public Builder setOffset(long value) {
            q();
            ((ReadRequest) o).setOffset(value);
            return this;
        }


        public Builder setData(a3.e_2 value) {
            q();
            ((ReadRequest) o).setData(value);
            return this;
        }

    }

    static {
        // The shared default instance is created once and has w() called on it before any builder
        // uses it.
        DEFAULT_INSTANCE = new ReadRequest();
        ReadRequest.DEFAULT_INSTANCE.w();
    }

    private static final ReadRequest DEFAULT_INSTANCE;

    public static ReadRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.b();
    }

    private static volatile a3.q_2 PARSER;

    public static a3.q_2 parser() {
        return DEFAULT_INSTANCE.s();
    }
}
