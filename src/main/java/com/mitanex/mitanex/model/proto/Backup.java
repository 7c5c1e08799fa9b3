/*
 * Protobuf-lite messages for an account backup. Backup holds a protocol version (field 1) and an
 * opaque data byte string (field 2); the nested BackupData holds a backup ID, a user ID and two
 * UserKey messages (fields 1 to 4). Callers cannot change an instance: the private setters are
 * reached only through a Builder, which copies before writing, and parseFrom or parser() build
 * instances from bytes through the MERGE_FROM_STREAM branch of dynamicMethod.
 */
package com.mitanex.mitanex.model.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import app.proto2.UserKey;

/**
 * An account backup: the protocol version says whether data (a serialized BackupData)
 * is plain (0) or passphrase-encrypted (1).
 */
public final class Backup extends GeneratedMessageLite<Backup, Backup.Builder> implements MessageLiteOrBuilder {
  /**
   * Unset data reads as an empty ByteString, never null.
   */
  private Backup() {
    data_ = ByteString.EMPTY;
  }

  /**
   * Presence bits: 0x1 for protocolVersion, 0x2 for data. has* reads them, setters and parsing set
   * them, and writeTo and getSerializedSize skip fields whose bit is clear, so a field explicitly
   * set to 0 is still written.
   */
  private int bitField0_;

  /**
   * Carried as uint64 on the wire; a value above Long.MAX_VALUE reads back as a negative long.
   */
  private long protocolVersion_;

  public boolean hasProtocolVersion() {
    return (bitField0_ & 0x00000001) == 0x00000001;
  }

  public long getProtocolVersion() {
    return protocolVersion_;
  }

  /**
   * Private so that only the Builder, after copyOnWrite, can change a message.
   */
  private void setProtocolVersion(long value) {
    bitField0_ |= 0x00000001;
    protocolVersion_ = value;
  }

  private ByteString data_;

  public boolean hasData() {
    return (bitField0_ & 0x00000002) == 0x00000002;
  }

  public ByteString getData() {
    return data_;
  }

  private void setData(ByteString value) {
    // Null is refused before the presence bit is set, so hasData never reports a null value.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    data_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields go out in field-number order, followed by any unknown fields kept from parsing, so
    // unknown fields survive a parse and re-serialize.
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      output.writeUInt64(1, protocolVersion_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      output.writeBytes(2, data_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed; the cached value is reused because an instance is only
    // changed through a builder's copy.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x00000001) == 0x00000001) {
      size += CodedOutputStream.computeUInt64Size(1, protocolVersion_);
    }
    if ((bitField0_ & 0x00000002) == 0x00000002) {
      size += CodedOutputStream.computeBytesSize(2, data_);
    }
    // Example: protocolVersion 1 and 3 bytes of data give 1+1 bytes for field 1 plus 1+1+3 for
    // field 2, a total of 7 with no unknown fields.
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Backup parseFrom(ByteString data) throws InvalidProtocolBufferException {
    // Malformed input throws InvalidProtocolBufferException.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Backup parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(Backup prototype) {
    // Starts from the default instance and merges the prototype's set fields, giving an editable
    // copy.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Backup, Builder> implements MessageLiteOrBuilder {
    /**
     * Reached through newBuilder(), which goes through DEFAULT_INSTANCE.toBuilder().
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public boolean hasProtocolVersion() {
      return instance.hasProtocolVersion();
    }

    public long getProtocolVersion() {
      return instance.getProtocolVersion();
    }

    public Builder setProtocolVersion(long value) {
      // copyOnWrite runs before every change so a message already built from this builder stays as
      // it was.
      copyOnWrite();
      instance.setProtocolVersion(value);
      return this;
    }

    public boolean hasData() {
      return instance.hasData();
    }

    public ByteString getData() {
      return instance.getData();
    }

    public Builder setData(ByteString value) {
      copyOnWrite();
      instance.setData(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // The protobuf-lite runtime routes creation, merging, parsing and parser lookup through this
    // one method.
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new Backup();
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new Builder();
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Backup other = (Backup) arg1;
        // The visitor gets both presence flags per field; in a merge, a field set in other
        // replaces this one's value.
        protocolVersion_ = visitor.visitLong(hasProtocolVersion(), protocolVersion_, other.hasProtocolVersion(), other.protocolVersion_);
        data_ = visitor.visitByteString(hasData(), data_, other.hasData(), other.data_);
        // Only a merge carries over the other message's presence bits; other visitors leave
        // bitField0_ alone.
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
            // readTag gives 0 at end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are kept in unknownFields; false means an end-group tag, which
                // stops the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 with varint wire type (1<<3|0); a repeated field 1 overwrites the
              // earlier value, so the last one wins.
              case 8: {
                bitField0_ |= 0x00000001;
                protocolVersion_ = input.readUInt64();
                break;
              }
              // Tag 18 is field 2, length-delimited (2<<3|2).
              case 18: {
                bitField0_ |= 0x00000002;
                data_ = input.readBytes();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod declares no checked exceptions, so parse errors leave wrapped in
          // RuntimeException with the partly read message attached.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Plain I/O failures become InvalidProtocolBufferException first, so both paths carry
          // the same exception type.
          throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // Stream merging falls through to the default instance.
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked locking on the class; PARSER is volatile so other threads see the
        // finished parser.
        if (PARSER == null) {
          synchronized (Backup.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<Backup>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
    }
    throw new UnsupportedOperationException();
  }

  private static final Backup DEFAULT_INSTANCE;

  static {
    // Made immutable at class load; every newBuilder() copies from it.
    DEFAULT_INSTANCE = new Backup();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static Backup getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Backup> PARSER;

  public static Parser<Backup> parser() {
    // Asks the default instance, which ends in the GET_PARSER branch of dynamicMethod.
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Backup payload with backupId (field 1), userId (field 2), userKey (field 3) and backupKey
   * (field 4); Backup does not refer to it by type, only as bytes in data.
   */
  public static final class BackupData extends GeneratedMessageLite<BackupData, BackupData.Builder> implements MessageLiteOrBuilder {
    private BackupData() {
      // Unset strings read as empty, not null.
      backupId_ = "";
      userId_ = "";
    }

    /**
     * Presence bits 0x1 to 0x8 for fields 1 to 4, used the same way as in Backup.
     */
    private int bitField0_;

    private String backupId_;

    public boolean hasBackupId() {
      return (bitField0_ & 0x00000001) == 0x00000001;
    }

    public String getBackupId() {
      return backupId_;
    }

    private void setBackupId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      backupId_ = value;
    }

    private String userId_;

    public boolean hasUserId() {
      return (bitField0_ & 0x00000002) == 0x00000002;
    }

    public String getUserId() {
      return userId_;
    }

    private void setUserId(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      userId_ = value;
    }

    private UserKey userKey_;

    public boolean hasUserKey() {
      return (bitField0_ & 0x00000004) == 0x00000004;
    }

    public UserKey getUserKey() {
      // An unset key reads as UserKey's default instance, never null, so hasUserKey is the only
      // way to tell unset from empty.
      return userKey_ == null ? UserKey.getDefaultInstance() : userKey_;
    }

    private void setUserKey(UserKey value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000004;
      userKey_ = value;
    }

    private void setUserKey(UserKey.Builder builderForValue) {
      // The builder is built at this call; later changes to that builder do not reach this
      // message.
      userKey_ = builderForValue.build();
      bitField0_ |= 0x00000004;
    }

    private UserKey backupKey_;

    public boolean hasBackupKey() {
      return (bitField0_ & 0x00000008) == 0x00000008;
    }

    public UserKey getBackupKey() {
      return backupKey_ == null ? UserKey.getDefaultInstance() : backupKey_;
    }

    private void setBackupKey(UserKey value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      backupKey_ = value;
    }

    private void setBackupKey(UserKey.Builder builderForValue) {
      backupKey_ = builderForValue.build();
      bitField0_ |= 0x00000008;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if ((bitField0_ & 0x00000001) == 0x00000001) {
        output.writeString(1, backupId_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        output.writeString(2, userId_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        output.writeMessage(3, getUserKey());
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        output.writeMessage(4, getBackupKey());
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
        // Example: backupId "ab" alone counts 1 tag byte, 1 length byte and 2 data bytes, a size
        // of 4.
        size += CodedOutputStream.computeStringSize(1, backupId_);
      }
      if ((bitField0_ & 0x00000002) == 0x00000002) {
        size += CodedOutputStream.computeStringSize(2, userId_);
      }
      if ((bitField0_ & 0x00000004) == 0x00000004) {
        // computeMessageSize counts the nested message's size plus its tag and length prefix.
        size += CodedOutputStream.computeMessageSize(3, getUserKey());
      }
      if ((bitField0_ & 0x00000008) == 0x00000008) {
        size += CodedOutputStream.computeMessageSize(4, getBackupKey());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static BackupData parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BackupData parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BackupData prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BackupData, Builder> implements MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean hasBackupId() {
        return instance.hasBackupId();
      }

      public String getBackupId() {
        return instance.getBackupId();
      }

      public Builder setBackupId(String value) {
        copyOnWrite();
        instance.setBackupId(value);
        return this;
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

      public boolean hasUserKey() {
        return instance.hasUserKey();
      }

      public UserKey getUserKey() {
        return instance.getUserKey();
      }

      public Builder setUserKey(UserKey value) {
        copyOnWrite();
        instance.setUserKey(value);
        return this;
      }

      public Builder setUserKey(UserKey.Builder builderForValue) {
        copyOnWrite();
        instance.setUserKey(builderForValue);
        return this;
      }

      public boolean hasBackupKey() {
        return instance.hasBackupKey();
      }

      public UserKey getBackupKey() {
        return instance.getBackupKey();
      }

      public Builder setBackupKey(UserKey value) {
        copyOnWrite();
        instance.setBackupKey(value);
        return this;
      }

      public Builder setBackupKey(UserKey.Builder builderForValue) {
        copyOnWrite();
        instance.setBackupKey(builderForValue);
        return this;
      }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new BackupData();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          BackupData other = (BackupData) arg1;
          backupId_ = visitor.visitString(hasBackupId(), backupId_, other.hasBackupId(), other.backupId_);
          userId_ = visitor.visitString(hasUserId(), userId_, other.hasUserId(), other.userId_);
          // Nested keys are merged by the visitor rather than chosen by presence bits.
          userKey_ = visitor.visitMessage(userKey_, other.userKey_);
          backupKey_ = visitor.visitMessage(backupKey_, other.backupKey_);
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
                // Tag 10 is field 1, length-delimited (1<<3|2); tag 18 below is field 2.
                case 10: {
                  // readString decodes the bytes as UTF-8.
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  backupId_ = s;
                  break;
                }
                case 18: {
                  String s = input.readString();
                  bitField0_ |= 0x00000002;
                  userId_ = s;
                  break;
                }
                // Tag 26 is field 3 (3<<3|2).
                case 26: {
                  UserKey.Builder subBuilder = null;
                  // A second occurrence of field 3 merges into the key already read instead of
                  // replacing it; buildPartial skips the required-fields check.
                  if ((bitField0_ & 0x00000004) == 0x00000004) {
                    subBuilder = userKey_.toBuilder();
                  }
                  // readMessage reads the length prefix and parses exactly that many bytes as a
                  // UserKey.
                  userKey_ = (UserKey) input.readMessage(UserKey.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(userKey_);
                    userKey_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000004;
                  break;
                }
                // Tag 34 is field 4 (4<<3|2), read with the same merge rule as userKey.
                case 34: {
                  UserKey.Builder subBuilder = null;
                  if ((bitField0_ & 0x00000008) == 0x00000008) {
                    subBuilder = backupKey_.toBuilder();
                  }
                  backupKey_ = (UserKey) input.readMessage(UserKey.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(backupKey_);
                    backupKey_ = subBuilder.buildPartial();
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
            synchronized (BackupData.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<BackupData>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
      }
      throw new UnsupportedOperationException();
    }

    private static final BackupData DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new BackupData();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static BackupData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BackupData> PARSER;

    public static Parser<BackupData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
