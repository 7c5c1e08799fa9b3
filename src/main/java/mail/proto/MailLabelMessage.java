package mail.proto;

import a3.i_2;
import a3.j_2;
import a3.m_2;
import a3.o_2;
import a3.q_2;

import java.io.IOException;

/**
 * Protobuf message with a single string field, label, numbered 1.
 */
public final class MailLabelMessage extends j_2 implements o_2 {
   private static final MailLabelMessage DEFAULT_INSTANCE;
   private static volatile q_2 PARSER;
   /**
    * Bit 1 records that label was set explicitly, even to an empty string.
    */
   private int bitField0_;
   private String label_;

   static {
      MailLabelMessage instance = new MailLabelMessage();
      DEFAULT_INSTANCE = instance;
      instance.w();
   }

   private MailLabelMessage() {
      this.label_ = "";
   }

   public static MailLabelMessageBuilder newBuilder() {
      return (MailLabelMessageBuilder)DEFAULT_INSTANCE.b();
   }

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

   public boolean hasLabel() {
      boolean result = true;
      if ((this.bitField0_ & 1) != 1) {
         result = false;
      }

      return result;
   }

   @Override
   protected final Object m(j_2.g_2 method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new MailLabelMessage();
      case IS_INITIALIZED:
         return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
         return null;
      case NEW_BUILDER:
         return new MailLabelMessage.MailLabelMessageBuilder();
      case VISIT: {
         j_2.h_2 visitor = (j_2.h_2)arg0;
         MailLabelMessage other = (MailLabelMessage)arg1;
         this.label_ = visitor.h(this.hasLabel(), this.label_, other.hasLabel(), other.label_);
         // Presence bits are combined only on a merge.
         if (visitor == j_2.f_2.a) {
            this.bitField0_ |= other.bitField0_;
         }

         return this;
      }
      case MERGE_FROM_STREAM: {
         a3.f_2 input = (a3.f_2)arg0;
         i_2 registry = (i_2)arg1;
         boolean done = false;

         while (!done) {
            try {
               int tag = input.z();
               if (tag != 0) {
                  // Tag 10 is field 1 with the length-delimited wire type.
                  if (tag == 10) {
                     String label = input.y();
                     this.bitField0_ |= 1;
                     this.label_ = label;
                     continue;
                  }

                  // Unrecognised fields are kept by H; a false result, like tag 0, ends the input.
                  if (this.H(tag, input)) {
                     continue;
                  }
               }

               done = true;
            } catch (m_2 e) {
               throw new RuntimeException(e.g(this));
            } catch (IOException e) {
               throw new RuntimeException((new m_2(e.getMessage())).g(this));
            }
         }
         break;
      }
      case GET_DEFAULT_INSTANCE:
         break;
      case GET_PARSER:
         // Double-checked creation of the shared parser; volatile makes the published instance
         // visible fully built.
         if (PARSER == null) {
            synchronized(MailLabelMessage.class) {
               if (PARSER == null) {
                  PARSER = new j_2.c_2(DEFAULT_INSTANCE);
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

   public static q_2 parser() {
      return DEFAULT_INSTANCE.s();
   }

   @Override
   public void e(a3.g_2 primitive) throws a3.g_2.c_2, m_2 {
      if ((this.bitField0_ & 1) == 1) {
         primitive.R(1, this.getLabel());
      }

      this.o.m(primitive);
   }

   @Override
   public int c() {
      // Size is cached in p, with -1 meaning not yet computed.
      int size = this.p;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size = a3.g_2.w(1, this.getLabel());
         }

         size += this.o.d();
         this.p = size;
         return size;
      }
   }

   public static final class MailLabelMessageBuilder extends j_2.b_2 implements o_2 {
      private MailLabelMessageBuilder() {
         super(MailLabelMessage.DEFAULT_INSTANCE);
      }

      public MailLabelMessage.MailLabelMessageBuilder setLabel(String value) {
         this.q();
         ((MailLabelMessage)this.o).setLabel(value);
         return this;
      }
   }
}
