/*
 * Protocol buffer lite message carrying a single optional string, field 1, read as either label or
 * message id. A static immutable default instance backs the builder, the parser and default reads.
 * Bit 1 of bitField0_ records whether the string was set, which drives hasLabel, writeTo and
 * getSerializedSize. dynamicMethod is the single entry the protobuf runtime calls for creation,
 * merging, stream parsing and parser lookup.
 */
package mail.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;


import java.io.IOException;

public final class MailLabelMessage extends GeneratedMessageLite<MailLabelMessage, MailLabelMessage.MailLabelMessageBuilder> implements MessageLiteOrBuilder {
   private static final MailLabelMessage DEFAULT_INSTANCE;
   private static volatile Parser<MailLabelMessage> PARSER;
   /**
    * Bit 1 set means label_ was explicitly assigned, even to an empty string.
    */
   private int bitField0_;
   private String label_;

   static {
      MailLabelMessage instance = new MailLabelMessage();
      DEFAULT_INSTANCE = instance;
      // Frozen here; builders start from this shared instance and copy before writing.
      instance.makeImmutable();
   }

   private MailLabelMessage() {
      this.label_ = "";
   }

   public static MailLabelMessageBuilder newBuilder() {
      return (MailLabelMessageBuilder)DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Reached only through the builder after copyOnWrite; a null value throws and leaves the
    * presence bit untouched.
    */
   private void setLabel(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         bitField0_ = 1 | bitField0_;
         label_ = value;
      }
   }

   public String getLabel() {
      return this.label_;
   }

   /**
    * Alias of getLabel over the same field.
    */
   public String getMessageId() {
      return this.label_;
   }

   public boolean hasLabel() {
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
         return new MailLabelMessage();
      // A non-null result reports the message as initialized; there are no required fields to
      // check.
      case IS_INITIALIZED:
         return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
         return null;
      case NEW_BUILDER:
         return new MailLabelMessage.MailLabelMessageBuilder();
      case VISIT: {
         GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
         MailLabelMessage other = (MailLabelMessage)arg1;
         // visitString picks the value using both sides' presence bits.
         this.label_ = visitor.visitString(this.hasLabel(), this.label_, other.hasLabel(), other.label_);
         // Only a merge unions presence bits, so a label set on either side stays marked as set.
         if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
                  // Tag 10 is field 1 with wire type 2: (1 << 3) | 2.
                  if (tag == 10) {
                     String label = input.readString();
                     this.bitField0_ |= 1;
                     this.label_ = label;
                     continue;
                  }

                  // Unknown fields are kept; a false result, or tag 0 at end of input, ends the
                  // loop.
                  if (this.parseUnknownField(tag, input)) {
                     continue;
                  }
               }

               done = true;
            } catch (InvalidProtocolBufferException e) {
               // Parse errors are wrapped unchecked with the partly filled message attached.
               throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
               throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
            }
         }
         break;
      }
      // Falls through to the shared return of DEFAULT_INSTANCE below.
      case GET_DEFAULT_INSTANCE:
         break;
      case GET_PARSER:
         // Double-checked locking on the volatile field creates at most one parser.
         if (PARSER == null) {
            synchronized(MailLabelMessage.class) {
               if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<MailLabelMessage>(DEFAULT_INSTANCE);
               }
            }
         }
         return PARSER;
      default:
         throw new UnsupportedOperationException();
      }

      return DEFAULT_INSTANCE;
   }

   public static MailLabelMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<MailLabelMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public void writeTo(CodedOutputStream primitive) throws IOException {
      // An unset label is omitted entirely, even though its getter returns an empty string.
      if ((this.bitField0_ & 1) == 1) {
         primitive.writeString(1, this.getLabel());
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
            size = CodedOutputStream.computeStringSize(1, this.getLabel());
         }

         // Unknown fields kept during parsing count towards the size.
         size += unknownFields.getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   public static final class MailLabelMessageBuilder extends GeneratedMessageLite.Builder<MailLabelMessage, MailLabelMessageBuilder> implements MessageLiteOrBuilder {
      private MailLabelMessageBuilder() {
         super(MailLabelMessage.DEFAULT_INSTANCE);
      }

      public MailLabelMessage.MailLabelMessageBuilder setLabel(String value) {
         this.copyOnWrite();
         ((MailLabelMessage) instance).setLabel(value);
         return this;
      }

      public MailLabelMessage.MailLabelMessageBuilder setMessageId(String value) {
         // Same effect as setLabel.
         return setLabel(value);
      }
   }
}
