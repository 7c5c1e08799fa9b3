/*
 * Holds a protobuf lite message with a name, an unsigned size, a nested Attributes message, a
 * hidden flag and a path, and records in bitField0_ which fields were set so that only present
 * fields are sized, written and merged. Fields change through the private setters, which the
 * nested Builder reaches after copyOnWrite, or through the merge and parse cases of dynamicMethod.
 * getSerializedSize and writeTo test the same five bits in field order and then add unknownFields.
 * A shared frozen DEFAULT_INSTANCE seeds builders and the lazily made parser.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class FileEntry extends
        GeneratedMessageLite<FileEntry, FileEntry.Builder>
        implements
        MessageLiteOrBuilder {
    private FileEntry() {
    }

    private String name_ = "";

    /**
     * Null is rejected before any state changes, so a failed call leaves both bit 0x1 and name_ as
     * they were.
     */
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
     * Returns name_, the same value as getName, so it reads field 1.
     */
    public String getUserId() {
        return name_;
    }


    /**
     * Has no setter here; this value and bit 0x2 are set only when tag 16 is parsed or when a
     * merge visit copies them from another entry.
     */
    private long size_;

    /**
     * Null until set or parsed; getAttributes substitutes the Attributes default instance, so its
     * callers get a non-null message.
     */
    private Attributes attributes_;

    private void setAttributes(Attributes value) {
        if (value == null) {
            throw new NullPointerException();
        }
        attributes_ = value;
        bitField0_ |= 0x00000004;
    }

    /**
     * Stores the result of the builder's build() call.
     */
    private void setAttributes(Attributes.Builder builderForValue) {
        attributes_ = (Attributes) builderForValue.build();
        bitField0_ |= 0x00000004;
    }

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


    /**
     * Presence bits: 0x1 name, 0x2 size, 0x4 attributes, 0x8 hidden and 0x10 path, matching field
     * numbers 1 to 5; the shown code only ORs bits in and never clears one.
     */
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
     * Every present field adds to the size, path last; the total is cached in memoizedSerializedSize, with -1 meaning
     * not computed.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Example: a 3-character ASCII name costs 1 tag byte, 1 length byte and 3 data bytes,
            // so total starts at 5.
            total = CodedOutputStream.computeStringSize(1, getName());
        } else {
            total = 0;
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            // uint64 sizing treats size_ as unsigned: a present 0 costs 2 bytes with its tag,
            // while a negative long costs 11.
            total += CodedOutputStream.computeUInt64Size(2, size_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            total += CodedOutputStream.computeMessageSize(3, getAttributes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            total += CodedOutputStream.computeBoolSize(4, hidden_);
        }
        return this.memoizedSerializedSize = ((bitField0_ & 0x00000010) == 0x00000010 ? total + CodedOutputStream.computeStringSize(5, getPath()) : total) + unknownFields.getSerializedSize();
    }

    /**
     * Uses the same bits and the same field order as getSerializedSize, so the bytes written match
     * the cached size; unknown fields always go last.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, getName());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeUInt64(2, size_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeMessage(3, getAttributes());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBool(4, hidden_);
        }
        if ((bitField0_ & 0x00000010) == 0x00000010) {
            output.writeString(5, getPath());
        }
        unknownFields.writeTo(output);
    }

    /**
     * GeneratedMessageLite routes instance and builder creation, visitor merges, stream parsing
     * and the default instance and parser lookups through this switch; any other request throws
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FileEntry();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // No list field exists here, so there is nothing to freeze and null is returned.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                FileEntry other = (FileEntry) arg1;

                // Each field is passed to the visitor together with its presence flag on both
                // sides, and the visitor's return value replaces the field.
                name_ = visitor.visitString(
                        hasName(), name_,
                        other.hasName(), other.name_);
                size_ = visitor.visitLong(
                        hasSize(), size_,
                        other.hasSize(), other.size_);
                attributes_ = (Attributes) visitor.visitMessage(
                        attributes_, other.attributes_);
                hidden_ = visitor.visitBoolean(
                        hasHidden(), hidden_,
                        other.hasHidden(), other.hidden_);
                path_ = visitor.visitString(
                        hasPath(), path_,
                        other.hasPath(), other.path_);
                // Only the merge visitor ORs in the other side's bits, so after a merge a field
                // present in either entry reports present; other visitors leave bitField0_ alone.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // The loop reads tags until tag 0 marks the end of input or until
                        // parseUnknownField returns false.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // A tag is the field number times 8 plus the wire type: 10 is field 1
                            // length-delimited, 16 field 2 varint, 26 field 3, 32 field 4 and 42
                            // field 5.
                            case 10: {
                                String s = input.readString();
                                bitField0_ |= 0x00000001;
                                name_ = s;
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                size_ = input.readUInt64();
                                break;
                            }
                            case 26: {
                                Attributes.Builder subBuilder = null;
                                // When an Attributes is already present, the newly read one is
                                // merged into it rather than replacing it, so repeated field 3
                                // records combine.
                                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                    subBuilder = (Attributes.Builder) attributes_.toBuilder();
                                }
                                attributes_ = (Attributes) input.readMessage(Attributes.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(attributes_);
                                    attributes_ = (Attributes) subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000004;
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                hidden_ = input.readBool();
                                break;
                            }
                            case 42: {
                                String s = input.readString();
                                bitField0_ |= 0x00000010;
                                path_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions that carry this partly filled
                        // entry as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // The stream case has no return of its own and falls through to here once its loop
            // ends, so a parse also returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class, with PARSER declared volatile, creates the
                // parser at most once even when callers run concurrently.
                if (PARSER == null) {
                    synchronized (FileEntry.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<FileEntry>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Each setter calls copyOnWrite before it changes anything, so an instance still shared with
     * DEFAULT_INSTANCE is copied first and later calls change that copy.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<FileEntry, FileEntry.Builder>
            implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setPath(String value) {
            copyOnWrite();
            ((FileEntry) instance).setPath(value);
            return this;
        }


        public Builder setAttributes(Attributes.Builder builderForValue) {
            copyOnWrite();
            ((FileEntry) instance).setAttributes(builderForValue);
            return this;
        }


        public Builder setAttributes(Attributes value) {
            copyOnWrite();
            ((FileEntry) instance).setAttributes(value);
            return this;
        }


        public Builder setName(String value) {
            copyOnWrite();
            ((FileEntry) instance).setName(value);
            return this;
        }


        public boolean getHidden() {
            return instance.getHidden();
        }

        /**
         * Delegates to setName, so it sets field 1 and bit 0x1.
         */
        public Builder setUserId(String value) {
            return setName(value);
        }

        /**
         * Delegates to setHidden, so it sets field 4 and bit 0x8.
         */
        public Builder setIsViewer(boolean value) {
            return setHidden(value);
        }

        /**
         * Delegates to setAttributes, so null is rejected and field 3 with bit 0x4 is set.
         */
        public Builder setSealedKey(Attributes value) {
            return setAttributes(value);
        }

        /**
         * Delegates to setPath, so it sets field 5 and bit 0x10.
         */
        public Builder setExpiration(String value) {
            return setPath(value);
        }

        public Builder setHidden(boolean value) {
            copyOnWrite();
            ((FileEntry) instance).setHidden(value);
            return this;
        }

    }

    static {
        // The default instance is created once and has makeImmutable() called before any builder shares it.
        DEFAULT_INSTANCE = new FileEntry();
        FileEntry.DEFAULT_INSTANCE.makeImmutable();
    }

    private static final FileEntry DEFAULT_INSTANCE;

    public static FileEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The builder starts from DEFAULT_INSTANCE and copies it on its first setter call, so a
     * builder with no setter calls leaves every presence bit clear.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    private static volatile Parser<FileEntry> PARSER;

    public static Parser<FileEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
