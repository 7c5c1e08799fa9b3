/*
 * Encodes an envelope as a protobuf-lite message with three optional fields: version (1) and type
 * (2) as unsigned 64-bit varints, and payload (3) as raw bytes. The private setters, the stream
 * parser and the merge visitor each turn on the field's bit in bitField0_. writeTo and
 * getSerializedSize emit only fields whose bit is set, followed by unknown fields kept from
 * parsing. Callers build through Builder, whose setters call copyOnWrite before changing the
 * instance, and read through parseFrom or parser().
 */
package app.proto2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Envelope of a hybrid-encrypted message: envelope version, cipher type and the sealed bytes.
 */
public final class SealedMessage extends GeneratedMessageLite<SealedMessage, SealedMessage.Builder> implements MessageLiteOrBuilder {
  private SealedMessage() {
    // payload_ starts as an empty ByteString, so getPayload never returns null when field 3 is
    // absent; hasPayload tells absent from empty.
    payload_ = ByteString.EMPTY;
  }

  /**
   * Presence bits: 0x1 version_, 0x2 type_, 0x4 payload_.
   */
  private int bitField0_;

  private long version_;

  public boolean hasVersion() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public long getVersion() {
    // Returns 0 when the version is unset; check hasVersion to tell that apart from an explicit 0.
    return version_;
  }

  private void setVersion(long value) {
    bitField0_ |= 0x00000001;
    version_ = value;
  }

  private long type_;

  public boolean hasType() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  /**
   * Returns 0 when the type is unset; hasType distinguishes that case from an explicit 0.
   */
  public long getType() {
    return type_;
  }

  private void setType(long value) {
    bitField0_ |= 0x00000002;
    type_ = value;
  }

  private ByteString payload_;

  public boolean hasPayload() {
    return (bitField0_ & 0x00000004) == 0x00000004;
  }

  public ByteString getPayload() {
    return payload_;
  }

  /**
   * Null is refused. An empty ByteString is accepted and still sets the presence bit, so it is
   * written as field 3 with length 0.
   */
  private void setPayload(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    payload_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      // Unsigned varint encoding: negative longs take 10 bytes after the tag.
      output.writeUInt64(1, version_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeUInt64(2, type_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      // Written as tag 26, a varint length, then the bytes unchanged.
      output.writeBytes(3, payload_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeUInt64Size(1, version_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeUInt64Size(2, type_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      // Example: a 5-byte payload costs 1 tag byte + 1 length byte + 5 = 7 bytes. At 128 bytes or
      // more, the length varint needs 2 bytes.
      size += CodedOutputStream.computeBytesSize(3, payload_);
    }
    size += unknownFields.getSerializedSize();
    // Caching is valid only while the message stays unchanged after this first computation.
    memoizedSerializedSize = size;
    return size;
  }

  public static SealedMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SealedMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(SealedMessage prototype) {
    // Fresh builder from the empty default, with prototype's set fields and unknown fields merged
    // in.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<SealedMessage, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasVersion() {
      return instance.hasVersion();
    }

    public long getVersion() {
      return instance.getVersion();
    }

    public Builder setVersion(long value) {
      // copyOnWrite isolates the builder's instance, so a message already returned by build keeps
      // its values.
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }

    public boolean hasType() {
      return instance.hasType();
    }

    public long getType() {
      return instance.getType();
    }

    public Builder setType(long value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }

    public boolean hasPayload() {
      return instance.hasPayload();
    }

    public ByteString getPayload() {
      return instance.getPayload();
    }

    public Builder setPayload(ByteString value) {
      copyOnWrite();
      instance.setPayload(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new SealedMessage();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        SealedMessage other = (SealedMessage) arg1;
        version_ = visitor.visitLong(hasVersion(), version_, other.hasVersion(), other.version_);
        type_ = visitor.visitLong(hasType(), type_, other.hasType(), other.type_);
        // On a merge, a set payload in other replaces this one whole; the bytes are not
        // concatenated.
        payload_ = visitor.visitByteString(hasPayload(), payload_, other.hasPayload(), other.payload_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          // Only a merge takes over other's presence bits; the equality visitor must not change
          // them.
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Tags for any other field go into unknownFields; parsing stops when
                // parseUnknownField returns false, as on an end-group tag.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 as a varint, and tag 16 below is field 2. A second occurrence of
              // a scalar overwrites the first.
              case 8: {
                bitField0_ |= 0x00000001;
                version_ = input.readUInt64();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                type_ = input.readUInt64();
                break;
              }
              // Tag 26 is field 3, length-delimited. A later occurrence replaces the earlier
              // payload rather than appending to it.
              case 26: {
                bitField0_ |= 0x00000004;
                payload_ = input.readBytes();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Errors surface as a RuntimeException whose cause holds this partly parsed envelope.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked, lazily built parser shared across threads through the volatile field.
        if (PARSER == null) {
          synchronized (SealedMessage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<SealedMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final SealedMessage DEFAULT_INSTANCE;

  static {
    // Frozen at class load. It is the prototype for builders and parsing, and is what a parse with
    // no input yields.
    DEFAULT_INSTANCE = new SealedMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static SealedMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SealedMessage> PARSER;

  public static Parser<SealedMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
