/*
 * Carries the public side of a user key as a protobuf-lite message with four optional fields: two
 * unsigned 64-bit version numbers (fields 1 and 2) and two VersionedKey sub-messages (fields 3 and
 * 4). Each field has its own bit in bitField0_. The private setters and the stream parser set
 * these bits, and writeTo and getSerializedSize read them, so only fields marked present go on the
 * wire. Builder is the only way to change a message: each of its setters calls copyOnWrite and
 * then the matching private setter. Some accessors are aliases: getVersion and setVersion use
 * keyVersion_, and getKey uses publicKey_.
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
 * The public half of a user key: encryption key and verification key, each with its
 * key format version.
 */
public final class PublicUserKey extends GeneratedMessageLite<PublicUserKey, PublicUserKey.Builder> implements MessageLiteOrBuilder {
  private PublicUserKey() {
  }

  /**
   * Presence bits: 0x1 protocolVersion_, 0x2 keyVersion_, 0x4 publicKey_, 0x8 verifyKey_.
   */
  private int bitField0_;

  private long protocolVersion_;

  public boolean hasProtocolVersion() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public long getProtocolVersion() {
    // Returns 0 when the field is unset; hasProtocolVersion tells that apart from an explicit 0.
    return protocolVersion_;
  }

  private void setProtocolVersion(long value) {
    bitField0_ |= 0x00000001;
    protocolVersion_ = value;
  }

  private long keyVersion_;

  public boolean hasKeyVersion() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  public long getKeyVersion() {
    return keyVersion_;
  }

  /**
   * Reads the same field as getKeyVersion, field 2.
   */
  public long getVersion() {
    return keyVersion_;
  }

  private void setKeyVersion(long value) {
    bitField0_ |= 0x00000002;
    keyVersion_ = value;
  }

  private VersionedKey publicKey_;

  public boolean hasPublicKey() {
    return (bitField0_ & 0x00000004) == 0x00000004;
  }

  public VersionedKey getPublicKey() {
    return publicKey_ == null ? VersionedKey.getDefaultInstance() : publicKey_;
  }

  /**
   * Same value as getPublicKey, including the default-instance fallback when field 3 is unset.
   */
  public VersionedKey getKey() {
    return publicKey_ == null ? VersionedKey.getDefaultInstance() : publicKey_;
  }

  /**
   * Null is refused so that bit 0x4 never marks a missing key.
   */
  private void setPublicKey(VersionedKey value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    publicKey_ = value;
  }

  /**
   * Takes a builder instead of a message and stores what it builds, then sets bit 0x4.
   */
  private void setPublicKey(VersionedKey.Builder builderForValue) {
    publicKey_ = builderForValue.build();
    bitField0_ |= 0x00000004;
  }

  private VersionedKey verifyKey_;

  public boolean hasVerifyKey() {
    return (bitField0_ & 0x00000008) == 0x00000008;
  }

  public VersionedKey getVerifyKey() {
    // An unset verify key yields the VersionedKey default instance, never null.
    return verifyKey_ == null ? VersionedKey.getDefaultInstance() : verifyKey_;
  }

  private void setVerifyKey(VersionedKey value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    verifyKey_ = value;
  }

  private void setVerifyKey(VersionedKey.Builder builderForValue) {
    verifyKey_ = builderForValue.build();
    bitField0_ |= 0x00000008;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      // Written as an unsigned varint, so a long that is negative in Java takes the full 10 varint
      // bytes after the tag.
      output.writeUInt64(1, protocolVersion_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeUInt64(2, keyVersion_);
    }
    // Fields go out in number order, 1 to 4, followed by any unknown fields kept from parsing. A
    // parsed message therefore writes back the fields it does not understand.
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      output.writeMessage(3, getPublicKey());
    }
    if ((bitField0_ & 0x00000008) == 0x00000008) {
      output.writeMessage(4, getVerifyKey());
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
      // Example: a protocolVersion_ of 1 costs 1 tag byte + 1 varint byte = 2 bytes. A value of
      // 300 needs 2 varint bytes, so 3 bytes in total.
      size += CodedOutputStream.computeUInt64Size(1, protocolVersion_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeUInt64Size(2, keyVersion_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      // Sub-message size is the tag byte plus the length varint plus the key's own serialized
      // size.
      size += CodedOutputStream.computeMessageSize(3, getPublicKey());
    }
    if ((bitField0_ & 0x00000008) == 0x00000008) {
      size += CodedOutputStream.computeMessageSize(4, getVerifyKey());
    }
    size += unknownFields.getSerializedSize();
    // The cached result assumes the message is not changed after this call.
    memoizedSerializedSize = size;
    return size;
  }

  public static PublicUserKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static PublicUserKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * Same as parseFrom(byte[]); throws InvalidProtocolBufferException for bytes that are not a
   * valid encoding.
   */
  public static PublicUserKey fromBytes(byte[] data) throws InvalidProtocolBufferException {
    return parseFrom(data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(PublicUserKey prototype) {
    // Copies prototype's set fields and unknown fields into a fresh builder that starts from the
    // empty default.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<PublicUserKey, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasProtocolVersion() {
      return instance.hasProtocolVersion();
    }

    public long getProtocolVersion() {
      return instance.getProtocolVersion();
    }

    public Builder setProtocolVersion(long value) {
      // copyOnWrite must run before the private setter so that messages already built from this
      // builder are left untouched.
      copyOnWrite();
      instance.setProtocolVersion(value);
      return this;
    }

    public boolean hasKeyVersion() {
      return instance.hasKeyVersion();
    }

    public long getKeyVersion() {
      return instance.getKeyVersion();
    }

    public long getVersion() {
      return instance.getVersion();
    }

    public Builder setKeyVersion(long value) {
      copyOnWrite();
      instance.setKeyVersion(value);
      return this;
    }

    /**
     * Alias of setKeyVersion: writes field 2 and sets bit 0x2.
     */
    public Builder setVersion(long value) {
      copyOnWrite();
      instance.setKeyVersion(value);
      return this;
    }

    public boolean hasPublicKey() {
      return instance.hasPublicKey();
    }

    public VersionedKey getPublicKey() {
      return instance.getPublicKey();
    }

    public VersionedKey getKey() {
      return instance.getKey();
    }

    public Builder setPublicKey(VersionedKey value) {
      copyOnWrite();
      instance.setPublicKey(value);
      return this;
    }

    public Builder setPublicKey(VersionedKey.Builder builderForValue) {
      copyOnWrite();
      instance.setPublicKey(builderForValue);
      return this;
    }

    public boolean hasVerifyKey() {
      return instance.hasVerifyKey();
    }

    public VersionedKey getVerifyKey() {
      return instance.getVerifyKey();
    }

    public Builder setVerifyKey(VersionedKey value) {
      copyOnWrite();
      instance.setVerifyKey(value);
      return this;
    }

    public Builder setVerifyKey(VersionedKey.Builder builderForValue) {
      copyOnWrite();
      instance.setVerifyKey(builderForValue);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new PublicUserKey();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        PublicUserKey other = (PublicUserKey) arg1;
        // Each scalar visit gets both presence flags and both values. On a merge, the other
        // message's value is taken only when it has that field set.
        protocolVersion_ = visitor.visitLong(hasProtocolVersion(), protocolVersion_, other.hasProtocolVersion(), other.protocolVersion_);
        keyVersion_ = visitor.visitLong(hasKeyVersion(), keyVersion_, other.hasKeyVersion(), other.keyVersion_);
        // On a merge, sub-messages present on both sides are combined, not replaced.
        publicKey_ = visitor.visitMessage(publicKey_, other.publicKey_);
        verifyKey_ = visitor.visitMessage(verifyKey_, other.verifyKey_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          // Presence bits are combined only when merging; other visitors, such as the equality
          // check, leave bitField0_ unchanged.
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
                // Unrecognized tags are preserved in unknownFields; a false return, as on an
                // end-group tag, ends parsing.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 16 is field 2 in the same
              // way. A repeated occurrence of a scalar overwrites the earlier value.
              case 8: {
                bitField0_ |= 0x00000001;
                protocolVersion_ = input.readUInt64();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                keyVersion_ = input.readUInt64();
                break;
              }
              // Tag 26 is field 3, length-delimited (3 << 3 | 2). If publicKey_ is already
              // present, the new key is merged into it, so a stream carrying field 3 twice ends
              // with one combined key.
              case 26: {
                VersionedKey.Builder subBuilder = null;
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                  subBuilder = publicKey_.toBuilder();
                }
                publicKey_ = (VersionedKey) input.readMessage(VersionedKey.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(publicKey_);
                  publicKey_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000004;
                break;
              }
              // Tag 34 is field 4, length-delimited. It is handled like field 3, but for
              // verifyKey_ and bit 0x8.
              case 34: {
                VersionedKey.Builder subBuilder = null;
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                  subBuilder = verifyKey_.toBuilder();
                }
                verifyKey_ = (VersionedKey) input.readMessage(VersionedKey.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(verifyKey_);
                  verifyKey_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000008;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // A failed parse leaves as a RuntimeException that carries this partly filled message as
          // the unfinished message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Lazy, double-checked creation: the volatile field and the class lock make racing threads
        // share one parser.
        if (PARSER == null) {
          synchronized (PublicUserKey.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<PublicUserKey>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final PublicUserKey DEFAULT_INSTANCE;

  static {
    // Created once at class load and frozen. Builders and parseFrom start from it, and it is what
    // a parse with no input yields.
    DEFAULT_INSTANCE = new PublicUserKey();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static PublicUserKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PublicUserKey> PARSER;

  public static Parser<PublicUserKey> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
