/*
 * Holds one optional unsigned 64-bit number and reads and writes it in protocol buffer wire
 * format. bitField0_ records whether the field was ever set, separately from its value. Messages
 * are changed only through a Builder: its setters reach the private ones only on a copy made by
 * copyOnWrite, starting from the frozen DEFAULT_INSTANCE. dynamicMethod is the single entry the
 * protobuf runtime uses to create instances, merge, parse and look up the parser.
 */
package auth;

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
 * The number the push socket asks the client to sign.
 */
public final class Challenge extends GeneratedMessageLite<Challenge, Challenge.Builder> implements MessageLiteOrBuilder {
  private Challenge() {
  }

  /**
   * Bit 0x1 is set once challenge_ is assigned by setChallenge, a merge or a parse, and it alone
   * decides whether the field is written.
   */
  private int bitField0_;

  private long challenge_;

  public boolean hasChallenge() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  /**
   * An unset field reads as 0, the same as one set to 0, and hasChallenge tells the two apart.
   */
  public long getChallenge() {
    return challenge_;
  }

  private void setChallenge(long value) {
    bitField0_ |= 0x00000001;
    challenge_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Presence, not value, decides output. setChallenge(0) writes field 1 with value 0, while a
    // never-set message writes only its unknown fields.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeUInt64(1, challenge_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet, and the first call stores the total. Example: a
    // challenge of 300 costs one tag byte plus a two-byte varint, 3 bytes in all.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeUInt64Size(1, challenge_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Both overloads parse against DEFAULT_INSTANCE and throw InvalidProtocolBufferException on
   * malformed input.
   */
  public static Challenge parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Challenge parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Starts from the empty default and merges the prototype in, so only fields set in the prototype
   * become set.
   */
  public static Builder newBuilder(Challenge prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Challenge, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasChallenge() {
      return instance.hasChallenge();
    }

    public long getChallenge() {
      return instance.getChallenge();
    }

    public Builder setChallenge(long value) {
      // copyOnWrite gives this builder its own instance before the change, so messages already
      // built from it stay as they were.
      copyOnWrite();
      instance.setChallenge(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Challenge();
      // A non-null answer reports the message as initialized, and with no required field it always
      // is.
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      // Nothing needs freezing, since the only field is a primitive.
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Challenge other = (Challenge) arg1;
        // Under MergeFromVisitor a set value in other wins. OR-ing the bits then keeps the field
        // present if either side had it, while other visitors leave the bits alone.
        challenge_ = visitor.visitLong(hasChallenge(), challenge_, other.hasChallenge(), other.challenge_);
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
            // Tag 8 is field 1 as a varint (1 << 3 | 0), and tag 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Java matches switch cases by value, so tag 8 still reaches its own case despite
              // this order. Other tags go to parseUnknownField, which keeps them for writeTo's
              // unknownFields, and a false return stops the loop.
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField0_ |= 0x00000001;
                challenge_ = input.readUInt64();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Both failures leave as RuntimeException carrying the partly read message, with an
          // IOException first turned into InvalidProtocolBufferException.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked locking on the volatile PARSER creates the parser once, even if several
        // threads ask at the same moment.
        if (PARSER == null) {
          synchronized (Challenge.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Challenge>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final Challenge DEFAULT_INSTANCE;

  static {
    // Built and frozen in the static initializer, before any builder or parse can use it.
    DEFAULT_INSTANCE = new Challenge();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Challenge getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Challenge> PARSER;

  public static Parser<Challenge> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
