/*
 * Holds a protobuf lite message with an unsigned offset as field 1 and a byte string as field 2,
 * each with its own presence bit in bitField0_. The private setters are reached through the
 * Builder after copyOnWrite, and the fields are also filled by the parse and merge cases in
 * dynamicMethod. getSerializedSize and writeTo test the same bits, so the cached size matches the
 * bytes written. A shared frozen DEFAULT_INSTANCE seeds builders and the lazily made parser.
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

public final class ReadRequest extends
        GeneratedMessageLite<ReadRequest, ReadRequest.Builder>
        implements
        MessageLiteOrBuilder {
    private ReadRequest() {
    }

    private long offset_;

    private void setOffset(long value) {
        bitField0_ |= 0x00000001;
        offset_ = value;
    }


    public long getOffset() {
        return offset_;
    }

    /**
     * Returns offset_, the same as getOffset, so it reads field 1.
     */
    public long getVersion() {
        return offset_;
    }

    /**
     * Starts as ByteString.EMPTY, and bit 0x2 rather than emptiness decides presence, so an empty
     * value that was explicitly set is still written as a zero-length field 2.
     */
    private ByteString data_ = ByteString.EMPTY;

    /**
     * Null is rejected before any state changes, so a failed call leaves bit 0x2 and data_ as they
     * were.
     */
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


    /**
     * Bit 0x1 marks offset and bit 0x2 marks data; the shown code only ever sets bits and never
     * clears them.
     */
    private int bitField0_;

    public boolean hasOffset() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public boolean hasData() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * The size is cached in memoizedSerializedSize; -1 means not yet computed. Absent fields add nothing, and retained
     * unknown fields in unknownFields are always counted.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Example: offset 300 costs 1 tag byte plus a 2-byte varint, 3 in all; a present
            // offset of 0 still costs 2, and a negative long costs 11 because it is encoded as
            // unsigned.
            total = CodedOutputStream.computeUInt64Size(1, offset_);
        } else {
            total = 0;
        }
        // Data of 5 bytes adds 1 tag byte, 1 length byte and the 5 bytes, so together with offset
        // 300 the total is 10 plus any unknown fields.
        return this.memoizedSerializedSize = ((bitField0_ & 0x00000002) == 0x00000002 ? total + CodedOutputStream.computeBytesSize(2, data_) : total) + unknownFields.getSerializedSize();
    }

    /**
     * Fields are written in field-number order, with unknown fields last, matching the size
     * computed in getSerializedSize().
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
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ReadRequest other = (ReadRequest) arg1;

                // Each field is passed to the visitor with both presence flags, and the visitor's
                // return value replaces the field.
                offset_ = visitor.visitLong(
                        hasOffset(), offset_,
                        other.hasOffset(), other.offset_);
                data_ = visitor.visitByteString(
                        hasData(), data_,
                        other.hasData(), other.data_);
                // Only a merge ORs in the other side's bits, so a field present in either message
                // ends up present.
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
                        // Tag 8 is field 1 as a varint and 18 is field 2 length-delimited, while
                        // tag 0 means end of input; a repeated tag overwrites the earlier value.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // parseUnknownField keeps any other field in unknownFields so it
                                // is written back later, and a false return stops the loop.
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
                // Double-checked locking on the volatile PARSER builds the parser at most once,
                // even under concurrent calls.
                if (PARSER == null) {
                    synchronized (ReadRequest.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ReadRequest>(DEFAULT_INSTANCE);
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
    public static final class Builder extends
            GeneratedMessageLite.Builder<ReadRequest, ReadRequest.Builder>
            implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public Builder setOffset(long value) {
            copyOnWrite();
            ((ReadRequest) instance).setOffset(value);
            return this;
        }


        public Builder setData(ByteString value) {
            copyOnWrite();
            ((ReadRequest) instance).setData(value);
            return this;
        }

    }

    static {
        // The shared default instance is created once and has makeImmutable() called on it before any builder
        // uses it.
        DEFAULT_INSTANCE = new ReadRequest();
        ReadRequest.DEFAULT_INSTANCE.makeImmutable();
    }

    private static final ReadRequest DEFAULT_INSTANCE;

    public static ReadRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The new builder holds DEFAULT_INSTANCE until its first setter copies it.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    private static volatile Parser<ReadRequest> PARSER;

    public static Parser<ReadRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
