/*
 * Protobuf-lite message with the same wire layout as Segment: an optional uint64 timestamp in
 * field 1 and an optional bytes payload in field 2, each tracked by a bit in bitField and written
 * in field-number order. On top it offers alias readers, getVersion and getType for the timestamp
 * and getKey, getData and getValue for the payload, and its Builder adds setVersion and setKey
 * that forward to the timestamp and payload setters. Unlike Segment it also exposes
 * getDefaultInstance and parser().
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

public final class VersionedKey extends GeneratedMessageLite<VersionedKey, VersionedKey.Builder> implements MessageLiteOrBuilder {
  private VersionedKey() {
  }
  /**
   * 0x1 marks timestamp_ and 0x2 payload_; the aliases below share these bits, so after
   * setVersion, hasTimestamp reports true.
   */
  private int bitField;
  /**
   * Never null: empty until set, so getKey and the other payload aliases return ByteString.EMPTY
   * for an unset field; hasPayload separates the two cases.
   */
  private ByteString payload_ = ByteString.EMPTY;
  /**
   * @return Whether the payload field is set.
   */
  public boolean hasPayload() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  /**
   * @return The payload.
   */
  public ByteString getPayload() {
    return payload_;
  }
  /**
   * @param value The payload to set.
   */
  private void setPayload(ByteString value) {
    value.getClass();
    bitField |= 0x00000002;
    payload_ = value;
  }

  private long timestamp_;
  /**
   * @return Whether the timestamp field is set.
   */
  public boolean hasTimestamp() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  /**
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {
    bitField |= 0x00000001;
    timestamp_ = value;
  }

  /**
   * @return The timestamp.
   */
  public long getTimestamp() {
    return timestamp_;
  }

  /**
   * Reads the same field as getTimestamp and getType; all three return 0 when the timestamp is
   * unset.
   */
  public long getVersion() {
    return timestamp_;
  }

  public ByteString getKey() {
    return payload_;
  }

  public ByteString getData() {
    return payload_;
  }

  public long getType() {
    return timestamp_;
  }

  public ByteString getValue() {
    return payload_;
  }

  @Override
  public int getSerializedSize() {
    // Any value in memoizedSerializedSize other than -1 is returned unchanged. Otherwise the size is summed and saved
    // in memoizedSerializedSize.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      // Example: timestamp 1 fits one varint byte, so this adds 2; a 16-byte key then adds 1 + 1 +
      // 16 = 18, for 20 before unknown fields.
      size += CodedOutputStream.computeUInt64Size(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBytesSize(2, payload_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, payload_);
    }
    unknownFields.writeTo(output);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }

  public static VersionedKey parseFrom(
      byte[] data) throws InvalidProtocolBufferException {
    // Decodes through the MERGE_FROM_STREAM case below, starting from DEFAULT_INSTANCE; a later
    // occurrence of either field replaces the earlier one.
    return (VersionedKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg1, Object arg2) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new VersionedKey();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
        VersionedKey other = (VersionedKey) arg2;
        // Under the merge visitor each field present in other replaces this one's; the OR below
        // then keeps presence for fields set on either side.
        timestamp_ = visitor.visitLong(
            hasTimestamp(), timestamp_,
            other.hasTimestamp(), other.timestamp_);
        payload_ = visitor.visitByteString(
            hasPayload(), payload_,
            other.hasPayload(), other.payload_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          this.bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg1;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
        boolean done = false;
        while (!done) {
          try {
            // 8 is field 1 as a varint (1 * 8 + 0) and 18 is field 2 length-delimited (2 * 8 + 2);
            // anything else goes to unknownFields.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(
                    tag, input)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField |= 0x00000001;
                timestamp_ = input.readUInt64();
                break;
              }
              case 18: {
                bitField |= 0x00000002;
                payload_ = input.readBytes();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // IOException is turned into InvalidProtocolBufferException and then wrapped, so only unchecked exceptions leave
            // the loop.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily creates one shared parser; the second read under the lock keeps racing threads
        // from creating two.
        Parser<VersionedKey> PARSER = VersionedKey.PARSER;
        if (PARSER == null) {
          synchronized (VersionedKey.class) {
            PARSER = VersionedKey.PARSER;
            if (PARSER == null) {
              VersionedKey.PARSER = PARSER= new GeneratedMessageLite.DefaultInstanceBasedParser<VersionedKey>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * The frozen default: both fields unset, getVersion 0 and getKey empty.
   */
  public static VersionedKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final VersionedKey DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new VersionedKey();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * getParserForType reaches the GET_PARSER case, so this returns the same lazily created parser
   * every time.
   */
  public static Parser<VersionedKey> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static volatile Parser<VersionedKey> PARSER;

  public static final class Builder
      extends GeneratedMessageLite.Builder<VersionedKey, VersionedKey.Builder>
      implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     * @param value The payload to set.
     * @return This builder for chaining.
     */
    public Builder setPayload(ByteString value) {
      // copyOnWrite keeps the shared default and any already built message from being changed by
      // this write.
      copyOnWrite();
      ((VersionedKey) instance).setPayload(value);
      return this;
    }
    /**
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      copyOnWrite();
      ((VersionedKey) instance).setTimestamp(value);
      return this;
    }

    public long getVersion() {
      // Reads the builder's working message directly, with no copy, so it reflects every setter
      // call made so far.
      return instance.getVersion();
    }

    public Builder setVersion(long value) {
      // Pure alias: the value lands in field 1 and sets the timestamp bit, exactly as setTimestamp
      // does.
      return setTimestamp(value);
    }

    public ByteString getKey() {
      return instance.getKey();
    }

    public Builder setKey(ByteString value) {
      // Alias for setPayload; the key and the payload are one field, so this replaces any payload
      // set earlier.
      return setPayload(value);
    }
  }

}
