/*
 * Holds an optional user ID string and an optional signature byte string, and converts them to and
 * from protocol buffer wire format. Each field has its own presence bit in bitField0_. Messages
 * change only through a Builder, whose copy-on-write instance is the only thing the private
 * setters touch, starting from the frozen DEFAULT_INSTANCE. dynamicMethod is where the protobuf
 * runtime asks for instances, merges, parsing and the parser.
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
 * The client's answer to a Challenge: its user id and the signature.
 */
public final class ChallengeResponse extends GeneratedMessageLite<ChallengeResponse, ChallengeResponse.Builder> implements MessageLiteOrBuilder {
  /**
   * Fields start as the empty string and empty bytes rather than null, so the getters never return
   * null, even when unset.
   */
  private ChallengeResponse() {
    userId_ = "";
    signature_ = ByteString.EMPTY;
  }

  /**
   * Bit 0x1 marks userId_ as set and bit 0x2 marks signature_, and each bit is set independently.
   */
  private int bitField0_;

  private String userId_;

  public boolean hasUserId() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public String getUserId() {
    return userId_;
  }

  private void setUserId(String value) {
    // Null is rejected before the presence bit changes, so a failed call leaves the message as it
    // was.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    userId_ = value;
  }

  private ByteString signature_;

  public boolean hasSignature() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  public ByteString getSignature() {
    return signature_;
  }

  private void setSignature(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    signature_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Each field is written only if its bit is set, in field-number order: user ID as field 1,
    // then signature as field 2, then any unknown fields.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeString(1, userId_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeBytes(2, signature_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Example: a user ID of "ab" costs tag 1 + length 1 + 2 bytes = 4, and a 64-byte signature
    // costs 1 + 1 + 64 = 66. The total of 70 is cached in memoizedSerializedSize for later calls.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeStringSize(1, userId_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeBytesSize(2, signature_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static ChallengeResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ChallengeResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Merging into the empty default copies only the prototype's set fields and their bits.
   */
  public static Builder newBuilder(ChallengeResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<ChallengeResponse, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasUserId() {
      return instance.hasUserId();
    }

    public String getUserId() {
      return instance.getUserId();
    }

    public Builder setUserId(String value) {
      // copyOnWrite runs before every set, so a builder never changes a message it has already
      // produced.
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }

    public boolean hasSignature() {
      return instance.hasSignature();
    }

    public ByteString getSignature() {
      return instance.getSignature();
    }

    public Builder setSignature(ByteString value) {
      copyOnWrite();
      instance.setSignature(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ChallengeResponse();
      // No field is required, so the non-null answer always reports the message as initialized.
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        ChallengeResponse other = (ChallengeResponse) arg1;
        // Under MergeFromVisitor each field takes other's value only when other has it set, and
        // the bit OR marks as set every field set on either side. Example: if this has only a user
        // ID and other only a signature, the result has both.
        userId_ = visitor.visitString(hasUserId(), userId_, other.hasUserId(), other.userId_);
        signature_ = visitor.visitByteString(hasSignature(), signature_, other.hasSignature(), other.signature_);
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
            // Tag 10 is field 1 as length-delimited (1 << 3 | 2), and tag 18 is field 2 the same
            // way (2 << 3 | 2). Tag 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Java matches cases by value, so tags 10 and 18 still reach their own cases though
              // default is listed first. Everything else is kept by parseUnknownField, and a false
              // return from it stops reading.
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // If readString throws, neither the bit nor userId_ has changed yet.
                String s = input.readString();
                bitField0_ |= 0x00000001;
                userId_ = s;
                break;
              }
              case 18: {
                bitField0_ |= 0x00000002;
                signature_ = input.readBytes();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Parse errors leave as RuntimeException with the partly filled message attached, so
          // fields read before the error remain available from it.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked locking with the volatile PARSER makes exactly one parser, whichever
        // thread asks first.
        if (PARSER == null) {
          synchronized (ChallengeResponse.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ChallengeResponse>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final ChallengeResponse DEFAULT_INSTANCE;

  static {
    // Created and made immutable in the static initializer, so it exists before the first
    // newBuilder or parse.
    DEFAULT_INSTANCE = new ChallengeResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ChallengeResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ChallengeResponse> PARSER;

  public static Parser<ChallengeResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
