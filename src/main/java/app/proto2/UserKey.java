/*
 * Carries the private side of a user key as a protobuf-lite message: fields 1 and 2 are unsigned
 * 64-bit version numbers, and fields 3 and 4 are VersionedKey sub-messages held in privateKey_ and
 * signingKey_. Every field has a presence bit in bitField0_. The private setters and the stream
 * parser turn these bits on, and writeTo and getSerializedSize consult them, so unset fields are
 * neither written nor counted. Changes go only through Builder, which calls copyOnWrite before
 * each private setter. Several accessors read the same field: getVersion reads keyVersion_, getKey
 * and getEncryptionKey read privateKey_, and getSignKey reads signingKey_.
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
 * The private half of a user key: decryption key and signing key, each with its key
 * format version.
 */
public final class UserKey extends GeneratedMessageLite<UserKey, UserKey.Builder> implements MessageLiteOrBuilder {
  private UserKey() {
  }

  /**
   * Presence bits: 0x1 protocolVersion_, 0x2 keyVersion_, 0x4 privateKey_, 0x8 signingKey_.
   */
  private int bitField0_;

  private long protocolVersion_;

  public boolean hasProtocolVersion() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public long getProtocolVersion() {
    // Returns 0 when unset; hasProtocolVersion tells that apart from an explicit 0.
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
   * Alias of getKeyVersion, reading field 2.
   */
  public long getVersion() {
    return keyVersion_;
  }

  private void setKeyVersion(long value) {
    bitField0_ |= 0x00000002;
    keyVersion_ = value;
  }

  private VersionedKey privateKey_;

  public boolean hasPrivateKey() {
    return (bitField0_ & 0x00000004) == 0x00000004;
  }

  public VersionedKey getPrivateKey() {
    // Never null: an unset field 3 yields the VersionedKey default instance.
    return privateKey_ == null ? VersionedKey.getDefaultInstance() : privateKey_;
  }

  public VersionedKey getKey() {
    return privateKey_ == null ? VersionedKey.getDefaultInstance() : privateKey_;
  }

  /**
   * Returns privateKey_, the same object as getPrivateKey and getKey, with the same
   * default-instance fallback.
   */
  public VersionedKey getEncryptionKey() {
    return privateKey_ == null ? VersionedKey.getDefaultInstance() : privateKey_;
  }

  private void setPrivateKey(VersionedKey value) {
    // Null is refused so that bit 0x4 never marks a missing key.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    privateKey_ = value;
  }

  /**
   * Stores the message that builderForValue builds, then marks field 3 present.
   */
  private void setPrivateKey(VersionedKey.Builder builderForValue) {
    privateKey_ = builderForValue.build();
    bitField0_ |= 0x00000004;
  }

  private VersionedKey signingKey_;

  public boolean hasSigningKey() {
    return (bitField0_ & 0x00000008) == 0x00000008;
  }

  public VersionedKey getSigningKey() {
    return signingKey_ == null ? VersionedKey.getDefaultInstance() : signingKey_;
  }

  /**
   * Alias of getSigningKey, reading field 4 with the same default-instance fallback.
   */
  public VersionedKey getSignKey() {
    return signingKey_ == null ? VersionedKey.getDefaultInstance() : signingKey_;
  }

  private void setSigningKey(VersionedKey value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    signingKey_ = value;
  }

  private void setSigningKey(VersionedKey.Builder builderForValue) {
    signingKey_ = builderForValue.build();
    bitField0_ |= 0x00000008;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      // Fields go out in number order, 1 to 4, then the unknown fields. Unset fields are skipped
      // entirely rather than written as 0.
      output.writeUInt64(1, protocolVersion_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeUInt64(2, keyVersion_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      output.writeMessage(3, getPrivateKey());
    }
    if ((bitField0_ & 0x00000008) == 0x00000008) {
      output.writeMessage(4, getSigningKey());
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
      // Example: a protocolVersion_ of 2 costs 1 tag byte + 1 varint byte = 2 bytes; values of 128
      // or more need a second varint byte.
      size += CodedOutputStream.computeUInt64Size(1, protocolVersion_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeUInt64Size(2, keyVersion_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      // Example: a private key whose own encoding is 40 bytes costs 1 tag byte + 1 length byte +
      // 40 = 42 bytes.
      size += CodedOutputStream.computeMessageSize(3, getPrivateKey());
    }
    if ((bitField0_ & 0x00000008) == 0x00000008) {
      size += CodedOutputStream.computeMessageSize(4, getSigningKey());
    }
    size += unknownFields.getSerializedSize();
    // Cached for later calls; valid only while the message is not changed afterwards.
    memoizedSerializedSize = size;
    return size;
  }

  public static UserKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UserKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
    // Throws InvalidProtocolBufferException when the bytes are not a valid encoding of this
    // message.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(UserKey prototype) {
    // Starts from the empty default and merges prototype in, so the builder holds its set fields
    // and unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<UserKey, Builder> implements MessageLiteOrBuilder {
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
      // copyOnWrite runs first, so messages already built from this builder keep their values.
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

    /**
     * Alias of getKeyVersion on the builder's current instance.
     */
    public long getVersion() {
      return instance.getVersion();
    }

    public Builder setKeyVersion(long value) {
      copyOnWrite();
      instance.setKeyVersion(value);
      return this;
    }

    public boolean hasPrivateKey() {
      return instance.hasPrivateKey();
    }

    public VersionedKey getPrivateKey() {
      return instance.getPrivateKey();
    }

    public VersionedKey getKey() {
      return instance.getKey();
    }

    public VersionedKey getEncryptionKey() {
      return instance.getEncryptionKey();
    }

    public Builder setPrivateKey(VersionedKey value) {
      copyOnWrite();
      instance.setPrivateKey(value);
      return this;
    }

    public Builder setPrivateKey(VersionedKey.Builder builderForValue) {
      copyOnWrite();
      instance.setPrivateKey(builderForValue);
      return this;
    }

    public boolean hasSigningKey() {
      return instance.hasSigningKey();
    }

    public VersionedKey getSigningKey() {
      return instance.getSigningKey();
    }

    public VersionedKey getSignKey() {
      return instance.getSignKey();
    }

    public Builder setSigningKey(VersionedKey value) {
      copyOnWrite();
      instance.setSigningKey(value);
      return this;
    }

    public Builder setSigningKey(VersionedKey.Builder builderForValue) {
      copyOnWrite();
      instance.setSigningKey(builderForValue);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new UserKey();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        UserKey other = (UserKey) arg1;
        // Each scalar is visited with both presence flags; on a merge, other's value wins only
        // when other has the field set.
        protocolVersion_ = visitor.visitLong(hasProtocolVersion(), protocolVersion_, other.hasProtocolVersion(), other.protocolVersion_);
        keyVersion_ = visitor.visitLong(hasKeyVersion(), keyVersion_, other.hasKeyVersion(), other.keyVersion_);
        // On a merge, key sub-messages present on both sides are combined field by field.
        privateKey_ = visitor.visitMessage(privateKey_, other.privateKey_);
        signingKey_ = visitor.visitMessage(signingKey_, other.signingKey_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          // Presence bits are combined only when merging; other visitors, such as the equality
          // check, leave them as they are.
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
                // Unknown tags are kept for re-serialization; a false return, as on an end-group
                // tag, stops the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0), and tag 16 is field 2. A
              // repeated scalar overwrites the earlier value.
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
              // Tag 26 is field 3, length-delimited (3 << 3 | 2). If privateKey_ is already
              // present, the new key is merged into it, so two occurrences combine instead of the
              // later one replacing the earlier.
              case 26: {
                VersionedKey.Builder subBuilder = null;
                if ((bitField0_ & 0x00000004) == 0x00000004) {
                  subBuilder = privateKey_.toBuilder();
                }
                privateKey_ = (VersionedKey) input.readMessage(VersionedKey.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(privateKey_);
                  privateKey_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000004;
                break;
              }
              // Tag 34 is field 4, length-delimited, merged into any signingKey_ already read, in
              // the same way as field 3.
              case 34: {
                VersionedKey.Builder subBuilder = null;
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                  subBuilder = signingKey_.toBuilder();
                }
                signingKey_ = (VersionedKey) input.readMessage(VersionedKey.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(signingKey_);
                  signingKey_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000008;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // A parse failure leaves as a RuntimeException carrying this partly filled message as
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
        // Lazy double-checked creation: the volatile field plus the class lock let racing threads
        // share one parser.
        if (PARSER == null) {
          synchronized (UserKey.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<UserKey>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final UserKey DEFAULT_INSTANCE;

  static {
    // Built once at class load and frozen. Builders and parseFrom start from it, and it is what a
    // parse with no input yields.
    DEFAULT_INSTANCE = new UserKey();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static UserKey getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<UserKey> PARSER;

  public static Parser<UserKey> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
