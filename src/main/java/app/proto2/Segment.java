/*
 * Protobuf-lite messages: Segment holds an optional uint64 timestamp (field 1) and an optional
 * bytes payload (field 2), and its nested Info holds two optional strings (fields 1 and 2) and two
 * optional Detail messages (fields 3 and 4). Each message marks presence in a private bitField,
 * which the has-methods, getSerializedSize and writeTo consult. Values go in through a Builder
 * whose setters copy on write, and come back through parseFrom, which starts from an immutable
 * DEFAULT_INSTANCE. The library drives creation, merging, stream parsing and parser lookup through
 * dynamicMethod.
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

public final class Segment extends GeneratedMessageLite<Segment, Segment.Builder> implements MessageLiteOrBuilder {
  private Segment() {
  }
  /**
   * Presence bits: 0x1 marks timestamp_ and 0x2 marks payload_. The shown code only ORs bits in,
   * so once a field is set through a setter, a parse or a merge, it stays marked as present.
   */
  private int bitField;
  /**
   * Starts as ByteString.EMPTY, so getPayload never returns null; only hasPayload tells an unset
   * payload from one set to empty bytes.
   */
  private ByteString payload_ = ByteString.EMPTY;
  /**
   * @return Whether the payload field is set.
   */
  public boolean hasPayload() {
    return ((bitField & 0x00000002) == 0x00000002);
  }
  /**
   * @return The payload.
   */
  public ByteString getPayload() {
    return payload_;
  }
  /**
   * @param value The payload to set.
   */
  private void setPayload(ByteString value) {
    // getClass() throws NullPointerException on null before the bit is set, so a null argument
    // leaves both bitField and payload_ untouched.
    value.getClass();
    bitField |= 0x00000002;
    payload_ = value;
  }

  /**
   * Defaults to 0; because 0 is also a valid value, hasTimestamp is the only way to tell whether
   * it was set. Being primitive, its setter needs no null check.
   */
  private long timestamp_;
  /**
   * @return Whether the timestamp field is set.
   */
  public boolean hasTimestamp() {
    return ((bitField & 0x00000001) == 0x00000001);
  }
  /**
   * @param value The timestamp to set.
   */
  private void setTimestamp(long value) {
    bitField |= 0x00000001;
    timestamp_ = value;
  }

  /**
   * @return The timestamp.
   */
  public long getTimestamp() {
    return timestamp_;
  }

  @Override
  public int getSerializedSize() {
    // Any value in memoizedSerializedSize other than -1 is returned as is. Otherwise the sum below is computed and
    // stored back in memoizedSerializedSize, so later calls skip it.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // The size sum and writeTo() must test the same bits in the same order. Otherwise the counted bytes
    // would not match what is written.
    if (((bitField & 0x00000001) == 0x00000001)) {
      // computeUInt64Size counts the tag byte plus the varint length; for example a timestamp of
      // 300 needs two varint bytes, so this adds 3.
      size += CodedOutputStream.computeUInt64Size(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      // computeBytesSize counts tag, length prefix and bytes; a 5-byte payload adds 1 + 1 + 5 = 7,
      // giving 10 with the timestamp above before unknown fields.
      size += CodedOutputStream.computeBytesSize(2, payload_);
    }
    // Fields kept from parsing that this message has no case for are counted too, because writeTo
    // emits them after the known fields.
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, timestamp_);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, payload_);
    }
    unknownFields.writeTo(output);
  }

  public static Builder newBuilder() {
    // toBuilder on the immutable default gives a builder whose first setter call copies it, so
    // DEFAULT_INSTANCE itself is never written to.
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }

  public static Segment parseFrom(
      byte[] data) throws InvalidProtocolBufferException {
    // Parsing starts from DEFAULT_INSTANCE and fills a new mutable instance through the
    // MERGE_FROM_STREAM case below; malformed bytes surface as InvalidProtocolBufferException.
    return (Segment) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg1, Object arg2) {
    // Single dispatch point the library calls for instance creation, builders, merging, stream
    // parsing and parser lookup; a method value with no case here ends in
    // UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Segment();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        // VISIT: arg1 is the visitor and arg2 the other message. Under the merge visitor a field
        // present in other takes other's value, and the OR below then marks every field present in
        // either message.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
        Segment other = (Segment) arg2;
        timestamp_ = visitor.visitLong(
            hasTimestamp(), timestamp_,
            other.hasTimestamp(), other.timestamp_);
        payload_ = visitor.visitByteString(
            hasPayload(), payload_,
            other.hasPayload(), other.payload_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          this.bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg1;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
        boolean done = false;
        // Reads tags until tag 0 or until parseUnknownField returns false for an unknown tag.
        while (!done) {
          try {
            // Tags combine field number and wire type as number * 8 + type: 8 is field 1 as a
            // varint, 18 is field 2 length-delimited, and 0 means the input has ended.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Fields with any other tag are stored by parseUnknownField into unknownFields,
                // which is how getSerializedSize and writeTo can emit them again; a false result
                // stops the loop.
                if (!parseUnknownField(
                    tag, input)) {
                  done = true;
                }
                break;
              }
              case 8: {
                bitField |= 0x00000001;
                // A repeated field 1 on the wire overwrites the earlier value: reading 5 and then
                // 7 leaves timestamp_ at 7.
                timestamp_ = input.readUInt64();
                break;
              }
              case 18: {
                bitField |= 0x00000002;
                payload_ = input.readBytes();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse errors are wrapped in
            // RuntimeException; setUnfinishedMessage attaches this partly filled message to the
            // error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so after its loop ends control falls into this
      // case and the call returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked creation: the volatile field is read once into a local, then read again
        // under the class lock, so racing threads build only one parser and all see it.
        Parser<Segment> PARSER = Segment.PARSER;
        if (PARSER == null) {
          synchronized (Segment.class) {
            PARSER = Segment.PARSER;
            if (PARSER == null) {
              Segment.PARSER = PARSER=
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Segment>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      case IS_INITIALIZED: {
        // A non-null result reports the message as initialized, so every Segment passes this check
        // regardless of which fields are set.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Segment DEFAULT_INSTANCE;
  static {
    // Shared, frozen prototype: newBuilder and parseFrom start from it, and the builder's
    // copy-on-write keeps it from ever changing.
    DEFAULT_INSTANCE = new Segment();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Created lazily by the GET_PARSER case; volatile so a parser published by one thread is seen
   * fully built by others.
   */
  private static volatile Parser<Segment> PARSER;

  /**
   * Mutable front for Segment: each setter forwards to the message's private setter, so the null
   * check and presence bit come from there, e.g. newBuilder().setTimestamp(1).setPayload(bytes).
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Segment, Segment.Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     * @param value The payload to set.
     * @return This builder for chaining.
     */
    public Builder setPayload(ByteString value) {
      // copyOnWrite() runs before every builder write. Each setter below keeps that order.
      copyOnWrite();
      ((Segment) instance).setPayload(value);
      return this;
    }
    /**
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(long value) {
      // Without copyOnWrite first, this would write into DEFAULT_INSTANCE or into a Segment
      // already returned from build().
      copyOnWrite();
      ((Segment) instance).setTimestamp(value);
      return this;
    }
  }

  public static final class Info extends GeneratedMessageLite<Info, Info.Builder> implements MessageLiteOrBuilder {
    private Info() {
    }
    /**
     * Bits 0x1 to 0x8 mark primaryText_, secondaryText_, primaryDetail_ and secondaryDetail_ in
     * that order; as in Segment, only OR operations touch it.
     */
    private int bitField;
    private String primaryText_ = "";
    private String secondaryText_ = "";
    /**
     * Stay null until set or parsed; the getters return Detail's default instance instead, so
     * callers never see null.
     */
    private Detail primaryDetail_;
    private Detail secondaryDetail_;

    /**
     * @return Whether the primary text field is set.
     */
    public boolean hasPrimaryText() {
      return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * @return The primary text.
     */
    public String getPrimaryText() {
      return primaryText_;
    }
    /**
     * @param value The primary text to set.
     */
    private void setPrimaryText(String value) {
      value.getClass();
      bitField |= 0x00000001;
      primaryText_ = value;
    }

    /**
     * @return Whether the secondary text field is set.
     */
    public boolean hasSecondaryText() {
      return ((bitField & 0x00000002) == 0x00000002);
    }
    /**
     * @return The secondary text.
     */
    public String getSecondaryText() {
      return secondaryText_;
    }
    /**
     * @param value The secondary text to set.
     */
    private void setSecondaryText(String value) {
      value.getClass();
      bitField |= 0x00000002;
      secondaryText_ = value;
    }

    /**
     * @return The primary detail, or the default instance when unset.
     */
    public Detail getPrimaryDetail() {
      Detail value = primaryDetail_;
      return value == null ? Detail.getDefaultInstance() : value;
    }
    /**
     * @param value The primary detail to set.
     */
    private void setPrimaryDetail(Detail value) {
      // Checked for null first, so a null argument leaves both the field and bit 0x4 unchanged.
      value.getClass();
      primaryDetail_ = value;
      bitField |= 0x00000004;
    }

    /**
     * @return The secondary detail, or the default instance when unset.
     */
    public Detail getSecondaryDetail() {
      Detail value = secondaryDetail_;
      return value == null ? Detail.getDefaultInstance() : value;
    }
    /**
     * @param value The secondary detail to set.
     */
    private void setSecondaryDetail(Detail value) {
      value.getClass();
      secondaryDetail_ = value;
      bitField |= 0x00000008;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField & 0x00000001) == 0x00000001)) {
        // computeStringSize counts tag, length and UTF-8 bytes: "abc" adds 1 + 1 + 3 = 5.
        size += CodedOutputStream.computeStringSize(1, getPrimaryText());
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeStringSize(2, getSecondaryText());
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
        // Reached only when bit 0x4 is set, which needs a non-null value, so the getter returns
        // the stored detail; the size covers tag, length prefix and the detail's own size.
        size += CodedOutputStream.computeMessageSize(3, getPrimaryDetail());
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream.computeMessageSize(4, getSecondaryDetail());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField & 0x00000001) == 0x00000001)) {
        output.writeString(1, getPrimaryText());
      }
      if (((bitField & 0x00000002) == 0x00000002)) {
        output.writeString(2, getSecondaryText());
      }
      if (((bitField & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, getPrimaryDetail());
      }
      if (((bitField & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, getSecondaryDetail());
      }
      unknownFields.writeTo(output);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Info parseFrom(
        ByteString data) throws InvalidProtocolBufferException {
      return (Info) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Info parseFrom(
        byte[] data) throws InvalidProtocolBufferException {
      return (Info) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg1, Object arg2) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Info();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
          Info other = (Info) arg2;
          primaryText_ = visitor.visitString(
              hasPrimaryText(), primaryText_,
              other.hasPrimaryText(), other.primaryText_);
          secondaryText_ = visitor.visitString(
              hasSecondaryText(), secondaryText_,
              other.hasSecondaryText(), other.secondaryText_);
          primaryDetail_ = (Detail) visitor.visitMessage(primaryDetail_, other.primaryDetail_);
          secondaryDetail_ = (Detail) visitor.visitMessage(secondaryDetail_, other.secondaryDetail_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            this.bitField |= other.bitField;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(
                      tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // The string is read before the bit is set, so a read that throws leaves
                  // primaryText_ and its presence bit unchanged.
                  String s = input.readString();
                  bitField |= 0x00000001;
                  primaryText_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField |= 0x00000002;
                  secondaryText_ = s;
                  break;
                }
                case 26: {
                  // merge into an already present detail instead of replacing it
                  Detail.Builder subBuilder = null;
                  // Example: an earlier field-3 entry setting one detail field and a later one
                  // setting another give a detail holding both; where both set the same field, the
                  // later value wins.
                  if (((bitField & 0x00000004) == 0x00000004)) {
                    subBuilder = (Detail.Builder) primaryDetail_.toBuilder();
                  }
                  // The new occurrence is read on its own with Detail's parser first; only
                  // afterwards is it merged over the earlier copy kept in subBuilder.
                  primaryDetail_ = (Detail) input.readMessage(Detail.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(primaryDetail_);
                    primaryDetail_ = (Detail) subBuilder.buildPartial();
                  }
                  bitField |= 0x00000004;
                  break;
                }
                case 34: {
                  Detail.Builder subBuilder = null;
                  if (((bitField & 0x00000008) == 0x00000008)) {
                    subBuilder = (Detail.Builder) secondaryDetail_.toBuilder();
                  }
                  secondaryDetail_ = (Detail) input.readMessage(Detail.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(secondaryDetail_);
                    secondaryDetail_ = (Detail) subBuilder.buildPartial();
                  }
                  bitField |= 0x00000008;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation as Segment's parser, locking on Info.class.
          Parser<Info> PARSER = Info.PARSER;
          if (PARSER == null) {
            synchronized (Info.class) {
              PARSER = Info.PARSER;
              if (PARSER == null) {
                Info.PARSER = PARSER=
                    new GeneratedMessageLite.DefaultInstanceBasedParser<Info>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final Info DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Info();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<Info> PARSER;

    /**
     * Every setter calls copyOnWrite() before writing through to the message.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Info, Info.Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(Info.DEFAULT_INSTANCE);
      }
      /**
       * @param value The secondary text to set.
       * @return This builder for chaining.
       */
      public Builder setSecondaryText(String value) {
        copyOnWrite();
        ((Info) instance).setSecondaryText(value);
        return this;
      }
      /**
       * @param value The secondary detail to set.
       * @return This builder for chaining.
       */
      public Builder setSecondaryDetail(Detail value) {
        copyOnWrite();
        ((Info) instance).setSecondaryDetail(value);
        return this;
      }
      /**
       * @param value The primary text to set.
       * @return This builder for chaining.
       */
      public Builder setPrimaryText(String value) {
        copyOnWrite();
        ((Info) instance).setPrimaryText(value);
        return this;
      }
      /**
       * @param value The primary detail to set.
       * @return This builder for chaining.
       */
      public Builder setPrimaryDetail(Detail value) {
        // Takes the given detail as a whole, with no merge; contrast the stream parser, which
        // merges repeated field-3 entries.
        copyOnWrite();
        ((Info) instance).setPrimaryDetail(value);
        return this;
      }
    }
  }

}
