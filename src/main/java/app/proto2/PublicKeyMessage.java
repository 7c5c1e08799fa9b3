/*
 * Wraps one optional VersionedKey as field 1 of a protobuf-lite message. Presence is tracked by
 * bit 0x1 of bitField0_, which the private setters and the stream parser set and which writeTo and
 * getSerializedSize check, so a key counts only when that bit is on. Instances change only through
 * Builder, which calls copyOnWrite before each private setter. The runtime routes parsing, merging
 * and parser lookup through dynamicMethod.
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
 * A single public key with its key format version.
 */
public final class PublicKeyMessage extends GeneratedMessageLite<PublicKeyMessage, PublicKeyMessage.Builder> implements MessageLiteOrBuilder {
  private PublicKeyMessage() {
  }

  /**
   * Bit 0x1 records whether field 1 has been set or parsed; no other bit is used in this message.
   */
  private int bitField0_;

  private VersionedKey key_;

  public boolean hasKey() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  /**
   * Never returns null: an unset key yields the VersionedKey default instance, so callers use
   * hasKey to tell absent from empty.
   */
  public VersionedKey getKey() {
    return key_ == null ? VersionedKey.getDefaultInstance() : key_;
  }

  /**
   * Refuses null so that a set presence bit always pairs with a real key object.
   */
  private void setKey(VersionedKey value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    key_ = value;
  }

  /**
   * Stores the message that builderForValue builds and then marks field 1 present.
   */
  private void setKey(VersionedKey.Builder builderForValue) {
    key_ = builderForValue.build();
    bitField0_ |= 0x00000001;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      // Field 1 is written length-delimited: tag byte 10, then the key's encoded size as a varint,
      // then the key's bytes.
      output.writeMessage(1, getKey());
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
      // Example: a key whose own encoding is 20 bytes costs 1 tag byte + 1 length byte + 20 = 22
      // bytes.
      size += CodedOutputStream.computeMessageSize(1, getKey());
    }
    // Unknown fields kept from parsing are counted too, because writeTo emits them after field 1.
    size += unknownFields.getSerializedSize();
    // The cached size assumes the message does not change after this first computation.
    memoizedSerializedSize = size;
    return size;
  }

  public static PublicKeyMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static PublicKeyMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(PublicKeyMessage prototype) {
    // Starts from the empty default and merges prototype in, so the builder holds prototype's set
    // key and its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<PublicKeyMessage, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasKey() {
      return instance.hasKey();
    }

    public VersionedKey getKey() {
      return instance.getKey();
    }

    public Builder setKey(VersionedKey value) {
      // copyOnWrite gives the builder its own mutable instance before the change, so messages
      // already built from this builder keep their values.
      copyOnWrite();
      instance.setKey(value);
      return this;
    }

    public Builder setKey(VersionedKey.Builder builderForValue) {
      copyOnWrite();
      instance.setKey(builderForValue);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new PublicKeyMessage();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        PublicKeyMessage other = (PublicKeyMessage) arg1;
        key_ = visitor.visitMessage(key_, other.key_);
        // Only a merge ORs in the other message's presence bit; other visitors, such as the
        // equality check, must leave this message's state unchanged.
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
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Tags for other field numbers are kept in unknownFields. A false result, as on an
                // end-group tag, stops the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If a key is already present, the
              // newly read key is merged into the old one rather than replacing it, so two
              // occurrences of field 1 combine field by field.
              case 10: {
                VersionedKey.Builder subBuilder = null;
                if ((bitField0_ & 0x00000001) == 0x00000001) {
                  subBuilder = key_.toBuilder();
                }
                key_ = (VersionedKey) input.readMessage(VersionedKey.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(key_);
                  // buildPartial skips the initialization check, so a merged key is kept as read.
                  key_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Read errors leave as a RuntimeException whose cause carries this partly filled
          // message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // The parser is created lazily; the volatile field plus the class lock mean only one
        // instance is kept.
        if (PARSER == null) {
          synchronized (PublicKeyMessage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<PublicKeyMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final PublicKeyMessage DEFAULT_INSTANCE;

  static {
    // Built once at class load and frozen. It serves as the prototype for builders and parsing and
    // is what a parse with no input yields.
    DEFAULT_INSTANCE = new PublicKeyMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static PublicKeyMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PublicKeyMessage> PARSER;

  public static Parser<PublicKeyMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
