/*
 * Protocol buffer lite message for mail metadata: a string id in field 1, a kind enum in field 2,
 * and a oneof payload holding either a label message in field 3 or share metadata in field 4.
 * bitField0_ tracks presence of the two plain fields, while payloadCase (0, 3 or 4) says which
 * object sits in payload. Builders copy the message, then call the private setters. Parsing goes
 * through the stream case of dynamicMethod, and writeTo and getSerializedSize walk the fields in
 * field-number order. Several getters and builder setters are aliases over the same fields.
 */
package mail.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


import java.io.IOException;

import mail.proto.MailLabelMessage.MailLabelMessageBuilder;
import mail.proto.ShareMetadataMessage.ShareMetadataMessageBuilder;

public final class MailMetadataMessage extends GeneratedMessageLite<MailMetadataMessage, MailMetadataMessage.MailMetadataMessageBuilder> implements MessageLiteOrBuilder {
   private static final MailMetadataMessage DEFAULT_INSTANCE;
   private static volatile Parser<MailMetadataMessage> PARSER;
   /**
    * Bit 1 marks mailId_ as set, bit 2 marks type_.
    */
   private int bitField0_;
   /**
    * 0 means no payload; 3 and 4 match the field numbers of the two payload messages.
    */
   private int payloadCase;
   /**
    * Holds a MailLabelMessage or ShareMetadataMessage according to payloadCase.
    */
   private Object payload;
   /**
    * Stored as the raw enum number; only known numbers reach it during parsing.
    */
   private int type_;
   private String mailId_;

   static {
      MailMetadataMessage instance = new MailMetadataMessage();
      DEFAULT_INSTANCE = instance;
      instance.makeImmutable();
   }

   private MailMetadataMessage() {
      this.payloadCase = 0;
      this.mailId_ = "";
   }

   public static MailMetadataMessageBuilder newBuilder() {
      return (MailMetadataMessageBuilder)DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Parses a whole byte array into a new message, throwing on malformed input.
    */
   public static MailMetadataMessage parseFrom(byte[] base) throws InvalidProtocolBufferException {
      return (MailMetadataMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, base);
   }

   /**
    * A null kind throws before any state changes.
    */
   private void setType(MetadataKind value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         // Sets bit 2, so hasType reports true even for MAIL, number 0.
         bitField0_ = 2 | bitField0_;
         type_ = value.getNumber();
      }
   }

   private void setMailId(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         bitField0_ = 1 | bitField0_;
         mailId_ = value;
      }
   }

   /**
    * Builds the given builder and stores the result; setting case 3 replaces any share payload.
    */
   private void setMailMetadata(MailLabelMessageBuilder value) {
      payload = value.build();
      payloadCase = 3;
   }

   /**
    * Setting case 4 replaces any label payload, so only one payload survives.
    */
   private void setShareMetadata(ShareMetadataMessage value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         payload = value;
         payloadCase = 4;
      }
   }

   public MailMetadataMessage.MetadataKind getType() {
      // A number with no matching kind falls back to MAIL, which is also the value for 0.
      MetadataKind kind = MetadataKind.forNumber(this.type_);
      if (kind == null) {
         kind = MetadataKind.MAIL;
      }

      return kind;
   }

   public String getMailId() {
      return this.mailId_;
   }

   // InviteManager reads field 1, the invitee's e-mail, as invitee.
   public String getInvitee() {
      return getMailId();
   }

   public MailLabelMessage getMailMetadata() {
      MailLabelMessage metadata;
      // With another or no payload selected, the default empty label message is returned.
      if (this.payloadCase == 3) {
         metadata = (MailLabelMessage)this.payload;
      } else {
         metadata = MailLabelMessage.getDefaultInstance();
      }

      return metadata;
   }

   /**
    * Alias of getShareMetadata.
    */
   public ShareMetadataMessage getShareMetdata() {
      return getShareMetadata();
   }

   public MailMetadataMessage.MetadataPayloadCase getPayloadCase() {
      // payloadCase is only ever assigned 0, 3 or 4 in this class, so a matching constant exists.
      return MetadataPayloadCase.forNumber(this.payloadCase);
   }

   public ShareMetadataMessage getShareMetadata() {
      ShareMetadataMessage metadata;
      if (this.payloadCase == 4) {
         metadata = (ShareMetadataMessage)this.payload;
      } else {
         metadata = ShareMetadataMessage.getDefaultInstance();
      }

      return metadata;
   }

   public boolean hasType() {
      boolean result = true;
      // Presence comes from bit 2 only, not from whether type_ is non-zero.
      if ((this.bitField0_ & 2) != 2) {
         result = false;
      }

      return result;
   }

   public boolean hasMailId() {
      boolean result = true;
      if ((this.bitField0_ & 1) != 1) {
         result = false;
      }

      return result;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new MailMetadataMessage();
      case IS_INITIALIZED:
         return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
         return null;
      case NEW_BUILDER:
         return new MailMetadataMessage.MailMetadataMessageBuilder();
      // Visits the plain fields first, then the payload according to the other message's case.
      case VISIT: {
         GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
         MailMetadataMessage other = (MailMetadataMessage)arg1;
         this.mailId_ = visitor.visitString(this.hasMailId(), this.mailId_, other.hasMailId(), other.mailId_);
         this.type_ = visitor.visitInt(this.hasType(), this.type_, other.hasType(), other.type_);
         switch(other.getPayloadCase()) {
         case MAIL_METADATA:
            // The first argument tells the visitor whether this message already holds the same
            // kind of payload, which it needs in order to merge rather than replace.
            this.payload = visitor.visitOneofMessage(this.payloadCase == 3, this.payload, other.payload);
            break;
         case SHARE_METDATA:
            this.payload = visitor.visitOneofMessage(this.payloadCase == 4, this.payload, other.payload);
            break;
         case METADATA_NOT_SET:
            // Passes whether this side has a payload when the other has none.
            visitor.visitOneofNotSet(this.payloadCase != 0);
            break;
         default:
            break;
         }

         if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            int otherPayloadCase = other.payloadCase;
            // Merging keeps this message's payload case when the other has none; otherwise the
            // other's case wins.
            if (otherPayloadCase != 0) {
               this.payloadCase = otherPayloadCase;
            }

            this.bitField0_ |= other.bitField0_;
         }

         return this;
      }
      case MERGE_FROM_STREAM: {
         CodedInputStream input = (CodedInputStream)arg0;
         ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
         boolean done = false;

         while (!done) {
            try {
               int tag = input.readTag();
               if (tag != 0) {
                  // Tag 10 is field 1, length-delimited.
                  if (tag == 10) {
                     String mailId = input.readString();
                     this.bitField0_ |= 1;
                     this.mailId_ = mailId;
                     continue;
                  }

                  // Tag 16 is field 2 as a varint: (2 << 3) | 0.
                  if (tag == 16) {
                     int rawType = input.readEnum();
                     // Unknown enum numbers are kept as unknown varint fields.
                     if (MetadataKind.forNumber(rawType) == null) {
                        super.mergeVarintField(2, rawType);
                     } else {
                        // Only a recognised kind sets the presence bit.
                        this.bitField0_ |= 2;
                        this.type_ = rawType;
                     }
                     continue;
                  }

                  // Tag 26 is field 3, length-delimited. If a label payload is already stored, the
                  // new one is merged into a copy of it, as protobuf does for repeated occurrences
                  // of a message field; otherwise it replaces whatever payload was there.
                  if (tag == 26) {
                     MailLabelMessageBuilder subBuilder;
                     if (this.payloadCase == 3) {
                        subBuilder = (MailLabelMessageBuilder)((MailLabelMessage)this.payload).toBuilder();
                     } else {
                        subBuilder = null;
                     }

                     // The freshly read message is stored at once so payload holds it when no
                     // merge follows.
                     MessageLite message = (MessageLite)input.readMessage(MailLabelMessage.parser(), registry);
                     this.payload = message;
                     if (subBuilder != null) {
                        subBuilder.mergeFrom((MailLabelMessage)message);
                        this.payload = subBuilder.buildPartial();
                     }

                     this.payloadCase = 3;
                     continue;
                  }

                  // Tag 34 is field 4; it merges with an existing share payload the same way field
                  // 3 does.
                  if (tag == 34) {
                     ShareMetadataMessageBuilder subBuilder;
                     if (this.payloadCase == 4) {
                        subBuilder = (ShareMetadataMessageBuilder)((ShareMetadataMessage)this.payload).toBuilder();
                     } else {
                        subBuilder = null;
                     }

                     MessageLite message = (MessageLite)input.readMessage(ShareMetadataMessage.parser(), registry);
                     this.payload = message;
                     if (subBuilder != null) {
                        subBuilder.mergeFrom((ShareMetadataMessage)message);
                        this.payload = subBuilder.buildPartial();
                     }

                     this.payloadCase = 4;
                     continue;
                  }

                  // Any other tag is kept as an unknown field; a false result ends parsing.
                  if (this.parseUnknownField(tag, input)) {
                     continue;
                  }
               }

               done = true;
            } catch (InvalidProtocolBufferException e) {
               // Errors carry the partly parsed message, wrapped in an unchecked exception.
               throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
               // Plain I/O errors are converted to a protocol buffer exception first.
               throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
         }
         break;
      }
      // Breaks to the final return of DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE:
         break;
      case GET_PARSER:
         // Double-checked locking on the volatile PARSER builds at most one parser.
         if (PARSER == null) {
            synchronized(MailMetadataMessage.class) {
               if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<MailMetadataMessage>(DEFAULT_INSTANCE);
               }
            }
         }
         return PARSER;
      default:
         throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
   }

   @Override
   public void writeTo(CodedOutputStream primitive) throws IOException {
      // Fields are written in field-number order, each only if set.
      if ((this.bitField0_ & 1) == 1) {
         primitive.writeString(1, this.getMailId());
      }

      if ((this.bitField0_ & 2) == 2) {
         primitive.writeEnum(2, this.type_);
      }

      // payloadCase holds one value, so at most one of the two payload fields is written.
      if (this.payloadCase == 3) {
         primitive.writeMessage(3, (MailLabelMessage)this.payload);
      }

      if (this.payloadCase == 4) {
         primitive.writeMessage(4, (ShareMetadataMessage)this.payload);
      }

      unknownFields.writeTo(primitive);
   }

   @Override
   public int getSerializedSize() {
      // Size is cached in memoizedSerializedSize, with -1 meaning not yet computed.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            // Computes the tag plus the length-prefixed string size for field 1.
            size = CodedOutputStream.computeStringSize(1, this.getMailId());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeEnumSize(2, this.type_);
         }

         // Sizes mirror writeTo exactly, field for field.
         if (this.payloadCase == 3) {
            size += CodedOutputStream.computeMessageSize(3, (MailLabelMessage)this.payload);
         }

         if (this.payloadCase == 4) {
            size += CodedOutputStream.computeMessageSize(4, (ShareMetadataMessage)this.payload);
         }

         size += unknownFields.getSerializedSize();
         // Cached, so later calls return the stored value without recomputing it.
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Kinds of metadata, numbered as on the wire; only 0 and 1 are known.
    */
   public static enum MetadataKind implements Internal.EnumLite {
      MAIL(0),
      SHARE(1);

      /**
       * Lets the runtime map wire numbers back to kinds through forNumber.
       */
      private static final Internal.EnumLiteMap<MetadataKind> internalValueMap = new Internal.EnumLiteMap<MetadataKind>() {
         public MetadataKind findValueByNumber(int number) {
            return MetadataKind.forNumber(number);
         }
      };
      private final int value;

      private MetadataKind(int value) {
         this.value = value;
      }

      public final int getNumber() {
         return this.value;
      }

      public static MailMetadataMessage.MetadataKind forNumber(int value) {
         MailMetadataMessage.MetadataKind kind;
         switch(value) {
         case 0:
            kind = MailMetadataMessage.MetadataKind.MAIL;
            break;
         case 1:
            kind = MailMetadataMessage.MetadataKind.SHARE;
            break;
         default:
            // Unknown numbers yield null, which parsing uses to keep them as unknown fields.
            kind = null;
         }

         return kind;
      }
   }

   /**
    * Names the three payload states, numbered like payloadCase.
    */
   public static enum MetadataPayloadCase {
      MAIL_METADATA(3),
      SHARE_METDATA(4),
      METADATA_NOT_SET(0);

      private final int value;

      private MetadataPayloadCase(int value) {
         this.value = value;
      }

      public static MailMetadataMessage.MetadataPayloadCase forNumber(int value) {
         MailMetadataMessage.MetadataPayloadCase payloadCase;
         switch(value) {
         case 0:
            payloadCase = MailMetadataMessage.MetadataPayloadCase.METADATA_NOT_SET;
            break;
         case 3:
            payloadCase = MailMetadataMessage.MetadataPayloadCase.MAIL_METADATA;
            break;
         case 4:
            payloadCase = MailMetadataMessage.MetadataPayloadCase.SHARE_METDATA;
            break;
         default:
            // Any other number yields null.
            payloadCase = null;
         }

         return payloadCase;
      }
   }

   /**
    * Each setter copies the message on write before calling its private setter, so messages
    * already built are not changed afterwards.
    */
   public static final class MailMetadataMessageBuilder extends GeneratedMessageLite.Builder<MailMetadataMessage, MailMetadataMessageBuilder> implements MessageLiteOrBuilder {
      private MailMetadataMessageBuilder() {
         super(MailMetadataMessage.DEFAULT_INSTANCE);
      }

      public MailMetadataMessage.MailMetadataMessageBuilder setMailId(String value) {
         this.copyOnWrite();
         ((MailMetadataMessage) instance).setMailId(value);
         return this;
      }

      public MailMetadataMessage.MailMetadataMessageBuilder setType(MetadataKind value) {
         this.copyOnWrite();
         ((MailMetadataMessage) instance).setType(value);
         return this;
      }

      public MailMetadataMessage.MailMetadataMessageBuilder setMailMetadata(MailLabelMessageBuilder value) {
         this.copyOnWrite();
         ((MailMetadataMessage) instance).setMailMetadata(value);
         return this;
      }

      public MailMetadataMessage.MailMetadataMessageBuilder setShareMetadata(ShareMetadataMessage value) {
         this.copyOnWrite();
         ((MailMetadataMessage) instance).setShareMetadata(value);
         return this;
      }

      /**
       * setEmail, setKind and setLabel are aliases for setMailId, setType and setMailMetadata.
       */
      public MailMetadataMessage.MailMetadataMessageBuilder setEmail(String value) {
         return setMailId(value);
      }

      public MailMetadataMessage.MailMetadataMessageBuilder setKind(MetadataKind value) {
         return setType(value);
      }

      public MailMetadataMessage.MailMetadataMessageBuilder setLabel(MailLabelMessageBuilder value) {
         return setMailMetadata(value);
      }
   }
}
