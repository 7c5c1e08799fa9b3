/*
 * Holds one ACL role record as a protobuf-lite message with three optional fields, each tracked by
 * its own presence bit in bitField0_. writeTo, getSerializedSize and the merge visitor only act on
 * fields whose bit is set. Callers build instances through Builder, whose setters copy the shared
 * instance before writing. parseFrom and parser() fill a fresh instance through the
 * MERGE_FROM_STREAM branch of dynamicMethod. A frozen DEFAULT_INSTANCE is the template for
 * builders and parsers and the fallback value for readers.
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
import app.proto2.PublicUserKey;

/**
 * One ACL role: its access mode, the public key of the role (field 2) and, when the
 * role key is handed on, that key sealed to it (field 3).
 */
public final class Note extends GeneratedMessageLite<Note, Note.Builder> implements MessageLiteOrBuilder {
  private Note() {
    // Starting at ByteString.EMPTY means getSealedKey never returns null; hasSealedKey is what
    // tells an absent field 3 from a present empty one.
    sealedKey_ = ByteString.EMPTY;
  }

  /**
   * Presence bits: 0x1 mode, 0x2 collection key, 0x4 sealed key; only fields with their bit set
   * are written or counted in the size.
   */
  private int bitField0_;

  /**
   * Holds the raw wire number; parsing only stores numbers that AccessMode.forNumber recognises.
   */
  private int mode_;

  public boolean hasMode() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public AccessMode getMode() {
    // When forNumber has no constant for mode_, READER is returned instead of null, so use hasMode
    // to tell an unset field from a set one.
    AccessMode result = AccessMode.forNumber(mode_);
    return result == null ? AccessMode.READER : result;
  }

  public AccessMode getAccessMode() {
    return getMode();
  }

  /**
   * The setters are private and reached only through Builder, which calls copyOnWrite first.
   */
  private void setMode(AccessMode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    mode_ = value.getNumber();
  }

  private PublicUserKey collectionKey_;

  public boolean hasCollectionKey() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  public PublicUserKey getCollectionKey() {
    // An unset field 2 yields PublicUserKey's default instance rather than null.
    return collectionKey_ == null ? PublicUserKey.getDefaultInstance() : collectionKey_;
  }

  /**
   * getKeyRecord and getRecipient both return the same field 2 value as getCollectionKey.
   */
  public PublicUserKey getKeyRecord() {
    return getCollectionKey();
  }

  public PublicUserKey getRecipient() {
    return getCollectionKey();
  }

  private void setCollectionKey(PublicUserKey value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    collectionKey_ = value;
  }

  private void setCollectionKey(PublicUserKey.Builder builderForValue) {
    // Stores the builder's build() result and marks field 2 present.
    collectionKey_ = builderForValue.build();
    bitField0_ |= 0x00000002;
  }

  private ByteString sealedKey_;

  public boolean hasSealedKey() {
    return (bitField0_ & 0x00000004) == 0x00000004;
  }

  public ByteString getSealedKey() {
    return sealedKey_;
  }

  private void setSealedKey(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    sealedKey_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields go out in ascending field number, then any unknown fields kept from parsing, such as
    // an unrecognised mode number.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeEnum(1, mode_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeMessage(2, getCollectionKey());
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      output.writeBytes(3, sealedKey_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet; the cache stays valid because setters run only
    // on a builder's fresh copy.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeEnumSize(1, mode_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeMessageSize(2, getCollectionKey());
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      size += CodedOutputStream.computeBytesSize(3, sealedKey_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Note parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Note parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Note prototype) {
    // The prototype's set fields are merged onto an empty builder through the VISIT branch.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Note, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasMode() {
      return instance.hasMode();
    }

    public AccessMode getMode() {
      return instance.getMode();
    }

    public Builder setMode(AccessMode value) {
      // copyOnWrite runs before every write so messages already built from this builder keep their
      // values.
      copyOnWrite();
      instance.setMode(value);
      return this;
    }

    public boolean hasCollectionKey() {
      return instance.hasCollectionKey();
    }

    public PublicUserKey getCollectionKey() {
      return instance.getCollectionKey();
    }

    public Builder setCollectionKey(PublicUserKey value) {
      copyOnWrite();
      instance.setCollectionKey(value);
      return this;
    }

    public Builder setCollectionKey(PublicUserKey.Builder builderForValue) {
      copyOnWrite();
      instance.setCollectionKey(builderForValue);
      return this;
    }

    public boolean hasSealedKey() {
      return instance.hasSealedKey();
    }

    public ByteString getSealedKey() {
      return instance.getSealedKey();
    }

    public Builder setSealedKey(ByteString value) {
      copyOnWrite();
      instance.setSealedKey(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Note();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Note other = (Note) arg1;
        // For merges, the visitor takes other's value wherever other's has-flag is set and keeps
        // this value otherwise.
        mode_ = visitor.visitInt(hasMode(), mode_, other.hasMode(), other.mode_);
        // No has-flags are passed for the nested key, so its presence bit comes only from the OR
        // below.
        collectionKey_ = visitor.visitMessage(collectionKey_, other.collectionKey_);
        sealedKey_ = visitor.visitByteString(hasSealedKey(), sealedKey_, other.hasSealedKey(), other.sealedKey_);
        // Only a merge ORs the presence bits; other visitors leave bitField0_ unchanged.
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
            // readTag returns 0 at the end of input, which ends the loop.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // parseUnknownField returns false on an end-group tag, which ends this message;
                // other unknown tags are kept.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 shifted left 3 with wire type 0 (varint).
              case 8: {
                int rawValue = input.readEnum();
                // A number with no AccessMode constant, say 99, is kept as an unknown varint of
                // field 1 so writeTo re-emits it, while hasMode stays false.
                if (AccessMode.forNumber(rawValue) == null) {
                  super.mergeVarintField(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  mode_ = rawValue;
                }
                break;
              }
              // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2.
              case 18: {
                PublicUserKey.Builder subBuilder = null;
                // A second occurrence of field 2 is merged into the key already read rather than
                // replacing it.
                if ((bitField0_ & 0x00000002) == 0x00000002) {
                  subBuilder = collectionKey_.toBuilder();
                }
                collectionKey_ = (PublicUserKey) input.readMessage(PublicUserKey.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(collectionKey_);
                  collectionKey_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                // Tag 26 is field 3, length-delimited; if it repeats, the last occurrence wins.
                bitField0_ |= 0x00000004;
                sealedKey_ = input.readBytes();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod declares no checked exceptions, so errors are wrapped;
          // setUnfinishedMessage attaches whatever was parsed so far.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked locking: PARSER is volatile, so other threads see a fully built parser
        // and at most one is created.
        if (PARSER == null) {
          synchronized (Note.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Note>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    // Any method kind not handled above is rejected.
    throw new UnsupportedOperationException();
  }

  private static final Note DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new Note();
    // Freezing the shared default instance keeps it unchanged for every builder and reader that
    // starts from it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Note getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Note> PARSER;

  public static Parser<Note> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
