/*
 * Carries one optional boolean and converts it to and from protocol buffer wire format. A set bit
 * in bitField0_, not the boolean itself, decides whether success is present. So a message with
 * success set to false differs from one where it was never set. Messages change only through a
 * Builder's copy-on-write instance, starting from the frozen DEFAULT_INSTANCE, and dynamicMethod
 * serves the protobuf runtime's requests to create, merge and parse.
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
 * Whether the push socket accepted the ChallengeResponse.
 */
public final class ChallengeResult extends GeneratedMessageLite<ChallengeResult, ChallengeResult.Builder> implements MessageLiteOrBuilder {
  private ChallengeResult() {
  }

  private int bitField0_;

  /**
   * Reads as false while unset.
   */
  private boolean success_;

  public boolean hasSuccess() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  /**
   * An unset field returns false, the same as an explicit false, and hasSuccess tells them apart.
   */
  public boolean getSuccess() {
    return success_;
  }

  private void setSuccess(boolean value) {
    bitField0_ |= 0x00000001;
    success_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Written as a bool varint under field 1 only when the bit is set, so setSuccess(false) still
    // produces output.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeBool(1, success_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Computed once and kept. A set field always adds 2 bytes, one tag byte plus one for the bool,
    // whatever its value.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeBoolSize(1, success_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static ChallengeResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ChallengeResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Only fields set in prototype are copied over.
   */
  public static Builder newBuilder(ChallengeResult prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<ChallengeResult, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasSuccess() {
      return instance.hasSuccess();
    }

    public boolean getSuccess() {
      return instance.getSuccess();
    }

    public Builder setSuccess(boolean value) {
      // copyOnWrite separates this builder's instance from any message it has already built,
      // before the change is made.
      copyOnWrite();
      instance.setSuccess(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ChallengeResult();
      // With no required field, the non-null answer always reports the message as initialized.
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        ChallengeResult other = (ChallengeResult) arg1;
        // When merging, a set success in other replaces this one, and OR-ing bitField0_ keeps
        // success present if either side had it. Other visitors leave the bits alone.
        success_ = visitor.visitBoolean(hasSuccess(), success_, other.hasSuccess(), other.success_);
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
            // Tag 8 is field 1 as a varint (1 << 3 | 0), and tag 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Case order does not matter in a Java switch, so tag 8 still reaches its case.
              // Other tags go to parseUnknownField, and its false return stops reading.
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField0_ |= 0x00000001;
                success_ = input.readBool();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // A parse failure surfaces as RuntimeException holding the partly read message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked locking on the volatile PARSER builds the parser at most once across
        // threads.
        if (PARSER == null) {
          synchronized (ChallengeResult.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ChallengeResult>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final ChallengeResult DEFAULT_INSTANCE;

  static {
    // Frozen at class load, before any builder copies from it.
    DEFAULT_INSTANCE = new ChallengeResult();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ChallengeResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ChallengeResult> PARSER;

  public static Parser<ChallengeResult> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
