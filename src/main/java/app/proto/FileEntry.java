package app.proto;

import java.io.IOException;

/**
 * Fields and bits: name 1/0x1, size 2/0x2, attributes 3/0x4, hidden 4/0x8, path 5/0x10.
 */
public final class FileEntry extends
        a3.j_2
        implements
        a3.o_2 {
    private FileEntry() {
    }

    /**
     * Strings start as empty, so the getters never return null.
     */
    private String name_ = "";

    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        name_ = value;
    }

    public String getName() {
        return name_;
    }


    /**
     * Bit 0x2 for size is set only when parsing tag 16; no setter is shown.
     */
    private long size_;

    private Attributes attributes_;

    /**
     * Sets the field before the bit; a null argument throws before either changes.
     */
    private void setAttributes(Attributes value) {
        if (value == null) {
            throw new NullPointerException();
        }
        attributes_ = value;
        bitField0_ |= 0x00000004;
    }

    /**
     * Stores the result of the builder's d() call.
     */
    private void setAttributes(Attributes.Builder builderForValue) {
        attributes_ = (Attributes) builderForValue.d();
        bitField0_ |= 0x00000004;
    }

    /**
     * An unset attributes field reads as the shared default instance, never null.
     */
    public Attributes getAttributes() {
        return attributes_ == null ? Attributes.getDefaultInstance() : attributes_;
    }

    private String path_ = "";

    private void setPath(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        path_ = value;
    }

    public String getPath() {
        return path_;
    }


    private boolean hidden_;

    private void setHidden(boolean value) {
        bitField0_ |= 0x00000008;
        hidden_ = value;
    }


    public boolean getHidden() {
        return hidden_;
    }


    private int bitField0_;

    public boolean hasSize() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean hasPath() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public boolean hasHidden() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Every present field adds to the size, path last; the total is cached in p, with -1 meaning
     * not computed.
     */
    @Override
    public int c() {
        int size = this.p;
        if (size != -1) {
            return size;
        }
        int total;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            total = a3.g_2.w(1, getName());
        } else {
            total = 0;
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            total += a3.g_2.B(2, size_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            total += a3.g_2.s(3, getAttributes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            total += a3.g_2.e(4, hidden_);
        }
        return this.p = ((bitField0_ & 0x00000010) == 0x00000010 ? total + a3.g_2.w(5, getPath()) : total) + o.d();
    }

    /**
     * Fields are written in number order 1 to 5, then unknown fields.
     */
    @Override
    public void e(a3.g_2 output) throws a3.g_2.c_2, a3.m_2 {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.R(1, getName());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.V(2, size_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.P(3, getAttributes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.I(4, hidden_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.R(5, getPath());
        }
        o.m(output);
    }

    @Override
    protected final Object m(
            a3.j_2.g_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FileEntry();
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
                FileEntry other = (FileEntry) arg1;

                name_ = visitor.h(
                        hasName(), name_,
                        other.hasName(), other.name_);
                size_ = visitor.l(
                        hasSize(), size_,
                        other.hasSize(), other.size_);
                // The message field is merged with no presence flags; the visitor gets the two
                // references.
                attributes_ = (Attributes) visitor.m(
                        attributes_, other.attributes_);
                hidden_ = visitor.k(
                        hasHidden(), hidden_,
                        other.hasHidden(), other.hidden_);
                path_ = visitor.h(
                        hasPath(), path_,
                        other.hasPath(), other.path_);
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
                            // Tag 10 is field 1 length-delimited (1 << 3 | 2); 42 is field 5 (5 <<
                            // 3 | 2).
                            case 10: {
                                String s = input.y();
                                bitField0_ |= 0x00000001;
                                name_ = s;
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                size_ = input.B();
                                break;
                            }
                            // When attributes were already parsed, the new one is merged into the
                            // earlier value instead of replacing it, so repeated occurrences
                            // combine.
                            case 26: {
                                Attributes.Builder subBuilder = null;
                                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                    subBuilder = (Attributes.Builder) attributes_.b();
                                }
                                // Parsed with the same extension registry that was passed to this
                                // merge.
                                attributes_ = (Attributes) input.p(Attributes.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.t(attributes_);
                                    attributes_ = (Attributes) subBuilder.o();
                                }
                                bitField0_ |= 0x00000004;
                                break;
                            }
                            // Tag 32 is field 4 as a varint.
                            case 32: {
                                bitField0_ |= 0x00000008;
                                hidden_ = input.j();
                                break;
                            }
                            case 42: {
                                String s = input.y();
                                bitField0_ |= 0x00000010;
                                path_ = s;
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
                // The volatile PARSER is built once under the class lock.
                if (PARSER == null) {
                    synchronized (FileEntry.class) {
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


        public Builder setPath(String value) {
            q();
            ((FileEntry) o).setPath(value);
            return this;
        }


        public Builder setAttributes(Attributes.Builder builderForValue) {
            q();
            ((FileEntry) o).setAttributes(builderForValue);
            return this;
        }


        public Builder setAttributes(Attributes value) {
            q();
            ((FileEntry) o).setAttributes(value);
            return this;
        }


        public Builder setName(String value) {
            q();
            ((FileEntry) o).setName(value);
            return this;
        }


        public Builder setHidden(boolean value) {
            q();
            ((FileEntry) o).setHidden(value);
            return this;
        }

    }

    static {
        // The default instance is created once and has w() called before any builder shares it.
        DEFAULT_INSTANCE = new FileEntry();
        FileEntry.DEFAULT_INSTANCE.w();
    }

    private static final FileEntry DEFAULT_INSTANCE;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.b();
    }

    private static volatile a3.q_2 PARSER;

    public static a3.q_2 parser() {
        return DEFAULT_INSTANCE.s();
    }
}
