/*
 * Models one socket message as a protobuf-lite tree. Document holds a type, a nonce, a status and
 * seventeen fields in all, most of them messages of the nested types declared below. Every nested
 * type repeats one pattern: private setters that reject null and set a presence bit; a Builder
 * whose public setters call copyOnWrite before delegating; writeTo and getSerializedSize that emit
 * only present fields; and dynamicMethod, which the runtime calls to parse, merge, build and
 * freeze. Parsing starts at Document.parseFrom and recurses into nested types through their
 * parser() methods as each tag is met.
 */
package app.proto;

import com.google.protobuf.AbstractMessageLite;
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
 * The drive server's message on the collections socket: a response to a request (its
 * nonce echoes the request's, meta is the status) or a notification about a collection.
 * Each request type fills the field its callers read.
 */
public final class Document extends GeneratedMessageLite<Document, Document.Builder> implements MessageLiteOrBuilder {
  /**
   * Every bytes field starts as ByteString.EMPTY and every repeated field as the shared immutable
   * empty list, so those getters never return null. Message-typed fields stay null; their getters
   * substitute each type's default instance instead.
   */
  private Document() {
    nonce_ = ByteString.EMPTY;
    shares_ = emptyProtobufList();
    keyHistory_ = emptyProtobufList();
    aclKeyHistory_ = emptyProtobufList();
    users_ = emptyProtobufList();
  }

  /**
   * Presence bits for the singular fields: 0x1 type, 0x2 nonce, 0x4 meta, 0x8 body, 0x10 auth,
   * 0x20 config, 0x40 result, 0x80 event, 0x100 aclTree, 0x200 detail, 0x400 header, 0x800
   * keyInfo, 0x1000 sender. The repeated fields (shares, keyHistory, aclKeyHistory, users) have no
   * bit; an empty list is simply not written.
   */
  private int bitField0_;

  /**
   * Wire values for field 1: RESPONSE is 0 and NOTIFICATION is 1. When parsing, a number that
   * forNumber cannot map is kept as an unknown field instead of being stored here.
   */
  public enum Type implements Internal.EnumLite {
    RESPONSE(0),
    NOTIFICATION(1);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    public final int getNumber() {
      return value;
    }

    /** Returns null for a number with no constant. */
    public static Type forNumber(int value) {
      switch (value) {
        case 0: return RESPONSE;
        case 1: return NOTIFICATION;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type> internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Lets the protobuf runtime look constants up by number; it delegates to forNumber, so an
     * unrecognised number yields null there as well.
     */
    private static final Internal.EnumLiteMap<Type> internalValueMap =
        new Internal.EnumLiteMap<Type>() {
          public Type findValueByNumber(int number) {
            return Type.forNumber(number);
          }
        };
  }

  /**
   * Holds the raw wire number rather than the constant; getType converts it on every call.
   */
  private int type_;

  public boolean hasType() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public Type getType() {
    // Falls back to RESPONSE when the stored number has no constant. An unset field holds 0, which
    // is RESPONSE too, so hasType is the only way to tell an explicit RESPONSE from a missing
    // type.
    Type result = Type.forNumber(type_);
    return result == null ? Type.RESPONSE : result;
  }

  /**
   * Stores the constant's number, so only 0 or 1 can enter through this path; null throws before
   * the bit is touched.
   */
  private void setType(Type value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value.getNumber();
  }

  /**
   * Length-delimited field 2. It stays ByteString.EMPTY until set or parsed, and because
   * ByteString is immutable, handing the reference to callers exposes no writable buffer.
   */
  private ByteString nonce_;

  public boolean hasNonce() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  public ByteString getNonce() {
    return nonce_;
  }

  private void setNonce(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    nonce_ = value;
  }

  /**
   * Holds field 3 as a raw StatusCode number; getMeta converts it on each call.
   */
  private int meta_;

  public boolean hasMeta() {
    return (bitField0_ & 0x00000004) == 0x00000004;
  }

  /**
   * A stored number with no StatusCode constant reads as StatusCode.OK, and an unset field holds
   * 0, so hasMeta is needed to know whether field 3 actually arrived.
   */
  public StatusCode getMeta() {
    StatusCode result = StatusCode.forNumber(meta_);
    return result == null ? StatusCode.OK : result;
  }

  private void setMeta(StatusCode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    meta_ = value.getNumber();
  }

  /**
   * Null until set or parsed. The getters below return Body's default instance instead, so callers
   * never see null but must call hasBody to know whether field 4 arrived.
   */
  private Body body_;

  public boolean hasBody() {
    return (bitField0_ & 0x00000008) == 0x00000008;
  }

  public Body getBody() {
    return body_ == null ? Body.getDefaultInstance() : body_;
  }

  /**
   * Returns the same object as getBody; both read field 4.
   */
  public Body getSession() {
    return body_ == null ? Body.getDefaultInstance() : body_;
  }

  /**
   * Null is refused before the bit is set, so a failed call changes nothing.
   */
  private void setBody(Body value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    body_ = value;
  }

  /**
   * Builds the builder's current value first, then sets bit 0x8. Changing that builder afterwards
   * does not alter the stored message, since a built message is frozen and the builder copies
   * before its next write.
   */
  private void setBody(Body.Builder builderForValue) {
    body_ = builderForValue.build();
    bitField0_ |= 0x00000008;
  }

  /**
   * Field 5, an Auth message behind bit 0x10; null until set, with getAuth substituting Auth's
   * default instance.
   */
  private Auth auth_;

  public boolean hasAuth() {
    return (bitField0_ & 0x00000010) == 0x00000010;
  }

  public Auth getAuth() {
    return auth_ == null ? Auth.getDefaultInstance() : auth_;
  }

  private void setAuth(Auth value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    auth_ = value;
  }

  private void setAuth(Auth.Builder builderForValue) {
    auth_ = builderForValue.build();
    bitField0_ |= 0x00000010;
  }

  /**
   * Field 6, a Config message behind bit 0x20; its getter substitutes Config's default instance
   * when null.
   */
  private Config config_;

  public boolean hasConfig() {
    return (bitField0_ & 0x00000020) == 0x00000020;
  }

  public Config getConfig() {
    return config_ == null ? Config.getDefaultInstance() : config_;
  }

  private void setConfig(Config value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    config_ = value;
  }

  private void setConfig(Config.Builder builderForValue) {
    config_ = builderForValue.build();
    bitField0_ |= 0x00000020;
  }

  /**
   * Field 7, a Result message behind bit 0x40.
   */
  private Result result_;

  public boolean hasResult() {
    return (bitField0_ & 0x00000040) == 0x00000040;
  }

  public Result getResult() {
    return result_ == null ? Result.getDefaultInstance() : result_;
  }

  private void setResult(Result value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    result_ = value;
  }

  private void setResult(Result.Builder builderForValue) {
    result_ = builderForValue.build();
    bitField0_ |= 0x00000040;
  }

  /**
   * Field 8, an Event message behind bit 0x80.
   */
  private Event event_;

  public boolean hasEvent() {
    return (bitField0_ & 0x00000080) == 0x00000080;
  }

  public Event getEvent() {
    return event_ == null ? Event.getDefaultInstance() : event_;
  }

  private void setEvent(Event value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    event_ = value;
  }

  private void setEvent(Event.Builder builderForValue) {
    event_ = builderForValue.build();
    bitField0_ |= 0x00000080;
  }

  /**
   * Repeated field 9. It starts as the immutable empty list and is replaced by a mutable copy on
   * the first add; MAKE_IMMUTABLE freezes it again when the message is built.
   */
  private Internal.ProtobufList<Share> shares_;

  /**
   * Returns the internal list itself, not a copy; on a built message that list is frozen, so
   * adding to it throws.
   */
  public java.util.List<Share> getSharesList() {
    return shares_;
  }

  public int getSharesCount() {
    return shares_.size();
  }

  public Share getShares(int index) {
    return shares_.get(index);
  }

  /**
   * Copies only when the list cannot be modified, that is the shared empty list or a frozen one. A
   * list already copied is reused, so a run of adds pays for the copy once.
   */
  private void ensureSharesIsMutable() {
    if (!shares_.isModifiable()) {
      shares_ = mutableCopy(shares_);
    }
  }

  /**
   * Null elements are refused before the list is made mutable, so a rejected add does not even
   * trigger the copy.
   */
  private void addShares(Share value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureSharesIsMutable();
    shares_.add(value);
  }

  /**
   * Makes the list mutable once and then appends every element of values in iteration order; an
   * empty iterable still leaves a mutable copy behind.
   */
  private void addAllShares(Iterable<? extends Share> values) {
    ensureSharesIsMutable();
    AbstractMessageLite.addAll(values, shares_);
  }

  /**
   * Field 10, an AclTree message behind bit 0x100.
   */
  private AclTree aclTree_;

  public boolean hasAclTree() {
    return (bitField0_ & 0x00000100) == 0x00000100;
  }

  public AclTree getAclTree() {
    return aclTree_ == null ? AclTree.getDefaultInstance() : aclTree_;
  }

  private void setAclTree(AclTree value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    aclTree_ = value;
  }

  private void setAclTree(AclTree.Builder builderForValue) {
    aclTree_ = builderForValue.build();
    bitField0_ |= 0x00000100;
  }

  /**
   * Field 11, a Detail message behind bit 0x200; getDefaultCollectionId and hasLabel at the end of
   * this class read it.
   */
  private Detail detail_;

  public boolean hasDetail() {
    return (bitField0_ & 0x00000200) == 0x00000200;
  }

  public Detail getDetail() {
    return detail_ == null ? Detail.getDefaultInstance() : detail_;
  }

  private void setDetail(Detail value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
    detail_ = value;
  }

  private void setDetail(Detail.Builder builderForValue) {
    detail_ = builderForValue.build();
    bitField0_ |= 0x00000200;
  }

  /**
   * Repeated field 12 of Item2 entries, kept in wire order.
   */
  private Internal.ProtobufList<Item2> keyHistory_;

  public java.util.List<Item2> getKeyHistoryList() {
    return keyHistory_;
  }

  public int getKeyHistoryCount() {
    return keyHistory_.size();
  }

  public Item2 getKeyHistory(int index) {
    return keyHistory_.get(index);
  }

  private void ensureKeyHistoryIsMutable() {
    if (!keyHistory_.isModifiable()) {
      keyHistory_ = mutableCopy(keyHistory_);
    }
  }

  private void addKeyHistory(Item2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureKeyHistoryIsMutable();
    keyHistory_.add(value);
  }

  private void addAllKeyHistory(Iterable<? extends Item2> values) {
    ensureKeyHistoryIsMutable();
    AbstractMessageLite.addAll(values, keyHistory_);
  }

  /**
   * Repeated field 13 of Folder entries, kept in wire order.
   */
  private Internal.ProtobufList<Folder> aclKeyHistory_;

  public java.util.List<Folder> getAclKeyHistoryList() {
    return aclKeyHistory_;
  }

  public int getAclKeyHistoryCount() {
    return aclKeyHistory_.size();
  }

  public Folder getAclKeyHistory(int index) {
    return aclKeyHistory_.get(index);
  }

  private void ensureAclKeyHistoryIsMutable() {
    if (!aclKeyHistory_.isModifiable()) {
      aclKeyHistory_ = mutableCopy(aclKeyHistory_);
    }
  }

  private void addAclKeyHistory(Folder value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAclKeyHistoryIsMutable();
    aclKeyHistory_.add(value);
  }

  private void addAllAclKeyHistory(Iterable<? extends Folder> values) {
    ensureAclKeyHistoryIsMutable();
    AbstractMessageLite.addAll(values, aclKeyHistory_);
  }

  /**
   * Repeated field 14 of Binding entries; three getters below return this same list.
   */
  private Internal.ProtobufList<Binding> users_;

  public java.util.List<Binding> getUsersList() {
    return users_;
  }

  /**
   * getChunksList and getChunks both return users_; there is no separate chunk field.
   */
  public java.util.List<Binding> getChunksList() {
    return users_;
  }

  public java.util.List<Binding> getChunks() {
    return users_;
  }

  public int getUsersCount() {
    return users_.size();
  }

  public Binding getUsers(int index) {
    return users_.get(index);
  }

  private void ensureUsersIsMutable() {
    if (!users_.isModifiable()) {
      users_ = mutableCopy(users_);
    }
  }

  private void addUsers(Binding value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureUsersIsMutable();
    users_.add(value);
  }

  private void addAllUsers(Iterable<? extends Binding> values) {
    ensureUsersIsMutable();
    AbstractMessageLite.addAll(values, users_);
  }

  /**
   * Field 15, a Header message behind bit 0x400.
   */
  private Header header_;

  public boolean hasHeader() {
    return (bitField0_ & 0x00000400) == 0x00000400;
  }

  public Header getHeader() {
    return header_ == null ? Header.getDefaultInstance() : header_;
  }

  private void setHeader(Header value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
    header_ = value;
  }

  private void setHeader(Header.Builder builderForValue) {
    header_ = builderForValue.build();
    bitField0_ |= 0x00000400;
  }

  /**
   * Field 16, a KeyInfo message behind bit 0x800.
   */
  private KeyInfo keyInfo_;

  public boolean hasKeyInfo() {
    return (bitField0_ & 0x00000800) == 0x00000800;
  }

  public KeyInfo getKeyInfo() {
    return keyInfo_ == null ? KeyInfo.getDefaultInstance() : keyInfo_;
  }

  private void setKeyInfo(KeyInfo value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
    keyInfo_ = value;
  }

  private void setKeyInfo(KeyInfo.Builder builderForValue) {
    keyInfo_ = builderForValue.build();
    bitField0_ |= 0x00000800;
  }

  /**
   * Field 17, a Sender message behind bit 0x1000.
   */
  private Sender sender_;

  public boolean hasSender() {
    return (bitField0_ & 0x00001000) == 0x00001000;
  }

  /**
   * Same test as hasSender: bit 0x1000, field 17.
   */
  public boolean hasExtras() {
    return (bitField0_ & 0x00001000) == 0x00001000;
  }

  public Sender getSender() {
    return sender_ == null ? Sender.getDefaultInstance() : sender_;
  }

  private void setSender(Sender value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00001000;
    sender_ = value;
  }

  private void setSender(Sender.Builder builderForValue) {
    sender_ = builderForValue.build();
    bitField0_ |= 0x00001000;
  }

  /**
   * Writes fields in ascending field number, interleaving singular and repeated ones by number.
   * Each singular field is written only when its bit is set, and unknown fields go last, so data
   * this class does not model survives a round trip.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeEnum(1, type_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeBytes(2, nonce_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      output.writeEnum(3, meta_);
    }
    if ((bitField0_ & 0x00000008) == 0x00000008) {
      output.writeMessage(4, getBody());
    }
    if ((bitField0_ & 0x00000010) == 0x00000010) {
      output.writeMessage(5, getAuth());
    }
    if ((bitField0_ & 0x00000020) == 0x00000020) {
      output.writeMessage(6, getConfig());
    }
    if ((bitField0_ & 0x00000040) == 0x00000040) {
      output.writeMessage(7, getResult());
    }
    if ((bitField0_ & 0x00000080) == 0x00000080) {
      output.writeMessage(8, getEvent());
    }
    // Each element becomes its own field 9 record with its own tag and length; an empty list
    // writes nothing at all.
    for (int i = 0; i < shares_.size(); i++) {
      output.writeMessage(9, shares_.get(i));
    }
    if ((bitField0_ & 0x00000100) == 0x00000100) {
      output.writeMessage(10, getAclTree());
    }
    if ((bitField0_ & 0x00000200) == 0x00000200) {
      output.writeMessage(11, getDetail());
    }
    for (int i = 0; i < keyHistory_.size(); i++) {
      output.writeMessage(12, keyHistory_.get(i));
    }
    for (int i = 0; i < aclKeyHistory_.size(); i++) {
      output.writeMessage(13, aclKeyHistory_.get(i));
    }
    // Users go out as separate field 14 records in list order, so a reader rebuilds the same
    // order.
    for (int i = 0; i < users_.size(); i++) {
      output.writeMessage(14, users_.get(i));
    }
    if ((bitField0_ & 0x00000400) == 0x00000400) {
      output.writeMessage(15, getHeader());
    }
    if ((bitField0_ & 0x00000800) == 0x00000800) {
      output.writeMessage(16, getKeyInfo());
    }
    // Field 17 is the highest number here; its tag (17<<3)|2 = 138 exceeds 127 and so takes two
    // bytes on the wire.
    if ((bitField0_ & 0x00001000) == 0x00001000) {
      output.writeMessage(17, getSender());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet measured. The first call stores the total in memoizedSerializedSize and
    // every later call returns it, so the cache assumes the fields no longer change.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Example: type NOTIFICATION costs 2 bytes, one for the tag (1<<3|0 = 8) and one for the
    // varint value 1.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeEnumSize(1, type_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeBytesSize(2, nonce_);
    }
    if ((bitField0_ & 0x00000004) == 0x00000004) {
      size += CodedOutputStream.computeEnumSize(3, meta_);
    }
    if ((bitField0_ & 0x00000008) == 0x00000008) {
      size += CodedOutputStream.computeMessageSize(4, getBody());
    }
    if ((bitField0_ & 0x00000010) == 0x00000010) {
      size += CodedOutputStream.computeMessageSize(5, getAuth());
    }
    if ((bitField0_ & 0x00000020) == 0x00000020) {
      size += CodedOutputStream.computeMessageSize(6, getConfig());
    }
    if ((bitField0_ & 0x00000040) == 0x00000040) {
      size += CodedOutputStream.computeMessageSize(7, getResult());
    }
    if ((bitField0_ & 0x00000080) == 0x00000080) {
      size += CodedOutputStream.computeMessageSize(8, getEvent());
    }
    // Each element costs its tag, its length prefix and its own serialized size, so an empty Share
    // still adds 2 bytes per element.
    for (int i = 0; i < shares_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(9, shares_.get(i));
    }
    if ((bitField0_ & 0x00000100) == 0x00000100) {
      size += CodedOutputStream.computeMessageSize(10, getAclTree());
    }
    if ((bitField0_ & 0x00000200) == 0x00000200) {
      size += CodedOutputStream.computeMessageSize(11, getDetail());
    }
    for (int i = 0; i < keyHistory_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(12, keyHistory_.get(i));
    }
    for (int i = 0; i < aclKeyHistory_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(13, aclKeyHistory_.get(i));
    }
    for (int i = 0; i < users_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(14, users_.get(i));
    }
    if ((bitField0_ & 0x00000400) == 0x00000400) {
      size += CodedOutputStream.computeMessageSize(15, getHeader());
    }
    if ((bitField0_ & 0x00000800) == 0x00000800) {
      size += CodedOutputStream.computeMessageSize(16, getKeyInfo());
    }
    if ((bitField0_ & 0x00001000) == 0x00001000) {
      // Fields 16 and 17 pay a two-byte tag (130 and 138 both exceed 127), one byte more than
      // fields 1 to 15.
      size += CodedOutputStream.computeMessageSize(17, getSender());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parses a whole buffer through the default instance's parser. A malformed buffer surfaces here
   * as InvalidProtocolBufferException rather than as the RuntimeException wrapper used inside
   * dynamicMethod.
   */
  public static Document parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Document parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * Goes through the default instance's NEW_BUILDER branch; the message it builds starts with no
   * fields set.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Merges every present field, list and unknown field of prototype into a fresh builder through
   * the merge visitor.
   */
  public static Builder newBuilder(Document prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Every mutating method calls copyOnWrite before delegating to the private setter on instance,
   * so a message already returned by build() keeps its values when the builder is reused. Getters
   * read instance directly.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<Document, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasType() {
      return instance.hasType();
    }

    public Type getType() {
      return instance.getType();
    }

    /**
     * copyOnWrite must come first; without it, the write would land in a message already handed
     * out by build().
     */
    public Builder setType(Type value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }

    public boolean hasNonce() {
      return instance.hasNonce();
    }

    public ByteString getNonce() {
      return instance.getNonce();
    }

    public Builder setNonce(ByteString value) {
      copyOnWrite();
      instance.setNonce(value);
      return this;
    }

    public boolean hasMeta() {
      return instance.hasMeta();
    }

    public StatusCode getMeta() {
      return instance.getMeta();
    }

    public Builder setMeta(StatusCode value) {
      copyOnWrite();
      instance.setMeta(value);
      return this;
    }

    public boolean hasBody() {
      return instance.hasBody();
    }

    public Body getBody() {
      return instance.getBody();
    }

    /**
     * Same read as getBody on the builder's instance.
     */
    public Body getSession() {
      return instance.getSession();
    }

    public Builder setBody(Body value) {
      copyOnWrite();
      instance.setBody(value);
      return this;
    }

    /**
     * The nested builder is built at this call, so later changes to builderForValue do not reach
     * this Document.
     */
    public Builder setBody(Body.Builder builderForValue) {
      copyOnWrite();
      instance.setBody(builderForValue);
      return this;
    }

    public boolean hasAuth() {
      return instance.hasAuth();
    }

    public Auth getAuth() {
      return instance.getAuth();
    }

    public Builder setAuth(Auth value) {
      copyOnWrite();
      instance.setAuth(value);
      return this;
    }

    public Builder setAuth(Auth.Builder builderForValue) {
      copyOnWrite();
      instance.setAuth(builderForValue);
      return this;
    }

    public boolean hasConfig() {
      return instance.hasConfig();
    }

    public Config getConfig() {
      return instance.getConfig();
    }

    public Builder setConfig(Config value) {
      copyOnWrite();
      instance.setConfig(value);
      return this;
    }

    public Builder setConfig(Config.Builder builderForValue) {
      copyOnWrite();
      instance.setConfig(builderForValue);
      return this;
    }

    public boolean hasResult() {
      return instance.hasResult();
    }

    public Result getResult() {
      return instance.getResult();
    }

    public Builder setResult(Result value) {
      copyOnWrite();
      instance.setResult(value);
      return this;
    }

    public Builder setResult(Result.Builder builderForValue) {
      copyOnWrite();
      instance.setResult(builderForValue);
      return this;
    }

    public boolean hasEvent() {
      return instance.hasEvent();
    }

    public Event getEvent() {
      return instance.getEvent();
    }

    public Builder setEvent(Event value) {
      copyOnWrite();
      instance.setEvent(value);
      return this;
    }

    public Builder setEvent(Event.Builder builderForValue) {
      copyOnWrite();
      instance.setEvent(builderForValue);
      return this;
    }

    public java.util.List<Share> getSharesList() {
      return instance.getSharesList();
    }

    public Builder addShares(Share value) {
      copyOnWrite();
      instance.addShares(value);
      return this;
    }

    /**
     * Builds builderForValue once and appends the result; changing that builder afterwards does
     * not alter the element already added.
     */
    public Builder addShares(Share.Builder builderForValue) {
      copyOnWrite();
      instance.addShares(builderForValue.build());
      return this;
    }

    /**
     * One copyOnWrite covers the whole batch; every element of values is appended after the
     * existing ones.
     */
    public Builder addAllShares(Iterable<? extends Share> values) {
      copyOnWrite();
      instance.addAllShares(values);
      return this;
    }

    public boolean hasAclTree() {
      return instance.hasAclTree();
    }

    public AclTree getAclTree() {
      return instance.getAclTree();
    }

    public Builder setAclTree(AclTree value) {
      copyOnWrite();
      instance.setAclTree(value);
      return this;
    }

    public Builder setAclTree(AclTree.Builder builderForValue) {
      copyOnWrite();
      instance.setAclTree(builderForValue);
      return this;
    }

    public boolean hasDetail() {
      return instance.hasDetail();
    }

    public Detail getDetail() {
      return instance.getDetail();
    }

    public Builder setDetail(Detail value) {
      copyOnWrite();
      instance.setDetail(value);
      return this;
    }

    public Builder setDetail(Detail.Builder builderForValue) {
      copyOnWrite();
      instance.setDetail(builderForValue);
      return this;
    }

    public java.util.List<Item2> getKeyHistoryList() {
      return instance.getKeyHistoryList();
    }

    public Builder addKeyHistory(Item2 value) {
      copyOnWrite();
      instance.addKeyHistory(value);
      return this;
    }

    public Builder addKeyHistory(Item2.Builder builderForValue) {
      copyOnWrite();
      instance.addKeyHistory(builderForValue.build());
      return this;
    }

    public Builder addAllKeyHistory(Iterable<? extends Item2> values) {
      copyOnWrite();
      instance.addAllKeyHistory(values);
      return this;
    }

    public java.util.List<Folder> getAclKeyHistoryList() {
      return instance.getAclKeyHistoryList();
    }

    public Builder addAclKeyHistory(Folder value) {
      copyOnWrite();
      instance.addAclKeyHistory(value);
      return this;
    }

    public Builder addAclKeyHistory(Folder.Builder builderForValue) {
      copyOnWrite();
      instance.addAclKeyHistory(builderForValue.build());
      return this;
    }

    public Builder addAllAclKeyHistory(Iterable<? extends Folder> values) {
      copyOnWrite();
      instance.addAllAclKeyHistory(values);
      return this;
    }

    public java.util.List<Binding> getUsersList() {
      return instance.getUsersList();
    }

    /**
     * getChunksList and getChunks both return the instance's users_ list.
     */
    public java.util.List<Binding> getChunksList() {
      return instance.getChunksList();
    }

    public java.util.List<Binding> getChunks() {
      return instance.getChunks();
    }

    public Builder addUsers(Binding value) {
      copyOnWrite();
      instance.addUsers(value);
      return this;
    }

    public Builder addUsers(Binding.Builder builderForValue) {
      copyOnWrite();
      instance.addUsers(builderForValue.build());
      return this;
    }

    public Builder addAllUsers(Iterable<? extends Binding> values) {
      copyOnWrite();
      instance.addAllUsers(values);
      return this;
    }

    public boolean hasHeader() {
      return instance.hasHeader();
    }

    public Header getHeader() {
      return instance.getHeader();
    }

    public Builder setHeader(Header value) {
      copyOnWrite();
      instance.setHeader(value);
      return this;
    }

    public Builder setHeader(Header.Builder builderForValue) {
      copyOnWrite();
      instance.setHeader(builderForValue);
      return this;
    }

    public boolean hasKeyInfo() {
      return instance.hasKeyInfo();
    }

    public KeyInfo getKeyInfo() {
      return instance.getKeyInfo();
    }

    public Builder setKeyInfo(KeyInfo value) {
      copyOnWrite();
      instance.setKeyInfo(value);
      return this;
    }

    public Builder setKeyInfo(KeyInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setKeyInfo(builderForValue);
      return this;
    }

    public boolean hasSender() {
      return instance.hasSender();
    }

    /**
     * Same bit as hasSender, field 17.
     */
    public boolean hasExtras() {
      return instance.hasExtras();
    }

    public Sender getSender() {
      return instance.getSender();
    }

    public Builder setSender(Sender value) {
      copyOnWrite();
      instance.setSender(value);
      return this;
    }

    public Builder setSender(Sender.Builder builderForValue) {
      copyOnWrite();
      instance.setSender(builderForValue);
      return this;
    }
  }

  /**
   * Single entry point the protobuf-lite runtime uses for everything that depends on this type's
   * fields: new instances and builders, freezing, merging through a visitor, stream parsing, and
   * handing out the default instance and the parser.
   */
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      // A fresh, mutable, empty Document; builders and the parser fill it.
      case NEW_MUTABLE_INSTANCE:
        return new Document();
      // A non-null answer reports the message as initialized; nothing here is checked, so every
      // Document passes.
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      // Freezes the four repeated lists so a built message cannot grow; message-typed fields are
      // not touched here.
      case MAKE_IMMUTABLE:
        shares_.makeImmutable();
        keyHistory_.makeImmutable();
        aclKeyHistory_.makeImmutable();
        users_.makeImmutable();
        return null;
      case NEW_BUILDER:
        return new Builder();
      // For the merge visitor, singular fields present in other replace the values here, non-null
      // sub-messages are merged into existing ones, and lists are appended. Equality and hashing
      // visitors walk the same calls and only read.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Document other = (Document) arg1;
        type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
        nonce_ = visitor.visitByteString(hasNonce(), nonce_, other.hasNonce(), other.nonce_);
        meta_ = visitor.visitInt(hasMeta(), meta_, other.hasMeta(), other.meta_);
        body_ = visitor.visitMessage(body_, other.body_);
        auth_ = visitor.visitMessage(auth_, other.auth_);
        config_ = visitor.visitMessage(config_, other.config_);
        result_ = visitor.visitMessage(result_, other.result_);
        event_ = visitor.visitMessage(event_, other.event_);
        shares_ = visitor.visitList(shares_, other.shares_);
        aclTree_ = visitor.visitMessage(aclTree_, other.aclTree_);
        detail_ = visitor.visitMessage(detail_, other.detail_);
        keyHistory_ = visitor.visitList(keyHistory_, other.keyHistory_);
        aclKeyHistory_ = visitor.visitList(aclKeyHistory_, other.aclKeyHistory_);
        users_ = visitor.visitList(users_, other.users_);
        header_ = visitor.visitMessage(header_, other.header_);
        keyInfo_ = visitor.visitMessage(keyInfo_, other.keyInfo_);
        sender_ = visitor.visitMessage(sender_, other.sender_);
        // Presence bits are combined only for a merge, so this message ends up marking every field
        // that either side had.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Reads tags until the end of input. Each known tag updates one field; any other tag is kept
      // as unknown data.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of input; otherwise the tag is (field << 3) | wire
            // type, for example 18 is field 2 length-delimited.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // parseUnknownField stores the field and returns false only on an end-group tag,
              // which stops the loop. Its place before the numbered cases does not matter, since a
              // Java switch matches labels regardless of order.
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 as a varint. A number with no Type constant goes into the unknown
              // fields as field 1, so it is written back later, while type_ and bit 0x1 stay
              // untouched.
              case 8: {
                int rawValue = input.readEnum();
                if (Type.forNumber(rawValue) == null) {
                  super.mergeVarintField(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  type_ = rawValue;
                }
                break;
              }
              // Tag 18 is field 2; a repeated occurrence replaces the earlier nonce rather than
              // appending to it.
              case 18: {
                bitField0_ |= 0x00000002;
                nonce_ = input.readBytes();
                break;
              }
              // Tag 24 is field 3. As with field 1, an unrecognised StatusCode number is kept as
              // an unknown varint and leaves bit 0x4 clear.
              case 24: {
                int rawValue = input.readEnum();
                if (StatusCode.forNumber(rawValue) == null) {
                  super.mergeVarintField(3, rawValue);
                } else {
                  bitField0_ |= 0x00000004;
                  meta_ = rawValue;
                }
                break;
              }
              // Tag 34 is field 4. If a body is already present, the new one is merged into it:
              // for two field 4 records, scalars from the second win and Body's lists from both
              // are concatenated.
              case 34: {
                Body.Builder subBuilder = null;
                if ((bitField0_ & 0x00000008) == 0x00000008) {
                  subBuilder = body_.toBuilder();
                }
                // Parses exactly the length-prefixed bytes of this record with Body's own parser;
                // only after the optional merge is bit 0x8 set.
                body_ = (Body) input.readMessage(Body.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(body_);
                  body_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000008;
                break;
              }
              // Tag 42 is field 5 (Auth); same merge-if-present rule as field 4.
              case 42: {
                Auth.Builder subBuilder = null;
                if ((bitField0_ & 0x00000010) == 0x00000010) {
                  subBuilder = auth_.toBuilder();
                }
                auth_ = (Auth) input.readMessage(Auth.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(auth_);
                  auth_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000010;
                break;
              }
              // Tag 50 is field 6 (Config); same merge-if-present rule.
              case 50: {
                Config.Builder subBuilder = null;
                if ((bitField0_ & 0x00000020) == 0x00000020) {
                  subBuilder = config_.toBuilder();
                }
                config_ = (Config) input.readMessage(Config.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(config_);
                  config_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000020;
                break;
              }
              // Tag 58 is field 7 (Result); a second record merges, so its blocks are appended to
              // the first one's.
              case 58: {
                Result.Builder subBuilder = null;
                if ((bitField0_ & 0x00000040) == 0x00000040) {
                  subBuilder = result_.toBuilder();
                }
                result_ = (Result) input.readMessage(Result.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(result_);
                  result_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000040;
                break;
              }
              // Tag 66 is field 8 (Event); same merge-if-present rule.
              case 66: {
                Event.Builder subBuilder = null;
                if ((bitField0_ & 0x00000080) == 0x00000080) {
                  subBuilder = event_.toBuilder();
                }
                event_ = (Event) input.readMessage(Event.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(event_);
                  event_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000080;
                break;
              }
              // Tag 74 is field 9. Each record appends one Share, so wire order becomes list
              // order, and the list is copied once if it is still the shared empty one.
              case 74: {
                if (!shares_.isModifiable()) {
                  shares_ = mutableCopy(shares_);
                }
                shares_.add((Share) input.readMessage(Share.parser(), extensionRegistry));
                break;
              }
              // Tag 82 is field 10 (AclTree); a repeated record merges, concatenating both dirs
              // and files lists.
              case 82: {
                AclTree.Builder subBuilder = null;
                if ((bitField0_ & 0x00000100) == 0x00000100) {
                  subBuilder = aclTree_.toBuilder();
                }
                aclTree_ = (AclTree) input.readMessage(AclTree.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(aclTree_);
                  aclTree_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000100;
                break;
              }
              // Tag 90 is field 11 (Detail); same merge-if-present rule.
              case 90: {
                Detail.Builder subBuilder = null;
                if ((bitField0_ & 0x00000200) == 0x00000200) {
                  subBuilder = detail_.toBuilder();
                }
                detail_ = (Detail) input.readMessage(Detail.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(detail_);
                  detail_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000200;
                break;
              }
              // Tag 98 is field 12; appends one Item2 per record.
              case 98: {
                if (!keyHistory_.isModifiable()) {
                  keyHistory_ = mutableCopy(keyHistory_);
                }
                keyHistory_.add((Item2) input.readMessage(Item2.parser(), extensionRegistry));
                break;
              }
              // Tag 106 is field 13; appends one Folder per record.
              case 106: {
                if (!aclKeyHistory_.isModifiable()) {
                  aclKeyHistory_ = mutableCopy(aclKeyHistory_);
                }
                aclKeyHistory_.add((Folder) input.readMessage(Folder.parser(), extensionRegistry));
                break;
              }
              // Tag 114 is field 14; appends one Binding per record.
              case 114: {
                if (!users_.isModifiable()) {
                  users_ = mutableCopy(users_);
                }
                users_.add((Binding) input.readMessage(Binding.parser(), extensionRegistry));
                break;
              }
              // Tag 122 is field 15 (Header); same merge-if-present rule.
              case 122: {
                Header.Builder subBuilder = null;
                if ((bitField0_ & 0x00000400) == 0x00000400) {
                  subBuilder = header_.toBuilder();
                }
                header_ = (Header) input.readMessage(Header.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(header_);
                  header_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000400;
                break;
              }
              // Tag 130 is field 16 length-delimited (16<<3|2); it arrives as a two-byte varint,
              // which readTag has already decoded.
              case 130: {
                KeyInfo.Builder subBuilder = null;
                if ((bitField0_ & 0x00000800) == 0x00000800) {
                  subBuilder = keyInfo_.toBuilder();
                }
                keyInfo_ = (KeyInfo) input.readMessage(KeyInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(keyInfo_);
                  keyInfo_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000800;
                break;
              }
              // Tag 138 is field 17 (Sender), the highest field; a second record merges, appending
              // its entries.
              case 138: {
                Sender.Builder subBuilder = null;
                if ((bitField0_ & 0x00001000) == 0x00001000) {
                  subBuilder = sender_.toBuilder();
                }
                sender_ = (Sender) input.readMessage(Sender.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(sender_);
                  sender_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00001000;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod cannot throw checked exceptions, so the error is wrapped unchecked;
          // setUnfinishedMessage attaches this partly filled Document for callers that want what
          // was read so far.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Any other I/O failure is turned into an InvalidProtocolBufferException with the same
          // message and partial result, then wrapped the same way.
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      // PARSER is volatile and checked again under the class lock, so exactly one parser is
      // created and every thread sees it fully built.
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (Document.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Document>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    // Reached only for a MethodToInvoke constant not handled above.
    throw new UnsupportedOperationException();
  }

  private static final Document DEFAULT_INSTANCE;

  static {
    // The default instance is frozen at class load, so the empty lists it shares with new messages
    // can never be changed through it.
    DEFAULT_INSTANCE = new Document();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Document getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created lazily by GET_PARSER; volatile makes the published parser visible to every thread.
   */
  private static volatile Parser<Document> PARSER;

  /**
   * Goes through the default instance, so the parser is created on first use by the GET_PARSER
   * branch.
   */
  public static Parser<Document> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * A collection role of the user: the role, whether it is active (a reader that is not
   * active may only view), and for a permission list the collection, key version, wrapped key
   * and the user key version it is wrapped for.
   */
  public static final class Meta extends GeneratedMessageLite<Meta, Meta.Builder> implements MessageLiteOrBuilder {
    /**
     * Both bytes fields start as ByteString.EMPTY; role_, version_ and createdAt_ start at 0 and
     * isActive_ at false, none of them marked present.
     */
    private Meta() {
      collectionId_ = ByteString.EMPTY;
      owner_ = ByteString.EMPTY;
    }

    /**
     * Presence bits: 0x1 role, 0x2 isActive, 0x4 collectionId, 0x8 version, 0x10 owner, 0x20
     * createdAt.
     */
    private int bitField0_;

    private int role_;

    public boolean hasRole() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    /**
     * A stored number with no Permission constant reads as OWNER. An unset role_ holds 0, so
     * hasRole is the only way to know whether field 1 was present.
     */
    public Permission getRole() {
      Permission result = Permission.forNumber(role_);
      return result == null ? Permission.OWNER : result;
    }

    private void setRole(Permission value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      role_ = value.getNumber();
    }

    private boolean isActive_;

    public boolean hasIsActive() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * Returns false both when the field was sent as false and when it was never sent; hasIsActive
     * separates the two.
     */
    public boolean getIsActive() {
      return isActive_;
    }

    private void setIsActive(boolean value) {
      bitField0_ |= 0x00000002;
      isActive_ = value;
    }

    private ByteString collectionId_;

    public boolean hasCollectionId() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public ByteString getCollectionId() {
      return collectionId_;
    }

    private void setCollectionId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      collectionId_ = value;
    }

    /**
     * Field 4 is an unsigned 64-bit value held in a signed long: a wire value of 2^63 or more
     * reads back as negative, for example 2^63 becomes Long.MIN_VALUE.
     */
    private long version_;

    public boolean hasVersion() {
      return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public long getVersion() {
      return version_;
    }

    private void setVersion(long value) {
      bitField0_ |= 0x00000008;
      version_ = value;
    }

    private ByteString owner_;

    public boolean hasOwner() {
      return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public ByteString getOwner() {
      return owner_;
    }

    private void setOwner(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      owner_ = value;
    }

    /**
     * Field 6, also unsigned 64-bit in a signed long, with the same sign wrap above
     * Long.MAX_VALUE.
     */
    private long createdAt_;

    public boolean hasCreatedAt() {
      return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public long getCreatedAt() {
      return createdAt_;
    }

    private void setCreatedAt(long value) {
      bitField0_ |= 0x00000020;
      createdAt_ = value;
    }

    /**
     * Writes the six fields in number order, each only when its bit is set: enum 1, bool 2, bytes
     * 3, uint64 4, bytes 5, uint64 6.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeEnum(1, role_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBool(2, isActive_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeBytes(3, collectionId_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeUInt64(4, version_);
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.writeBytes(5, owner_);
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        output.writeUInt64(6, createdAt_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: isActive true costs 2 bytes (tag 16 plus value 1); a createdAt of 300 costs 3, one
     * tag byte (48) and a two-byte varint since 300 exceeds 127.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeEnumSize(1, role_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBoolSize(2, isActive_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeBytesSize(3, collectionId_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += CodedOutputStream.computeUInt64Size(4, version_);
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        size += CodedOutputStream.computeBytesSize(5, owner_);
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        size += CodedOutputStream.computeUInt64Size(6, createdAt_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole buffer into a frozen Meta; errors surface as InvalidProtocolBufferException.
     */
    public static Meta parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Meta parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Meta prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Setters call copyOnWrite first, so reusing the builder after build() never changes a Meta
     * already handed out.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Meta, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasRole() {
        return instance.hasRole();
      }

      public Permission getRole() {
        return instance.getRole();
      }

      public Builder setRole(Permission value) {
        copyOnWrite();
        instance.setRole(value);
        return this;
      }

      public boolean hasIsActive() {
        return instance.hasIsActive();
      }

      public boolean getIsActive() {
        return instance.getIsActive();
      }

      public Builder setIsActive(boolean value) {
        copyOnWrite();
        instance.setIsActive(value);
        return this;
      }

      public boolean hasCollectionId() {
        return instance.hasCollectionId();
      }

      public ByteString getCollectionId() {
        return instance.getCollectionId();
      }

      public Builder setCollectionId(ByteString value) {
        copyOnWrite();
        instance.setCollectionId(value);
        return this;
      }

      public boolean hasVersion() {
        return instance.hasVersion();
      }

      public long getVersion() {
        return instance.getVersion();
      }

      public Builder setVersion(long value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }

      public boolean hasOwner() {
        return instance.hasOwner();
      }

      public ByteString getOwner() {
        return instance.getOwner();
      }

      public Builder setOwner(ByteString value) {
        copyOnWrite();
        instance.setOwner(value);
        return this;
      }

      public boolean hasCreatedAt() {
        return instance.hasCreatedAt();
      }

      public long getCreatedAt() {
        return instance.getCreatedAt();
      }

      public Builder setCreatedAt(long value) {
        copyOnWrite();
        instance.setCreatedAt(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; this type has no repeated fields, so MAKE_IMMUTABLE has nothing
     * to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Meta();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Meta other = (Meta) arg1;
          // visitInt on the raw role number carries even an unrecognised number across in a merge,
          // if one was stored.
          role_ = visitor.visitInt(hasRole(), role_, other.hasRole(), other.role_);
          isActive_ = visitor.visitBoolean(hasIsActive(), isActive_, other.hasIsActive(), other.isActive_);
          collectionId_ = visitor.visitByteString(hasCollectionId(), collectionId_, other.hasCollectionId(), other.collectionId_);
          version_ = visitor.visitLong(hasVersion(), version_, other.hasVersion(), other.version_);
          owner_ = visitor.visitByteString(hasOwner(), owner_, other.hasOwner(), other.owner_);
          createdAt_ = visitor.visitLong(hasCreatedAt(), createdAt_, other.hasCreatedAt(), other.createdAt_);
          // Presence bits are combined only for a merge; other visitors leave them alone.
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1. An unrecognised Permission number goes into the unknown fields
                // as field 1 and leaves role_ and bit 0x1 untouched.
                case 8: {
                  int rawValue = input.readEnum();
                  if (Permission.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    role_ = rawValue;
                  }
                  break;
                }
                // Tag 16 is field 2; readBool treats any non-zero varint as true.
                case 16: {
                  bitField0_ |= 0x00000002;
                  isActive_ = input.readBool();
                  break;
                }
                // Tag 26 is field 3; a second occurrence replaces the first value.
                case 26: {
                  bitField0_ |= 0x00000004;
                  collectionId_ = input.readBytes();
                  break;
                }
                // Tag 32 is field 4, read as uint64 into a signed long.
                case 32: {
                  bitField0_ |= 0x00000008;
                  version_ = input.readUInt64();
                  break;
                }
                // Tag 42 is field 5; a later occurrence replaces the earlier bytes.
                case 42: {
                  bitField0_ |= 0x00000010;
                  owner_ = input.readBytes();
                  break;
                }
                // Tag 48 is field 6, read as uint64.
                case 48: {
                  bitField0_ |= 0x00000020;
                  createdAt_ = input.readUInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            // Each nested type locks its own class, so creating one type's parser never waits on
            // another's.
            synchronized (Meta.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Meta>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Meta DEFAULT_INSTANCE;

    static {
      // Frozen at class load; newBuilder and parseFrom both start from this instance.
      DEFAULT_INSTANCE = new Meta();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Meta getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Meta> PARSER;

    public static Parser<Meta> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * A snapshot page (directories, files, links, the sequence it starts at, whether it is
   * complete and where the next page starts: duration is the next sequence, sequence the next
   * sub-sequence), or for a notification the collection it concerns.
   */
  public static final class Body extends GeneratedMessageLite<Body, Body.Builder> implements MessageLiteOrBuilder {
    /**
     * collectionId_ starts as ByteString.EMPTY and the three lists start as the shared empty list;
     * the four numbers and the flag start at Java defaults and are not marked present.
     */
    private Body() {
      collectionId_ = ByteString.EMPTY;
      dirs_ = emptyProtobufList();
      files_ = emptyProtobufList();
      links_ = emptyProtobufList();
    }

    /**
     * Presence bits: 0x1 collectionId, 0x2 startTime, 0x4 complete, 0x8 duration, 0x10 sequence.
     * The repeated dirs, files and links fields have no bits.
     */
    private int bitField0_;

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

    /**
     * Repeated field 2 of Auth messages, in wire order.
     */
    private Internal.ProtobufList<Auth> dirs_;

    public java.util.List<Auth> getDirsList() {
      return dirs_;
    }

    public int getDirsCount() {
      return dirs_.size();
    }

    public Auth getDirs(int index) {
      return dirs_.get(index);
    }

    /**
     * Copies only when the list is the shared empty one or a frozen one; otherwise it is appended
     * to in place.
     */
    private void ensureDirsIsMutable() {
      if (!dirs_.isModifiable()) {
        dirs_ = mutableCopy(dirs_);
      }
    }

    private void addDirs(Auth value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDirsIsMutable();
      dirs_.add(value);
    }

    private void addAllDirs(Iterable<? extends Auth> values) {
      ensureDirsIsMutable();
      AbstractMessageLite.addAll(values, dirs_);
    }

    /**
     * Points back at the shared empty list instead of clearing in place, so a list another message
     * may still hold is left untouched.
     */
    private void clearDirs() {
      dirs_ = emptyProtobufList();
    }

    /**
     * Repeated field 3 of Config messages, in wire order.
     */
    private Internal.ProtobufList<Config> files_;

    public java.util.List<Config> getFilesList() {
      return files_;
    }

    public int getFilesCount() {
      return files_.size();
    }

    public Config getFiles(int index) {
      return files_.get(index);
    }

    private void ensureFilesIsMutable() {
      if (!files_.isModifiable()) {
        files_ = mutableCopy(files_);
      }
    }

    private void addFiles(Config value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFilesIsMutable();
      files_.add(value);
    }

    private void addAllFiles(Iterable<? extends Config> values) {
      ensureFilesIsMutable();
      AbstractMessageLite.addAll(values, files_);
    }

    private void clearFiles() {
      files_ = emptyProtobufList();
    }

    /**
     * Repeated field 4 of Credentials messages, in wire order.
     */
    private Internal.ProtobufList<Credentials> links_;

    public java.util.List<Credentials> getLinksList() {
      return links_;
    }

    public int getLinksCount() {
      return links_.size();
    }

    public Credentials getLinks(int index) {
      return links_.get(index);
    }

    private void ensureLinksIsMutable() {
      if (!links_.isModifiable()) {
        links_ = mutableCopy(links_);
      }
    }

    private void addLinks(Credentials value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureLinksIsMutable();
      links_.add(value);
    }

    private void addAllLinks(Iterable<? extends Credentials> values) {
      ensureLinksIsMutable();
      AbstractMessageLite.addAll(values, links_);
    }

    private void clearLinks() {
      links_ = emptyProtobufList();
    }

    /**
     * Field 5, an unsigned 64-bit value in a signed long; 0 when unset, so hasStartTime tells a
     * sent 0 from a missing field.
     */
    private long startTime_;

    public boolean hasStartTime() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public long getStartTime() {
      return startTime_;
    }

    private void setStartTime(long value) {
      bitField0_ |= 0x00000002;
      startTime_ = value;
    }

    /**
     * Field 6; false both when sent as false and when absent.
     */
    private boolean complete_;

    public boolean hasComplete() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public boolean getComplete() {
      return complete_;
    }

    private void setComplete(boolean value) {
      bitField0_ |= 0x00000004;
      complete_ = value;
    }

    /**
     * Field 7, unsigned 64-bit in a signed long.
     */
    private long duration_;

    public boolean hasDuration() {
      return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public long getDuration() {
      return duration_;
    }

    private void setDuration(long value) {
      bitField0_ |= 0x00000008;
      duration_ = value;
    }

    /**
     * Field 8, unsigned 64-bit in a signed long.
     */
    private long sequence_;

    public boolean hasSequence() {
      return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public long getSequence() {
      return sequence_;
    }

    private void setSequence(long value) {
      bitField0_ |= 0x00000010;
      sequence_ = value;
    }

    /**
     * Writes field 1, then every dirs, files and links element as its own record, then fields 5 to
     * 8; an empty list contributes nothing.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, collectionId_);
      }
      for (int i = 0; i < dirs_.size(); i++) {
        output.writeMessage(2, dirs_.get(i));
      }
      for (int i = 0; i < files_.size(); i++) {
        output.writeMessage(3, files_.get(i));
      }
      for (int i = 0; i < links_.size(); i++) {
        output.writeMessage(4, links_.get(i));
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeUInt64(5, startTime_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeBool(6, complete_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeUInt64(7, duration_);
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.writeUInt64(8, sequence_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: complete true and duration 0, both set, cost 2 + 2 = 4 bytes, since a present zero
     * is still written with its tag.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, collectionId_);
      }
      for (int i = 0; i < dirs_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(2, dirs_.get(i));
      }
      for (int i = 0; i < files_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(3, files_.get(i));
      }
      for (int i = 0; i < links_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(4, links_.get(i));
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeUInt64Size(5, startTime_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeBoolSize(6, complete_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += CodedOutputStream.computeUInt64Size(7, duration_);
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        size += CodedOutputStream.computeUInt64Size(8, sequence_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Body parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Body parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Body prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Body, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasCollectionId() {
        return instance.hasCollectionId();
      }

      public ByteString getCollectionId() {
        return instance.getCollectionId();
      }

      public Builder setCollectionId(ByteString value) {
        copyOnWrite();
        instance.setCollectionId(value);
        return this;
      }

      public java.util.List<Auth> getDirsList() {
        return instance.getDirsList();
      }

      public Builder addDirs(Auth value) {
        copyOnWrite();
        instance.addDirs(value);
        return this;
      }

      public Builder addDirs(Auth.Builder builderForValue) {
        copyOnWrite();
        instance.addDirs(builderForValue.build());
        return this;
      }

      public Builder addAllDirs(Iterable<? extends Auth> values) {
        copyOnWrite();
        instance.addAllDirs(values);
        return this;
      }

      /**
       * Goes through copyOnWrite first, so a Body already built from this builder keeps its dirs
       * list.
       */
      public Builder clearDirs() {
        copyOnWrite();
        instance.clearDirs();
        return this;
      }

      public java.util.List<Config> getFilesList() {
        return instance.getFilesList();
      }

      public Builder addFiles(Config value) {
        copyOnWrite();
        instance.addFiles(value);
        return this;
      }

      public Builder addFiles(Config.Builder builderForValue) {
        copyOnWrite();
        instance.addFiles(builderForValue.build());
        return this;
      }

      public Builder addAllFiles(Iterable<? extends Config> values) {
        copyOnWrite();
        instance.addAllFiles(values);
        return this;
      }

      public Builder clearFiles() {
        copyOnWrite();
        instance.clearFiles();
        return this;
      }

      public java.util.List<Credentials> getLinksList() {
        return instance.getLinksList();
      }

      public Builder addLinks(Credentials value) {
        copyOnWrite();
        instance.addLinks(value);
        return this;
      }

      public Builder addLinks(Credentials.Builder builderForValue) {
        copyOnWrite();
        instance.addLinks(builderForValue.build());
        return this;
      }

      public Builder addAllLinks(Iterable<? extends Credentials> values) {
        copyOnWrite();
        instance.addAllLinks(values);
        return this;
      }

      public Builder clearLinks() {
        copyOnWrite();
        instance.clearLinks();
        return this;
      }

      public boolean hasStartTime() {
        return instance.hasStartTime();
      }

      public long getStartTime() {
        return instance.getStartTime();
      }

      public Builder setStartTime(long value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
      }

      public boolean hasComplete() {
        return instance.hasComplete();
      }

      public boolean getComplete() {
        return instance.getComplete();
      }

      public Builder setComplete(boolean value) {
        copyOnWrite();
        instance.setComplete(value);
        return this;
      }

      public boolean hasDuration() {
        return instance.hasDuration();
      }

      public long getDuration() {
        return instance.getDuration();
      }

      public Builder setDuration(long value) {
        copyOnWrite();
        instance.setDuration(value);
        return this;
      }

      public boolean hasSequence() {
        return instance.hasSequence();
      }

      public long getSequence() {
        return instance.getSequence();
      }

      public Builder setSequence(long value) {
        copyOnWrite();
        instance.setSequence(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's, with three lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Body();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        // Freezes dirs, files and links so a built Body cannot grow.
        case MAKE_IMMUTABLE:
          dirs_.makeImmutable();
          files_.makeImmutable();
          links_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Body other = (Body) arg1;
          collectionId_ = visitor.visitByteString(hasCollectionId(), collectionId_, other.hasCollectionId(), other.collectionId_);
          // For a merge, other's elements are appended after these; two pages merged this way hold
          // every directory of both.
          dirs_ = visitor.visitList(dirs_, other.dirs_);
          files_ = visitor.visitList(files_, other.files_);
          links_ = visitor.visitList(links_, other.links_);
          startTime_ = visitor.visitLong(hasStartTime(), startTime_, other.hasStartTime(), other.startTime_);
          complete_ = visitor.visitBoolean(hasComplete(), complete_, other.hasComplete(), other.complete_);
          duration_ = visitor.visitLong(hasDuration(), duration_, other.hasDuration(), other.duration_);
          sequence_ = visitor.visitLong(hasSequence(), sequence_, other.hasSequence(), other.sequence_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1; a repeated occurrence replaces the earlier id.
                case 10: {
                  bitField0_ |= 0x00000001;
                  collectionId_ = input.readBytes();
                  break;
                }
                // Tag 18 is field 2; each record appends one Auth, parsed by Auth's own parser
                // within the record's length.
                case 18: {
                  if (!dirs_.isModifiable()) {
                    dirs_ = mutableCopy(dirs_);
                  }
                  dirs_.add((Auth) input.readMessage(Auth.parser(), extensionRegistry));
                  break;
                }
                // Tag 26 is field 3; appends one Config per record.
                case 26: {
                  if (!files_.isModifiable()) {
                    files_ = mutableCopy(files_);
                  }
                  files_.add((Config) input.readMessage(Config.parser(), extensionRegistry));
                  break;
                }
                // Tag 34 is field 4; appends one Credentials per record.
                case 34: {
                  if (!links_.isModifiable()) {
                    links_ = mutableCopy(links_);
                  }
                  links_.add((Credentials) input.readMessage(Credentials.parser(), extensionRegistry));
                  break;
                }
                // Tag 40 is field 5 as a varint.
                case 40: {
                  bitField0_ |= 0x00000002;
                  startTime_ = input.readUInt64();
                  break;
                }
                // Tag 48 is field 6; any non-zero varint reads as true.
                case 48: {
                  bitField0_ |= 0x00000004;
                  complete_ = input.readBool();
                  break;
                }
                // Tag 56 is field 7.
                case 56: {
                  bitField0_ |= 0x00000008;
                  duration_ = input.readUInt64();
                  break;
                }
                // Tag 64 is field 8.
                case 64: {
                  bitField0_ |= 0x00000010;
                  sequence_ = input.readUInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            // Same lazy, locked creation as the other types, on Body's own class lock.
            synchronized (Body.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Body>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Body DEFAULT_INSTANCE;

    static {
      // The frozen default also backs Document.getBody when field 4 is absent.
      DEFAULT_INSTANCE = new Body();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Body getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Body> PARSER;

    public static Parser<Body> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * A directory: id, version, its key wrapped under a permission key version (header), its
   * entries, the ACL node that governs it (maintainer) or its own ACL, and for a root its
   * sealed name (footer).
   */
  public static final class Auth extends GeneratedMessageLite<Auth, Auth.Builder> implements MessageLiteOrBuilder {
    /**
     * The three bytes fields start as ByteString.EMPTY and both lists as the shared empty list;
     * header_ and footer_ stay null until set.
     */
    private Auth() {
      id_ = ByteString.EMPTY;
      version_ = ByteString.EMPTY;
      entries_ = emptyProtobufList();
      maintainerId_ = ByteString.EMPTY;
      acl_ = emptyProtobufList();
    }

    /**
     * Presence bits: 0x1 id, 0x2 version, 0x4 header, 0x8 maintainerId, 0x10 footer, 0x20
     * isUrgent. Repeated entries and acl have none, which is why bit numbers do not follow field
     * numbers.
     */
    private int bitField0_;

    private ByteString id_;

    public boolean hasId() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getId() {
      return id_;
    }

    private void setId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      id_ = value;
    }

    /**
     * Field 2 is held as raw bytes, unlike the numeric version fields of Meta and Attributes.
     */
    private ByteString version_;

    public boolean hasVersion() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getVersion() {
      return version_;
    }

    /**
     * Returns version_, the same bytes as getVersion.
     */
    public ByteString getToken() {
      return version_;
    }

    private void setVersion(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      version_ = value;
    }

    /**
     * Field 3, a ReadRequest message; getHeader substitutes its default instance while this is
     * null.
     */
    private ReadRequest header_;

    public boolean hasHeader() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public ReadRequest getHeader() {
      return header_ == null ? ReadRequest.getDefaultInstance() : header_;
    }

    private void setHeader(ReadRequest value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      header_ = value;
    }

    private void setHeader(ReadRequest.Builder builderForValue) {
      header_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }

    /**
     * Repeated field 4 of Entry messages, in wire order.
     */
    private Internal.ProtobufList<Entry> entries_;

    public java.util.List<Entry> getEntriesList() {
      return entries_;
    }

    /**
     * Same list as getEntriesList; the overload taking an index returns a single element.
     */
    public java.util.List<Entry> getEntries() {
      return entries_;
    }

    public int getEntriesCount() {
      return entries_.size();
    }

    public Entry getEntries(int index) {
      return entries_.get(index);
    }

    private void ensureEntriesIsMutable() {
      if (!entries_.isModifiable()) {
        entries_ = mutableCopy(entries_);
      }
    }

    private void addEntries(Entry value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEntriesIsMutable();
      entries_.add(value);
    }

    private void addAllEntries(Iterable<? extends Entry> values) {
      ensureEntriesIsMutable();
      AbstractMessageLite.addAll(values, entries_);
    }

    private ByteString maintainerId_;

    public boolean hasMaintainerId() {
      return (bitField0_ & 0x00000008) == 0x00000008;
    }

    /**
     * Same test as hasMaintainerId: bit 0x8, field 5.
     */
    public boolean hasHint() {
      return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public ByteString getMaintainerId() {
      return maintainerId_;
    }

    private void setMaintainerId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      maintainerId_ = value;
    }

    /**
     * Repeated field 6 of Folder messages.
     */
    private Internal.ProtobufList<Folder> acl_;

    public java.util.List<Folder> getAclList() {
      return acl_;
    }

    public int getAclCount() {
      return acl_.size();
    }

    public Folder getAcl(int index) {
      return acl_.get(index);
    }

    private void ensureAclIsMutable() {
      if (!acl_.isModifiable()) {
        acl_ = mutableCopy(acl_);
      }
    }

    private void addAcl(Folder value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAclIsMutable();
      acl_.add(value);
    }

    private void addAllAcl(Iterable<? extends Folder> values) {
      ensureAclIsMutable();
      AbstractMessageLite.addAll(values, acl_);
    }

    /**
     * Field 7, an Attributes message behind bit 0x10; null until set.
     */
    private Attributes footer_;

    public boolean hasFooter() {
      return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public Attributes getFooter() {
      return footer_ == null ? Attributes.getDefaultInstance() : footer_;
    }

    private void setFooter(Attributes value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      footer_ = value;
    }

    private void setFooter(Attributes.Builder builderForValue) {
      footer_ = builderForValue.build();
      bitField0_ |= 0x00000010;
    }

    /**
     * Field 8; false both when sent as false and when absent.
     */
    private boolean isUrgent_;

    public boolean hasIsUrgent() {
      return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public boolean getIsUrgent() {
      return isUrgent_;
    }

    private void setIsUrgent(boolean value) {
      bitField0_ |= 0x00000020;
      isUrgent_ = value;
    }

    /**
     * Writes fields in number order, so singular fields 1 to 3, then entries, then 5, then acl,
     * then 7 and 8, regardless of the order they were set.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBytes(2, version_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeMessage(3, getHeader());
      }
      for (int i = 0; i < entries_.size(); i++) {
        output.writeMessage(4, entries_.get(i));
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeBytes(5, maintainerId_);
      }
      for (int i = 0; i < acl_.size(); i++) {
        output.writeMessage(6, acl_.get(i));
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.writeMessage(7, getFooter());
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        output.writeBool(8, isUrgent_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: an id of 16 bytes and isUrgent true cost 18 + 2 = 20 bytes when nothing else is
     * set.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBytesSize(2, version_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeMessageSize(3, getHeader());
      }
      for (int i = 0; i < entries_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(4, entries_.get(i));
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += CodedOutputStream.computeBytesSize(5, maintainerId_);
      }
      for (int i = 0; i < acl_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(6, acl_.get(i));
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        size += CodedOutputStream.computeMessageSize(7, getFooter());
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        size += CodedOutputStream.computeBoolSize(8, isUrgent_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Auth parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Auth parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Auth prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Auth, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasId() {
        return instance.hasId();
      }

      public ByteString getId() {
        return instance.getId();
      }

      public Builder setId(ByteString value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public boolean hasVersion() {
        return instance.hasVersion();
      }

      public ByteString getVersion() {
        return instance.getVersion();
      }

      public ByteString getToken() {
        return instance.getToken();
      }

      public Builder setVersion(ByteString value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }

      public boolean hasHeader() {
        return instance.hasHeader();
      }

      public ReadRequest getHeader() {
        return instance.getHeader();
      }

      public Builder setHeader(ReadRequest value) {
        copyOnWrite();
        instance.setHeader(value);
        return this;
      }

      public Builder setHeader(ReadRequest.Builder builderForValue) {
        copyOnWrite();
        instance.setHeader(builderForValue);
        return this;
      }

      public java.util.List<Entry> getEntriesList() {
        return instance.getEntriesList();
      }

      public java.util.List<Entry> getEntries() {
        return instance.getEntries();
      }

      public Builder addEntries(Entry value) {
        copyOnWrite();
        instance.addEntries(value);
        return this;
      }

      public Builder addEntries(Entry.Builder builderForValue) {
        copyOnWrite();
        instance.addEntries(builderForValue.build());
        return this;
      }

      public Builder addAllEntries(Iterable<? extends Entry> values) {
        copyOnWrite();
        instance.addAllEntries(values);
        return this;
      }

      public boolean hasMaintainerId() {
        return instance.hasMaintainerId();
      }

      public boolean hasHint() {
        return instance.hasHint();
      }

      public ByteString getMaintainerId() {
        return instance.getMaintainerId();
      }

      public Builder setMaintainerId(ByteString value) {
        copyOnWrite();
        instance.setMaintainerId(value);
        return this;
      }

      public java.util.List<Folder> getAclList() {
        return instance.getAclList();
      }

      public Builder addAcl(Folder value) {
        copyOnWrite();
        instance.addAcl(value);
        return this;
      }

      public Builder addAcl(Folder.Builder builderForValue) {
        copyOnWrite();
        instance.addAcl(builderForValue.build());
        return this;
      }

      public Builder addAllAcl(Iterable<? extends Folder> values) {
        copyOnWrite();
        instance.addAllAcl(values);
        return this;
      }

      public boolean hasFooter() {
        return instance.hasFooter();
      }

      public Attributes getFooter() {
        return instance.getFooter();
      }

      public Builder setFooter(Attributes value) {
        copyOnWrite();
        instance.setFooter(value);
        return this;
      }

      public Builder setFooter(Attributes.Builder builderForValue) {
        copyOnWrite();
        instance.setFooter(builderForValue);
        return this;
      }

      public boolean hasIsUrgent() {
        return instance.hasIsUrgent();
      }

      public boolean getIsUrgent() {
        return instance.getIsUrgent();
      }

      public Builder setIsUrgent(boolean value) {
        copyOnWrite();
        instance.setIsUrgent(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; entries and acl are the lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Auth();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        // Freezes entries and acl; header_ and footer_ are messages that are already immutable
        // once built or parsed.
        case MAKE_IMMUTABLE:
          entries_.makeImmutable();
          acl_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Auth other = (Auth) arg1;
          id_ = visitor.visitByteString(hasId(), id_, other.hasId(), other.id_);
          version_ = visitor.visitByteString(hasVersion(), version_, other.hasVersion(), other.version_);
          // Merges a header present on both sides field by field; one present only in other is
          // taken as is.
          header_ = visitor.visitMessage(header_, other.header_);
          entries_ = visitor.visitList(entries_, other.entries_);
          maintainerId_ = visitor.visitByteString(hasMaintainerId(), maintainerId_, other.hasMaintainerId(), other.maintainerId_);
          acl_ = visitor.visitList(acl_, other.acl_);
          footer_ = visitor.visitMessage(footer_, other.footer_);
          isUrgent_ = visitor.visitBoolean(hasIsUrgent(), isUrgent_, other.hasIsUrgent(), other.isUrgent_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  bitField0_ |= 0x00000001;
                  id_ = input.readBytes();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x00000002;
                  version_ = input.readBytes();
                  break;
                }
                // Tag 26 is field 3. A second ReadRequest record is merged into the first, not
                // substituted.
                case 26: {
                  ReadRequest.Builder subBuilder = null;
                  if ((bitField0_ & 0x00000004) == 0x00000004) {
                    subBuilder = header_.toBuilder();
                  }
                  header_ = (ReadRequest) input.readMessage(ReadRequest.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(header_);
                    header_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // Tag 34 is field 4; appends one Entry per record.
                case 34: {
                  if (!entries_.isModifiable()) {
                    entries_ = mutableCopy(entries_);
                  }
                  entries_.add((Entry) input.readMessage(Entry.parser(), extensionRegistry));
                  break;
                }
                // Tag 42 is field 5; a later occurrence replaces the earlier id.
                case 42: {
                  bitField0_ |= 0x00000008;
                  maintainerId_ = input.readBytes();
                  break;
                }
                // Tag 50 is field 6; appends one Folder per record.
                case 50: {
                  if (!acl_.isModifiable()) {
                    acl_ = mutableCopy(acl_);
                  }
                  acl_.add((Folder) input.readMessage(Folder.parser(), extensionRegistry));
                  break;
                }
                // Tag 58 is field 7. A second Attributes record merges into the first, so its key
                // and version win only where present.
                case 58: {
                  Attributes.Builder subBuilder = null;
                  if ((bitField0_ & 0x00000010) == 0x00000010) {
                    subBuilder = footer_.toBuilder();
                  }
                  footer_ = (Attributes) input.readMessage(Attributes.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(footer_);
                    footer_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000010;
                  break;
                }
                // Tag 64 is field 8; any non-zero varint reads as true.
                case 64: {
                  bitField0_ |= 0x00000020;
                  isUrgent_ = input.readBool();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Auth.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Auth>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Auth DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Auth();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Auth getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Auth> PARSER;

    public static Parser<Auth> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * One entry of a directory: entity id, sealed name and type.
   */
  public static final class Entry extends GeneratedMessageLite<Entry, Entry.Builder> implements MessageLiteOrBuilder {
    /**
     * Both bytes fields start as ByteString.EMPTY; fileType_ starts at 0 and is not marked
     * present.
     */
    private Entry() {
      id_ = ByteString.EMPTY;
      name_ = ByteString.EMPTY;
    }

    /**
     * Presence bits: 0x1 id, 0x2 name, 0x4 fileType.
     */
    private int bitField0_;

    private ByteString id_;

    public boolean hasId() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getId() {
      return id_;
    }

    /**
     * Returns id_, the same bytes as getId; there is no separate path field.
     */
    public ByteString getPath() {
      return id_;
    }

    private void setId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      id_ = value;
    }

    private ByteString name_;

    public boolean hasName() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getName() {
      return name_;
    }

    private void setName(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      name_ = value;
    }

    private int fileType_;

    public boolean hasFileType() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    /**
     * A number with no FileType constant reads as FILE. An unset field holds 0, so hasFileType is
     * needed to know whether field 3 arrived.
     */
    public FileType getFileType() {
      FileType result = FileType.forNumber(fileType_);
      return result == null ? FileType.FILE : result;
    }

    private void setFileType(FileType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      fileType_ = value.getNumber();
    }

    /**
     * Writes bytes 1, bytes 2 and enum 3, each only when its bit is set.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBytes(2, name_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeEnum(3, fileType_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: a 16-byte id, a 40-byte name and a fileType of 1 cost 18 + 42 + 2 = 62 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBytesSize(2, name_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeEnumSize(3, fileType_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Entry parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Entry parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Entry prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Entry, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasId() {
        return instance.hasId();
      }

      public ByteString getId() {
        return instance.getId();
      }

      public ByteString getPath() {
        return instance.getPath();
      }

      public Builder setId(ByteString value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public boolean hasName() {
        return instance.hasName();
      }

      public ByteString getName() {
        return instance.getName();
      }

      public Builder setName(ByteString value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }

      public boolean hasFileType() {
        return instance.hasFileType();
      }

      public FileType getFileType() {
        return instance.getFileType();
      }

      public Builder setFileType(FileType value) {
        copyOnWrite();
        instance.setFileType(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; no lists, so MAKE_IMMUTABLE does nothing.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Entry();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Entry other = (Entry) arg1;
          id_ = visitor.visitByteString(hasId(), id_, other.hasId(), other.id_);
          name_ = visitor.visitByteString(hasName(), name_, other.hasName(), other.name_);
          fileType_ = visitor.visitInt(hasFileType(), fileType_, other.hasFileType(), other.fileType_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  bitField0_ |= 0x00000001;
                  id_ = input.readBytes();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x00000002;
                  name_ = input.readBytes();
                  break;
                }
                // Tag 24 is field 3. An unrecognised FileType number is kept as an unknown varint
                // field 3 and leaves fileType_ and bit 0x4 untouched.
                case 24: {
                  int rawValue = input.readEnum();
                  if (FileType.forNumber(rawValue) == null) {
                    super.mergeVarintField(3, rawValue);
                  } else {
                    bitField0_ |= 0x00000004;
                    fileType_ = rawValue;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Entry.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Entry>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Entry DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Entry();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Entry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Entry> PARSER;

    public static Parser<Entry> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * A file: id, version, its blocks, its ACL or governing ACL node, and for a root its sealed
   * name (meta).
   */
  public static final class Config extends GeneratedMessageLite<Config, Config.Builder> implements MessageLiteOrBuilder {
    /**
     * Bytes fields start as ByteString.EMPTY and both lists as the shared empty list; meta_ stays
     * null until set.
     */
    private Config() {
      id_ = ByteString.EMPTY;
      version_ = ByteString.EMPTY;
      data_ = emptyProtobufList();
      acl_ = emptyProtobufList();
      maintainerId_ = ByteString.EMPTY;
    }

    /**
     * Presence bits: 0x1 id, 0x2 version, 0x4 maintainerId (field 5), 0x8 meta (field 6). Repeated
     * fields 3 and 4 take no bit, so bit order skips them.
     */
    private int bitField0_;

    private ByteString id_;

    public boolean hasId() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getId() {
      return id_;
    }

    private void setId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      id_ = value;
    }

    private ByteString version_;

    public boolean hasVersion() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getVersion() {
      return version_;
    }

    private void setVersion(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      version_ = value;
    }

    /**
     * Repeated field 3 of Profile.Limits.Attribute messages, in wire order.
     */
    private Internal.ProtobufList<Profile.Limits.Attribute> data_;

    public java.util.List<Profile.Limits.Attribute> getDataList() {
      return data_;
    }

    public int getDataCount() {
      return data_.size();
    }

    public Profile.Limits.Attribute getData(int index) {
      return data_.get(index);
    }

    private void ensureDataIsMutable() {
      if (!data_.isModifiable()) {
        data_ = mutableCopy(data_);
      }
    }

    private void addData(Profile.Limits.Attribute value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDataIsMutable();
      data_.add(value);
    }

    private void addAllData(Iterable<? extends Profile.Limits.Attribute> values) {
      ensureDataIsMutable();
      AbstractMessageLite.addAll(values, data_);
    }

    /**
     * Repeated field 4 of Folder messages.
     */
    private Internal.ProtobufList<Folder> acl_;

    public java.util.List<Folder> getAclList() {
      return acl_;
    }

    public int getAclCount() {
      return acl_.size();
    }

    public Folder getAcl(int index) {
      return acl_.get(index);
    }

    private void ensureAclIsMutable() {
      if (!acl_.isModifiable()) {
        acl_ = mutableCopy(acl_);
      }
    }

    private void addAcl(Folder value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureAclIsMutable();
      acl_.add(value);
    }

    private void addAllAcl(Iterable<? extends Folder> values) {
      ensureAclIsMutable();
      AbstractMessageLite.addAll(values, acl_);
    }

    private ByteString maintainerId_;

    public boolean hasMaintainerId() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    /**
     * hasMaintainer and hasTag repeat hasMaintainerId: all three test bit 0x4, field 5.
     */
    public boolean hasMaintainer() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public boolean hasTag() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public ByteString getMaintainerId() {
      return maintainerId_;
    }

    private void setMaintainerId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      maintainerId_ = value;
    }

    /**
     * Field 6, an Attributes message; getMeta substitutes Attributes' default instance while this
     * is null.
     */
    private Attributes meta_;

    public boolean hasMeta() {
      return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public Attributes getMeta() {
      return meta_ == null ? Attributes.getDefaultInstance() : meta_;
    }

    private void setMeta(Attributes value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      meta_ = value;
    }

    private void setMeta(Attributes.Builder builderForValue) {
      meta_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }

    /**
     * Writes 1 and 2, then every data and acl element, then 5 and 6, each singular field only when
     * its bit is set.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBytes(2, version_);
      }
      for (int i = 0; i < data_.size(); i++) {
        output.writeMessage(3, data_.get(i));
      }
      for (int i = 0; i < acl_.size(); i++) {
        output.writeMessage(4, acl_.get(i));
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeBytes(5, maintainerId_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeMessage(6, getMeta());
      }
      unknownFields.writeTo(output);
    }

    /**
     * Each data element costs its own tag and length prefix plus its size, so a file of 100 blocks
     * pays those prefixes 100 times.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBytesSize(2, version_);
      }
      for (int i = 0; i < data_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(3, data_.get(i));
      }
      for (int i = 0; i < acl_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(4, acl_.get(i));
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeBytesSize(5, maintainerId_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += CodedOutputStream.computeMessageSize(6, getMeta());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Config parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Config parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Config prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Config, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasId() {
        return instance.hasId();
      }

      public ByteString getId() {
        return instance.getId();
      }

      public Builder setId(ByteString value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public boolean hasVersion() {
        return instance.hasVersion();
      }

      public ByteString getVersion() {
        return instance.getVersion();
      }

      public Builder setVersion(ByteString value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }

      public java.util.List<Profile.Limits.Attribute> getDataList() {
        return instance.getDataList();
      }

      public Builder addData(Profile.Limits.Attribute value) {
        copyOnWrite();
        instance.addData(value);
        return this;
      }

      public Builder addData(Profile.Limits.Attribute.Builder builderForValue) {
        copyOnWrite();
        instance.addData(builderForValue.build());
        return this;
      }

      public Builder addAllData(Iterable<? extends Profile.Limits.Attribute> values) {
        copyOnWrite();
        instance.addAllData(values);
        return this;
      }

      public java.util.List<Folder> getAclList() {
        return instance.getAclList();
      }

      public Builder addAcl(Folder value) {
        copyOnWrite();
        instance.addAcl(value);
        return this;
      }

      public Builder addAcl(Folder.Builder builderForValue) {
        copyOnWrite();
        instance.addAcl(builderForValue.build());
        return this;
      }

      public Builder addAllAcl(Iterable<? extends Folder> values) {
        copyOnWrite();
        instance.addAllAcl(values);
        return this;
      }

      public boolean hasMaintainerId() {
        return instance.hasMaintainerId();
      }

      public boolean hasMaintainer() {
        return instance.hasMaintainer();
      }

      public boolean hasTag() {
        return instance.hasTag();
      }

      public ByteString getMaintainerId() {
        return instance.getMaintainerId();
      }

      public Builder setMaintainerId(ByteString value) {
        copyOnWrite();
        instance.setMaintainerId(value);
        return this;
      }

      public boolean hasMeta() {
        return instance.hasMeta();
      }

      public Attributes getMeta() {
        return instance.getMeta();
      }

      public Builder setMeta(Attributes value) {
        copyOnWrite();
        instance.setMeta(value);
        return this;
      }

      public Builder setMeta(Attributes.Builder builderForValue) {
        copyOnWrite();
        instance.setMeta(builderForValue);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; data and acl are the lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Config();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          data_.makeImmutable();
          acl_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Config other = (Config) arg1;
          id_ = visitor.visitByteString(hasId(), id_, other.hasId(), other.id_);
          version_ = visitor.visitByteString(hasVersion(), version_, other.hasVersion(), other.version_);
          data_ = visitor.visitList(data_, other.data_);
          acl_ = visitor.visitList(acl_, other.acl_);
          maintainerId_ = visitor.visitByteString(hasMaintainerId(), maintainerId_, other.hasMaintainerId(), other.maintainerId_);
          // Merges two present meta messages field by field; other's meta is taken as is when this
          // one has none.
          meta_ = visitor.visitMessage(meta_, other.meta_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  bitField0_ |= 0x00000001;
                  id_ = input.readBytes();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x00000002;
                  version_ = input.readBytes();
                  break;
                }
                // Tag 26 is field 3; appends one Profile.Limits.Attribute per record, parsed by
                // that type's own parser.
                case 26: {
                  if (!data_.isModifiable()) {
                    data_ = mutableCopy(data_);
                  }
                  data_.add((Profile.Limits.Attribute) input.readMessage(Profile.Limits.Attribute.parser(), extensionRegistry));
                  break;
                }
                case 34: {
                  if (!acl_.isModifiable()) {
                    acl_ = mutableCopy(acl_);
                  }
                  // Tag 34 is field 4; each record appends one Folder.
                  acl_.add((Folder) input.readMessage(Folder.parser(), extensionRegistry));
                  break;
                }
                case 42: {
                  bitField0_ |= 0x00000004;
                  maintainerId_ = input.readBytes();
                  break;
                }
                // Tag 50 is field 6. A second record merges into the first rather than replacing
                // it.
                case 50: {
                  Attributes.Builder subBuilder = null;
                  if ((bitField0_ & 0x00000008) == 0x00000008) {
                    subBuilder = meta_.toBuilder();
                  }
                  meta_ = (Attributes) input.readMessage(Attributes.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(meta_);
                    meta_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000008;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Config.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Config>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Config DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Config();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Config getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Config> PARSER;

    public static Parser<Config> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * A link: its id (token), version and the collection it links to (nonce).
   */
  public static final class Credentials extends GeneratedMessageLite<Credentials, Credentials.Builder> implements MessageLiteOrBuilder {
    /**
     * All three bytes fields start as ByteString.EMPTY and are not marked present.
     */
    private Credentials() {
      token_ = ByteString.EMPTY;
      version_ = ByteString.EMPTY;
      nonce_ = ByteString.EMPTY;
    }

    /**
     * Presence bits: 0x1 token, 0x2 version, 0x4 nonce.
     */
    private int bitField0_;

    private ByteString token_;

    public boolean hasToken() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getToken() {
      return token_;
    }

    private void setToken(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      token_ = value;
    }

    private ByteString version_;

    public boolean hasVersion() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getVersion() {
      return version_;
    }

    private void setVersion(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      version_ = value;
    }

    private ByteString nonce_;

    public boolean hasNonce() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public ByteString getNonce() {
      return nonce_;
    }

    private void setNonce(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      nonce_ = value;
    }

    /**
     * Writes the three bytes fields in number order, each only when its bit is set.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, token_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBytes(2, version_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeBytes(3, nonce_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: token, version and nonce of 16 bytes each cost 3 × (1 + 1 + 16) = 54 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, token_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBytesSize(2, version_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeBytesSize(3, nonce_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Credentials parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Credentials parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Credentials prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Credentials, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasToken() {
        return instance.hasToken();
      }

      public ByteString getToken() {
        return instance.getToken();
      }

      public Builder setToken(ByteString value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }

      public boolean hasVersion() {
        return instance.hasVersion();
      }

      public ByteString getVersion() {
        return instance.getVersion();
      }

      public Builder setVersion(ByteString value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }

      public boolean hasNonce() {
        return instance.hasNonce();
      }

      public ByteString getNonce() {
        return instance.getNonce();
      }

      public Builder setNonce(ByteString value) {
        copyOnWrite();
        instance.setNonce(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; no lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Credentials();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Credentials other = (Credentials) arg1;
          token_ = visitor.visitByteString(hasToken(), token_, other.hasToken(), other.token_);
          version_ = visitor.visitByteString(hasVersion(), version_, other.hasVersion(), other.version_);
          nonce_ = visitor.visitByteString(hasNonce(), nonce_, other.hasNonce(), other.nonce_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  bitField0_ |= 0x00000001;
                  token_ = input.readBytes();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x00000002;
                  version_ = input.readBytes();
                  break;
                }
                // Tag 26 is field 3; a later occurrence replaces the earlier bytes.
                case 26: {
                  bitField0_ |= 0x00000004;
                  nonce_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Credentials.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Credentials>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Credentials DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Credentials();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Credentials getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Credentials> PARSER;

    public static Parser<Credentials> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Downloaded blocks, their data inline.
   */
  public static final class Result extends GeneratedMessageLite<Result, Result.Builder> implements MessageLiteOrBuilder {
    /**
     * The only field is repeated, so this type keeps no bitField0_; an empty block list is simply
     * not written.
     */
    private Result() {
      blocks_ = emptyProtobufList();
    }


    /**
     * Repeated field 1 of Block messages, in wire order.
     */
    private Internal.ProtobufList<Block> blocks_;

    public java.util.List<Block> getBlocksList() {
      return blocks_;
    }

    public int getBlocksCount() {
      return blocks_.size();
    }

    public Block getBlocks(int index) {
      return blocks_.get(index);
    }

    private void ensureBlocksIsMutable() {
      if (!blocks_.isModifiable()) {
        blocks_ = mutableCopy(blocks_);
      }
    }

    private void addBlocks(Block value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureBlocksIsMutable();
      blocks_.add(value);
    }

    private void addAllBlocks(Iterable<? extends Block> values) {
      ensureBlocksIsMutable();
      AbstractMessageLite.addAll(values, blocks_);
    }

    /**
     * Each block becomes its own field 1 record; with no blocks only the unknown fields are
     * written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      for (int i = 0; i < blocks_.size(); i++) {
        output.writeMessage(1, blocks_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: one Block holding 1000 bytes costs 1003 on its own (tag, two length bytes since
     * 1000 exceeds 127, data) and 1006 here after its own tag and length.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      for (int i = 0; i < blocks_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(1, blocks_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Result parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Result parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Result prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Result, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.util.List<Block> getBlocksList() {
        return instance.getBlocksList();
      }

      public Builder addBlocks(Block value) {
        copyOnWrite();
        instance.addBlocks(value);
        return this;
      }

      public Builder addBlocks(Block.Builder builderForValue) {
        copyOnWrite();
        instance.addBlocks(builderForValue.build());
        return this;
      }

      public Builder addAllBlocks(Iterable<? extends Block> values) {
        copyOnWrite();
        instance.addAllBlocks(values);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; blocks is the only list to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Result();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          blocks_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Result other = (Result) arg1;
          blocks_ = visitor.visitList(blocks_, other.blocks_);
          // With no presence bits there is nothing to combine; the blocks list was already
          // appended above.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1; each record appends one Block, so data from several records
                // stays in arrival order.
                case 10: {
                  if (!blocks_.isModifiable()) {
                    blocks_ = mutableCopy(blocks_);
                  }
                  blocks_.add((Block) input.readMessage(Block.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Result.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Result>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Result DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Result();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Result getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Result> PARSER;

    public static Parser<Result> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Holds one optional bytes field 1 with a block's data, using the same presence-bit, builder
     * and dynamicMethod pattern as the types around it.
     */
    public static final class Block extends GeneratedMessageLite<Block, Block.Builder> implements MessageLiteOrBuilder {
      private Block() {
        inlineData_ = ByteString.EMPTY;
      }

      /**
       * Presence bit 0x1 marks field 1.
       */
      private int bitField0_;

      private ByteString inlineData_;

      public boolean hasInlineData() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }

      public ByteString getInlineData() {
        return inlineData_;
      }

      private void setInlineData(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        inlineData_ = value;
      }

      /**
       * Writes field 1 only when its bit is set, so an explicitly set empty payload is still sent
       * as a zero-length record.
       */
      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          output.writeBytes(1, inlineData_);
        }
        unknownFields.writeTo(output);
      }

      /**
       * Example: a 1000-byte payload costs 1 tag byte, 2 length bytes and 1000 data bytes, 1003 in
       * all.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
          return size;
        }
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
          size += CodedOutputStream.computeBytesSize(1, inlineData_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Block parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Block parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(Block prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static final class Builder extends GeneratedMessageLite.Builder<Block, Builder> implements MessageLiteOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public boolean hasInlineData() {
          return instance.hasInlineData();
        }

        public ByteString getInlineData() {
          return instance.getInlineData();
        }

        public Builder setInlineData(ByteString value) {
          copyOnWrite();
          instance.setInlineData(value);
          return this;
        }
      }

      /**
       * Same dispatch as Document's; no lists to freeze.
       */
      @Override
      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE:
            return new Block();
          case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
          case MAKE_IMMUTABLE:
            return null;
          case NEW_BUILDER:
            return new Builder();
          case VISIT: {
            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
            Block other = (Block) arg1;
            inlineData_ = visitor.visitByteString(hasInlineData(), inlineData_, other.hasInlineData(), other.inlineData_);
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
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  // Tag 10 is field 1; a repeated occurrence replaces, not appends to, the earlier
                  // bytes.
                  case 10: {
                    bitField0_ |= 0x00000001;
                    inlineData_ = input.readBytes();
                    break;
                  }
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Stream merging falls through to the default instance.
          case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
          case GET_PARSER:
            if (PARSER == null) {
              synchronized (Block.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Block>(DEFAULT_INSTANCE);
                }
              }
            }
            return PARSER;
        }
        throw new UnsupportedOperationException();
      }

      private static final Block DEFAULT_INSTANCE;

      static {
        DEFAULT_INSTANCE = new Block();
        DEFAULT_INSTANCE.makeImmutable();
      }

      public static Block getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Block> PARSER;

      public static Parser<Block> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }
  }

  /**
   * A link that was fetched or created: its id, version and the collection it links to.
   */
  public static final class Event extends GeneratedMessageLite<Event, Event.Builder> implements MessageLiteOrBuilder {
    /**
     * All three bytes fields start as ByteString.EMPTY and are not marked present.
     */
    private Event() {
      id_ = ByteString.EMPTY;
      version_ = ByteString.EMPTY;
      linkedCollectionId_ = ByteString.EMPTY;
    }

    /**
     * Presence bits: 0x1 id, 0x2 version, 0x4 linkedCollectionId.
     */
    private int bitField0_;

    private ByteString id_;

    public boolean hasId() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getId() {
      return id_;
    }

    private void setId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      id_ = value;
    }

    private ByteString version_;

    public boolean hasVersion() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getVersion() {
      return version_;
    }

    private void setVersion(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      version_ = value;
    }

    /**
     * Field 3 as raw bytes; ByteString.EMPTY until set.
     */
    private ByteString linkedCollectionId_;

    public boolean hasLinkedCollectionId() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public ByteString getLinkedCollectionId() {
      return linkedCollectionId_;
    }

    private void setLinkedCollectionId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      linkedCollectionId_ = value;
    }

    /**
     * Writes the three bytes fields in number order, each only when present.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBytes(2, version_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeBytes(3, linkedCollectionId_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBytesSize(2, version_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeBytesSize(3, linkedCollectionId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Event parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Event parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Event prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Event, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasId() {
        return instance.hasId();
      }

      public ByteString getId() {
        return instance.getId();
      }

      public Builder setId(ByteString value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public boolean hasVersion() {
        return instance.hasVersion();
      }

      public ByteString getVersion() {
        return instance.getVersion();
      }

      public Builder setVersion(ByteString value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }

      public boolean hasLinkedCollectionId() {
        return instance.hasLinkedCollectionId();
      }

      public ByteString getLinkedCollectionId() {
        return instance.getLinkedCollectionId();
      }

      public Builder setLinkedCollectionId(ByteString value) {
        copyOnWrite();
        instance.setLinkedCollectionId(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; no lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Event();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Event other = (Event) arg1;
          id_ = visitor.visitByteString(hasId(), id_, other.hasId(), other.id_);
          version_ = visitor.visitByteString(hasVersion(), version_, other.hasVersion(), other.version_);
          linkedCollectionId_ = visitor.visitByteString(hasLinkedCollectionId(), linkedCollectionId_, other.hasLinkedCollectionId(), other.linkedCollectionId_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  bitField0_ |= 0x00000001;
                  id_ = input.readBytes();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x00000002;
                  version_ = input.readBytes();
                  break;
                }
                // Tag 26 is field 3; a later occurrence replaces the earlier bytes.
                case 26: {
                  bitField0_ |= 0x00000004;
                  linkedCollectionId_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Event.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Event>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Event DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Event();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Event getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Event> PARSER;

    public static Parser<Event> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * A share offered to the user: the collection name sealed to the user's key (action) at
   * key version startTime, the sharer and its key version (endTime), the roles and an
   * optional expiration.
   */
  public static final class Share extends GeneratedMessageLite<Share, Share.Builder> implements MessageLiteOrBuilder {
    /**
     * Bytes fields start as ByteString.EMPTY, the two string fields as empty strings and roles as
     * the shared empty list; nothing is marked present.
     */
    private Share() {
      id_ = ByteString.EMPTY;
      action_ = ByteString.EMPTY;
      collectionId_ = ByteString.EMPTY;
      sharerId_ = "";
      roles_ = emptyProtobufList();
      expirationTime_ = "";
    }

    /**
     * Presence bits: 0x1 id, 0x2 action, 0x4 collectionId, 0x8 startTime, 0x10 sharerId, 0x20
     * endTime, 0x40 expirationTime (field 8). Repeated roles (field 7) takes no bit.
     */
    private int bitField0_;

    private ByteString id_;

    public boolean hasId() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getId() {
      return id_;
    }

    private void setId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      id_ = value;
    }

    private ByteString action_;

    public boolean hasAction() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getAction() {
      return action_;
    }

    private void setAction(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      action_ = value;
    }

    private ByteString collectionId_;

    public boolean hasCollectionId() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public ByteString getCollectionId() {
      return collectionId_;
    }

    private void setCollectionId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      collectionId_ = value;
    }

    /**
     * Field 4, an unsigned 64-bit value in a signed long; values of 2^63 or more read back
     * negative.
     */
    private long startTime_;

    public boolean hasStartTime() {
      return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public long getStartTime() {
      return startTime_;
    }

    private void setStartTime(long value) {
      bitField0_ |= 0x00000008;
      startTime_ = value;
    }

    /**
     * Field 5, a Java String written as UTF-8 on the wire.
     */
    private String sharerId_;

    public boolean hasSharerId() {
      return (bitField0_ & 0x00000010) == 0x00000010;
    }

    public String getSharerId() {
      return sharerId_;
    }

    private void setSharerId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      sharerId_ = value;
    }

    /**
     * Field 6, unsigned 64-bit in a signed long; 0 when unset, so check hasEndTime.
     */
    private long endTime_;

    public boolean hasEndTime() {
      return (bitField0_ & 0x00000020) == 0x00000020;
    }

    public long getEndTime() {
      return endTime_;
    }

    private void setEndTime(long value) {
      bitField0_ |= 0x00000020;
      endTime_ = value;
    }

    /**
     * Repeated field 7 of Meta messages, one per role.
     */
    private Internal.ProtobufList<Meta> roles_;

    public java.util.List<Meta> getRolesList() {
      return roles_;
    }

    public int getRolesCount() {
      return roles_.size();
    }

    public Meta getRoles(int index) {
      return roles_.get(index);
    }

    private void ensureRolesIsMutable() {
      if (!roles_.isModifiable()) {
        roles_ = mutableCopy(roles_);
      }
    }

    private void addRoles(Meta value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRolesIsMutable();
      roles_.add(value);
    }

    private void addAllRoles(Iterable<? extends Meta> values) {
      ensureRolesIsMutable();
      AbstractMessageLite.addAll(values, roles_);
    }

    /**
     * Field 8, a String; hasExpirationTime tells an absent value from an empty one.
     */
    private String expirationTime_;

    public boolean hasExpirationTime() {
      return (bitField0_ & 0x00000040) == 0x00000040;
    }

    public String getExpirationTime() {
      return expirationTime_;
    }

    private void setExpirationTime(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000040;
      expirationTime_ = value;
    }

    /**
     * Writes fields 1 to 8 in number order; roles go out as one field 7 record per element between
     * fields 6 and 8.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBytes(2, action_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeBytes(3, collectionId_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeUInt64(4, startTime_);
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        output.writeString(5, sharerId_);
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        output.writeUInt64(6, endTime_);
      }
      for (int i = 0; i < roles_.size(); i++) {
        output.writeMessage(7, roles_.get(i));
      }
      if ((bitField0_ & 0x00000040) == 0x00000040) {
        output.writeString(8, expirationTime_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * computeStringSize counts UTF-8 bytes, not chars: "abc" costs 1 + 1 + 3 = 5 bytes, while a
     * 3-char string containing one 2-byte character costs 6.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBytesSize(2, action_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeBytesSize(3, collectionId_);
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += CodedOutputStream.computeUInt64Size(4, startTime_);
      }
      if ((bitField0_ & 0x00000010) == 0x00000010) {
        size += CodedOutputStream.computeStringSize(5, sharerId_);
      }
      if ((bitField0_ & 0x00000020) == 0x00000020) {
        size += CodedOutputStream.computeUInt64Size(6, endTime_);
      }
      for (int i = 0; i < roles_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(7, roles_.get(i));
      }
      if ((bitField0_ & 0x00000040) == 0x00000040) {
        size += CodedOutputStream.computeStringSize(8, expirationTime_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Share parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Share parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Share prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Share, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasId() {
        return instance.hasId();
      }

      public ByteString getId() {
        return instance.getId();
      }

      public Builder setId(ByteString value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public boolean hasAction() {
        return instance.hasAction();
      }

      public ByteString getAction() {
        return instance.getAction();
      }

      public Builder setAction(ByteString value) {
        copyOnWrite();
        instance.setAction(value);
        return this;
      }

      public boolean hasCollectionId() {
        return instance.hasCollectionId();
      }

      public ByteString getCollectionId() {
        return instance.getCollectionId();
      }

      public Builder setCollectionId(ByteString value) {
        copyOnWrite();
        instance.setCollectionId(value);
        return this;
      }

      public boolean hasStartTime() {
        return instance.hasStartTime();
      }

      public long getStartTime() {
        return instance.getStartTime();
      }

      public Builder setStartTime(long value) {
        copyOnWrite();
        instance.setStartTime(value);
        return this;
      }

      public boolean hasSharerId() {
        return instance.hasSharerId();
      }

      public String getSharerId() {
        return instance.getSharerId();
      }

      public Builder setSharerId(String value) {
        copyOnWrite();
        instance.setSharerId(value);
        return this;
      }

      public boolean hasEndTime() {
        return instance.hasEndTime();
      }

      public long getEndTime() {
        return instance.getEndTime();
      }

      public Builder setEndTime(long value) {
        copyOnWrite();
        instance.setEndTime(value);
        return this;
      }

      public java.util.List<Meta> getRolesList() {
        return instance.getRolesList();
      }

      public Builder addRoles(Meta value) {
        copyOnWrite();
        instance.addRoles(value);
        return this;
      }

      public Builder addRoles(Meta.Builder builderForValue) {
        copyOnWrite();
        instance.addRoles(builderForValue.build());
        return this;
      }

      public Builder addAllRoles(Iterable<? extends Meta> values) {
        copyOnWrite();
        instance.addAllRoles(values);
        return this;
      }

      public boolean hasExpirationTime() {
        return instance.hasExpirationTime();
      }

      public String getExpirationTime() {
        return instance.getExpirationTime();
      }

      public Builder setExpirationTime(String value) {
        copyOnWrite();
        instance.setExpirationTime(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; roles is the only list to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Share();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          roles_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Share other = (Share) arg1;
          id_ = visitor.visitByteString(hasId(), id_, other.hasId(), other.id_);
          action_ = visitor.visitByteString(hasAction(), action_, other.hasAction(), other.action_);
          collectionId_ = visitor.visitByteString(hasCollectionId(), collectionId_, other.hasCollectionId(), other.collectionId_);
          startTime_ = visitor.visitLong(hasStartTime(), startTime_, other.hasStartTime(), other.startTime_);
          sharerId_ = visitor.visitString(hasSharerId(), sharerId_, other.hasSharerId(), other.sharerId_);
          endTime_ = visitor.visitLong(hasEndTime(), endTime_, other.hasEndTime(), other.endTime_);
          // For a merge, other's roles are appended after these ones.
          roles_ = visitor.visitList(roles_, other.roles_);
          expirationTime_ = visitor.visitString(hasExpirationTime(), expirationTime_, other.hasExpirationTime(), other.expirationTime_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  bitField0_ |= 0x00000001;
                  id_ = input.readBytes();
                  break;
                }
                case 18: {
                  bitField0_ |= 0x00000002;
                  action_ = input.readBytes();
                  break;
                }
                case 26: {
                  bitField0_ |= 0x00000004;
                  collectionId_ = input.readBytes();
                  break;
                }
                case 32: {
                  bitField0_ |= 0x00000008;
                  startTime_ = input.readUInt64();
                  break;
                }
                // Tag 42 is field 5. The string is read before bit 0x10 is set, so a read error
                // leaves the bit as it was.
                case 42: {
                  String s = input.readString();
                  bitField0_ |= 0x00000010;
                  sharerId_ = s;
                  break;
                }
                case 48: {
                  bitField0_ |= 0x00000020;
                  endTime_ = input.readUInt64();
                  break;
                }
                // Tag 58 is field 7; appends one Meta per record.
                case 58: {
                  if (!roles_.isModifiable()) {
                    roles_ = mutableCopy(roles_);
                  }
                  roles_.add((Meta) input.readMessage(Meta.parser(), extensionRegistry));
                  break;
                }
                // Tag 66 is field 8; as with field 5, the bit is set only after the string is
                // read.
                case 66: {
                  String s = input.readString();
                  bitField0_ |= 0x00000040;
                  expirationTime_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Share.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Share>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Share DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Share();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Share getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Share> PARSER;

    public static Parser<Share> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The ACL nodes below a directory or of a whole collection.
   */
  public static final class AclTree extends GeneratedMessageLite<AclTree, AclTree.Builder> implements MessageLiteOrBuilder {
    /**
     * Both lists start as the shared empty list; the type has no singular fields and so no
     * bitField0_.
     */
    private AclTree() {
      dirs_ = emptyProtobufList();
      files_ = emptyProtobufList();
    }


    /**
     * Repeated field 1 of Auth messages.
     */
    private Internal.ProtobufList<Auth> dirs_;

    public java.util.List<Auth> getDirsList() {
      return dirs_;
    }

    public int getDirsCount() {
      return dirs_.size();
    }

    public Auth getDirs(int index) {
      return dirs_.get(index);
    }

    private void ensureDirsIsMutable() {
      if (!dirs_.isModifiable()) {
        dirs_ = mutableCopy(dirs_);
      }
    }

    private void addDirs(Auth value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureDirsIsMutable();
      dirs_.add(value);
    }

    private void addAllDirs(Iterable<? extends Auth> values) {
      ensureDirsIsMutable();
      AbstractMessageLite.addAll(values, dirs_);
    }

    /**
     * Repeated field 2 of Config messages.
     */
    private Internal.ProtobufList<Config> files_;

    public java.util.List<Config> getFilesList() {
      return files_;
    }

    public int getFilesCount() {
      return files_.size();
    }

    public Config getFiles(int index) {
      return files_.get(index);
    }

    private void ensureFilesIsMutable() {
      if (!files_.isModifiable()) {
        files_ = mutableCopy(files_);
      }
    }

    private void addFiles(Config value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureFilesIsMutable();
      files_.add(value);
    }

    private void addAllFiles(Iterable<? extends Config> values) {
      ensureFilesIsMutable();
      AbstractMessageLite.addAll(values, files_);
    }

    /**
     * Writes all dirs and then all files, so records interleaved on the wire come back grouped by
     * field.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      for (int i = 0; i < dirs_.size(); i++) {
        output.writeMessage(1, dirs_.get(i));
      }
      for (int i = 0; i < files_.size(); i++) {
        output.writeMessage(2, files_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: one empty Auth and one empty Config cost 2 + 2 = 4 bytes, a tag and a zero length
     * each.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      for (int i = 0; i < dirs_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(1, dirs_.get(i));
      }
      for (int i = 0; i < files_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(2, files_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static AclTree parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AclTree parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AclTree prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AclTree, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.util.List<Auth> getDirsList() {
        return instance.getDirsList();
      }

      public Builder addDirs(Auth value) {
        copyOnWrite();
        instance.addDirs(value);
        return this;
      }

      public Builder addDirs(Auth.Builder builderForValue) {
        copyOnWrite();
        instance.addDirs(builderForValue.build());
        return this;
      }

      public Builder addAllDirs(Iterable<? extends Auth> values) {
        copyOnWrite();
        instance.addAllDirs(values);
        return this;
      }

      public java.util.List<Config> getFilesList() {
        return instance.getFilesList();
      }

      public Builder addFiles(Config value) {
        copyOnWrite();
        instance.addFiles(value);
        return this;
      }

      public Builder addFiles(Config.Builder builderForValue) {
        copyOnWrite();
        instance.addFiles(builderForValue.build());
        return this;
      }

      public Builder addAllFiles(Iterable<? extends Config> values) {
        copyOnWrite();
        instance.addAllFiles(values);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; dirs and files are the lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new AclTree();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          dirs_.makeImmutable();
          files_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          AclTree other = (AclTree) arg1;
          dirs_ = visitor.visitList(dirs_, other.dirs_);
          files_ = visitor.visitList(files_, other.files_);
          // No presence bits exist to combine; the two lists were already appended above.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1; appends one Auth per record.
                case 10: {
                  if (!dirs_.isModifiable()) {
                    dirs_ = mutableCopy(dirs_);
                  }
                  dirs_.add((Auth) input.readMessage(Auth.parser(), extensionRegistry));
                  break;
                }
                // Tag 18 is field 2; appends one Config per record.
                case 18: {
                  if (!files_.isModifiable()) {
                    files_ = mutableCopy(files_);
                  }
                  files_.add((Config) input.readMessage(Config.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (AclTree.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<AclTree>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final AclTree DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new AclTree();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AclTree getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AclTree> PARSER;

    public static Parser<AclTree> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Attributes of a collection: its id, its type (1 flat, 2 hierarchical) and its sealed name.
   */
  public static final class Detail extends GeneratedMessageLite<Detail, Detail.Builder> implements MessageLiteOrBuilder {
    /**
     * id_ starts as ByteString.EMPTY, type_ at 0 and name_ as null, none marked present.
     */
    private Detail() {
      id_ = ByteString.EMPTY;
    }

    /**
     * Presence bits: 0x1 id, 0x2 type, 0x4 name.
     */
    private int bitField0_;

    private ByteString id_;

    public boolean hasId() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getId() {
      return id_;
    }

    private void setId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      id_ = value;
    }

    /**
     * Field 2 is a plain unsigned 64-bit number, not an enum, so any value parses and none is
     * turned into an unknown field.
     */
    private long type_;

    public boolean hasType() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public long getType() {
      return type_;
    }

    private void setType(long value) {
      bitField0_ |= 0x00000002;
      type_ = value;
    }

    /**
     * Field 3, an Attributes message; getName substitutes Attributes' default instance while null.
     */
    private Attributes name_;

    public boolean hasName() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public Attributes getName() {
      return name_ == null ? Attributes.getDefaultInstance() : name_;
    }

    private void setName(Attributes value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      name_ = value;
    }

    private void setName(Attributes.Builder builderForValue) {
      name_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }

    /**
     * Writes bytes 1, uint64 2 and message 3, each only when present.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeUInt64(2, type_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeMessage(3, getName());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeUInt64Size(2, type_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeMessageSize(3, getName());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Detail parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Detail parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Detail prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Detail, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasId() {
        return instance.hasId();
      }

      public ByteString getId() {
        return instance.getId();
      }

      public Builder setId(ByteString value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public boolean hasType() {
        return instance.hasType();
      }

      public long getType() {
        return instance.getType();
      }

      public Builder setType(long value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }

      public boolean hasName() {
        return instance.hasName();
      }

      public Attributes getName() {
        return instance.getName();
      }

      public Builder setName(Attributes value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }

      public Builder setName(Attributes.Builder builderForValue) {
        copyOnWrite();
        instance.setName(builderForValue);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; no lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Detail();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Detail other = (Detail) arg1;
          id_ = visitor.visitByteString(hasId(), id_, other.hasId(), other.id_);
          type_ = visitor.visitLong(hasType(), type_, other.hasType(), other.type_);
          name_ = visitor.visitMessage(name_, other.name_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  bitField0_ |= 0x00000001;
                  id_ = input.readBytes();
                  break;
                }
                // Tag 16 is field 2 as a varint; every value is accepted.
                case 16: {
                  bitField0_ |= 0x00000002;
                  type_ = input.readUInt64();
                  break;
                }
                // Tag 26 is field 3. A second record merges into the first Attributes.
                case 26: {
                  Attributes.Builder subBuilder = null;
                  if ((bitField0_ & 0x00000004) == 0x00000004) {
                    subBuilder = name_.toBuilder();
                  }
                  name_ = (Attributes) input.readMessage(Attributes.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(name_);
                    name_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Detail.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Detail>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Detail DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Detail();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Detail getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Detail> PARSER;

    public static Parser<Detail> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * One entry of a key history: the key version and the key sealed to the role.
   */
  public static final class Item2 extends GeneratedMessageLite<Item2, Item2.Builder> implements MessageLiteOrBuilder {
    /**
     * payload_ starts as ByteString.EMPTY and timestamp_ at 0, neither marked present.
     */
    private Item2() {
      payload_ = ByteString.EMPTY;
    }

    /**
     * Presence bits: 0x1 timestamp (field 1), 0x2 payload (field 2).
     */
    private int bitField0_;

    /**
     * Field 1, unsigned 64-bit in a signed long; 0 when unset, so check hasTimestamp.
     */
    private long timestamp_;

    public boolean hasTimestamp() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getTimestamp() {
      return timestamp_;
    }

    private void setTimestamp(long value) {
      bitField0_ |= 0x00000001;
      timestamp_ = value;
    }

    /**
     * Field 2 as raw bytes.
     */
    private ByteString payload_;

    public boolean hasPayload() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ByteString getPayload() {
      return payload_;
    }

    private void setPayload(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      payload_ = value;
    }

    /**
     * Writes uint64 1 and bytes 2, each only when present.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeUInt64(1, timestamp_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBytes(2, payload_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: timestamp 3 and a 48-byte payload cost 2 + 50 = 52 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeUInt64Size(1, timestamp_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBytesSize(2, payload_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Item2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Item2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Item2 prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Item2, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }

      public long getTimestamp() {
        return instance.getTimestamp();
      }

      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }

      public boolean hasPayload() {
        return instance.hasPayload();
      }

      public ByteString getPayload() {
        return instance.getPayload();
      }

      public Builder setPayload(ByteString value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; no lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Item2();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Item2 other = (Item2) arg1;
          timestamp_ = visitor.visitLong(hasTimestamp(), timestamp_, other.hasTimestamp(), other.timestamp_);
          payload_ = visitor.visitByteString(hasPayload(), payload_, other.hasPayload(), other.payload_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint.
                case 8: {
                  bitField0_ |= 0x00000001;
                  timestamp_ = input.readUInt64();
                  break;
                }
                // Tag 18 is field 2; a repeated occurrence replaces the earlier bytes.
                case 18: {
                  bitField0_ |= 0x00000002;
                  payload_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Item2.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Item2>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Item2 DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Item2();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Item2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Item2> PARSER;

    public static Parser<Item2> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * A user of a collection and the roles it holds; isEnabled marks a view-only reader.
   */
  public static final class Binding extends GeneratedMessageLite<Binding, Binding.Builder> implements MessageLiteOrBuilder {
    /**
     * userId_ starts as an empty string and roles_ as the shared empty int list; isEnabled_ starts
     * false and nothing is marked present.
     */
    private Binding() {
      userId_ = "";
      roles_ = emptyIntList();
    }

    /**
     * Presence bits: 0x1 userId (field 1), 0x2 isEnabled (field 3); repeated roles (field 2) takes
     * none.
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
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      userId_ = value;
    }

    /**
     * Holds Permission numbers as raw ints; getRolesList converts them on each read.
     */
    private Internal.IntList roles_;

    /**
     * Shared converter for getRolesList: a number with no Permission constant reads as OWNER.
     */
    private static final Internal.ListAdapter.Converter<Integer, Permission> roles_converter_ =
      new Internal.ListAdapter.Converter<Integer, Permission>() {
        public Permission convert(Integer from) {
          Permission result = Permission.forNumber(from);
          return result == null ? Permission.OWNER : result;
        }
      };

    /**
     * Each call wraps roles_ in a new read-only view; the ints are converted on every element
     * access, not copied.
     */
    public java.util.List<Permission> getRolesList() {
      return new Internal.ListAdapter<Integer, Permission>(roles_, roles_converter_);
    }

    public int getRolesCount() {
      return roles_.size();
    }

    private void ensureRolesIsMutable() {
      if (!roles_.isModifiable()) {
        roles_ = mutableCopy(roles_);
      }
    }

    /**
     * Null is refused before the list is made mutable; the constant's number is what gets stored.
     */
    private void addRoles(Permission value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRolesIsMutable();
      roles_.addInt(value.getNumber());
    }

    /**
     * Makes the list mutable and appends each number in order; a null element throws
     * NullPointerException partway, after the earlier elements were already added.
     */
    private void addAllRoles(Iterable<? extends Permission> values) {
      ensureRolesIsMutable();
      for (Permission value : values) {
        roles_.addInt(value.getNumber());
      }
    }

    private boolean isEnabled_;

    public boolean hasIsEnabled() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * Same test as hasIsEnabled: bit 0x2, field 3.
     */
    public boolean hasEnabled() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public boolean getIsEnabled() {
      return isEnabled_;
    }

    private void setIsEnabled(boolean value) {
      bitField0_ |= 0x00000002;
      isEnabled_ = value;
    }

    /**
     * Each role is written as its own field 2 varint record, one tag per element, in list order.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeString(1, userId_);
      }
      for (int i = 0; i < roles_.size(); i++) {
        output.writeEnum(2, roles_.getInt(i));
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeBool(3, isEnabled_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * The roles block sums each value's varint size and then adds the tag bytes separately.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeStringSize(1, userId_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < roles_.size(); i++) {
          dataSize += CodedOutputStream.computeEnumSizeNoTag(roles_.getInt(i));
        }
        // Each role record carries a one-byte tag (2<<3|0 = 16): three roles with numbers below
        // 128 cost 3 value bytes plus 3 tag bytes, 6 in all.
        size += dataSize + 1 * roles_.size();
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeBoolSize(3, isEnabled_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Binding parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Binding parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Binding prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Binding, Builder> implements MessageLiteOrBuilder {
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
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }

      public java.util.List<Permission> getRolesList() {
        return instance.getRolesList();
      }

      public Builder addRoles(Permission value) {
        copyOnWrite();
        instance.addRoles(value);
        return this;
      }

      public Builder addAllRoles(Iterable<? extends Permission> values) {
        copyOnWrite();
        instance.addAllRoles(values);
        return this;
      }

      public boolean hasIsEnabled() {
        return instance.hasIsEnabled();
      }

      public boolean hasEnabled() {
        return instance.hasEnabled();
      }

      public boolean getIsEnabled() {
        return instance.getIsEnabled();
      }

      public Builder setIsEnabled(boolean value) {
        copyOnWrite();
        instance.setIsEnabled(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; roles is the only list to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Binding();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          roles_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Binding other = (Binding) arg1;
          userId_ = visitor.visitString(hasUserId(), userId_, other.hasUserId(), other.userId_);
          // For a merge, other's role numbers are appended after these.
          roles_ = visitor.visitIntList(roles_, other.roles_);
          isEnabled_ = visitor.visitBoolean(hasIsEnabled(), isEnabled_, other.hasIsEnabled(), other.isEnabled_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1; the string is read before bit 0x1 is set.
                case 10: {
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  userId_ = s;
                  break;
                }
                // Tag 16 is field 2. The list is made mutable before the value is checked, and an
                // unrecognised Permission number goes to the unknown fields rather than into
                // roles_.
                case 16: {
                  if (!roles_.isModifiable()) {
                    roles_ = mutableCopy(roles_);
                  }
                  int rawValue = input.readEnum();
                  if (Permission.forNumber(rawValue) == null) {
                    super.mergeVarintField(2, rawValue);
                  } else {
                    roles_.addInt(rawValue);
                  }
                  break;
                }
                // Tag 24 is field 3; any non-zero varint reads as true.
                case 24: {
                  bitField0_ |= 0x00000002;
                  isEnabled_ = input.readBool();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Binding.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Binding>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Binding DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Binding();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Binding getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Binding> PARSER;

    public static Parser<Binding> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The root directory of a flat collection: its id, its wrapped key and its sealed name.
   */
  public static final class Header extends GeneratedMessageLite<Header, Header.Builder> implements MessageLiteOrBuilder {
    /**
     * Both bytes fields start as ByteString.EMPTY; wrappedDirKey_ stays null until set.
     */
    private Header() {
      id_ = ByteString.EMPTY;
      payload_ = ByteString.EMPTY;
    }

    /**
     * Presence bits: 0x1 id, 0x2 wrappedDirKey, 0x4 payload.
     */
    private int bitField0_;

    private ByteString id_;

    public boolean hasId() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public ByteString getId() {
      return id_;
    }

    private void setId(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      id_ = value;
    }

    /**
     * Field 2, a ReadRequest message; its getter substitutes ReadRequest's default instance while
     * this is null.
     */
    private ReadRequest wrappedDirKey_;

    public boolean hasWrappedDirKey() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public ReadRequest getWrappedDirKey() {
      return wrappedDirKey_ == null ? ReadRequest.getDefaultInstance() : wrappedDirKey_;
    }

    private void setWrappedDirKey(ReadRequest value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      wrappedDirKey_ = value;
    }

    private void setWrappedDirKey(ReadRequest.Builder builderForValue) {
      wrappedDirKey_ = builderForValue.build();
      bitField0_ |= 0x00000002;
    }

    /**
     * Field 3 as raw bytes.
     */
    private ByteString payload_;

    public boolean hasPayload() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public ByteString getPayload() {
      return payload_;
    }

    private void setPayload(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      payload_ = value;
    }

    /**
     * Writes bytes 1, message 2 and bytes 3, each only when present.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeBytes(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeMessage(2, getWrappedDirKey());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeBytes(3, payload_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeBytesSize(1, id_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeMessageSize(2, getWrappedDirKey());
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        size += CodedOutputStream.computeBytesSize(3, payload_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Header parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Header parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Header prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Header, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasId() {
        return instance.hasId();
      }

      public ByteString getId() {
        return instance.getId();
      }

      public Builder setId(ByteString value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public boolean hasWrappedDirKey() {
        return instance.hasWrappedDirKey();
      }

      public ReadRequest getWrappedDirKey() {
        return instance.getWrappedDirKey();
      }

      public Builder setWrappedDirKey(ReadRequest value) {
        copyOnWrite();
        instance.setWrappedDirKey(value);
        return this;
      }

      public Builder setWrappedDirKey(ReadRequest.Builder builderForValue) {
        copyOnWrite();
        instance.setWrappedDirKey(builderForValue);
        return this;
      }

      public boolean hasPayload() {
        return instance.hasPayload();
      }

      public ByteString getPayload() {
        return instance.getPayload();
      }

      public Builder setPayload(ByteString value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; no lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Header();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Header other = (Header) arg1;
          id_ = visitor.visitByteString(hasId(), id_, other.hasId(), other.id_);
          wrappedDirKey_ = visitor.visitMessage(wrappedDirKey_, other.wrappedDirKey_);
          payload_ = visitor.visitByteString(hasPayload(), payload_, other.hasPayload(), other.payload_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  bitField0_ |= 0x00000001;
                  id_ = input.readBytes();
                  break;
                }
                // Tag 18 is field 2. A second record merges into the first ReadRequest rather than
                // replacing it.
                case 18: {
                  ReadRequest.Builder subBuilder = null;
                  if ((bitField0_ & 0x00000002) == 0x00000002) {
                    subBuilder = wrappedDirKey_.toBuilder();
                  }
                  wrappedDirKey_ = (ReadRequest) input.readMessage(ReadRequest.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(wrappedDirKey_);
                    wrappedDirKey_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000002;
                  break;
                }
                // Tag 26 is field 3; a later occurrence replaces the earlier bytes.
                case 26: {
                  bitField0_ |= 0x00000004;
                  payload_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Header.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Header>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Header DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Header();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Header getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Header> PARSER;

    public static Parser<Header> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The user key version the root directory key is wrapped for.
   */
  public static final class KeyInfo extends GeneratedMessageLite<KeyInfo, KeyInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * Nothing to set up: version_ starts at 0 and bitField0_ at 0, so the field counts as absent.
     */
    private KeyInfo() {
    }

    /**
     * Presence bit 0x1 marks field 1.
     */
    private int bitField0_;

    /**
     * Field 1, unsigned 64-bit in a signed long; 0 when unset, so hasVersion tells a sent 0 from a
     * missing one.
     */
    private long version_;

    public boolean hasVersion() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getVersion() {
      return version_;
    }

    private void setVersion(long value) {
      bitField0_ |= 0x00000001;
      version_ = value;
    }

    /**
     * Writes field 1 only when bit 0x1 is set.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeUInt64(1, version_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Example: version 1 costs 2 bytes; a negative long, which is a value of 2^63 or more on the
     * wire, costs 1 + 10 = 11.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeUInt64Size(1, version_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static KeyInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(KeyInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KeyInfo, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasVersion() {
        return instance.hasVersion();
      }

      public long getVersion() {
        return instance.getVersion();
      }

      public Builder setVersion(long value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; no lists to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new KeyInfo();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          KeyInfo other = (KeyInfo) arg1;
          version_ = visitor.visitLong(hasVersion(), version_, other.hasVersion(), other.version_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint; every value is accepted.
                case 8: {
                  bitField0_ |= 0x00000001;
                  version_ = input.readUInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (KeyInfo.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<KeyInfo>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final KeyInfo DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new KeyInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<KeyInfo> PARSER;

    public static Parser<KeyInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The user key version a created directory's key is wrapped for (label), or the permissions
   * of the user (entries).
   */
  public static final class Sender extends GeneratedMessageLite<Sender, Sender.Builder> implements MessageLiteOrBuilder {
    /**
     * entries_ starts as the shared empty list and label_ at 0, not marked present.
     */
    private Sender() {
      entries_ = emptyProtobufList();
    }

    /**
     * Presence bit 0x1 marks label (field 1); repeated entries (field 2) take none.
     */
    private int bitField0_;

    /**
     * Field 1, unsigned 64-bit in a signed long; 0 when unset, so check hasLabel.
     */
    private long label_;

    public boolean hasLabel() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public long getLabel() {
      return label_;
    }

    private void setLabel(long value) {
      bitField0_ |= 0x00000001;
      label_ = value;
    }

    /**
     * Repeated field 2 of Meta messages, in wire order.
     */
    private Internal.ProtobufList<Meta> entries_;

    public java.util.List<Meta> getEntriesList() {
      return entries_;
    }

    public int getEntriesCount() {
      return entries_.size();
    }

    public Meta getEntries(int index) {
      return entries_.get(index);
    }

    private void ensureEntriesIsMutable() {
      if (!entries_.isModifiable()) {
        entries_ = mutableCopy(entries_);
      }
    }

    private void addEntries(Meta value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureEntriesIsMutable();
      entries_.add(value);
    }

    private void addAllEntries(Iterable<? extends Meta> values) {
      ensureEntriesIsMutable();
      AbstractMessageLite.addAll(values, entries_);
    }

    /**
     * Writes field 1 when present, then one field 2 record per entry.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeUInt64(1, label_);
      }
      for (int i = 0; i < entries_.size(); i++) {
        output.writeMessage(2, entries_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeUInt64Size(1, label_);
      }
      for (int i = 0; i < entries_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(2, entries_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Sender parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Sender parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Sender prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Sender, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasLabel() {
        return instance.hasLabel();
      }

      public long getLabel() {
        return instance.getLabel();
      }

      public Builder setLabel(long value) {
        copyOnWrite();
        instance.setLabel(value);
        return this;
      }

      public java.util.List<Meta> getEntriesList() {
        return instance.getEntriesList();
      }

      public Builder addEntries(Meta value) {
        copyOnWrite();
        instance.addEntries(value);
        return this;
      }

      public Builder addEntries(Meta.Builder builderForValue) {
        copyOnWrite();
        instance.addEntries(builderForValue.build());
        return this;
      }

      public Builder addAllEntries(Iterable<? extends Meta> values) {
        copyOnWrite();
        instance.addAllEntries(values);
        return this;
      }
    }

    /**
     * Same dispatch as Document's; entries is the only list to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Sender();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          entries_.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Sender other = (Sender) arg1;
          label_ = visitor.visitLong(hasLabel(), label_, other.hasLabel(), other.label_);
          // For a merge, other's entries are appended after these.
          entries_ = visitor.visitList(entries_, other.entries_);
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
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint.
                case 8: {
                  bitField0_ |= 0x00000001;
                  label_ = input.readUInt64();
                  break;
                }
                // Tag 18 is field 2; appends one Meta per record.
                case 18: {
                  if (!entries_.isModifiable()) {
                    entries_ = mutableCopy(entries_);
                  }
                  entries_.add((Meta) input.readMessage(Meta.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Stream merging falls through to the default instance.
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Sender.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Sender>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final Sender DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new Sender();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Sender getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Sender> PARSER;

    public static Parser<Sender> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /** The default collection id (DEFAULT_COLLECTION_ID), carried as the detail's id. */
  public ByteString getDefaultCollectionId() {
    // Reads through getDetail, so when field 11 is absent this returns the id of Detail's default
    // instance, an empty ByteString. Only hasLabel or hasDetail tells that case from a sent empty
    // id.
    return getDetail().getId();
  }

  /**
   * Same test as hasDetail: bit 0x200, field 11.
   */
  public boolean hasLabel() {
    return hasDetail();
  }
}
