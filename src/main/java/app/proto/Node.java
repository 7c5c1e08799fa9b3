/*
 * Holds one node's record as a protobuf lite message: a name, a numeric id, several byte fields, a
 * timestamp and a list of Grant entries, each Grant carrying one role plus key material. Fields
 * are set only through Builders, which copy their instance on first write and then call the
 * private setters; each setter sets a presence bit and stores the value. writeTo and
 * getSerializedSize walk the same fields in field-number order and emit only those whose bit is
 * set. dynamicMethod serves the runtime for parsing, merging, freezing and the cached parser, and
 * both types share a DEFAULT_INSTANCE frozen during static initialization.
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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;

/**
 * Lite protobuf message for a node. Each optional scalar or bytes field has a presence bit in
 * bitField: name 1, id 2, encName 4, ownerKey 8, wrappedKey 16, creator 32, time 64, hash 128. The
 * repeated grants field has no bit; it counts as present when the list is non-empty.
 */
public final class Node extends
        GeneratedMessageLite<Node, Node.Builder> implements
        MessageLiteOrBuilder {
  /**
   * Bytes fields start as ByteString.EMPTY rather than null, so the getters and the serializers
   * never see null when a field is unset.
   */
  private Node() {
    // One local reference serves all four bytes fields, which works because ByteString values are
    // immutable.
    ByteString empty = ByteString.EMPTY;
    encName_ = empty;
    ownerKey_ = empty;
    // Starts as the shared empty list, which is not modifiable, so the first add replaces it with
    // a copy instead of writing into the shared list.
    grants_ = GeneratedMessageLite.emptyProtobufList();
    wrappedKey_ = empty;
    creator_ = empty;
    hash_ = empty;
  }
  /**
   * Reading a field whose bit is clear returns its default value, which is not the same as an
   * explicitly set default.
   */
  private int bitField;
  private String name_ = "";
  public String getName() {
    return name_;
  }
  public boolean hasName() {
    // Masks out bit 1 alone, so other fields' bits never affect the answer; for example bitField 6
    // (id and encName) gives false.
    return (bitField & 1) == 1;
  }
  private void setName(
      String value) {
    // Throws NullPointerException on null before any state changes, so a rejected call leaves both
    // the presence bit and the field as they were.
    value.getClass();
    bitField |= 1;
    name_ = value;
  }
  private long id_;
  public boolean hasId() {
    return (bitField & 2) == 2;
  }
  /**
   * A primitive needs no null check. Setting 0 still sets bit 2, so writeTo emits field 2 as two
   * bytes, tag 16 then 0.
   */
  private void setId(long value) {
    bitField |= 2;
    id_ = value;
  }
  private ByteString encName_;
  public boolean hasEncName() {
    return (bitField & 4) == 4;
  }
  private void setEncName(ByteString value) {
    value.getClass();
    bitField |= 4;
    encName_ = value;
  }
  private ByteString ownerKey_;
  public boolean hasOwnerKey() {
    return (bitField & 8) == 8;
  }
  private void setOwnerKey(ByteString value) {
    value.getClass();
    bitField |= 8;
    ownerKey_ = value;
  }
  /**
   * Starts as the shared empty list and becomes a mutable copy before its first write, so
   * getGrantsList may return the shared or a frozen list itself.
   */
  private Internal.ProtobufList<Grant> grants_;

  /**
   * grants_ may be the shared empty list or a list frozen by makeImmutable. Copy it before any
   * write so other instances sharing it are never changed.
   */
  private void ensureGrantsIsMutable() {
    if (!grants_.isModifiable()) {
      grants_ = GeneratedMessageLite.mutableCopy(grants_);
    }
  }

  /**
   * Appends to any grants already present; it never replaces them.
   */
  private void addAllGrants(
      Iterable<? extends Grant> values) {
    ensureGrantsIsMutable();
    // Runs after ensureGrantsIsMutable, so the elements land in this instance's own list and never
    // in the shared empty one.
    AbstractMessageLite.addAll(values, grants_);
  }
  private ByteString wrappedKey_;
  public boolean hasWrappedKey() {
    return (bitField & 16) == 16;
  }
  private void setWrappedKey(ByteString value) {
    value.getClass();
    bitField |= 16;
    wrappedKey_ = value;
  }
  private ByteString creator_;
  public boolean hasCreator() {
    return (bitField & 32) == 32;
  }
  private void setCreator(ByteString value) {
    value.getClass();
    bitField |= 32;
    creator_ = value;
  }
  private long time_;
  public boolean hasTime() {
    return (bitField & 64) == 64;
  }
  private void setTime(long value) {
    bitField |= 64;
    time_ = value;
  }
  private ByteString hash_;
  public boolean hasHash() {
    return (bitField & 128) == 128;
  }
  private void setHash(ByteString value) {
    value.getClass();
    bitField |= 128;
    hash_ = value;
  }
  public long getId() {
    return id_;
  }
  /**
   * Returns ByteString.EMPTY when unset rather than null, because the constructor fills every
   * bytes field and the setters reject null.
   */
  public ByteString getEncName() {
    return encName_;
  }
  public ByteString getOwnerKey() {
    return ownerKey_;
  }
  /**
   * Returns the internal list itself, not a copy. On a built message the list has been frozen by
   * MAKE_IMMUTABLE, so callers cannot add to it.
   */
  public java.util.List<Grant> getGrantsList() {
    return grants_;
  }
  public ByteString getWrappedKey() {
    return wrappedKey_;
  }
  public ByteString getCreator() {
    return creator_;
  }
  public long getTime() {
    return time_;
  }
  public ByteString getHash() {
    return hash_;
  }

  /**
   * Caches the size in memoizedSerializedSize, with -1 meaning not yet computed. Any change after
   * the first call is not reflected in the cached size.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Fields are added in field-number order, matching writeTo. Field 1 can use plain assignment
    // because size is still 0 at that point.
    size = 0;
    if ((bitField & 1) == 1) {
      size = CodedOutputStream.computeStringSize(1, getName());
    }
    if ((bitField & 2) == 2) {
      // For example, id 300 costs 3 bytes: one tag byte for field 2 and two varint bytes, since
      // 300 needs more than 7 bits.
      size += CodedOutputStream.computeUInt64Size(2, id_);
    }
    if ((bitField & 4) == 4) {
      // A bytes field costs its tag, a length prefix and its content, so a 5-byte encName adds 1 +
      // 1 + 5 = 7.
      size += CodedOutputStream.computeBytesSize(3, encName_);
    }
    if ((bitField & 8) == 8) {
      size += CodedOutputStream.computeBytesSize(4, ownerKey_);
    }
    // Each grant is counted separately under field 5. An empty list adds nothing.
    for (int i = 0; i < grants_.size(); i++) {
      // Each element costs its tag, a length varint and the Grant's own size, which Grant memoizes
      // separately.
      size += CodedOutputStream.computeMessageSize(5, (MessageLite) grants_.get(i));
    }
    if ((bitField & 16) == 16) {
      size += CodedOutputStream.computeBytesSize(6, wrappedKey_);
    }
    if ((bitField & 32) == 32) {
      size += CodedOutputStream.computeBytesSize(7, creator_);
    }
    if ((bitField & 64) == 64) {
      // time is written as an unsigned varint, so a negative long takes the full 10 value bytes.
      size += CodedOutputStream.computeUInt64Size(8, time_);
    }
    if ((bitField & 128) == 128) {
      size += CodedOutputStream.computeBytesSize(9, hash_);
    }
    // Unknown fields kept from parsing are counted too, so they survive a round trip.
    size += unknownFields.getSerializedSize();
    // The memo is stored only after the full sum is computed, so a partial total is never cached.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Writes fields in ascending field-number order. This is the same order used by
   * getSerializedSize, and the two must stay in step.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if ((bitField & 1) == 1) {
      output.writeString(1, getName());
    }
    if ((bitField & 2) == 2) {
      output.writeUInt64(2, id_);
    }
    if ((bitField & 4) == 4) {
      output.writeBytes(3, encName_);
    }
    if ((bitField & 8) == 8) {
      output.writeBytes(4, ownerKey_);
    }
    for (int i = 0; i < grants_.size(); i++) {
      // Each element is written as its own field-5 record in list order, which is the order the
      // parse loop rebuilds it in.
      output.writeMessage(5, (MessageLite) grants_.get(i));
    }
    if ((bitField & 16) == 16) {
      output.writeBytes(6, wrappedKey_);
    }
    if ((bitField & 32) == 32) {
      output.writeBytes(7, creator_);
    }
    if ((bitField & 64) == 64) {
      output.writeUInt64(8, time_);
    }
    if ((bitField & 128) == 128) {
      output.writeBytes(9, hash_);
    }
    // Unknown fields are written last, after every known field, which matches where
    // getSerializedSize adds their size.
    unknownFields.writeTo(output);
  }

  /**
   * One grant entry. Its role is a oneof: a Permission stored as field 1 or an AccessMode stored
   * as field 5. Only one can be set at a time.
   */
  public static final class Grant extends
      GeneratedMessageLite<Node.Grant, Node.Grant.Builder> implements
      MessageLiteOrBuilder {
    /**
     * Unlike the bytes fields, value_ starts as null. The getters cast it only when valueCase
     * selects a role, so that null is never unboxed.
     */
    private Grant() {
      ByteString empty = ByteString.EMPTY;
      wrappedKey_ = empty;
      nonce_ = empty;
      proof_ = empty;
    }
    /**
     * Role values are proto field numbers, not enum ordinals. forNumber returns null for any other
     * number.
     */
    public enum RoleCase {
      /**
       * These numbers equal the wire field numbers of the two role members, so valueCase can be
       * passed straight to forNumber.
       */
      COLLECTION_ROLE(1),
      ACL_ROLE(5),
      ROLE_NOT_SET(0);
      private final int number;
      private RoleCase(int value) {
        number = value;
      }
      public static RoleCase forNumber(int value) {
        switch (value) {
          case 1: return COLLECTION_ROLE;
          case 5: return ACL_ROLE;
          case 0: return ROLE_NOT_SET;
          default: return null;
        }
      }
    }

    // Field number of the role that is set, 0 when none is.
    private int valueCase = 0;
    /**
     * Holds the role's enum number as an Integer. The meaning of that number is given by
     * valueCase.
     */
    private Object value_;
    /**
     * Never null, because valueCase only ever holds 0, 1 or 5, and forNumber maps each of them.
     */
    public RoleCase
    getRoleCase() {
      return RoleCase.forNumber(
          valueCase);
    }

    /**
     * The shown presence bits are expiry 4, wrappedKey 8, nonce 16 and proof 32. The oneof uses
     * valueCase instead of a bit.
     */
    private int bitField;
    /**
     * Setting either role replaces the other, because both write valueCase and value_.
     */
    private void setCollectionRole(
        Permission value) {
      value.getClass();
      valueCase = 1;
      // Stores the enum's number rather than the enum itself, so writeTo, the parse loop and the
      // visitor treat both roles as an Integer.
      value_ = value.getNumber();
    }
    private void setAclRole(
        AccessMode value) {
      value.getClass();
      valueCase = 5;
      value_ = value.getNumber();
    }
    private long expiry_;
    public boolean hasExpiry() {
      return (bitField & 4) == 4;
    }
    private void setExpiry(long value) {
      bitField |= 4;
      expiry_ = value;
    }
    private ByteString wrappedKey_;
    public boolean hasWrappedKey() {
      return (bitField & 8) == 8;
    }
    private void setWrappedKey(ByteString value) {
      value.getClass();
      bitField |= 8;
      wrappedKey_ = value;
    }
    private ByteString nonce_;
    public boolean hasNonce() {
      return (bitField & 16) == 16;
    }
    private ByteString proof_;
    public boolean hasProof() {
      return (bitField & 32) == 32;
    }
    private void setProof(ByteString value) {
      value.getClass();
      bitField |= 32;
      proof_ = value;
    }
    private void setNonce(ByteString value) {
      value.getClass();
      bitField |= 16;
      nonce_ = value;
    }
    public Permission getCollectionRole() {
      // When the ACL role is set instead, this returns OWNER rather than null, so check
      // getRoleCase before relying on the result.
      return valueCase == 1 ? Permission.forNumber((Integer) value_) : Permission.OWNER;
    }
    public AccessMode getAclRole() {
      // Returns READER both when no role is set and when the collection role is set.
      return valueCase == 5 ? AccessMode.forNumber((Integer) value_) : AccessMode.READER;
    }
    public long getExpiry() {
      return expiry_;
    }
    public ByteString getWrappedKey() {
      return wrappedKey_;
    }
    public ByteString getNonce() {
      return nonce_;
    }
    public ByteString getProof() {
      return proof_;
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      // A oneof member is written only when valueCase selects it, so a replaced role adds no
      // bytes.
      if (valueCase == 1) {
        // Plain assignment works for the same reason as in Node. A role number below 128 costs 2
        // bytes here: one tag byte and one value byte.
        size = CodedOutputStream.computeEnumSize(1, (Integer) value_);
      }
      if ((bitField & 4) == 4) {
        size += CodedOutputStream.computeUInt64Size(2, expiry_);
      }
      if ((bitField & 8) == 8) {
        size += CodedOutputStream.computeBytesSize(3, wrappedKey_);
      }
      if ((bitField & 16) == 16) {
        size += CodedOutputStream.computeBytesSize(4, nonce_);
      }
      if (valueCase == 5) {
        // Field 5 falls between nonce and proof, so the size follows field-number order rather
        // than keeping the two oneof members together.
        size += CodedOutputStream.computeEnumSize(5, (Integer) value_);
      }
      if ((bitField & 32) == 32) {
        size += CodedOutputStream.computeBytesSize(6, proof_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      if (valueCase == 1) {
        // valueCase 1 means a setter, the parse loop or a merge has stored a number in value_, so
        // the unboxing cast has a value.
        output.writeEnum(1, (Integer) value_);
      }
      if ((bitField & 4) == 4) {
        output.writeUInt64(2, expiry_);
      }
      if ((bitField & 8) == 8) {
        output.writeBytes(3, wrappedKey_);
      }
      if ((bitField & 16) == 16) {
        output.writeBytes(4, nonce_);
      }
      if (valueCase == 5) {
        output.writeEnum(5, (Integer) value_);
      }
      if ((bitField & 32) == 32) {
        output.writeBytes(6, proof_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Builders copy the immutable default instance on their first write (copyOnWrite), so
     * DEFAULT_INSTANCE is never mutated.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Node's parse loop calls this for every field-5 entry, so all the Grants read share the one
     * lazily built parser.
     */
    public static Parser<Grant> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Every setter calls copyOnWrite first. This keeps a message returned earlier from changing
     * when the builder is reused.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<Node.Grant, Node.Grant.Builder> implements
        MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Overwrites valueCase and value_, so a collection role set earlier on this builder is
       * dropped.
       */
      public Builder setAclRole(AccessMode value) {
        copyOnWrite();
        ((Grant) instance).setAclRole(value);
        return this;
      }

      public Builder setCollectionRole(Permission value) {
        copyOnWrite();
        ((Grant) instance).setCollectionRole(value);
        return this;
      }

      public Builder setExpiry(long value) {
        copyOnWrite();
        ((Grant) instance).setExpiry(value);
        return this;
      }

      public Builder setProof(ByteString value) {
        copyOnWrite();
        ((Grant) instance).setProof(value);
        return this;
      }

      public Builder setWrappedKey(ByteString value) {
        copyOnWrite();
        ((Grant) instance).setWrappedKey(value);
        return this;
      }

      /**
       * Same as setCollectionRole and shares its oneof slot.
       */
      public Builder setRole(Permission value) {
        return setCollectionRole(value);
      }

      /**
       * Writes the expiry field and sets bit 4.
       */
      public Builder setVersion(long value) {
        return setExpiry(value);
      }

      /**
       * Writes the nonce field and sets bit 16.
       */
      public Builder setNodeID(ByteString value) {
        copyOnWrite();
        ((Grant) instance).setNonce(value);
        return this;
      }

    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Grant();
        }
        // Grant has no required fields, so it always reports itself as initialized by returning a
        // non-null value.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is nothing to freeze, because Grant has no list fields and its ByteString values
          // are immutable.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Merges or compares field by field. Presence is passed along so the visitor can tell
        // whether each side set the field.
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          Grant other = (Grant) arg1;
          // For a merge, each field takes the other side's value when the other has it set, and
          // otherwise keeps this side's value.
          expiry_ = visitor.visitLong(hasExpiry(),
              expiry_, other.hasExpiry(), other.expiry_);
          wrappedKey_ = visitor.visitByteString(
              hasWrappedKey(), wrappedKey_,
              other.hasWrappedKey(), other.wrappedKey_);
          nonce_ = visitor.visitByteString(
              hasNonce(), nonce_,
              other.hasNonce(), other.nonce_);
          proof_ = visitor.visitByteString(
              hasProof(), proof_,
              other.hasProof(), other.proof_);
          // The oneof follows the other message's case. When the other side has no role set, this
          // side keeps its own.
          switch (other.getRoleCase()) {
            case COLLECTION_ROLE:
              // The first argument says whether this side already holds the same member. For a
              // merge, the other side's value_ is taken.
              value_ = visitor.visitOneofInt(
                  this.valueCase == 1,
                  this.value_, other.value_);
              break;
            case ACL_ROLE:
              value_ = visitor.visitOneofInt(
                  this.valueCase == 5,
                  this.value_, other.value_);
              break;
            case ROLE_NOT_SET:
              visitor.visitOneofNotSet(
                  this.valueCase != 0);
              break;
          }
          // Only a merge copies the other side's oneof case and presence bits. Other visitors,
          // such as equality, leave state unchanged.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            int otherValueCase = other.valueCase;
            if (otherValueCase != 0) {
              this.valueCase = otherValueCase;
            }
            // For example, this bitField 4 (expiry) merged with other 40 (wrappedKey and proof)
            // gives 44.
            this.bitField |= other.bitField;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input =
              (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Tags combine field number and wire type as (field << 3) | type. For example, 8 is
          // field 1 varint, 26 is field 3 length-delimited and 40 is field 5 varint. Tag 0 marks
          // the end of the input.
          while (!done) {
            try {
              // Reading the tag can throw as well. The catches below wrap every failure together
              // with the partly filled message.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                case 8: {
                  int rawValue = input.readEnum();
                  // A number outside Permission is kept as an unknown varint under field 1 rather
                  // than dropped. The current role is left unchanged in that case.
                  if (Permission.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    valueCase = 1;
                    value_ = rawValue;
                  }
                  break;
                }
                // 16 is field 2 varint (2 << 3 | 0).
                case 16: {
                  bitField |= 4;
                  expiry_ = input.readUInt64();
                  break;
                }
                // 26 is field 3 length-delimited (3 << 3 | 2).
                case 26: {
                  bitField |= 8;
                  wrappedKey_ = input.readBytes();
                  break;
                }
                // 34 is field 4 length-delimited (4 << 3 | 2).
                case 34: {
                  bitField |= 16;
                  nonce_ = input.readBytes();
                  break;
                }
                case 40: {
                  // Same rule as tag 8, using AccessMode: an unknown number goes to the unknown
                  // fields under 5, and the current role stays as it was.
                  int rawValue = input.readEnum();
                  if (AccessMode
                      .forNumber(rawValue) == null) {
                    super.mergeVarintField(5, rawValue);
                  } else {
                    valueCase = 5;
                    value_ = rawValue;
                  }
                  break;
                }
                // 50 is field 6 length-delimited (6 << 3 | 2).
                case 50: {
                  bitField |= 32;
                  proof_ = input.readBytes();
                  break;
                }
                // parseUnknownField stores unrecognised fields. A false return means an end-group
                // tag, which stops the loop.
                default: {
                  if (!parseUnknownField(
                      tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // setUnfinishedMessage attaches this instance with the fields read so far. The
              // RuntimeException carries it out of dynamicMethod, which declares no checked
              // exceptions.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (
                IOException e) {
              // A plain IOException becomes an InvalidProtocolBufferException with the same
              // message, so callers see one exception type for both kinds of failure.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Double-checked lazy init. PARSER is volatile so other threads see a fully built parser.
        // At worst two threads both take the lock, and only one creates the parser.
        case GET_PARSER: {
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (Grant.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
      }
      // Reached only for a MethodToInvoke value that no case above handles.
      throw new UnsupportedOperationException();
    }

    /**
     * Shared, frozen prototype used for defaults, builders and the parser. It must be made
     * immutable before it is published.
     */
    private static final Grant DEFAULT_INSTANCE = new Grant();
    static {
      // Runs once at class load, before newBuilder, parser or GET_DEFAULT_INSTANCE can hand the
      // instance out.
      DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Null until the first GET_PARSER request. Being volatile, it pairs with the lock in
     * GET_PARSER.
     */
    private static volatile Parser PARSER;
  }

  /**
   * Builders start from the frozen DEFAULT_INSTANCE and copy it on their first write.
   */
  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Uses the same copy-on-write pattern as Grant.Builder, so a Node already built from this
   * builder keeps its values when the builder is reused.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Node, Node.Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * setRevision delegates here, so both write field 2.
     */
    public Builder setId(long value) {
      copyOnWrite();
      ((Node) instance).setId(value);
      return this;
    }

    public Builder setWrappedKey(ByteString value) {
      copyOnWrite();
      ((Node) instance).setWrappedKey(value);
      return this;
    }

    /**
     * Appends to the builder's current grants. Calling it twice adds both batches.
     */
    public Builder addAllGrants(
        Iterable<? extends Grant> values) {
      // For example, adding two grants and then three more leaves five, in call order.
      copyOnWrite();
      ((Node) instance).addAllGrants(values);
      return this;
    }

    public Builder setCreator(ByteString value) {
      copyOnWrite();
      ((Node) instance).setCreator(value);
      return this;
    }

    public Builder setTime(long value) {
      copyOnWrite();
      ((Node) instance).setTime(value);
      return this;
    }

    public Builder setEncName(ByteString value) {
      copyOnWrite();
      ((Node) instance).setEncName(value);
      return this;
    }

    public Builder setOwnerKey(ByteString value) {
      copyOnWrite();
      ((Node) instance).setOwnerKey(value);
      return this;
    }

    public Builder setName(String value) {
      copyOnWrite();
      ((Node) instance).setName(value);
      return this;
    }

    /**
     * Reads through to instance without copyOnWrite, so it reflects every earlier set and never
     * forces a copy.
     */
    public String getName() {
      return instance.getName();
    }

    public ByteString getOwnerKey() {
      return instance.getOwnerKey();
    }

    public ByteString getWrappedKey() {
      return instance.getWrappedKey();
    }

    /**
     * Reads field 2, the same field that setId writes.
     */
    public long getRevision() {
      return instance.getId();
    }

    public Builder setRevision(long value) {
      return setId(value);
    }

    public ByteString getEncryptedKey() {
      // Reads field 9, the field that setHash writes on the instance.
      return instance.getHash();
    }

    public Builder setEncryptedKey(ByteString value) {
      copyOnWrite();
      ((Node) instance).setHash(value);
      return this;
    }

    public ByteString getSignature() {
      // Reads field 7, the same field that setCreator writes.
      return instance.getCreator();
    }

    public Builder setSignature(ByteString value) {
      return setCreator(value);
    }

    public long getTimestamp() {
      // Reads field 8, the same field that setTime writes.
      return instance.getTime();
    }

    public Builder setTimestamp(long value) {
      return setTime(value);
    }

  }
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Node();
      }
      // Node also has no required fields and always reports initialized.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Freezes the grants list so that a built message cannot be changed through it.
      case MAKE_IMMUTABLE: {
        // Only the list needs freezing, because the other fields are primitives, Strings or
        // immutable ByteStrings.
        grants_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor =
            (GeneratedMessageLite.Visitor) arg0;
        Node other = (Node) arg1;
        // For a merge, name is replaced by the other side's value only when the other has it set.
        name_ = visitor.visitString(
            hasName(), name_,
            other.hasName(), other.name_);
        id_ = visitor.visitLong(hasId(),
            id_, other.hasId(), other.id_);
        encName_ = visitor.visitByteString(
            hasEncName(), encName_,
            other.hasEncName(), other.encName_);
        ownerKey_ = visitor.visitByteString(
            hasOwnerKey(), ownerKey_,
            other.hasOwnerKey(), other.ownerKey_);
        // The list visitor decides list handling. For a merge, the other message's grants are
        // added to this one's.
        grants_= visitor.visitList(
            grants_, other.grants_);
        wrappedKey_ = visitor.visitByteString(
            hasWrappedKey(), wrappedKey_,
            other.hasWrappedKey(), other.wrappedKey_);
        creator_ = visitor.visitByteString(
            hasCreator(), creator_,
            other.hasCreator(), other.creator_);
        time_ = visitor.visitLong(hasTime(),
            time_, other.hasTime(), other.time_);
        hash_ = visitor.visitByteString(
            hasHash(), hash_,
            other.hasHash(), other.hash_);
        // As in Grant, only a merge ORs in the other message's presence bits.
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          // For example, this 3 (name and id) merged with other 128 (hash) gives 131, so all three
          // fields are written afterward.
          this.bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input =
            (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 10 is field 1 length-delimited (1<<3|2). The string is read before the bit is set,
              // so a read failure leaves name unset.
              case 10: {
                String s = input.readString();
                bitField |= 1;
                name_ = s;
                break;
              }
              // 16 is field 2 varint (2 << 3 | 0). It is the same tag number as Grant's expiry,
              // but it is read here in a different message.
              case 16: {
                bitField |= 2;
                id_ = input.readUInt64();
                break;
              }
              case 26: {
                bitField |= 4;
                encName_ = input.readBytes();
                break;
              }
              case 34: {
                bitField |= 8;
                ownerKey_ = input.readBytes();
                break;
              }
              // 42 is field 5 length-delimited. Each occurrence adds one Grant, so repeated tags
              // build up the list in wire order.
              case 42: {
                // This is the same copy-before-write check as ensureGrantsIsMutable. It is needed
                // because parsing can start from an instance that still holds the shared empty
                // list.
                if (!grants_.isModifiable()) {
                  grants_ = GeneratedMessageLite.mutableCopy(grants_);
                }
                // readMessage parses the nested bytes with Grant's parser, so a malformed Grant
                // throws and ends this parse as well.
                grants_.add((Grant) input.readMessage(
                    Grant.parser(), extensionRegistry));
                break;
              }
              case 50: {
                bitField |= 16;
                wrappedKey_ = input.readBytes();
                break;
              }
              case 58: {
                bitField |= 32;
                creator_ = input.readBytes();
                break;
              }
              // 64 is field 8 varint (8 << 3 | 0).
              case 64: {
                bitField |= 64;
                time_ = input.readUInt64();
                break;
              }
              // 74 is field 9 length-delimited (9 << 3 | 2).
              case 74: {
                bitField |= 128;
                hash_ = input.readBytes();
                break;
              }

              default: {
                // A tag for any other field number is kept in unknownFields, so getSerializedSize
                // and writeTo reproduce it.
                if (!parseUnknownField(
                    tag, input)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (
              IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Uses the same double-checked lazy init as Grant but locks on Node.class, so the two
      // parsers never share a lock.
      case GET_PARSER: {
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (Node.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Parses a complete byte array with DEFAULT_INSTANCE as the template, so the result is always a
   * new message and never the shared instance.
   */
  public static Node parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * Returns the frozen shared instance, with every field at its default and no presence bit set.
   */
  public static Node getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the parser that GET_PARSER creates lazily on first use.
   */
  public static Parser<Node> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Created and frozen in the static block below. newBuilder, parser, parseFrom and
   * getDefaultInstance all depend on it.
   */
  private static final Node DEFAULT_INSTANCE = new Node();
  static {
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Null until the first GET_PARSER request. The volatile read there makes a parser built on one
   * thread visible to the others.
   */
  private static volatile Parser PARSER;

}
