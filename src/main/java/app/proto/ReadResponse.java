package app.proto;

import java.io.IOException;

/**
 * Same layout as ReadRequest: offset is field 1 with bit 0x1, data is field 2 with bit 0x2.
 */
public final class ReadResponse extends
        a3.j_2
        implements
        a3.o_2 {
    private ReadResponse() {
    }

    private a3.e_2 data_ = a3.e_2.o;

    /**
     * Data cannot be set to null; the empty default stands in for "no data".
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

    private long offset_;

    private void setOffset(long value) {
        bitField0_ |= 0x00000001;
        offset_ = value;
    }


    public long getOffset() {
        return offset_;
    }

    private int bitField0_;

    public boolean hasData() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean hasOffset() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Cached in p, with -1 meaning not computed; only present fields and unknown fields add to the
     * total.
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
     * Writes offset first, then data, then unknown fields, matching the order used for sizing.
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
                return new ReadResponse();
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
                ReadResponse other = (ReadResponse) arg1;

                offset_ = visitor.l(
                        hasOffset(), offset_,
                        other.hasOffset(), other.offset_);
                data_ = visitor.c(
                        hasData(), data_,
                        other.hasData(), other.data_);
                // Only this visitor also copies the other message's presence bits into this one.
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
                        // Tag 8 is field 1 as a varint; 18 is field 2 length-delimited (2 << 3 |
                        // 2).
                        int tag = input.z();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised tags are handed to H; a false return ends parsing.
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
                // The volatile PARSER is checked again under the class lock, so it is created only
                // once.
                if (PARSER == null) {
                    synchronized (ReadResponse.class) {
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


        public Builder setData(a3.e_2 value) {
            q();
            ((ReadResponse) o).setData(value);
            return this;
        }


        public Builder setOffset(long value) {
            q();
            ((ReadResponse) o).setOffset(value);
            return this;
        }

    }

    static {
        // The default instance is built once in the static initializer and has w() called before
        // use.
        DEFAULT_INSTANCE = new ReadResponse();
        ReadResponse.DEFAULT_INSTANCE.w();
    }

    private static final ReadResponse DEFAULT_INSTANCE;

    public static ReadResponse getDefaultInstance() {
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
