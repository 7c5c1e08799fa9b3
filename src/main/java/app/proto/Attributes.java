/*
 * Carries one length-delimited byte value as field 1 and one unsigned 64-bit number as field 2, as
 * an immutable protobuf-lite message with a builder. Callers fill an instance through Builder,
 * whose setters call copyOnWrite and then store the value and its presence bit in bitField0_. Or
 * they get one from parseFrom, which drives the MERGE_FROM_STREAM branch of dynamicMethod. writeTo
 * and getSerializedSize test the same presence bits, so only fields that were set or parsed reach
 * the wire. Many public names are aliases: every getter and setter here reaches one of just two
 * fields.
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

/**
 * A sealed value (field 1) and the key version it was sealed for (field 2).
 */
public final class Attributes extends GeneratedMessageLite<Attributes, Attributes.Builder> implements MessageLiteOrBuilder {
  /**
   * Field 1 starts as ByteString.EMPTY rather than null, so getKey never returns null, even on the
   * default instance; version_ starts at the long default of 0.
   */
  private Attributes() {
    key_ = ByteString.EMPTY;
  }

  /**
   * Presence bits: 0x1 marks field 1 (key_) and 0x2 marks field 2 (version_). The bit, not the
   * value, decides output: a version explicitly set to 0 is still written, while an unset one is
   * skipped.
   */
  private int bitField0_;

  private ByteString key_;

  public boolean hasKey() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public ByteString getKey() {
    return key_;
  }

  /**
   * Returns the same field 1 bytes as getKey; there is no separate payload field, so any field 1
   * setter changes what this returns.
   */
  public ByteString getPayload() {
    return key_;
  }

  /**
   * Null is rejected before any state changes, so a failed call leaves both the value and bit 0x1
   * as they were.
   */
  private void setKey(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    key_ = value;
  }

  private long version_;

  public boolean hasVersion() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  public long getVersion() {
    return version_;
  }

  /**
   * getKeyVersion and getId both return version_, exactly what getVersion returns; all three names
   * read one field.
   */
  public long getKeyVersion() {
    return version_;
  }

  public long getId() {
    return version_;
  }

  private void setVersion(long value) {
    bitField0_ |= 0x00000002;
    version_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields go out in field-number order, each only when its bit is set. unknownFields is
    // appended last, so data this class does not model is written back unchanged.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeBytes(1, key_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeUInt64(2, version_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet measured. The first call stores the total and later calls return it, so the
    // cached value assumes the fields stay unchanged once measured. Example: a 32-byte key gives 1
    // tag + 1 length + 32 = 34 bytes, and version 5 adds 1 + 1, for 36 in all.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeBytesSize(1, key_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeUInt64Size(2, version_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Attributes parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Attributes parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Attributes prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Attributes, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasKey() {
      return instance.hasKey();
    }

    public ByteString getKey() {
      return instance.getKey();
    }

    public ByteString getPayload() {
      return instance.getPayload();
    }

    public Builder setKey(ByteString value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }

    /**
     * setSealedKey, setValue, setCipher and setData do exactly what setKey does: each writes field
     * 1 and sets bit 0x1, so whichever is called last decides the stored bytes.
     */
    public Builder setSealedKey(ByteString value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }

    public Builder setValue(ByteString value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }

    public Builder setCipher(ByteString value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }

    public Builder setData(ByteString value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }

    public boolean hasVersion() {
      return instance.hasVersion();
    }

    public long getVersion() {
      return instance.getVersion();
    }

    public long getKeyVersion() {
      return instance.getKeyVersion();
    }

    public long getId() {
      return instance.getId();
    }

    public Builder setVersion(long value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }

    public Builder setKeyVersion(long value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Attributes();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Attributes other = (Attributes) arg1;
        // For the merge visitor, a field present in other replaces the value here and an absent
        // one leaves it alone. The same code also serves the equality and hashing visitors, which
        // only read both sides.
        key_ = visitor.visitByteString(hasKey(), key_, other.hasKey(), other.key_);
        version_ = visitor.visitLong(hasVersion(), version_, other.hasVersion(), other.version_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
            // A tag is (field number << 3) | wire type: 10 is field 1 length-delimited (1<<3|2),
            // 16 is field 2 varint (2<<3|0), and 0 means the input is exhausted.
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
              case 10: {
                bitField0_ |= 0x00000001;
                key_ = input.readBytes();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                version_ = input.readUInt64();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in a
          // RuntimeException; setUnfinishedMessage attaches this partly filled message to the
          // error.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // PARSER is volatile and is checked again under the class lock, so only one thread creates
        // the parser and every other thread sees it fully built.
        if (PARSER == null) {
          synchronized (Attributes.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Attributes>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final Attributes DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new Attributes();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Attributes getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Attributes> PARSER;

  public static Parser<Attributes> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
