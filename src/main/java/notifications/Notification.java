/*
 * Holds one push event as a protobuf lite message with a single optional field: the
 * NotificationType, field 1. A presence bit in bitField0_ records whether the type was set or
 * parsed, and writeTo and getSerializedSize skip the field when the bit is clear. Instances change
 * only through Builder, which copies before writing, and dynamicMethod is what the protobuf
 * runtime calls to create, merge and parse them.
 */
package notifications;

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
 * One push event; its type says which store to reload.
 */
public final class Notification extends GeneratedMessageLite<Notification, Notification.Builder> implements MessageLiteOrBuilder {
  private Notification() {
  }

  /**
   * Bit 0x01 marks the type as present.
   */
  private int bitField0_;

  /**
   * Kept as the wire number rather than the constant.
   */
  private int type_;

  public boolean hasType() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  /**
   * An absent type and a number with no constant both read as NEW_MAIL; hasType tells them apart
   * from an explicit NEW_MAIL.
   */
  public NotificationType getType() {
    NotificationType result = NotificationType.forNumber(type_);
    return result == null ? NotificationType.NEW_MAIL : result;
  }

  private void setType(NotificationType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value.getNumber();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeEnum(1, type_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached after the first call, with -1 meaning not yet computed. A set type takes
    // one byte for tag 8 and one for the number, so a message holding only NEW_EVENT is 2 bytes
    // long.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeEnumSize(1, type_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Notification parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Notification parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Notification prototype) {
    // Only the fields set on the prototype become set in the new builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Notification, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasType() {
      return instance.hasType();
    }

    public NotificationType getType() {
      return instance.getType();
    }

    /**
     * Throws NullPointerException for null; copyOnWrite keeps messages already built from
     * changing.
     */
    public Builder setType(NotificationType value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Notification();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Notification other = (Notification) arg1;
        type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
        // A merge takes over the other message's presence bit, so a type set on either side is set
        // afterwards.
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
                // Other fields are kept for re-serialisation; a false result, at an end-group tag,
                // ends the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 as a varint. A number with no constant, such as 5, is kept as an
              // unknown field: hasType stays false and getType reads NEW_MAIL, but writeTo sends 5
              // on.
              case 8: {
                int rawValue = input.readEnum();
                if (NotificationType.forNumber(rawValue) == null) {
                  super.mergeVarintField(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  type_ = rawValue;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The error carries the partly parsed message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Created only once even under races, by the volatile field and the second check inside
        // the lock.
        if (PARSER == null) {
          synchronized (Notification.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Notification>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final Notification DEFAULT_INSTANCE;

  static {
    // The frozen empty instance that every Builder starts from.
    DEFAULT_INSTANCE = new Notification();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Notification getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Notification> PARSER;

  public static Parser<Notification> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
