/*
 * Holds one share offer as a protobuf lite message with five optional fields: collection id, node
 * id, share type, directory flag and expiration string. Each field has a presence bit in
 * bitField0_. The private setters and the parser set that bit, and writeTo and getSerializedSize
 * emit only the fields whose bit is set. Instances change only through
 * ShareMetadataMessageBuilder, which copies before each write, and dynamicMethod is the single
 * entry the protobuf runtime calls to create, merge and parse them and to look up the parser.
 */
package mail.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * A drive share offered with a user invite: the collection, optionally the ACL node
 * (a shared directory), the access granted and when it expires.
 */
public final class ShareMetadataMessage extends GeneratedMessageLite<ShareMetadataMessage, ShareMetadataMessage.ShareMetadataMessageBuilder> implements MessageLiteOrBuilder {
  /**
   * These defaults keep every getter non-null: an unset collection or node id reads as an empty
   * ByteString, and an unset expiration reads as an empty string.
   */
  private ShareMetadataMessage() {
    collectionId_ = ByteString.EMPTY;
    nodeId_ = ByteString.EMPTY;
    expiration_ = "";
  }

  /**
   * Presence bits: 0x01 collection id, 0x02 node id, 0x04 share type, 0x08 directory flag, 0x10
   * expiration.
   */
  private int bitField0_;

  /**
   * The numbers are the wire values of field 3, so renumbering a constant changes what stored or
   * received messages decode to.
   */
  public enum InviteShareType implements Internal.EnumLite {
    EDIT_AND_SHARE(0),
    EDIT(1),
    READ_ONLY(2),
    VIEW_ONLY(3);

    private final int value;

    InviteShareType(int value) {
      this.value = value;
    }

    public final int getNumber() {
      return value;
    }

    /** Returns null for a number with no constant. */
    public static InviteShareType forNumber(int value) {
      switch (value) {
        case 0: return EDIT_AND_SHARE;
        case 1: return EDIT;
        case 2: return READ_ONLY;
        case 3: return VIEW_ONLY;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<InviteShareType> internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Gives the protobuf runtime the same number-to-constant lookup through forNumber, so an
     * unknown number maps to null there too.
     */
    private static final Internal.EnumLiteMap<InviteShareType> internalValueMap =
        new Internal.EnumLiteMap<InviteShareType>() {
          public InviteShareType findValueByNumber(int number) {
            return InviteShareType.forNumber(number);
          }
        };
  }

  private ByteString collectionId_;

  public boolean hasCollectionId() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public ByteString getCollectionId() {
    return collectionId_;
  }

  private void setCollectionId(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    collectionId_ = value;
  }

  private ByteString nodeId_;

  public boolean hasNodeId() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  public ByteString getNodeId() {
    return nodeId_;
  }

  /**
   * Returns the same field 2 as getNodeId, under a second name.
   */
  public ByteString getAclNodeId() {
    return nodeId_;
  }

  private void setNodeId(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    nodeId_ = value;
  }

  private int shareType_;

  public boolean hasShareType() {
    return (bitField0_ & 0x00000004) == 0x00000004;
  }

  public InviteShareType getShareType() {
    // An absent field and a number with no constant both read as EDIT_AND_SHARE, the constant
    // numbered 0; hasShareType tells an explicit EDIT_AND_SHARE from an absent one.
    InviteShareType result = InviteShareType.forNumber(shareType_);
    return result == null ? InviteShareType.EDIT_AND_SHARE : result;
  }

  private void setShareType(InviteShareType value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    shareType_ = value.getNumber();
  }

  private boolean isDirectory_;

  public boolean hasIsDirectory() {
    return (bitField0_ & 0x00000008) == 0x00000008;
  }

  /**
   * Reads false when unset; hasIsDirectory tells the two cases apart.
   */
  public boolean getIsDirectory() {
    return isDirectory_;
  }

  /**
   * Takes a primitive, so unlike the other setters it needs no null check.
   */
  private void setIsDirectory(boolean value) {
    bitField0_ |= 0x00000008;
    isDirectory_ = value;
  }

  private String expiration_;

  public boolean hasExpiration() {
    return (bitField0_ & 0x00000010) == 0x00000010;
  }

  public String getExpiration() {
    return expiration_;
  }

  private void setExpiration(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    expiration_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeBytes(1, collectionId_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeBytes(2, nodeId_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      output.writeEnum(3, shareType_);
    }
    if ((bitField0_ & 0x00000008) == 0x00000008) {
      output.writeBool(4, isDirectory_);
    }
    if ((bitField0_ & 0x00000010) == 0x00000010) {
      output.writeString(5, expiration_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached after the first call, with -1 meaning not yet computed; the cache holds
    // because the builder copies the message before each write.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      // Each term counts tag, length and bytes; for example, a 16-byte collection id adds 1 + 1 +
      // 16 = 18 bytes.
      size += CodedOutputStream.computeBytesSize(1, collectionId_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeBytesSize(2, nodeId_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      size += CodedOutputStream.computeEnumSize(3, shareType_);
    }
    if ((bitField0_ & 0x00000008) == 0x00000008) {
      size += CodedOutputStream.computeBoolSize(4, isDirectory_);
    }
    if ((bitField0_ & 0x00000010) == 0x00000010) {
      size += CodedOutputStream.computeStringSize(5, expiration_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static ShareMetadataMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
    // Throws InvalidProtocolBufferException on malformed input; fields absent from the data read
    // as the defaults.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ShareMetadataMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ShareMetadataMessageBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static ShareMetadataMessageBuilder newBuilder(ShareMetadataMessage prototype) {
    // Starts from the empty default and merges the prototype in, so only the fields set on the
    // prototype become set.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Each setter calls copyOnWrite first, so a message already built is never altered; a null
   * argument throws NullPointerException, as in the message's private setters.
   */
  public static final class ShareMetadataMessageBuilder extends GeneratedMessageLite.Builder<ShareMetadataMessage, ShareMetadataMessageBuilder> implements MessageLiteOrBuilder {
    private ShareMetadataMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasCollectionId() {
      return instance.hasCollectionId();
    }

    public ByteString getCollectionId() {
      return instance.getCollectionId();
    }

    public ShareMetadataMessageBuilder setCollectionId(ByteString value) {
      copyOnWrite();
      instance.setCollectionId(value);
      return this;
    }

    public boolean hasNodeId() {
      return instance.hasNodeId();
    }

    public ByteString getNodeId() {
      return instance.getNodeId();
    }

    public ByteString getAclNodeId() {
      return instance.getAclNodeId();
    }

    public ShareMetadataMessageBuilder setNodeId(ByteString value) {
      copyOnWrite();
      instance.setNodeId(value);
      return this;
    }

    public boolean hasShareType() {
      return instance.hasShareType();
    }

    public InviteShareType getShareType() {
      return instance.getShareType();
    }

    public ShareMetadataMessageBuilder setShareType(InviteShareType value) {
      copyOnWrite();
      instance.setShareType(value);
      return this;
    }

    public boolean hasIsDirectory() {
      return instance.hasIsDirectory();
    }

    public boolean getIsDirectory() {
      return instance.getIsDirectory();
    }

    public ShareMetadataMessageBuilder setIsDirectory(boolean value) {
      copyOnWrite();
      instance.setIsDirectory(value);
      return this;
    }

    public boolean hasExpiration() {
      return instance.hasExpiration();
    }

    public String getExpiration() {
      return instance.getExpiration();
    }

    public ShareMetadataMessageBuilder setExpiration(String value) {
      copyOnWrite();
      instance.setExpiration(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Dispatches the protobuf runtime's operations for this type; any operation not listed throws
    // UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new ShareMetadataMessage();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new ShareMetadataMessageBuilder();
      case VISIT: {
        // Goes field by field through the visitor, passing each side's presence bit so the visitor
        // can choose which value wins.
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        ShareMetadataMessage other = (ShareMetadataMessage) arg1;
        collectionId_ = visitor.visitByteString(hasCollectionId(), collectionId_, other.hasCollectionId(), other.collectionId_);
        nodeId_ = visitor.visitByteString(hasNodeId(), nodeId_, other.hasNodeId(), other.nodeId_);
        shareType_ = visitor.visitInt(hasShareType(), shareType_, other.hasShareType(), other.shareType_);
        isDirectory_ = visitor.visitBoolean(hasIsDirectory(), isDirectory_, other.hasIsDirectory(), other.isDirectory_);
        expiration_ = visitor.visitString(hasExpiration(), expiration_, other.hasExpiration(), other.expiration_);
        // Only a merge takes over the other message's presence bits, so a field set on either side
        // is set afterwards; other visitors leave the bits alone.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          // Reads tags until the input ends. A tag is the field number times 8 plus the wire type:
          // 10 is field 1 as length-delimited data, and 24 is field 3 as a varint.
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the input is exhausted.
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised fields are kept for re-serialisation; parseUnknownField returns
                // false at an end-group tag, which also ends the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              case 10: {
                bitField0_ |= 0x00000001;
                collectionId_ = input.readBytes();
                break;
              }
              case 18: {
                bitField0_ |= 0x00000002;
                nodeId_ = input.readBytes();
                break;
              }
              case 24: {
                int rawValue = input.readEnum();
                // A share type number with no constant, such as 7, is kept as an unknown varint
                // field. Its presence bit stays clear and getShareType reads EDIT_AND_SHARE, but
                // writeTo still sends 7 back out.
                if (InviteShareType.forNumber(rawValue) == null) {
                  super.mergeVarintField(3, rawValue);
                } else {
                  bitField0_ |= 0x00000004;
                  shareType_ = rawValue;
                }
                break;
              }
              case 32: {
                bitField0_ |= 0x00000008;
                isDirectory_ = input.readBool();
                break;
              }
              case 42: {
                // readString decodes UTF-8, and the presence bit is set only once the read has
                // succeeded.
                String s = input.readString();
                bitField0_ |= 0x00000010;
                expiration_ = s;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Attaches the partly filled message to the parse error before rethrowing it.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // A plain I/O failure is turned into an InvalidProtocolBufferException in the same way.
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Builds the parser on first request; the volatile field and the second null check inside
        // the lock ensure only one is created when threads race.
        if (PARSER == null) {
          synchronized (ShareMetadataMessage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<ShareMetadataMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final ShareMetadataMessage DEFAULT_INSTANCE;

  static {
    // The shared empty instance that builders start from, frozen by makeImmutable before any use.
    DEFAULT_INSTANCE = new ShareMetadataMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ShareMetadataMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ShareMetadataMessage> PARSER;

  public static Parser<ShareMetadataMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
