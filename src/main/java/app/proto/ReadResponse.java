/*
 * Holds a protobuf lite message with an unsigned offset as field 1 and a byte string as field 2,
 * each flagged by its own bit in bitField0_. Builders change a private copy through copyOnWrite,
 * the parser in dynamicMethod fills fields from a stream, and getSerializedSize and writeTo test
 * the same bits in field-number order. Data is declared first, yet it uses bit 0x2 and is written
 * after offset.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

public final class ReadResponse extends GeneratedMessageLite<ReadResponse, ReadResponse.Builder> implements MessageLiteOrBuilder {
    private ReadResponse() {
    }

    /**
     * Defaults to ByteString.EMPTY; bit 0x2, not emptiness, decides whether field 2 is sized and
     * written.
     */
    private ByteString data_ = ByteString.EMPTY;

    private void setData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        data_ = value;
    }

    public ByteString getData() {
        return data_;
    }

    private long offset_;

    /**
     * Setting 0 still sets bit 0x1, so the offset is then written as 2 bytes.
     */
    private void setOffset(long value) {
        bitField0_ |= 0x00000001;
        offset_ = value;
    }


    public long getOffset() {
        return offset_;
    }

    /**
     * Bit 0x1 marks offset and bit 0x2 marks data, whatever the declaration order; bits are only
     * ever set.
     */
    private int bitField0_;

    public boolean hasData() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public boolean hasOffset() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Cached in memoizedSerializedSize, with -1 meaning not computed; only present fields and unknown fields add to the
     * total.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Example: offset 127 costs 1 tag byte and a 1-byte varint, 2 in all, while 128 needs
            // a 2-byte varint, 3 in all.
            total = CodedOutputStream.computeUInt64Size(1, offset_);
        } else {
            total = 0;
        }
        // Data that is present but empty still adds 2 bytes: 1 for the tag and 1 for the zero
        // length.
        return this.memoizedSerializedSize = ((bitField0_ & 0x00000002) == 0x00000002 ? total + CodedOutputStream.computeBytesSize(2, data_) : total) + unknownFields.getSerializedSize();
    }

    /**
     * Writes offset before data, following field numbers, then unknown fields, matching the order
     * and bits used for sizing.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeUInt64(1, offset_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, data_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * GeneratedMessageLite routes creation, visitor merges, stream parsing and the default and
     * parser lookups through this switch; any other request throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReadResponse();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Both fields hold immutable values, so nothing needs freezing.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ReadResponse other = (ReadResponse) arg1;

                // The visitor receives both presence flags for each field, and its return value
                // replaces the field.
                offset_ = visitor.visitLong(
                        hasOffset(), offset_,
                        other.hasOffset(), other.offset_);
                data_ = visitor.visitByteString(
                        hasData(), data_,
                        other.hasData(), other.data_);
                // Only merging adds the other side's presence bits; other visitors leave
                // bitField0_ unchanged.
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
                        // Tag 8 is field 1 as a varint, tag 18 is field 2 length-delimited and tag
                        // 0 ends input; a repeated tag overwrites the earlier value.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised tags are handed to parseUnknownField; a false return ends parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                bitField0_ |= 0x00000001;
                                offset_ = input.readUInt64();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                data_ = input.readBytes();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures leave as unchecked exceptions carrying this partly read
                        // message, and plain I/O errors are first wrapped in an
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // The stream case falls through to here after its loop ends, so a parse also returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates the parser at most once.
                if (PARSER == null) {
                    synchronized (ReadResponse.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ReadResponse>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Setters call copyOnWrite first, so the shared instance is copied before the first change and
     * later calls change that copy.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ReadResponse, ReadResponse.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setData(ByteString value) {
            copyOnWrite();
            ((ReadResponse) instance).setData(value);
            return this;
        }


        public Builder setOffset(long value) {
            copyOnWrite();
            ((ReadResponse) instance).setOffset(value);
            return this;
        }

    }

    static {
        // The default instance is built once in the static initializer and has makeImmutable() called before
        // use.
        DEFAULT_INSTANCE = new ReadResponse();
        ReadResponse.DEFAULT_INSTANCE.makeImmutable();
    }

    private static final ReadResponse DEFAULT_INSTANCE;

    public static ReadResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The new builder holds DEFAULT_INSTANCE until its first setter copies it.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    private static volatile Parser<ReadResponse> PARSER;

    public static Parser<ReadResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
